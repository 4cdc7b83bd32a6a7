/*
 * initViews picks the layout by orientation, fills three pickers (loaded contracts with a quote,
 * chart styles, intervals) and builds the chart engine. chart stays null if the build throws, and
 * every use checks for that. Redraws go through redrawRunnable on uiHandler. The orientation
 * sensor listener runs only while resumed, and the engine follows the activity's resume, pause and
 * destroy.
 */
package com.lannevio.android.app;

import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.chart.library.ChartBuilder;
import com.lannevio.chart.library.ChartListener;
import com.lannevio.chart.library.ChartSettings;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.Interval;

import java.util.HashMap;
import java.util.Locale;

/**
 * Chart of the current contract (nav 15, page 28): pick the contract, the chart type and the
 * period; reset; close by button or by turning back to portrait. The chart data comes from the
 * chart server at AppConfig.chartHost.
 */
public class ChartActivity extends BaseActivity implements ChartListener {

	ChartSettings chart;
	ChartPickerPopup<String> chartDialog;
	ChartPickerPopup<ChartStyle> chartPicker;
	ChartPickerPopup<Interval> periodPicker;
	TextView chartNameInput;
	TextView nameInput;
	TextView periodInput;
	/** Contract symbol to QuoteBook, for the contracts that have a chart. */
	HashMap quoteMap = new HashMap();
	Interval selectedChart = Interval.Hourly;
	Runnable redrawRunnable;
	Boolean portraitState;
	ChartOrientationListener orientationListener;

