/*
 * Runs the startup screen. Once the service connects, it registers as a client and runs
 * StartupTask on a background thread, which uses the helpers here: waiting for a network, probing
 * two launcher hosts, fetching version metadata into the app's server lists, and loading the first
 * server of each list. checkHosts sets the reachability flags that fetchLauncherMetadata reads, so
 * it must run first. UI changes are posted with runOnUiThread because callers may be on that
 * thread.
 */
package com.lannevio.android.app;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevio.android.app.util.MetadataFetcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;

public class InitialActivity extends BaseActivity {
	Button retryButton = null;
	ProgressBar loadingBar = null;
	TextView messageView = null;
	/**
	 * Both flags stay false until checkHosts runs, and fetchLauncherMetadata queries only the
	 * hosts whose flag is true.
	 */
	boolean hostOneReachable = false;
	boolean hostTwoReachable = false;

	@Override
	public boolean isBackEnabled() {
		return false;
	}

	@Override
	public boolean isTitleEnabled() {
		return false;
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	/**
	 * Posts to the UI thread so the startup thread can call this; hideLoading does the same with a
	 * different runnable.
	 */
	public void showLoading() {
		runOnUiThread(new ShowLoadingRunnable(InitialActivity.this));
	}

	public void hideLoading() {
		runOnUiThread(new ShowDataViewRunnable(InitialActivity.this));
	}

	public boolean canProceed() {
		return true;
	}
	
	/**
	 * Stores the agreement flag in the default shared preferences; commit writes synchronously and
	 * its result is not checked.
	 */
	public void saveDeclarationAgreed(){
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(InitialActivity.this);
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean("isAgreedDeclaration", true);
		e.commit();
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.btnRetry).setOnClickListener(
				new StartThreadClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 36:
			// Shown for message code 36. Button -1 is DialogInterface.BUTTON_POSITIVE and uses
			// DialogOkListener.
			AlertDialog oAlertDialog = new AlertDialog.Builder(InitialActivity.this).create();			
			oAlertDialog.setMessage(context.getText(R.string.msg_update_apps));
			oAlertDialog.setButton(-1, context.getText(R.string.btn_ok), new DialogOkListener(InitialActivity.this));
			oAlertDialog.show();
			break;
		default:
			break;
		}
	}
	

	/**
	 * Opens a TCP socket and closes it at once, with a two-second connect timeout. Any exception,
	 * such as a timeout or refusal, yields false, and a failure while closing is ignored.
	 */
	public boolean canReachHost(String hostaddress, int hostport) {
		boolean canConnect = true;
		Socket sock = null;

		try {
			sock = new Socket();
			sock.connect(new InetSocketAddress(hostaddress, hostport), 2000);
		} catch (Exception e) {
			e.printStackTrace();
			canConnect = false;
		} finally {
			if (sock != null) {
				try {
					sock.close();
				} catch (IOException e) {

				}
			}
		}

		return canConnect;
	}

	// Polls up to five times, one second apart, for an active network
	public boolean waitForNetwork() {
		boolean networkActive = false;
		// The loop stops once a network is found, but it still sleeps one second after that check.
		// A network present at once costs one second; no network costs about five.
		int retryCount = 5;

		while (!networkActive && retryCount > 0) {
			if (isNetworkAvailable()) {
				networkActive = true;

			}

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			retryCount--;
		}

		if (!networkActive) {
			Bundle b = new Bundle();
			b.putString("MESSAGE", 
					(String) context.getText(R.string.msg_network));
			this.sendMessage(42, b);
		}

		return networkActive;
	}

	public boolean isNetworkAvailable() {
		boolean networkAvailable = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// Only a null active NetworkInfo means unavailable.
		if (ni == null) {

		} else {
			networkAvailable = true;
		}

		return networkAvailable;
	}

