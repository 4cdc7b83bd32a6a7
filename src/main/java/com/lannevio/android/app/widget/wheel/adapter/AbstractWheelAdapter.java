/*
 * Base for wheel adapters. Subclasses give the item count and a row view for each index. After
 * changing their data they call notifyDataChanged or notifyDataInvalidated, and the shared
 * DataSetObservable passes that to each registered observer, such as a WheelView's.
 */
package com.lannevio.android.app.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a WheelView. A wheel registers an observer and redraws when the data
 * changes or is invalidated.
 */
public abstract class AbstractWheelAdapter {

    /**
     * Available to subclasses for creating row views.
     */
    protected final Context context;
    private final DataSetObservable observers = new DataSetObservable();

    public AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    /**
     * WheelView clamps its current item with this count and ignores touches while it is 0.
     */
    public abstract int getCount();

    /**
     * Returns the row view for the item at index; cachedView is a row made earlier, or null.
     */
    public abstract View getView(int index, View cachedView, ViewGroup parent);

    /**
     * The text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws if the observer is null or already registered, and
        // unregistering one that was never registered also throws.
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    protected void notifyDataChanged() {
        observers.notifyChanged();
    }

    protected void notifyDataInvalidated() {
        observers.notifyInvalidated();
    }
}
