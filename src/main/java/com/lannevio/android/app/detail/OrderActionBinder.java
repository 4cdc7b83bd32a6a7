/*
 * Binds the selected group to an OrderActionView and wires its reference, close-limit and
 * close-stop buttons. bindData reads application.getSelectedGroup() again for each field and
 * formats lots, prices and amounts with the quote's digits and precision. It colours the
 * commission, the value and the live price, and fills the limit and stop fields from matching
 * orders in dataManager. The close buttons are hidden when modification is enabled in settings and
 * manual mode is off.
 */
package com.lannevio.android.app.detail;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Messenger;
import android.view.View;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.OrderActionView;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.BaseEntry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public class OrderActionBinder extends DetailBase{

	/**
	 * Live price picked by side on the last bindData; it is reset to 0 on each call before being
	 * chosen.
	 */
	double splitPrice = 0.0d;
	
	public OrderActionBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);	
	}
	
	@Override
	public void attachListeners(){
		// Keeps the base class listeners and adds three button handlers. Each handler holds this
		// binder so it can reach the application and the messengers at click time.
		super.attachListeners();
		((OrderActionView)holder).getReferenceButton().setOnClickListener(new ReferenceClickListener(this));
		((OrderActionView)holder).getCloseLimitButton().setOnClickListener(new CloseLimitClickListener(this));
		((OrderActionView)holder).getCloseStopButton().setOnClickListener(new CloseStopClickListener(this));
	}	
	
	@SuppressLint("ResourceAsColor")
	public void bindData(){
		// Does nothing when no group is selected, leaving the previous values on screen.
		if (application.getSelectedGroup() != null){
			((OrderActionView)holder).getTitleText().setText(application.getSelectedGroup().getIdString());
			((OrderActionView)holder).getLotsText().setText(FormatUtils.formatLots(application.getSelectedGroup().lots / application.getSelectedGroup().quote.precision));
			((OrderActionView)holder).getContractText().setText(application.getSelectedGroup().quote.getName(Locale.getDefault()));
			// Some layouts lack the amount field, so it is filled only when the view exists. The
			// same check guards the stop price, swap, limit and stop fields below.
			if (((OrderActionView)holder).getAmountText() != null){
				((OrderActionView)holder).getAmountText().setText(FormatUtils.formatAmount(application.getSelectedGroup().lots));
			}
			((OrderActionView)holder).getBuySellText().setText("B".equals(application.getSelectedGroup().side)?R.string.lb_buy:R.string.lb_sell);
			((OrderActionView)holder).getCommissionText().setText(FormatUtils.formatSigned(application.getSelectedGroup().commission));
			// Passes null for a commission of exactly 0.0, giving the colour helper a third state
			// besides true and false; e.g. a commission of -2.5 gives false.
			ColorHelper.applyColor(resources, application.getSelectedGroup().commission==0.0d?null:(Boolean)(application.getSelectedGroup().commission>=0.0d), ((OrderActionView)holder).getCommissionText());
		
			((OrderActionView)holder).getTypeText().setText(FormatUtils.formatDisplay(application.getSelectedGroup().type));
			
			double[] prices = application.getSelectedGroup().quote.getPrices();
			splitPrice = 0d;
			// Buy groups show prices[0] of the quote's price array, and every other side shows
			// prices[1].
			if ("B".equals(application.getSelectedGroup().side)){
				splitPrice = prices[0];
			}else{
				splitPrice = prices[1];
			}
			// The same digits value is passed for both digit arguments of formatPrice, as
			// everywhere in this binder.
			String priceStrSplit = FormatUtils.formatPrice(splitPrice,application.getSelectedGroup().quote.digits, application.getSelectedGroup().quote.digits);
			((OrderActionView)holder).getSplitPriceText().setText(priceStrSplit);
			// The contract text's colours are passed to the colour helper as the default palette
			// for the split price.
			ColorStateList csl = ((OrderActionView)holder).getContractText().getTextColors();
			// Direction colouring applies only while bidChanged is set; otherwise direction 0 is
			// passed.
			if (application.getSelectedGroup().quote.bidChanged){
				ColorHelper.applyColor(resources, application.getSelectedGroup().quote.bidDirection,((OrderActionView)holder).getSplitPriceText(),csl );
			}else{
				ColorHelper.applyColor(resources, 0,((OrderActionView)holder).getSplitPriceText(),csl );
			}

			String priceStrEntry = FormatUtils.formatPrice(application.getSelectedGroup().entryPrice,application.getSelectedGroup().quote.digits, application.getSelectedGroup().quote.digits);
			((OrderActionView)holder).getEntryPriceText().setText(priceStrEntry);

			String priceStrStop = FormatUtils.formatPrice(application.getSelectedGroup().stopPrice,application.getSelectedGroup().quote.digits, application.getSelectedGroup().quote.digits);
			if (((OrderActionView)holder).getStopPriceText() != null){
				((OrderActionView)holder).getStopPriceText().setText(priceStrStop);
			}
			
			((OrderActionView)holder).getValueText().setText(FormatUtils.formatSigned(application.getSelectedGroup().value));
			// Value has no neutral case: 0.0 counts as true, unlike the commission.
			ColorHelper.applyColor(resources, (Boolean)(application.getSelectedGroup().value>=0.0), ((OrderActionView)holder).getValueText());
			
			if (((OrderActionView)holder).getSwapText() != null){
				((OrderActionView)holder).getSwapText().setText(FormatUtils.formatSigned(application.getSelectedGroup().swap));
			}	
			
			// Raw map of all orders from dataManager, scanned below for those linked to this
			// group.
			HashMap orders = application.dataManager.getOrders();
			// Both fields start as "-" and stay that way when no order matches the group's id
			// string.
			if (((OrderActionView)holder).getLimitText() != null && ((OrderActionView)holder).getStopText() != null){
				((OrderActionView)holder).getLimitText().setText("-");
				((OrderActionView)holder).getStopText().setText("-");			
				for (BaseEntry entry:(Collection<BaseEntry>)orders.values()){				
					// An order belongs to the group when its contract key equals the group id
					// string. When several match, the last one iterated for each type wins, and
					// HashMap iteration order is unspecified.
					if (application.getSelectedGroup().getIdString().equals(entry.getContractKey())){	
						// orderType 0 fills the limit field; every other type fills the stop
						// field.
						if ( entry.orderType == 0){
							String priceLimit = FormatUtils.formatPrice(entry.price,application.getSelectedGroup().quote.digits, application.getSelectedGroup().quote.digits);
							((OrderActionView)holder).getLimitText().setText(priceLimit);
						}else {
							String priceStr  = FormatUtils.formatPrice(entry.price,application.getSelectedGroup().quote.digits, application.getSelectedGroup().quote.digits);
							((OrderActionView)holder).getStopText().setText(priceStr);
						}					
					}				
				}		
			}
			// With modifying enabled and manual mode off, both close buttons are set to GONE. This
			// method never sets them back to visible.
			if(application.dataManager.getSettings().modifyEnabled && !AppConfig.manualMode){
				((OrderActionView)holder).getCloseLimitButton().setVisibility(View.GONE);
				((OrderActionView)holder).getCloseStopButton().setVisibility(View.GONE);	
			}
		}
}
	
	
}
