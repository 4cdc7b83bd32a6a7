package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;

/**
 * Base of the detail binders: fills a ButtonHolder view from the application's current item; the
 * holder's button closes it.
 */
public abstract class DetailBase {
	final ButtonHolder holder;
	final Resources resources;
	final MobileTraderApplication application;
	final Messenger messenger;
	final Messenger secondaryMessenger;

	public DetailBase(ButtonHolder holder, Resources resources, MobileTraderApplication application,
			Messenger messenger, Messenger secondaryMessenger) {
		this.holder = holder;
		this.resources = resources;
		this.application = application;
		this.messenger = messenger;
		this.secondaryMessenger = secondaryMessenger;
	}

	/** Called once the holder's views exist. */
	public void prepare() {
		attachListeners();
	}

	public void attachListeners() {
		holder.getButton().setOnClickListener(new RefreshClickListener(this));
	}

	public abstract void bindData();
}
