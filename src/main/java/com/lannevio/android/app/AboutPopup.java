/*
 * Builds an about dialog in a popup and fills its version label from the installed package
 * version, a release string resource and a channel suffix. It also makes the close button dismiss
 * the popup. The constructor does all the setup, so show and dismiss only toggle the popup.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.widget.popup.PopupView;

public class AboutPopup {

	
	Context context;
	public PopupView popup;
	public Button closeButton;


	public AboutPopup(Context context, View v) {
		
		this.context = context;
		this.popup = new PopupView(v);
		popup.setLayout(R.layout.popup_about_us);
		
		this.closeButton = (Button) popup.findView(R.id.btnClose);
		

    	try {
			// The label reads prefix + versionName + "." + release_date, then a two-letter suffix
			// for the google, baidu and qq channels; a null or any other channel adds nothing.
			String versionName = AppConfig.versionPrefix
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName
					+ "." + context.getResources().getString(R.string.release_date);
			if(AppConfig.channel != null) {
				if(AppConfig.channel.equals("google")) {
					versionName = versionName + "go";
				} else if(AppConfig.channel.equals("baidu")) {
					versionName = versionName + "bd";
				} else if(AppConfig.channel.equals("qq")) {
					versionName = versionName + "qq";
				}
			}
			((TextView)popup.findView(R.id.tvVersion)).setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		bindListeners();
	
	}
	
	public void bindListeners(){
		closeButton.setOnClickListener(new AboutCloseListener(this));
	}


	
	public void show() {
        popup.show();
	}
	
    public void dismiss() {
        popup.dismiss();
    }
    
}
