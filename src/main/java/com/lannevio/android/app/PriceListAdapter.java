/*
 * Supplies rows for a list of quotes: each row shows a contract's name, sell and buy prices, a
 * pair of secondary prices and change colors, and wires the row's buy, sell and flag areas to
 * click listeners. refresh copies the given map and rebuilds the visible key list, filtered by the
 * application's favorites and active flags when filterEnabled is set. refresh and getView lock the
 * keys list while rebuilding or reading it. The price listeners share this adapter's lot,
 * confirmOrders, messengers and selectedItem.
 */
package com.lannevio.android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.quote.QuoteBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PriceListAdapter extends BaseAdapter
{
	@SuppressWarnings("unused")
    private final String tag = this.getClass().getSimpleName();
	
	Context context;
	Resources resources;
	LayoutInflater inflater;
    
	/* quote book HashMap.
	 * ContractSymbol, QuoteBook
	 */
    HashMap items = null;
    /**
     * The list object is never reassigned, so it serves as the lock; refresh clears and refills it
     * in place.
     */
    ArrayList keys = new ArrayList();
    
    /**
     * Lot used by the price listeners until setOrderOptions replaces it.
     */
    String lot = "1.0";
    boolean confirmOrders = false;
    
    protected Messenger replyMessenger = null;
    protected Messenger requestMessenger = null;
    
	/**
	 * Set by the buy and sell click listeners from the tapped row; ConfirmPriceBuyListener reads
	 * it when the order is confirmed.
	 */
	QuoteBook selectedItem = null;
	
	public PriceListAdapter(Context context,
							HashMap items,
							ArrayList keys,
							Messenger replyMessenger,
							Messenger requestMessenger)
	{
		this.context = context;
		this.replyMessenger = replyMessenger;
		this.requestMessenger = requestMessenger;
		
        this.inflater = LayoutInflater.from(context);
        this.resources = this.context.getResources();
        
        // Must come after context is set, because refresh reaches the application through it.
        refresh(items, keys);
	}
	
	/**
     * Sets the options to use when processing the order
     * 
     * @param lot -
     *            the lot for the order
     * @param confirmOrders -
     *            whether to confirm orders
     */
    public void setOrderOptions(String lot, boolean confirmOrders)
    {
    	// The price listeners read lot and confirmOrders at click time, so changes apply to later
    	// taps.
    	this.lot = lot;
    	this.confirmOrders = confirmOrders;
    }
    
    @SuppressWarnings("unchecked")
	public void refresh(final HashMap items, final ArrayList keys)
    {
    	/* Lock the keys since we are going to modify it. */
    	synchronized (this.keys)
    	{
    		MobileTraderApplication app = (MobileTraderApplication)this.context.getApplicationContext();
    		// The favorites list and the map are shallow copies, so later additions or removals by
    		// their owners do not affect this pass.
    		final ArrayList favList = (ArrayList) app.dataManager.getFavoriteSymbols().clone();
    		this.items = (HashMap) items.clone();
    		// keys keeps only input keys whose item exists in the map, in input order, storing
    		// item.symbol; duplicate input keys are kept twice.
    		this.keys.clear();
    		
    		QuoteBook item = null;
            for (final String key : (ArrayList<String>)keys)
            {
                /* Get QuoteItem from symbol. */
                item = (QuoteBook)this.items.get(key);
                if (item != null)
                {
                    if (app.filterEnabled)
                    {
                        // With filtering on, an item must be both active and a favorite; a
                        // favorite that is inactive is dropped.
                        if (item.isActiveFlag() && favList.contains(item.symbol))
                        {
                        	this.keys.add(item.symbol);
                        }
                    }
                    else
                    {
                    	this.keys.add(item.symbol);
                    }
                }
            }
    	}
    }
	
	@Override
	public int getCount()
	{
		return this.keys.size();
	}

	@Override
	public Object getItem(int position)
	{
		// The position indexes the filtered keys, and that symbol is then looked up in the copied
		// map.
		return this.items.get(this.keys.get(position));
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Holding the keys lock stops refresh from clearing the list while this row reads it.
		synchronized (this.keys)
    	{
			/* Stores the final view of this list item. */
			View resultView = convertView;
			
			// With no keys, a freshly inflated blank row is returned and convertView is ignored.
			if (keys.size() > 0)
			{
				if (convertView == null)
				{
					resultView = this.inflater.inflate(R.layout.list_item_price, null);
				}
	           
				// The default locale is read per row and passed to both price listeners for their
				// dialog text.
				final Locale currentLocale = Locale.getDefault();
				final QuoteBook quoteBook = (QuoteBook)this.items.get(this.keys.get(position));
				// priceInfo[0] is shown as the sell price and priceInfo[1] as the buy price.
				final double[]  priceInfo = quoteBook.getPrices();
	       
				final View dummy = resultView.findViewById(R.id.price);
				final String contractName = quoteBook.getName(currentLocale);
	        
				((TextView) dummy).setText(contractName);
	        
				final String sellPrice = FormatUtils.format(priceInfo[0], quoteBook.digits, quoteBook.digits);
				final String buyPrice = FormatUtils.format(priceInfo[1], quoteBook.digits, quoteBook.digits);
	        
				final TextView tvSellLeft = (TextView) resultView.findViewById(R.id.tvBid1);
				final TextView tvSellRight = (TextView) resultView.findViewById(R.id.tvBid2);
				final TextView tvBuyLeft = (TextView) resultView.findViewById(R.id.tvAsk1);
				final TextView tvBuyRight = (TextView) resultView.findViewById(R.id.tvAsk2);
				final TextView tvQuoteTimeLeft = (TextView) resultView.findViewById(R.id.tvHigh);
				final TextView tvQuoteTimeRight = (TextView) resultView.findViewById(R.id.tvLow);
				final ToggleButton tbArrow = (ToggleButton) resultView.findViewById(R.id.tbArrow);
	        
				// -1 in lastBid means no last price; the prev/high pair is tried next, and with
				// neither, both fields show "-".
				if (quoteBook.lastBid != (-1))
				{
					final String lastBidPart = FormatUtils.format(quoteBook.lastBid, quoteBook.digits, quoteBook.digits);
					final String lastAskPart = FormatUtils.format(quoteBook.lastAsk, quoteBook.digits, quoteBook.digits);
					tvQuoteTimeLeft.setText(lastBidPart);
					tvQuoteTimeRight.setText(lastAskPart);
				}
				else if (quoteBook.prevBid != (-1))
				{
					final String prevBidPart = FormatUtils.format(quoteBook.prevBid, quoteBook.digits, quoteBook.digits);
					final String prevAskPart = FormatUtils.format(quoteBook.prevAsk, quoteBook.digits, quoteBook.digits);
					final String highBidPart = FormatUtils.format(quoteBook.highBid, quoteBook.digits, quoteBook.digits);
					final String highAskPart = FormatUtils.format(quoteBook.highAsk, quoteBook.digits, quoteBook.digits);
					final int dotIndex = prevBidPart.indexOf(".");
					final int sellPricelength = prevBidPart.length();
					// For "1.2345" the dot index 1 is below length-2 = 4, so 2 trailing digits are
					// kept; for "1.2" the dot index 1 equals length-2, giving 3-1+1 = 3.
					final int sellPriceDecimalPlaces = (((dotIndex != -1) && (dotIndex >= (sellPricelength - 2))) ? (sellPricelength - dotIndex + 1) : 2);
	            
					/* Joins the two prices, keeping only the trailing digits of the second. */
					final String leftText = "" + prevBidPart + "/" + highBidPart.substring(sellPricelength - sellPriceDecimalPlaces);
					// The high strings are cut at the prev bid's length minus that count: prev
					// "1.2345" with high "1.2399" gives "1.2345/99", and for "1.2" the cut is 0,
					// so the whole high string follows; a shorter high string makes substring
					// throw.
					final String rightText = "" + prevAskPart + "/" + highAskPart.substring(sellPricelength - sellPriceDecimalPlaces);
					tvQuoteTimeLeft.setText(leftText);
					tvQuoteTimeRight.setText(rightText);
				}
				else
				{
					tvQuoteTimeLeft.setText("-");
					tvQuoteTimeRight.setText("-");
				}
	        
				ColorHelper.setPriceText(tvSellLeft, tvSellRight, sellPrice);
				ColorHelper.setPriceText(tvBuyLeft, tvBuyRight, buyPrice);
	        
				// Only when bidChanged are direction colors and the arrow applied, the arrow
				// following bidDirection; otherwise direction 0 with the no-change color is used.
				if (quoteBook.bidChanged)
				{
					ColorHelper.applyDirectionColor(this.resources, quoteBook.bidDirection, tvSellLeft);
					ColorHelper.applyDirectionColor(this.resources, quoteBook.bidDirection, tvSellRight);
					ColorHelper.applyDirectionColor(this.resources, quoteBook.askDirection, tvBuyLeft);
					ColorHelper.applyDirectionColor(this.resources, quoteBook.askDirection, tvBuyRight);
					ColorHelper.setArrow(quoteBook.bidDirection, tbArrow);
				}
				else
				{
					ColorHelper.applyDirectionColorWithDefault(this.resources, 0, tvSellLeft, R.color.price_list_no_change);
					ColorHelper.applyDirectionColorWithDefault(this.resources, 0, tvSellRight, R.color.price_list_no_change);
					ColorHelper.applyDirectionColorWithDefault(this.resources, 0, tvBuyLeft, R.color.price_list_no_change);
					ColorHelper.applyDirectionColorWithDefault(this.resources, 0, tvBuyRight, R.color.price_list_no_change);
					ColorHelper.setArrow(0, tbArrow);
				}
	        
				final View llBuy = resultView.findViewById(R.id.llAsk);
				// Each area carries the QuoteBook as its tag for the listeners to read back, and
				// new listeners are set on every bind, so a recycled row gets ones for its current
				// item.
				llBuy.setTag(quoteBook);
				llBuy.setOnClickListener(new PriceBuyClickListener(this, currentLocale));
	        
				final View llSell = resultView.findViewById(R.id.llBid);
				llSell.setTag(quoteBook);
				llSell.setOnClickListener(new PriceSellClickListener(this, currentLocale));
	        	
				final View llFlag = resultView.findViewById(R.id.llFlag);
				llFlag.setTag(quoteBook);
				llFlag.setOnClickListener(new ContractButtonClickListener(this));
	        
				final ImageView ivCur1 = (ImageView) resultView.findViewById(R.id.ivCur1);
				// -1 skips setting the image, so a recycled row keeps whatever image it already
				// had.
				if (quoteBook.bidIndex != (-1))
				{
					ivCur1.setImageResource(quoteBook.bidIndex);
				}
	        
				final ImageView ivCur2 = (ImageView) resultView.findViewById(R.id.ivCur2);
				if (quoteBook.askIndex != -1)
				{
					ivCur2.setImageResource(quoteBook.askIndex);
				}
			}
			else
			{
				resultView = this.inflater.inflate(R.layout.list_item_price, null);
			}
			
			return resultView;
    	}
	}
}
