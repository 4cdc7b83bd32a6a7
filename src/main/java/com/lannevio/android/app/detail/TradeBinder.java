/*
 * Shows the current item on a TradeDetailView and wires its reference and cancel buttons. bindData
 * formats lots, amount, live price, type, stop, close time, reason, price, expiry, ratio and
 * maximum profit using the quote's digits and precision. The stored Context serves the cancel
 * dialog, its toast and the colour resources. orderNo is written by CancelOrderClickListener
 * before ConfirmCancelListener reads it.
 */
package com.lannevio.android.app.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.TradeDetailView;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;

import java.util.Locale;

public class TradeBinder extends DetailBase{
	/**
	 * Needed beyond resources because the cancel flow builds an AlertDialog and a Toast from it.
	 */
	Context context;
	/**
	 * Order id captured when the cancel dialog opens; only the cancel listeners use it.
	 */
	int orderNo;
	double priceValue = 0.0d;
	String reasonText = null;
	double[] priceArray = null;
	String[] reasonParts = null;

	
	public TradeBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi, Context context){
		super(h, r, a, ui, auxUi);		
	
		this.context = context;
	}
	
	@Override
	public void attachListeners(){
		// Keeps the base listeners and adds the reference and cancel handlers.
		super.attachListeners();
		((TradeDetailView)holder).getRefButton().setOnClickListener(new OrderRefClickListener(this));
		((TradeDetailView)holder).getCancelButton().setOnClickListener(new CancelOrderClickListener(this));
	}	
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void bindData(){
		// No current item leaves the view as it was.
		if (application.getCurrentItem() != null){
			application.getCurrentItemTertiary();
			((TradeDetailView)holder).getOrderNoText().setText(String.valueOf(application.getCurrentItem().getIdString()));
			((TradeDetailView)holder).getLotsText().setText(FormatUtils.formatLots(application.getCurrentItem().amount / application.getCurrentItem().quote.precision));			
			((TradeDetailView)holder).getContractText().setText(application.getCurrentItem().quote.getName(Locale.getDefault()));
			if (((TradeDetailView)holder).getAmountText() != null){
				((TradeDetailView)holder).getAmountText().setText(FormatUtils.formatAmount(application.getCurrentItem().amount));
			}
			((TradeDetailView)holder).getBuySellText().setText("B".equals(application.getCurrentItem().side)?R.string.lb_buy:R.string.lb_sell);

			// Buy items show prices[1] and all other sides prices[0], the reverse of the index
			// choice in OrderActionBinder.
			priceArray = application.getCurrentItem().quote.getPrices();
			priceValue = 0.0d;
			reasonText = "";
			if ("B".equals(application.getCurrentItem().side)){
				priceValue = priceArray[1];			
			}else {
				priceValue = priceArray[0];				
			}

			// The reasonText field holds the formatted live price here; the reason view below
			// reads the item's own reasonText instead.
			reasonText = FormatUtils.formatPrice(priceValue, application.getCurrentItem().quote.digits, application.getCurrentItem().quote.digits);
			((TradeDetailView)holder).getPriceText().setText(reasonText);
			ColorStateList csl = ((TradeDetailView)holder).getContractText().getTextColors();
			// Direction colour applies only while bidChanged is set, using the context's
			// resources.
			if (application.getCurrentItem().quote.bidChanged){
				ColorHelper.applyColor(context.getResources(), application.getCurrentItem().quote.bidDirection,((TradeDetailView)holder).getPriceText(), csl);
			}else{
				ColorHelper.applyColor(context.getResources(), 0,((TradeDetailView)holder).getPriceText(), csl);
			}
			((TradeDetailView)holder).getTypeText().setText(application.getCurrentItem().orderType==0?R.string.tb_limit:R.string.tb_stop);		
			((TradeDetailView)holder).getStopText().setText(application.getCurrentItem().stopLevel>0?application.getCurrentItem().getStopText():"---");
			((TradeDetailView)holder).getCloseTimeText().setText(FormatUtils.formatDisplay(application.getCurrentItem().closeTime));
			// An empty reason shows "---"; anything else goes through getReasonLabel().
			if ("".equals(application.getCurrentItem().reasonText)){
				((TradeDetailView)holder).getReasonText().setText("---");
			}else {
				((TradeDetailView)holder).getReasonText().setText(application.getCurrentItem().getReasonLabel());	
			}
			((TradeDetailView)holder).getProfitText().setText(FormatUtils.formatPrice(application.getCurrentItem().price, application.getCurrentItem().quote.digits, application.getCurrentItem().quote.digits));
			// expiryType 2 shows the end-of-day label and 1 the cancel label; any other value
			// shows the formatted expiry.
			if (application.getCurrentItem().expiryType==2){
				((TradeDetailView)holder).getStatusText().setText(R.string.tb_end_of_day);
			}else if (application.getCurrentItem().expiryType==1){
				((TradeDetailView)holder).getStatusText().setText(R.string.tb_cancel);
			}else{
				((TradeDetailView)holder).getStatusText().setText(FormatUtils.formatDisplay(application.getCurrentItem().expiry));
				
			}
			
			// Ratio and maximum profit are optional views; a zero value shows "---" instead of a
			// formatted 0.
			if (((TradeDetailView)holder).getRatioText() != null){
				if( application.getCurrentItem().ratio !=0) {
					((TradeDetailView)holder).getRatioText().setText(FormatUtils.formatPrice(application.getCurrentItem().ratio,application.getCurrentItem().quote.digits, application.getCurrentItem().quote.digits));
				}else {
					((TradeDetailView)holder).getRatioText().setText("---");
				}
			}
			if (((TradeDetailView)holder).getMaxProfitText() != null){
				if(application.getCurrentItem().maxProfit != 0) {
					((TradeDetailView)holder).getMaxProfitText().setText(FormatUtils.formatPrice(application.getCurrentItem().maxProfit,application.getCurrentItem().quote.digits, application.getCurrentItem().quote.digits));					
				}else {
					((TradeDetailView)holder).getMaxProfitText().setText("---");					
				}
			}
		}
	}

}