	@Override
	public void initViews() {
		boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Landscape has its own layout, which is why onConfigurationChanged recreates the screen.
		setContentView(landscape ? R.layout.v_chart_new : R.layout.v_chart);
		chartNameInput = (TextView) findViewById(R.id.btnContract);
		nameInput = (TextView) findViewById(R.id.btnType);
		periodInput = (TextView) findViewById(R.id.btnPeriod);
		chartDialog = new ChartPickerPopup<String>(this, chartNameInput);
		chartPicker = new ChartPickerPopup<ChartStyle>(this, nameInput);
		periodPicker = new ChartPickerPopup<Interval>(this, periodInput);

		Locale locale = getDisplayLocale();
		for (String symbol : app.dataManager.getSymbols()) {
			QuoteBook quote = app.dataManager.getQuoteBook(symbol);
			// Only loaded symbols that have a quote are offered and kept in quoteMap.
			if (quote != null && app.dataManager.isLoaded(symbol)) {
				quoteMap.put(symbol, quote);
				chartDialog.add(symbol, quote.getName(locale));
			}
		}
		for (ChartStyle style : ChartStyle.values()) {
			chartPicker.add(style, style.name());
		}
		for (Interval interval : Interval.values()) {
			periodPicker.add(interval, interval.name());
		}
		if (app.getCategory() != null) {
			chartNameInput.setText(app.getCategory().getName(locale));
		}
		// The type label starts at Candle and the period at Hourly, the same values resetChart
		// restores.
		nameInput.setText(ChartStyle.Candle.name());
		periodInput.setText(selectedChart.name());

		try {
			// Host, ports and colours all come from AppConfig, and this screen is the engine's
			// listener.
			chart = new ChartBuilder(this, R.id.chartView).setHost(AppConfig.chartHost).setPort(AppConfig.serverPort)
					.setStreamPort(AppConfig.streamPort).setUpColor(AppConfig.upColor).setDownColor(AppConfig.downColor)
					.setListener(this).build();
		} catch (Exception e) {
			// The chart engine refused to start (its licence check): the screen stays without a chart.
			e.printStackTrace();
			Toast.makeText(this, StringResourceIds.license_message, Toast.LENGTH_LONG).show();
		}
		// Made after the engine, whether or not the engine was built.
		redrawRunnable = new ChartUpdateRunnable(this);
		orientationListener = new ChartOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void bindListeners() {
		chartNameInput.setOnClickListener(new ChartAddClickListener(this));
		chartDialog.selectButton.setOnClickListener(new ChartSelectClickListener(this));
		chartDialog.cancelButton.setOnClickListener(new ChartSelectCancelListener(this));
		nameInput.setOnClickListener(new ChartPickAddListener(this));
		chartPicker.selectButton.setOnClickListener(new ChartPickClickListener(this));
		chartPicker.cancelButton.setOnClickListener(new ChartPickCancelListener(this));
		periodInput.setOnClickListener(new PeriodAddClickListener(this));
		periodPicker.selectButton.setOnClickListener(new PeriodSelectClickListener(this));
		periodPicker.cancelButton.setOnClickListener(new PeriodCancelClickListener(this));
		findViewById(R.id.btnDraw).setOnClickListener(new ChartDrawClickListener(this));
		findViewById(R.id.btnReset).setOnClickListener(new ChartResetClickListener(this));
		findViewById(R.id.btnClose).setOnClickListener(new ChartCloseClickListener(this));
	}

	@Override
	public void initialize() {
		// Posted, so the first draw runs after the current UI work.
		uiHandler.post(redrawRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enabled only where the device can report orientation; onPause disables it either way.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		if (chart != null) {
			chart.onResume();
		}
	}

	@Override
	protected void onPause() {
		// Disabled first, so the sensor stops before the engine pauses.
		orientationListener.disable();
		if (chart != null) {
			chart.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (chart != null) {
			// Released before super.onDestroy, which unbinds the service.
			chart.release();
		}
		super.onDestroy();
	}

	/** Turning to landscape builds the screen again with its landscape layout and engine; turning back is left to orientationListener. */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// recreate rebuilds the activity, so initViews runs again and picks the landscape
			// layout.
			recreate();
		}
	}

	@Override
	public int getPageId() {
		// Compared with the navigation items' codes to mark this screen's button.
		return 28;
	}

	@Override
	public int getHiddenViewId() {
		return R.id.chartView;
	}

	/** Loads the contract's chart symbol for the interval; without a chart symbol the chart is hidden. */
	public void drawChart(String symbol, Interval interval) {
		// Contracts missing from the chart map have no chart, and a null chart means the engine
		// was never built; both hide the view.
		String chartSymbol = FormatUtils.getChartMap().get(symbol);
		if (chart == null || chartSymbol == null || interval == null) {
			hideChart();
			return;
		}
		chart.load(chartSymbol, interval);
	}

	public void showChart() {
		findViewById(R.id.chartView).setVisibility(View.VISIBLE);
	}

	public void hideChart() {
		new HideViewRunnable(this).run();
	}

	/** Shows the chart type listed under the name. */
	public void applyChartName(String name) {
		// A name the picker does not list changes nothing.
		ChartStyle style = chartPicker.findChart(name);
		if (style == null) {
			return;
		}
		nameInput.setText(name);
		if (chart != null) {
			chart.setChartType(style);
		}
	}

	/** Back to a candle chart of the default period with no indicators or drawings, then redraws. */
	public void resetChart() {
		if (chart != null) {
			// Guarded because the engine may be missing; the labels are reset either way.
			chart.removeAllIndicators();
			chart.clearDrawings();
		}
		applyChartName(ChartStyle.Candle.name());
		// Hourly matches the field's initial value.
		selectedChart = Interval.Hourly;
		periodInput.setText(selectedChart.name());
		uiHandler.post(redrawRunnable);
	}

	public boolean isLandscapeMode(int orientation) {
		// Degrees from the orientation sensor: e.g. 90 or 270 is landscape, while 45 falls in
		// neither this range nor the portrait one.
		return (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300);
	}

	public boolean isPortraitMode(int orientation) {
		// Portrait covers 0-30, 330 and up, and 150-210; the gaps between these and the landscape
		// ranges keep a slight tilt from flipping the mode, and -1 (orientation unknown) matches
		// neither.
		return (orientation >= 0 && orientation <= 30) || orientation >= 330
				|| (orientation >= 150 && orientation <= 210);
	}

	@Override
	public void onError() {
		// runOnUiThread runs at once when already on the UI thread and posts otherwise, as views
		// may only change there.
		runOnUiThread(new HideViewRunnable(this));
	}

	@Override
	public void onDataReady() {
	}

	@Override
	public void onClosed() {
	}

	/** A drawing was finished: the draw toggle goes off. */
	@Override
	public void refresh() {
		((ToggleButton) findViewById(R.id.btnDraw)).setChecked(false);
	}
}
