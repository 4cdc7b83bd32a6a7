// The start: runs the app under Robolectric, its host here. It starts the stand-ins, launches the
// manifest's launcher activity through the real Application, runs the main looper, starts each
// activity the app asks for, binds the service, and writes a PNG of each screen that opens into
// target/screens/. Run by the README's start command (mvn test -Dtest=AppHost).
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lannevio.android.app.service.FxMobileTraderService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    static final long QUIET_MILLIS = 8000;
    static final long MAX_MILLIS = 60000;

    @Test
    public void run() throws Exception {
        StandIns standIns = new StandIns().start();
        try {
            host();
        } finally {
            standIns.stop();
        }
    }

    void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FxMobileTraderService service = Robolectric.buildService(FxMobileTraderService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FxMobileTraderService.class), service.onBind(null));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        int count = 0;
        shoot(open(launch), screens, ++count);
        long start = System.currentTimeMillis();
        long lastChange = start;
        while (System.currentTimeMillis() - lastChange < QUIET_MILLIS && System.currentTimeMillis() - start < MAX_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("[host] the app asks for " + describe(next));
                if (next.getComponent() != null) {
                    shoot(open(next), screens, ++count);
                }
                lastChange = System.currentTimeMillis();
            }
        }
    }

    static String describe(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[host] opening " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Writes the activity's screen as the number-th PNG of the folder. */
    static void shoot(Activity activity, File folder, int number) throws Exception {
        File file = new File(folder, number + "-" + activity.getClass().getSimpleName() + ".png");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View view = activity.getWindow().getDecorView();
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screen " + file);
    }
}
