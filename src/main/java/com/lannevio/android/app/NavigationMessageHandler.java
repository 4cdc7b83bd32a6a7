/*
 * Maps message codes in msg.what to screen changes for the BaseActivity it was built with. Most
 * codes start an activity; others finish the current one, show or hide the shared progress dialog,
 * toast a message or relay a request. Unmatched codes go to the activity's own handleMessage. Only
 * an activity in front navigates, and one behind it reacts only to the closing codes. Some cases
 * open nothing when the session lacks a selected contract or current item, or when settings are
 * null. Chart and content-detail screens receive msg's data bundle as intent extras.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.lannevio.android.app.content.CompanyProfileActivity;
import com.lannevio.android.app.content.ContactUsActivity;
import com.lannevio.android.app.content.EconomicDataDetailActivity;
import com.lannevio.android.app.content.EconomicDataListingActivitiy;
import com.lannevio.android.app.content.HourProductDetailActivity;
import com.lannevio.android.app.content.HourProductListingActivitiy;
import com.lannevio.android.app.content.MasterDetailActivity;
import com.lannevio.android.app.content.MasterListingActivitiy;
import com.lannevio.android.app.content.NewsContentDetailActivity;
import com.lannevio.android.app.content.NewsContentListingActivitiy;
import com.lannevio.android.app.content.NewsDetailActivity;
import com.lannevio.android.app.content.NewsListingActivitiy;
import com.lannevio.android.app.content.StrategyDetailActivity;
import com.lannevio.android.app.content.StrategyListingActivitiy;
import com.lannevio.android.app.content.TermsActivity;
import com.lannevio.android.app.util.MessageDispatcher;

class NavigationMessageHandler extends Handler {
	final BaseActivity activity;
	
	NavigationMessageHandler(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Intent i = null;
		// In the closing test, && binds tighter than ||. So code 31 closes a background screen
		// only when the login flag is absent or false, matching what 31 does in front, while codes
		// 1, 2 and 49 always close it.
		if (!activity.inFront) {
			// a screen below the front one only closes where the front one closes; it starts nothing
			if (msg.what == 1 || msg.what == 2 || msg.what == 49 || msg.what == 31 && !msg.getData().getBoolean("login", false))
				activity.finish();
			// Because of this return, a background activity never passes a code on to its
			// handleMessage.
			return;
		}
		switch(msg.what) {
		// Shows pending messages before handling back, so they are shown while this screen is
		// still current.
		case 0:
			activity.showMessages();
			activity.handleBack();
			break;
		case 1:
			// Finishing first removes this screen from the back stack, so back from the dashboard
			// does not return to it. Case 2 does the same for login.
			activity.finish();
			i = new Intent(activity, DashboardActivity.class);
			activity.startActivity(i);
			break;
		case 2:
			activity.finish();		
			i = new Intent(activity, LoginActivity.class); 
			activity.startActivity(i);
			
			break;
		case 3:
			i = new Intent(activity, ContractListActivity.class); 
			activity.startActivity(i);
			break;
		case 4:
			i = new Intent(activity, OpenPositionListActivity.class); 
			activity.startActivity(i);
			break;
		case 5:
			// Returning skips startActivity, so with no selected contract the message is simply
			// dropped. Cases 7, 10, 15 and 18 follow the same pattern.
			if (activity.session.getSelectedContract() == null) return;
			i = new Intent(activity, ContractDetailActivity.class); 
			activity.startActivity(i);
			break;
		case 6:
			i = new Intent(activity, TransactionListActivity.class); 
			activity.startActivity(i);
			break;
		case 7:
			if (activity.session.getSelectedContract() == null) return;
			i = new Intent(activity, DealActivity.class); 
			activity.startActivity(i);
			break;
		case 8:
			i = new Intent(activity, LiquidationActivity.class); 
			activity.startActivity(i);
			break;
		case 9:
			i = new Intent(activity, RunningOrderListActivity.class); 
			activity.startActivity(i);
			break;
		case 10:
			if (activity.session.getSelectedContract() == null) return;
			i = new Intent(activity, OrderActivity.class); 
			activity.startActivity(i);
			break;
		case 11:
			// The edit screen needs a current item rather than a selected contract.
			if (activity.session.getCurrentItem() == null) return;
			i = new Intent(activity, EditOrderActivity.class); 
			activity.startActivity(i);
			break;
		case 12:
			i = new Intent(activity, ExecutedOrderListActivity.class);
			activity.startActivity(i);
			break;
		case 13:
			i = new Intent(activity, CancelledOrderListActivity.class); 
			activity.startActivity(i);
			break;
		case 14:
			i = new Intent(activity, LiquidationHistoryListActivity.class); 
			activity.startActivity(i);
			break;
		case 15:
			if (activity.session.getSelectedContract() == null) return;
			i = new Intent(activity, ChartActivity.class);
			// Extras from msg's data bundle are passed on to the chart screen.
			i.putExtras(msg.getData());
			activity.startActivity(i);	
			break;
		case 17:			
			i = new Intent(activity, OpenPositionSummaryActivity.class); 
			activity.startActivity(i);
			break;
		case 18:
			if (activity.getSettings() == null) return;
			i = new Intent(activity, SettingActivity.class);
			activity.startActivity(i);
			break;
		case 19:
			 activity.showMenu();
			 break;			
		case 20:
			// progressDialog is static and shared by all screens. The first show creates it with
			// this activity as context; later shows reuse it until case 21 or 31 dismisses it and
			// clears the field.
			if (BaseActivity.progressDialog == null) {
				BaseActivity.progressDialog = ProgressDialog.show(activity, "", activity.resources.getString(R.string.please_wait), true);
			} else {
				BaseActivity.progressDialog.show();
			}	
			
			break;
		case 21:
			if (BaseActivity.progressDialog != null) {
				BaseActivity.progressDialog.dismiss();
				// Clearing the field makes the next case 20 build a new dialog on whichever screen
				// is then in front.
				BaseActivity.progressDialog = null;
			}
			break;	
		case 22:
			i = new Intent(activity, HistoryListActivity.class); 
			activity.startActivity(i);
			break;
		case 30:
			i = new Intent(Intent.ACTION_VIEW);
			// A null or "-" AppConfig.appUpdateLink selects the fixed download address; any other
			// value is parsed and opened as given. The system chooses the app for the URI.
			Uri uri = AppConfig.appUpdateLink == null || AppConfig.appUpdateLink.equals("-") ?
					"http://dl.mobiletrader.example:8080/download/app_prod.apk" != null ? Uri.parse("http://dl.mobiletrader.example:8080/download/app_prod.apk") : Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName().toString()) 
					: Uri.parse(AppConfig.appUpdateLink);  
	        i.setData(uri);
	        activity.startActivity(i);
	        break;
		case 31:
			try {
				Toast.makeText(activity, activity.resources.getString(R.string.msg_disconnect), Toast.LENGTH_LONG).show();
				
				// Without the login flag, a disconnect sends the user back to login. With it, only
				// the progress dialog is taken down and the screen stays.
				if (msg.getData().getBoolean("login", false) == false) {
					activity.finish();
					i = new Intent(activity, LoginActivity.class); 
					activity.startActivity(i);
				} else {
					if (BaseActivity.progressDialog != null) {
						BaseActivity.progressDialog.dismiss();
						BaseActivity.progressDialog = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("BaseActivity is " + (activity == null) + " res is " + (activity.resources == null));
				
			}
			break;
		case 32:
			// Code 32 is listed so it is consumed here and never reaches the activity's
			// handleMessage.
			break;
		case 33:
			i = new Intent(activity, OnLineStatementActivity.class);
			activity.startActivity(i);
			break;
		case 35:
			activity.refreshAccount();
			break;
		case 34:
			
			// A null MESSAGE string still produces a toast.
			String msgString = msg.getData().getString("MESSAGE");
			Toast.makeText(activity.getBaseContext(), msgString , Toast.LENGTH_LONG).show();
	        break;
		case 53:
			activity.reloadData();
			break;
		case 54:
			i = new Intent(activity, CashMovementActivity.class);
			activity.startActivity(i); 
			break;
		case 55:
			i = new Intent(activity, CashMovementHistoryListActivity.class); 
			activity.startActivity(i);
			break;
		case 42:
			i = new Intent(activity, MasterListingActivitiy.class); 
			activity.startActivity(i);
			break;
		case 44:
			i = new Intent(activity, NewsContentListingActivitiy.class); 
			activity.startActivity(i);
			break;
		case 40:
			i = new Intent(activity, EconomicDataListingActivitiy.class); 
			activity.startActivity(i);
			break;
		case 46:
			i = new Intent(activity, NewsListingActivitiy.class); 
			activity.startActivity(i);
			break;
		case 48:
			i = new Intent(activity, StrategyListingActivitiy.class); 
			activity.startActivity(i);
			break;
		case 37:
			i = new Intent(activity, CompanyProfileActivity.class); 
			activity.startActivity(i);
			break;				
		case 38:
			i = new Intent(activity, ContactUsActivity.class); 
			activity.startActivity(i);
			break;
		case 41:	
			i = new Intent(activity, MasterDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;
			
		case 49:
			// Closes only this screen and starts nothing in its place.
			activity.finish();
			break;
			
		case 39:
			i = new Intent(activity, EconomicDataDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;
		case 43:
			i = new Intent(activity, NewsContentDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;
		case 45:
			i = new Intent(activity, NewsDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;
		case 47:
			i = new Intent(activity, StrategyDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;
		case 50:
			i = new Intent(activity, HourProductListingActivitiy.class); 
			activity.startActivity(i);
			break;		
		case 51:
			i = new Intent(activity, HourProductDetailActivity.class);
			i.putExtras(msg.getData());
			activity.startActivity(i);
			break;		
		case 52:
			i = new Intent(activity, TermsActivity.class); 
			activity.startActivity(i);
			break;
			
		case 59:
			i = new Intent(activity, DemoRegistrationActivity.class);
			activity.startActivity(i);
			break;
		 case 71:		
			 // Builds a new code 71 message carrying only the MESSAGE string. Its replyTo is the
			 // activity's replyMessenger, so the answer comes back to this screen.
			 Message msgb = Message.obtain(null, 71);
		     Bundle bundleb = msgb.getData();
		     bundleb.putString("MESSAGE", msg.getData().getString("MESSAGE"));
		     msgb.replyTo = activity.replyMessenger;
		 	 try {
		 		 activity.requestMessenger.send(msgb);
		 	} catch (RemoteException e) {
		 		// A failed send is only logged, under MessageDispatcher's tag, and nothing is
		 		// shown to the user.
		 		Log.e(MessageDispatcher.class.getSimpleName(), "Unable to sendBankInfoRequest message", e.fillInStackTrace());
		 	}
		 	 break;
		default:
			// Codes with no case here, such as 16, are left to the activity itself.
			activity.handleMessage(msg);
			break;
		}
	}
}
