/*
 * Shows a cancelled order, held as a Transfer in application.getCurrentItemSecondary(), on a
 * CancelledOrderDetailView. The fields are reference, lots, contract, side, price, limit/stop
 * type, linked stop, cancel date and time, reason and good-till setting. Lots are the amount
 * divided by the quote's precision, and optional fields are filled only when the layout has them.
 */
package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.CancelledOrderDetailView;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.Transfer;

import java.util.Locale;

public class OrderDetailBinder extends DetailBase{

	/**
	 * Set from the secondary current item on each bind; the cast throws ClassCastException if that
	 * item is not a Transfer.
	 */
	Transfer order = null;
	/**
	 * Pieces of the last non-empty reason text, split on '|'.
	 */
	String[] reasonParts = null;

	
	public OrderDetailBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);		
	}

	@Override
	public void bindData(){
		// Without a secondary item nothing is updated.
		if (application.getCurrentItemSecondary() != null){

			order = (Transfer)application.getCurrentItemSecondary();
			((CancelledOrderDetailView)holder).getRefText().setText(order.getRef());					
			((CancelledOrderDetailView)holder).getLotText().setText(FormatUtils.formatLots(order.amount / order.quote.precision));
			((CancelledOrderDetailView)holder).getContractText().setText(order.quote.getName(Locale.getDefault()));
			if (((CancelledOrderDetailView)holder).getAmountText() != null){
				((CancelledOrderDetailView)holder).getAmountText().setText(FormatUtils.formatAmount(order.amount));
			}
			((CancelledOrderDetailView)holder).getBuySellText().setText("B".equals(order.side)?R.string.lb_buy:R.string.lb_sell);
			((CancelledOrderDetailView)holder).getTPriceText().setText(FormatUtils.formatPrice(order.price, order.quote.digits, order.quote.digits));
			((CancelledOrderDetailView)holder).getLimitStopText().setText(order.orderType==0?R.string.tb_limit:R.string.tb_stop);		
			((CancelledOrderDetailView)holder).getOcoText().setText(order.stopLevel>0?order.getStopText():"---");
			((CancelledOrderDetailView)holder).getCancelDateText().setText(FormatUtils.formatDisplay(order.name));
			((CancelledOrderDetailView)holder).getCancelTimeText().setText(order.note);
			// Only an exactly empty reason shows "---".
			if ("".equals(order.reasonText)){
				if (((CancelledOrderDetailView)holder).getLiquidText() != null){
					((CancelledOrderDetailView)holder).getLiquidText().setText("---");
				}				
			}else{
				// The pipe is escaped because split takes a regex. Only the first piece is shown,
				// e.g. "A|B|C" displays "A".
				reasonParts = order.reasonText.split("\\|");
				if (((CancelledOrderDetailView)holder).getLiquidText() != null){
					((CancelledOrderDetailView)holder).getLiquidText().setText(reasonParts[0]);
				}				
			}

			// expiryType 2 shows the end-of-day label and 1 the cancel label; any other value
			// shows the formatted expiry.
			if (order.expiryType==2){
				((CancelledOrderDetailView)holder).getGdTillText().setText(R.string.tb_end_of_day);
			}else if (order.expiryType==1){
				((CancelledOrderDetailView)holder).getGdTillText().setText(R.string.tb_cancel);
			}else{
				((CancelledOrderDetailView)holder).getGdTillText().setText(FormatUtils.formatDisplay(order.expiry));
			}
		}
	}	
}
