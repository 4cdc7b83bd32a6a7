/*
 * A popup wheel picker that lists contracts by titles loaded from each ContractInfo's string
 * resource, with the commit button relabeled as submit. It follows the same flow as
 * ContractPickerPopup. Unlike that class, update here keeps every entry given, and only the
 * selected name is exposed.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import com.lannevio.android.app.util.Emailer;
import com.lannevio.android.app.widget.popup.PopupView;
import com.lannevio.android.app.widget.wheel.WheelView;
import com.lannevio.android.app.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ContractPickerView {

	public Resources resources;
	// Contract name list
	ArrayList contractNames;

	
	public PopupView popup;
	
	// Layout elements

	// Contract chooser
	public WheelView contractWheel;
	public Button commitButton;
	public Button closeButton;

	public ContractPickerView(Context context, View v, ArrayList ci) {
		
		this.resources = context.getResources();
		// resources must be assigned before this call, because toNames reads every title through
		// it.
		this.contractNames = toNames(ci);
		this.popup = new PopupView(v);
		popup.setLayout(R.layout.popup_contract);
		
		contractWheel = (WheelView) popup.findView(R.id.wvContract);
        			
        Emailer.setupWheel(context, contractWheel, contractNames,5,0);
		
		commitButton = (Button) popup.findView(R.id.btnPopCommit);
		// The shared popup_contract layout is reused; only this button's label differs from
		// ContractPickerPopup.
		commitButton.setText(R.string.btn_submit);
		
		closeButton = (Button) popup.findView(R.id.btnClose);
		
    	
	}
	
	public ArrayList toNames(ArrayList ci) {
		ArrayList cNames = new ArrayList();;
		Iterator iter = ci.iterator();
		while (iter.hasNext()) {
			ContractInfo row = (ContractInfo)iter.next();
			// The title order follows the ContractInfo list order, which is what lets a wheel
			// position identify a contract.
			cNames.add((String)resources.getText(row.titleRes));
		}	
		return cNames;
	}

	/**
	 * Shows this popup
	 */
	public void show() {
		
		popup.show();
		
	}
	
	public void update(ArrayList contractInfos, String selectedCode) {
		if (contractInfos != null) {
			contractNames.clear();
			contractNames = null;
			contractNames = toNames(contractInfos);
			((ArrayWheelAdapter)contractWheel.getViewAdapter()).setItems((String[]) contractNames.toArray(new String[contractNames.size()]));
		}		
		// selectedCode is matched against titles; when contractInfos is null, only the selection
		// moves within the current titles.
		contractWheel.setCurrentItem(contractNames.indexOf(selectedCode));
		
		
	}

	
	/**
	 * Hides this popup
	 */
	public void dismiss() {
		
        popup.dismiss();
	}
	
	
	
	public String getSelectedName() {
			// Indexes the title list by the wheel position, which lines up with the order of the
			// last ContractInfo list given.
			return (String) contractNames.get(contractWheel.getCurrentItem());
	}


	
}
