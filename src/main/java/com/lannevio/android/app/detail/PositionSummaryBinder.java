/*
 * Aggregates all entries of the selected category on one side into a summary. It shows total
 * profit, total amount, unit count and a lot-weighted average entry price, together with the
 * current market price, on a PositionSummaryView. bindData copies the category's buy or sell map,
 * sums over the copy, then writes and colours the fields. The close-all button sends the close
 * request through ClosePositionClickListener.
 */
package com.lannevio.android.app.detail;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.PositionSummaryView;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.OrderEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class PositionSummaryBinder extends DetailBase{

	/**
	 * Shallow copy of the side's map, taken on each bind, so iteration is not affected by later
	 * changes to the category's own map.
	 */
	HashMap holdings;
	Iterator holdingsIterator;
	/**
	 * Running totals live in fields and are zeroed at the start of each bind; without that they
	 * would keep growing across refreshes.
	 */
	double totalProfit = 0.0d;
	double totalValue = 0.0d;
	double weightedPrice = 0.0d;
	double totalUnits = 0.0d;
	double marketPrice = 0.0d;

	
	public PositionSummaryBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);
		
	}
	
	@Override
	public void attachListeners(){
		super.attachListeners();
		((PositionSummaryView)holder).getCloseAllButton().setOnClickListener(new ClosePositionClickListener(this));		
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void bindData(){
		// Needs both a category and a side; otherwise nothing is updated.
		if (application.getCategory() != null && application.getBuySell() != null){
			  
			totalProfit = 0.0d;
			totalValue = 0.0d;
			weightedPrice = 0.0d;
			totalUnits = 0.0d;
			marketPrice = 0.0d;
			
			// The buy side takes the buy map and prices[0]; any other side takes the sell map and
			// prices[1].
			if ("B".equals(application.getBuySell())){
				holdings =(HashMap) application.getCategory().getBuyMap().clone();
				marketPrice = application.getCategory().getPrices()[0];
			}else{
				holdings =(HashMap) application.getCategory().getSellMap().clone();
				marketPrice = application.getCategory().getPrices()[1];
			}

			holdingsIterator = holdings.values().iterator();

			while(holdingsIterator.hasNext()){

				OrderEntry entry = (OrderEntry)holdingsIterator.next(); 					                	  					                	  					                  
				  totalProfit += entry.value;
				  totalValue += entry.lots;
				  // Adds entry price times units, units being lots over precision. E.g. with
				  // precision 100000, entries of 100000 lots at 1.10 and 200000 at 1.20 give
				  // weightedPrice 3.50, totalUnits 3 and totalValue 300000. The average shown
				  // below is 3.50 / (300000 / 100000) = 1.1667.
				  weightedPrice += (entry.entryPrice * entry.lots / application.getCategory().precision);
				  totalUnits += entry.lots / application.getCategory().precision; 

			}						
		
			((PositionSummaryView)holder).getContractText().setText(application.getCategory().getName(Locale.getDefault()));
			if (((PositionSummaryView)holder).getValueText() != null){
				((PositionSummaryView)holder).getValueText().setText(FormatUtils.formatAmount(totalValue));
			}
			((PositionSummaryView)holder).getBuySellText().setText("B".equals(application.getBuySell())?R.string.lb_buy:R.string.lb_sell);
			((PositionSummaryView)holder).getUnitsText().setText(FormatUtils.formatLots(totalUnits));
			((PositionSummaryView)holder).getProfitText().setText(FormatUtils.formatSigned(totalProfit));
			// A total profit of 0.0 counts as non-negative.
			ColorHelper.applyColor(resources, (totalProfit>=0.0),  ((PositionSummaryView)holder).getProfitText());
			((PositionSummaryView)holder).getWeightedPriceText().setText(FormatUtils.formatPrice((weightedPrice / (totalValue / application.getCategory().precision)), application.getCategory().digits, application.getCategory().digits));
			((PositionSummaryView)holder).getMarketPriceText().setText(FormatUtils.formatPrice(marketPrice,application.getCategory().digits,application.getCategory().digits));
			// The contract text's colours are the default palette for colouring the market price.
			ColorStateList csl = ((PositionSummaryView)holder).getContractText().getTextColors();
			// Direction colour applies only while bidChanged is set; otherwise direction 0 is
			// passed.
			if (application.getCategory().bidChanged){
				ColorHelper.applyColor(resources, application.getCategory().bidDirection,((PositionSummaryView)holder).getMarketPriceText(), csl);
			}else{
				ColorHelper.applyColor(resources, 0,((PositionSummaryView)holder).getMarketPriceText(), csl);
			}
			// This repeats the profit colouring from above with the same arguments.
			ColorHelper.applyColor(resources, (totalProfit>=0.0),  ((PositionSummaryView)holder).getProfitText());
		
		}
	}
}
