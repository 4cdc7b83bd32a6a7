/*
 * Copies a PositionSummary into a PositionDetailView: both key parts with their prices and times,
 * then side, amount, lots, trade date, open rate, profit/loss, profit, status and margin. Signed
 * numbers go through FormatUtils.formatSigned, and most are coloured by sign with ColorHelper.
 * Optional views are checked for null, while the key, price, time, contract, lots, open rate and
 * profit/loss views are assumed present.
 */
package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.PositionDetailView;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.PositionSummary;

import java.util.Locale;

/**
 * Fills the position detail view from application.selectedPositionSummary.
 */
public class PositionBinder extends DetailBase{

	/**
	 * Last summary bound; it is replaced each time a selection exists.
	 */
	PositionSummary position;
	double priceValue = 0.0d;
	String reasonText = null;
	double[] priceArray = null;

	
	public PositionBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);		
	}

	@Override
	public void bindData(){
		// No selection leaves the view untouched.
		if (application.selectedPositionSummary != null){
			position = application.selectedPositionSummary;

			// Keys and prices are strings taken from the summary and shown unformatted; only the
			// times pass through formatDisplay.
			String keyPartA = position.keyPartA;
			String entryPrice = position.entryPrice;
			String entryTime = position.entryTime;
			String keyPartB = position.keyPartB;
			String exitPrice = position.exitPrice;
			String exitTime = position.exitTime;
			
			((PositionDetailView)holder).getKeyAText().setText(keyPartA);
			((PositionDetailView)holder).getEntryPriceText().setText(entryPrice);
			((PositionDetailView)holder).getEntryTimeText().setText(FormatUtils.formatDisplay(entryTime));
			((PositionDetailView)holder).getKeyBText().setText(keyPartB);
			((PositionDetailView)holder).getExitPriceText().setText(exitPrice);
			((PositionDetailView)holder).getExitTimeText().setText(FormatUtils.formatDisplay(exitTime));
			
			// position.side is dereferenced directly, so a null side throws even when the
			// side view exists.
			if (((PositionDetailView)holder).getSideText() != null){
				((PositionDetailView)holder).getSideText().setText(position.side.equals("B")?FormatUtils.localize("lb_buy"):FormatUtils.localize("lb_sell"));
			}
			// Amount shows the raw lots, while the lots field below shows lots divided by the
			// quote's precision.
			if (((PositionDetailView)holder).getAmountText() != null){
				((PositionDetailView)holder).getAmountText().setText(FormatUtils.formatAmount(position.lots));
			}
			((PositionDetailView)holder).getContractText().setText(position.quote.getName(Locale.getDefault()));
			((PositionDetailView)holder).getLotsText().setText(FormatUtils.formatLots(position.lots / position.quote.precision));
			// Trade date is optional in the layout.
			if (((PositionDetailView)holder).getTradeDateText() != null){
				((PositionDetailView)holder).getTradeDateText().setText(FormatUtils.formatDisplay(position.tradeDate));
			}
			((PositionDetailView)holder).getOpenRateText().setText(FormatUtils.formatSigned(position.openRate));
			// An open rate of exactly 0.0 passes null, a neutral case for the colour helper. Any
			// other value passes true when positive and false when negative.
			ColorHelper.applyColor(resources, position.openRate==0.0?null:(position.openRate>=0.0), ((PositionDetailView)holder).getOpenRateText());
			((PositionDetailView)holder).getProfitLossText().setText(FormatUtils.formatSigned(position.profitLoss));
			// Profit/loss has no neutral case: 0.0 is coloured as non-negative.
			ColorHelper.applyColor(resources, position.profitLoss>=0.0, ((PositionDetailView)holder).getProfitLossText());
			// getProfit() is called twice, once for the text and again for the colour.
			if (((PositionDetailView)holder).getProfitText() != null){
				((PositionDetailView)holder).getProfitText().setText(FormatUtils.formatSigned(position.getProfit()));
				ColorHelper.applyColor(resources, position.getProfit()>=0.0, ((PositionDetailView)holder).getProfitText());
			}
			// The status label is shown as stored.
			if (((PositionDetailView)holder).getStatusText() != null){
				((PositionDetailView)holder).getStatusText().setText(position.statusLabel);
			}
			// Margin is formatted as signed but gets no colour.
			if (((PositionDetailView)holder).getMarginText() != null){
				((PositionDetailView)holder).getMarginText().setText(FormatUtils.formatSigned(position.marginUsed));
			}			
		}
	}


}
