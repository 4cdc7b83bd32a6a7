/*
 * Subclasses get the popup's holder, resources, application and both Messengers through the
 * constructor. prepare() wires the holder's button to a RefreshClickListener built on this binder,
 * and each subclass fills the views in bindData().
 */
package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;

/**
 * Base of the binders that fill a detail popup. messenger is the service's Messenger and
 * secondaryMessenger the screen's reply Messenger; the holder's button closes the popup.
 */
public abstract class DetailBase {
	ButtonHolder holder;
	Resources resources;
	MobileTraderApplication application;
	Messenger messenger;
	Messenger secondaryMessenger;

	public DetailBase(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi) {
		this.holder = h;
		this.resources = r;
		this.application = a;
		this.messenger = ui;
		this.secondaryMessenger = auxUi;
	}

	/**
	 * Installs a new RefreshClickListener that carries this binder, replacing any listener the
	 * button had before.
	 */
	public void attachListeners() {
		holder.getButton().setOnClickListener(new RefreshClickListener(this));
	}

	/** Called by the popups before the first bind. */
	public void prepare() {
		attachListeners();
	}

	/**
	 * Each subclass fills the popup's views here; prepare() has to run first for the button to
	 * respond.
	 */
	public abstract void bindData();
}
