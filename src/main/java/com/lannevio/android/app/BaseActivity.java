/*
 * Runs a screen's setup in a fixed order: onCreate calls initViews, initNavBar and bindListeners,
 * posts InitTask and then binds the service; each resume sets the title and posts
 * ActivityRefreshTask. Once bound, the screen registers its reply Messenger, and sendMessage
 * passes requests through MessageDispatcher. Subclasses override the empty hooks and the is...
 * flags to shape the screen.
 */
package com.lannevio.android.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.quote.Sequence;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.MessageDispatcher;

/**
 * Base of every screen: builds the view through the hooks, binds FxMobileTraderService and talks to
 * it through Messengers. Replies from the service reach NavigationMessageHandler.
 */
public abstract class BaseActivity extends Activity implements ServiceConnection {
	/**
	 * Static, so one dialog is shared by every screen.
	 */
	static ProgressDialog progressDialog;
	/** Number (Sequence.seq) of the last server message shown: each shows once, on the screen in front. */
	static int shownMessage;

	protected MobileTraderApplication app;
	MobileTraderApplication session;
	MobileTraderApplication appState;
	Resources resources;
	protected Context context;
	Messenger requestMessenger;
	Messenger replyMessenger;
	Handler handler;
	Handler uiHandler;
	Runnable uiTask;
	Runnable loginDone;
	Vibrator vibrator;
	View selectedNavButton;
	boolean bound;
	/** Resumed: only the screen in front acts on the service's replies (NavigationMessageHandler). */
	boolean inFront;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All three fields name the same application object.
		app = session = appState = (MobileTraderApplication) getApplication();
		resources = getResources();
		context = this;
		handler = uiHandler = new Handler();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Made before binding, so it exists when onServiceConnected registers it.
		replyMessenger = new Messenger(new NavigationMessageHandler(this));
		initViews();
		// Runs after initViews, because the navigation bar is looked up in the layout that
		// initViews set.
		initNavBar();
		bindListeners();
		// Posted, so InitTask runs after onCreate returns.
		handler.post(new InitTask(this));
		// bound records whether binding succeeded, so onDestroy unbinds only in that case.
		bound = bindService(new Intent(this, FxMobileTraderService.class), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		inFront = true;
		try {
			// the label in the app's language, also after a switch: the package manager keeps the text it read first
			int label = getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
			// 0 means no label resource, so the current title stays.
			if (label != 0)
				setTitle(label);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		handler.post(new ActivityRefreshTask(this));
	}

	@Override
	protected void onPause() {
		// Cleared first, so from here on this screen stops acting on replies.
		inFront = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters while the Messenger is still held; after unbindService the service cannot be
		// reached from here.
		if (requestMessenger != null) {
			sendMessage(FxMobileTraderService.MSG_UNREGISTER_CLIENT);
		}
		if (bound) {
			unbindService(this);
			bound = false;
		}
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The service's binder becomes the request Messenger, and registration follows at once.
		requestMessenger = new Messenger(service);
		registerServiceClient();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		requestMessenger = null;
	}

	/** Registers the reply Messenger; screens that may show before a login say so through islogin. */
	public void registerServiceClient() {
		Bundle data = new Bundle();
		// False unless a screen overrides isRetryAllowed.
		data.putBoolean("islogin", isRetryAllowed());
		sendMessage(FxMobileTraderService.MSG_REGISTER_CLIENT, data);
	}

	public void sendMessage(int what) {
		sendMessage(what, null);
	}

	public void sendMessage(int what, Bundle data) {
		MessageDispatcher.send(requestMessenger, replyMessenger, what, data);
	}

	public void navigate(int what) {
		sendMessage(what);
	}

	// Hooks; a screen overrides what it uses.
	public void initViews() {
	}

	public void bindListeners() {
	}

	public void initialize() {
	}

	public void loadData() {
	}

	public void refreshView() {
	}

	public void reloadData() {
		// Data is loaded before the view refresh, so refreshView shows the new data.
		loadData();
		refreshView();
	}

	public void refreshAccount() {
	}

	public void handleMessage(Message msg) {
	}

	public void handleBack() {
	}

	/** Shows the server's messages (refusals, results) added since the last look, as one toast. */
	void showMessages() {
		StringBuilder text = new StringBuilder();
		ArrayList<Sequence> messages = app.dataManager.getMessages();
		// e.g. with shownMessage 5 and messages seq 4, 6, 7 labelled "A", "", "B": 4 is skipped, 6
		// moves the mark without adding text, 7 adds "B"; the toast shows "B" and the mark ends at
		// 7.
		for (int i = 0; i < messages.size(); i++) {
			Sequence message = messages.get(i);
			if (message.seq > shownMessage) {
				// The mark is static, so a message shown on one screen is not shown again on
				// another.
				shownMessage = message.seq;
				if (message.label.length() > 0) {
					text.append(text.length() > 0 ? "\n" : "").append(message.label);
				}
			}
		}
		if (text.length() > 0) {
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
	}

	public void showMenu() {
	}

	/** The locale picked in the settings, else the device's. */
	Locale getDisplayLocale() {
		return app.locale != null ? app.locale : Locale.getDefault();
	}

	/** The active contracts in the order of the symbol list, as the contract pickers list them. */
	ArrayList getActiveContracts() {
		ArrayList contracts = new ArrayList();
		// The order follows getSymbols; symbols with no quote or an inactive one are left out.
		for (String symbol : app.dataManager.getSymbols()) {
			QuoteBook q = app.dataManager.getQuote(symbol);
			if (q != null && q.isActiveFlag()) {
				contracts.add(q);
			}
		}
		return contracts;
	}

	public AppContext.Settings getSettings() {
		return app.dataManager.getSettings();
	}

	public int getPageId() {
		return 0;
	}

	public int getPageType() {
		return 0;
	}

	public int getHiddenViewId() {
		return 0;
	}

	public void startLogin() {
	}

	public boolean isLoggedIn() {
		// Reads app.filterEnabled.
		return app.filterEnabled;
	}

	public void finishLogin() {
	}

	public boolean isBackEnabled() {
		return true;
	}

	public boolean isTitleEnabled() {
		return true;
	}

	public boolean isTopBarEnabled() {
		return true;
	}

	public boolean isRefreshEnabled() {
		return true;
	}

	public boolean isProgressEnabled() {
		return true;
	}

	public boolean isHomeEnabled() {
		return true;
	}

	public boolean isRetryAllowed() {
		return false;
	}

	/** Fills the navigation bar (bar_nav) of the screen's layout, if it has one, and marks this page's button. */
	void initNavBar() {
		ViewGroup bar = (ViewGroup) findViewById(R.id.llShortCut);
		// Screens whose layout lacks llShortCut get no bar.
		if (bar == null) {
			return;
		}
		for (Object entry : DashboardMenu.getVisibleItems()) {
			ContractInfo item = (ContractInfo) entry;
			// attachToRoot false lets the bar's layout params apply; addView below attaches the
			// item.
			View navItem = getLayoutInflater().inflate(R.layout.nav_item, bar, false);
			View button = navItem.findViewById(R.id.btnItem);
			// The tag carries the item to NavItemClickListener.
			button.setTag(item);
			if (item.navIconRes != 0) {
				button.setBackgroundResource(item.navIconRes);
			}
			button.setOnClickListener(new NavItemClickListener(this));
			((TextView) navItem.findViewById(R.id.tvDesc)).setText(item.navTitleRes);
			// getPageId returns 0 unless overridden, so a screen without an override marks the
			// button whose code is 0, if there is one.
			if (item.code == getPageId()) {
				button.setSelected(true);
				// Holds the whole nav item, not just the button, for the scroll.
				selectedNavButton = navItem;
			}
			bar.addView(navItem);
		}
		// Posted so the scroll runs after the bar is laid out and its sizes are known.
		bar.post(new ScrollToSelectedRunnable(this));
	}
}
