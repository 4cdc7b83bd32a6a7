/*
 * Shows the liquidation screen for the group returned by app.getSelectedGroup: closing rate and
 * side, the amount for the lots on the lot button, the original lots, profit or loss, and the
 * contract label. initViews builds three panels over the top area. bindListeners reads those
 * panels and buttons, so it needs initViews to have run. onResume puts the configured page size
 * and the group's lots on buttons, and refreshView derives the amount from the lot button's text.
 */
package com.lannevio.android.app;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Timer;

public class LiquidationActivity extends BaseActivity{

	Button lotButton;
	Button contractButton;
	Button submitButton;
	Button slippageButton;
	ContractPanel contractPanel;
	LotPanel lotPanel;
	SlippagePanel slippagePanel;
	
	Timer refreshTimer = null;
	
	@Override
	public boolean isBackEnabled() {
		return true;
	}

	@Override
	public boolean isTitleEnabled() {
		return true;
	}

	@Override
	public void bindListeners() {

		findViewById(R.id.btnCancel).setOnClickListener(new CloseLiquidationListener(this));
		
		
		this.lotButton.setOnClickListener(new SendTextClickListener(this));
		
		this.contractPanel.leftButton.setOnClickListener(new ResetCalcClickListener(this));
		this.contractPanel.rightButton.setOnClickListener(new LotClampClickListener(this));	
		this.submitButton.setOnClickListener(new ConfirmDialogClickListener(this));
		this.contractButton.setOnClickListener(new SubmitLiquidationListener(this));
		this.lotPanel.leftButton.setOnClickListener(new CancelLotClickListener(this));
		this.lotPanel.rightButton.setOnClickListener(new AdjustLotClickListener(this));
		this.slippageButton.setOnClickListener(new ConfirmSetLotListener(this));
		this.slippagePanel.leftButton.setOnClickListener(new ClearClickListener2(this));
		this.slippagePanel.rightButton.setOnClickListener(new ResetClickListener(this));
	}

	@Override
	public void handleMessage(Message arg0) {

	}

	@Override
	public boolean isTopBarEnabled() {
		return true;
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}
	



	@Override
	public void initViews() {
		setContentView(R.layout.v_liquidation);
		(findViewById(R.id.llslippage)).setVisibility(View.VISIBLE);
		this.contractButton = (Button) findViewById(R.id.btnContract);
		this.lotButton = (Button) findViewById(R.id.btnLot);
		this.submitButton = (Button) findViewById(R.id.btnSubmit);
		this.slippageButton = (Button) findViewById(R.id.btnSlippage);
		
		this.contractPanel = new ContractPanel(this.getApplicationContext(),
 				findViewById(R.id.rlTop));
 		// The lot panel's wheel adapter is given the open-position list as it stands when the
 		// views are created.
 		this.lotPanel = new LotPanel(this.getApplicationContext(),
 				findViewById(R.id.rlTop), new WheelPositionAdapter(
 						LiquidationActivity.this, app.dataManager.getOpenPositions(),
 						requestMessenger, replyMessenger));

		this.slippagePanel = new SlippagePanel(this.getApplicationContext(),
				findViewById(R.id.rlTop));
	}


	@Override
	protected void onDestroy() {
		app.getSelectedGroup();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.slippageButton.setText(String.valueOf(AppConfig.pageSize));
		OrderEntry oe = app.getSelectedGroup();
		// The button shows stored lots divided by the quote's precision. For example, lots 200000
		// with precision 100000 gives 2 before formatting.
		if (oe != null)
			this.lotButton.setText(FormatUtils
					.formatLots(oe.lots / oe.quote.precision));
		
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		app.getSelectedGroup();
	}



	@Override
	public void refreshView() {
		// The default locale chooses the instrument name shown on the contract button.
		Locale locale = Locale.getDefault();
		CharSequence BuySell;
		String sell;
		OrderEntry oe = app.getSelectedGroup();
		if (oe != null) {
			boolean btnBuy = oe.quote.bidChanged;
			// Closing a buy order uses the sell side rate, and the reverse
			if ("B".equals(oe.closeTime)) {
				sell = FormatUtils
						.formatPrice(oe.quote.getPrices()[0],
								oe.quote.digits,
								oe.quote.digits);
				BuySell = context
						.getText(R.string.lb_sell);
			} else {
				sell = FormatUtils
						.formatPrice(oe.quote.getPrices()[1],
								oe.quote.digits,
								oe.quote.digits);
				BuySell = context
						.getText(R.string.lb_buy);
			}
			TextView tvRate = (TextView) findViewById(R.id.tvRate);
			tvRate.setText(sell);
			// When bidChanged is set, the bid direction is passed to ColorHelper. Otherwise 0 is
			// passed, with the same default colour list.
			if (btnBuy)
				ColorHelper.applyColor(resources, oe.quote.bidDirection, tvRate, resources.getColorStateList(R.color.list_level_2_text, null));
			else
				ColorHelper.applyColor(resources, 0, tvRate, resources.getColorStateList(R.color.list_level_2_text, null));

			
			
			// The amount is the lot button's text times precision, computed in BigDecimal. For
			// example, 1.5 lots at precision 100000 gives 150000.
			BigDecimal lots = FormatUtils
					.toBigDecimal(lotButton.getText()
							.toString(), "0");
			((TextView) findViewById(R.id.tvAmount))
					.setText(FormatUtils
							.formatAmount(lots.multiply(new BigDecimal(
									String.valueOf(oe.quote
											.precision))).doubleValue()));
			((TextView) findViewById(R.id.tvBuySell))
					.setText(BuySell);
			((TextView) findViewById(R.id.tvOldLot))
					.setText(FormatUtils
							.formatLots(oe.lots / oe.quote.precision));
			TextView pl = (TextView) findViewById(R.id.tvPL);
			pl.setText(FormatUtils
					.formatMoney(oe.value));
			// Zero and above pass true, and negative values pass false.
			ColorHelper.applyColor(resources, Boolean.valueOf(oe.value >= 0.0), pl);
			contractButton.setText(oe.quote.getName(locale) + " "
					+ oe.getIdString());
		}
	}


	@Override
	public boolean isProgressEnabled() {
		return true;
	}

	@Override
	public boolean isHomeEnabled() {
		return true;
	}
}