	public boolean loadCachedSettings() {
		boolean success = true;
		// load Cached Settings
		if (app.primaryServers.size() > 0) {
			app.accountServer = (StringPair) app.primaryServers.get(0);
			app.demoServer = new StringPair(((StringPair) app.primaryServers.get(0)).name,
					((StringPair) app.primaryServers.get(0)).value);
		}
		if (app.secondaryServers.size() > 0)
			app.webServer = (StringPair) app.secondaryServers.get(0);
		if (app.tertiaryServers.size() > 0)
			app.backupServer = (StringPair) app.tertiaryServers.get(0);

		return success;
	}

	// Reachable if at least one launcher host accepts a connection
	public boolean checkHosts() {
		// Both hosts are always probed because fetchLauncherMetadata reads both flags. At two
		// seconds each, the worst case is about four seconds.
		hostOneReachable = canReachHost("launcher-one.example", 80);
		hostTwoReachable = canReachHost("launcher-two.example", 80);
		return hostOneReachable || hostTwoReachable;
	}

	public boolean fetchLauncherMetadata() {
		boolean success = true;

		try {

			// The three locale entries are fetched only when AppConfig.mapW is set, and each run
			// replaces masterMap with a new map.
			if (AppConfig.mapW != null) {
				String ipObjectEN = MetadataFetcher.fetch((String) AppConfig.mapW.get("EN")); 
				String ipObjectSC = MetadataFetcher.fetch((String) AppConfig.mapW.get("SC"));
				String ipObjectTC = MetadataFetcher.fetch((String) AppConfig.mapW.get("TC"));
				app.masterMap = new HashMap<String, String>();
				app.masterMap.put("EN", ipObjectEN);
				app.masterMap.put("SC", ipObjectSC);
				app.masterMap.put("TC", ipObjectTC);
			}
			String ipObjectOne = "";
			String ipObjectTwo = "";
			String ipObjectThree = "";
			// Host one's responses fill the server lists without checks. The third response is
			// fetched only when encodedC is set, and it is added only when it is not empty.
			if (hostOneReachable) {
				ipObjectOne = MetadataFetcher.fetchForVersion(AppConfig.encodedB, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-one.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				ipObjectTwo = MetadataFetcher.fetchForVersion(AppConfig.encodedA, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-one.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				if(AppConfig.encodedC != null)
					ipObjectThree = MetadataFetcher.fetchForVersion(AppConfig.encodedC, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-one.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				app.addPrimaryServers(ipObjectOne);
				app.addSecondaryServers(ipObjectTwo);
				if(!ipObjectThree.equals(""))
					app.addTertiaryServers(ipObjectThree);
			}

			// Host two only fills gaps: it fetches a response only if that response is still
			// empty, and it fills a list only if that list is still empty. If only host two is
			// reachable, all three strings start empty and all come from it.
			if (hostTwoReachable) {
				if ("".equals(ipObjectOne)) {
					ipObjectOne = MetadataFetcher.fetchForVersion(AppConfig.encodedB, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-two.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				}

				if ("".equals(ipObjectTwo)) {
					ipObjectTwo = MetadataFetcher.fetchForVersion(AppConfig.encodedA, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-two.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				}

				if ("".equals(ipObjectThree)) {
					if(AppConfig.encodedC != null)
						ipObjectThree = MetadataFetcher.fetchForVersion(AppConfig.encodedC, getPackageManager().getPackageInfo(getPackageName(), 0).versionName, "http://launcher-two.example/metadata/applauncher.asp?key=", AppConfig.packageParam);
				}

				if (app.primaryServers.size() == 0)
					app.addPrimaryServers(ipObjectOne);
				if (app.secondaryServers.size() == 0)
					app.addSecondaryServers(ipObjectTwo);
				if (app.tertiaryServers.size() == 0 && !ipObjectThree.equals(""))
					app.addTertiaryServers(ipObjectThree);
			}

			// Each response is parsed on its own. Invalid JSON leaves the earlier command-line and
			// package values unchanged, and valid JSON without an integer cmdline sets it to -1.
			try {
				JSONObject jo = new JSONObject(ipObjectOne);
				try {
					app.commandLineOne = jo
							.getInt("cmdline");
				} catch (JSONException sje) {
					app.commandLineOne = -1;
				}
				// package is read only when a package parameter is configured. If the key is
				// missing, control goes to the outer catch, after cmdline has already been set.
				if (AppConfig.packageParam != null) {
					AppConfig.packageOne = jo
							.getString("package");
				}
			} catch (JSONException je) {

			}

			try {
				JSONObject jo = new JSONObject(ipObjectTwo);
				try {
					app.commandLineTwo = jo
							.getInt("cmdline");
				} catch (JSONException sje) {
					app.commandLineTwo = -1;
				}
				if (AppConfig.packageParam != null) {
					AppConfig.packageTwo = jo
							.getString("package");
				}
			} catch (JSONException je) {

			}

			try {
				JSONObject jo = new JSONObject(ipObjectThree);
				try {
					app.commandLineThree = jo
							.getInt("cmdline");
				} catch (JSONException sje) {
					app.commandLineThree = -1;
				}
				if (AppConfig.packageParam != null) {
					AppConfig.packageThree = jo
							.getString("package");
				}
			} catch (JSONException je) {

			}

			// Each metadata response must list the installed version name
			if (ipObjectOne.indexOf("\""
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName
					+ "\"") > 0
					&& ipObjectTwo.indexOf("\""
							+ getPackageManager().getPackageInfo(
									getPackageName(), 0).versionName + "\"") > 0
					&& (AppConfig.encodedC == null || ipObjectThree
							.indexOf("\""
									+ getPackageManager().getPackageInfo(
											getPackageName(), 0).versionName
									+ "\"") > 0)) {
			} else {
				// Reached when a required response lacks the installed version name in double
				// quotes. The third response is exempt when encodedC is null. The lists and fields
				// filled above are kept.
				success = false;
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
			success = false;
		}

		return success;
	}

	public void setRetryVisible(boolean isVisible) {
		// ToggleViewsRunnable receives the flag and runs on the UI thread, so this can be called
		// from the startup thread.
		runOnUiThread(new ToggleViewsRunnable(this, isVisible));
	}
	
	/* When cancel declaration */
	public void cancelBtn(View v){
		this.finish();
	}
	
	/* When confirm declaration */
	public void confirmBtn(View v){
		saveDeclarationAgreed();
		sendMessage(44);
	}

	@Override
	public boolean isTopBarEnabled() {
		return false;
	}

	@Override
	public boolean isRefreshEnabled() {
		return false;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.v_initial);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		// The progress, retry and message views all start invisible.
		loadingBar.setVisibility(View.INVISIBLE);
		retryButton = (Button) findViewById(R.id.btnRetry);
		retryButton.setVisibility(View.INVISIBLE);
		messageView = (TextView) findViewById(R.id.tvAppLauncherMsg);
		messageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing. Only the positive button acts, through
		// FinishClickListener, and the negative button just dismisses.
		AlertDialog.Builder ad_quit = new AlertDialog.Builder(
				InitialActivity.this);
		ad_quit.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(
						context.getString(R.string.title_information))
				.setMessage(context.getString(R.string.msg_quit))
				.setPositiveButton(R.string.yes, new FinishClickListener(InitialActivity.this))
				.setNegativeButton(R.string.no, null).show();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		// The client registers before the thread starts. The probes and fetches then run off the
		// UI thread, and each service connection starts another thread with the same Runnable.
		registerServiceClient();
		/* Start the initialization thread */
		new Thread(loadRunnable).start();
	}

	Runnable loadRunnable = new StartupTask(this);

	@Override
	public void refreshView() {

	}

	@Override
	public boolean isProgressEnabled() {
		return false;
	}

	@Override
	public boolean isHomeEnabled() {
		return false;
	}
}
