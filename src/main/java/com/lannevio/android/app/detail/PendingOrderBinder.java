/*
 * Fills a PendingOrderDetailView from the tertiary current item, cast to Deposit. The fields are
 * label, amount, contract, lots, side, price, limit/stop type, linked stop, name, reason and
 * reference. Nothing changes when that item is null.
 */
package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.PendingOrderDetailView;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.Deposit;

import java.util.Locale;

public class PendingOrderBinder extends DetailBase{

	/**
	 * Last item bound; the cast throws ClassCastException if the tertiary item is another type.
	 */
	Deposit order;
	double priceValue = 0.0d;
	String reasonText = null;
	double[] priceArray = null;
	/**
	 * Split result of the last non-empty reason text.
	 */
	String[] reasonParts = null;

	
	public PendingOrderBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);		
	}

	@Override
	public void bindData(){

		if (application.getCurrentItemTertiary() != null){

			order = (Deposit)application.getCurrentItemTertiary();
			((PendingOrderDetailView)holder).getLabelText().setText(order.getLabel());
			// Only some layouts have the amount field. Lots are always shown, as the amount
			// divided by the quote's precision.
			if (((PendingOrderDetailView)holder).getAmountText() != null){
				((PendingOrderDetailView)holder).getAmountText().setText(FormatUtils.formatAmount(order.amount));
			}
			((PendingOrderDetailView)holder).getContractText().setText(order.quote.getName(Locale.getDefault()));
			((PendingOrderDetailView)holder).getLotsText().setText(FormatUtils.formatLots(order.amount / order.quote.precision));
			((PendingOrderDetailView)holder).getBuySellText().setText("B".equals(order.side)?R.string.lb_buy:R.string.lb_sell);
			((PendingOrderDetailView)holder).getPriceText().setText(FormatUtils.formatPrice(order.price, order.quote.digits, order.quote.digits));
			((PendingOrderDetailView)holder).getTypeText().setText(order.orderType==0?R.string.tb_limit:R.string.tb_stop);		
			((PendingOrderDetailView)holder).getStopText().setText(order.stopLevel>0?order.getStopText():"---");
			((PendingOrderDetailView)holder).getNameText().setText(FormatUtils.formatDisplay(order.name));

			// Only an exactly empty reason shows "---". Otherwise the first '|'-separated piece is
			// shown, e.g. "X|Y" shows "X".
			if ("".equals(order.reasonText)){
				if (((PendingOrderDetailView)holder).getReasonText() != null){
					((PendingOrderDetailView)holder).getReasonText().setText("---");
				}				
			}else{
				// The pipe is escaped because split takes a regex. reasonParts keeps every piece,
				// though only index 0 is displayed.
				reasonParts = order.reasonText.split("\\|");
				if (((PendingOrderDetailView)holder).getReasonText() != null){
					((PendingOrderDetailView)holder).getReasonText().setText(reasonParts[0]);
				}				
			}

			((PendingOrderDetailView)holder).getReferenceText().setText(order.reference);
		}
	}
}
