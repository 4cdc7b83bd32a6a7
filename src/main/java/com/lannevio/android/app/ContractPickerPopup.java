/*
 * A wheel picker in a popup for choosing a contract by its localized name from a list of QuoteBook
 * rows. The constructor builds names from every row, while update rebuilds them from active rows
 * only and moves the selection. Callers then read the chosen position or name and dismiss the
 * popup themselves; the commit and close buttons get no listeners here.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.Emailer;
import com.lannevio.android.app.widget.popup.PopupView;
import com.lannevio.android.app.widget.wheel.WheelView;
import com.lannevio.android.app.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class ContractPickerPopup {
	
	
	Context context;
	// Contract name list
	ArrayList contractNames;

	
	public PopupView popup;
	
	// Layout elements

	// Contract chooser
	public WheelView contractWheel;
	public Button commitButton;
	public Button closeButton;

	public ContractPickerPopup(Context context, View v, ArrayList quoteBook) {
		
		this.context = context;
		this.contractNames = toNames(quoteBook);
		this.popup = new PopupView(v);
		popup.setLayout(R.layout.popup_contract);
		
		contractWheel = (WheelView) popup.findView(R.id.wvContract);
        			
        Emailer.setupWheel(context, contractWheel, contractNames,5,0);
		
		commitButton = (Button) popup.findView(R.id.btnPopCommit);
		
		closeButton = (Button) popup.findView(R.id.btnClose);
		
    	
	}
	
	/**
	 * Each name comes from the row's getName with the device's default locale.
	 */
	public ArrayList toNames(ArrayList quoteBook) {
		Locale l = Locale.getDefault();
		ArrayList quoteNames = new ArrayList();;
		Iterator iter = quoteBook.iterator();
		while (iter.hasNext()) {
			QuoteBook row = (QuoteBook)iter.next();
			quoteNames.add(row.getName(l));
		}	
		return quoteNames;
	}

	/**
	 * Shows this popup
	 */
	public void show() {
		
		popup.show();
		
	}
	
	public void update(ArrayList quoteBook, String selectedCode) {
		if (quoteBook != null) {
			ArrayList qb = new ArrayList();
			Iterator iter = quoteBook.iterator();
			while (iter.hasNext()) {
				QuoteBook row = (QuoteBook)iter.next();
				if (row.isActiveFlag()) {
					qb.add(row);
				}
			}

			// The list field is replaced by a new list, and the wheel adapter receives an array
			// copy of the new names.
			contractNames.clear();
			contractNames = null;
			contractNames = toNames(qb);
			((ArrayWheelAdapter)contractWheel.getViewAdapter()).setItems((String[]) contractNames.toArray(new String[contractNames.size()]));
		}		
		// selectedCode is matched against display names, not codes; when it is absent, indexOf
		// yields -1 and that is passed to the wheel as is. This step also runs when quoteBook is
		// null, moving the selection within the existing names.
		contractWheel.setCurrentItem(contractNames.indexOf(selectedCode));
		
		
	}

	
	/**
	 * Hides this popup
	 */
	public void dismiss() {
		
        popup.dismiss();
	}
	
	
	/**
	 * Wheel position, which after update indexes the active-only list rather than the full list
	 * given to the constructor.
	 */
	public int getSelectedIndex() {

		return contractWheel.getCurrentItem();
		
	}
	
	public String getSelectedName() {
			// Returns null when the list is empty instead of indexing into it.
			return contractNames.size()>0?
					(String) contractNames.get(contractWheel.getCurrentItem()): null;
	}


	
}
