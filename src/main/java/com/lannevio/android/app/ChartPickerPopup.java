/*
 * Keeps names and their keys in two parallel lists and shows the names on a wheel inside a popup.
 * add fills the lists and moves the wheel, and the getters map the wheel's current position back
 * into either list.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannevio.android.app.util.Emailer;
import com.lannevio.android.app.widget.popup.PopupView;
import com.lannevio.android.app.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * Wheel popup (popup_chart) of the chart screen listing names, each with a key: the contract, chart
 * type and period pickers.
 */
public class ChartPickerPopup<T> {

	Context context;
	/**
	 * Holds the names in the order they were added. Index i pairs with keys at index i, and no
	 * name appears twice.
	 */
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<T> keys = new ArrayList<T>();

	public PopupView popup;
	public WheelView wheel;
	public Button selectButton;
	public Button cancelButton;

	public ChartPickerPopup(Context context, View v) {
		this.context = context;
		this.popup = new PopupView(v);
		popup.setLayout(R.layout.popup_chart);
		wheel = (WheelView) popup.findView(R.id.wvContract);
		selectButton = (Button) popup.findView(R.id.btnPopCommit);
		cancelButton = (Button) popup.findView(R.id.btnClose);
	}

	/**
	 * Adds the name with its key unless the name is listed, and turns the wheel to it.
	 */
	public void add(T key, String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			names.add(name);
			keys.add(key);
			// Rebuilds the wheel over the grown list with the new last index as its current item,
			// so adding "B" after "A" leaves the wheel on index 1.
			Emailer.setupWheel(context, wheel, names, 5, names.size() - 1);
		} else {
			wheel.setCurrentItem(index);
		}
	}

	public void add(String name) {
		add(null, name);
	}

	public void show() {
		popup.show();
	}

	/**
	 * Closes the picker; the wheel keeps its item, so the choice can still be read.
	 */
	public void clearSelection() {
		popup.dismiss();
	}

	/**
	 * Returns null when no names are listed.
	 */
	public String getSelectedName() {
		return names.size() > 0 ? names.get(wheel.getCurrentItem()) : null;
	}

	public String getSelection() {
		return getSelectedName();
	}

	public T getSelectedKey() {
		// Reads the same wheel position as getSelectedName, so the key matches the shown name; it
		// is null for names added through add(String).
		return keys.size() > 0 ? keys.get(wheel.getCurrentItem()) : null;
	}

	/**
	 * The key listed under the name, null when the name is not listed.
	 */
	public T findChart(String name) {
		int index = names.indexOf(name);
		return index < 0 ? null : keys.get(index);
	}
}
