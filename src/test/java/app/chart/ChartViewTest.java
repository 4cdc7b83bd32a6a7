package app.chart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannevio.android.app.IdResources;
import com.lannevio.android.chart.ChartContainerView;
import com.lannevio.chart.library.ChartBuilder;
import com.lannevio.chart.library.ChartListener;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Engine B built by the facade: loaded data reaches the view and the listener hears of it. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {
	int ready;

	@Test
	public void listenerIsToldWhenTheChartRefreshes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ChartContainerView container = new ChartContainerView(activity, null);
		container.setId(IdResources.chartView);
		activity.setContentView(container);
		ChartView chart = (ChartView) new ChartBuilder(activity, IdResources.chartView).setHost("chart.example")
				.setListener(new ChartListener() {
					public void onError() {}
					public void onDataReady() { ready++; }
					public void onClosed() {}
					public void refresh() {}
				}).build();
		// the bars a history load leaves in data
		chart.data = new MinuteRounder();
		for (int i = 0; i < 30; i++) {
			chart.data.points.add(new Date(60000L * i));
			chart.data.opens.add(1.0 + i);
			chart.data.highs.add(2.0 + i);
			chart.data.lows.add(0.5 + i);
			chart.data.closes.add(1.5 + i);
		}
		chart.onDataReady("EURUSD", 1, 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ready);
		assertEquals(29, container.getPresenter().viewport.end); // the latest bars fill the laid-out width
		chart.release();
	}
}
