/*
 * Live stock chart that keeps an open/high/low/close series map and renders it in a ChartView2
 * found by view id. init styles the view and adds the price marker as annotation 0 of the main
 * panel's price scale, which onTick and ChartReloadTask later move. When history arrives,
 * onDataReady builds the series map and posts a ChartReloadTask to the UI thread, which applies
 * the chart type and visible range. Each live tick updates or appends candles in that map and
 * posts a ChartRefreshTask. Indicators, drawings, crosshair and autoscale act directly on chart2,
 * followed by a redraw.
 */
package app.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.Drawing;
import com.lannevio.chart.library.Indicator;
import com.lannevio.chart.library.TimeRange;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Chart view over one OHLC map.
 */
public final class StockChartView extends Chart {

	/**
	 * Series map keyed ".open", ".high", ".low" and ".close"; replaced as a whole by onDataReady
	 * and extended in place by onTick.
	 */
	Map dataSeries;
	/**
	 * View bound in init; it stays null until init has run, and the chart operations below act on
	 * it.
	 */
	ChartView2 chart2;

	
	/**
	 * Stores colours, plot style and range for later use by setChartType and setRange, checks the
	 * host application's package name, then starts fetching data through the base class.
	 */
	public StockChartView(Activity activity, int chartId, 
			String host, int port, int streamPort, int upColor, int downColor, ChartStyle chartPlotType, TimeRange chartTimeRange) {
		super(activity, chartId, host, port, streamPort);
		this.upColor = upColor;
		this.downColor = downColor;
		this.chartType = chartPlotType;
		this.rangeType = chartTimeRange;
		
		// Construction fails unless the application's package name starts with the first
		// PackedText value or equals one of the other two; the values are built from long arrays
		// and are not spelled out in the code.
		if (activity.getApplicationContext().getPackageName().startsWith(new PackedText(new long[] {1819191933291516395L,487874236651890592L,3620015150915894270L}).toString()) == false &&
			activity.getApplicationContext().getPackageName().equals(new PackedText(new long[] {7301884281112397061L,7058505968891698508L,3526863108880542953L,7293129393313981880L,2918459615407463209L}).toString()) == false && 
			activity.getApplicationContext().getPackageName().equals(new PackedText(new long[] {187032116107833268L,8398794157832195928L,8954338615712900510L,-9159899128330583358L,2476053741552786999L}).toString()) == false)
		{
			// sneakyThrow throws the checked Exception itself without a throws clause; the outer
			// throw only lets the compiler see that this branch ends.
			throw sneakyThrow(new Exception());
		}
		
		// Runs after the fields are set and the package check has passed, so a failed check never
		// starts fetching.
		startFetching();
	}
	
	public StockChartView(Activity activity, int chartId, 
			String host, int port, int upColor, int downColor, ChartStyle chartPlotType, TimeRange chartTimeRange) {
		// This overload derives the stream port as port + 1.
		this(activity, chartId, host, port, port + 1, upColor, downColor, chartPlotType, chartTimeRange);
	}
	
	/**
	 * Returns time advanced by one candle of timeframeCode: 1 one minute, 2 one hour, 3 one day, 4
	 * one week, 5 one month, 6 five minutes, 7 fifteen minutes, 8 thirty minutes, 9 two hours, 10
	 * four hours. Any other code yields null, so onTick needs one of these codes.
	 */
	private DateTime shiftByPeriod(DateTime time) {
		switch (timeframeCode) {
		case 1:
			return time.plusMinutes(1);
		case 2:
			return time.plusHours(1);
		case 3:
			return time.plusDays(1);
		case 4:
			return time.plusWeeks(1);
		case 5:
			return time.plusMonths(1);
		case 6:
			return time.plusMinutes(5);
		case 7:
			return time.plusMinutes(15);
		case 8:
			return time.plusMinutes(30);
		case 9:
			return time.plusHours(2);
		case 10:
			return time.plusHours(4);	
		}
		
		return null;
	}
	
	/**
	 * Queues a second redraw 10 ms later without recomputing indicators; new Handler() binds to
	 * the calling thread's Looper, so this has to run on a thread that has one, such as the UI
	 * thread.
	 */
	private void scheduleRedraw() {
		final ChartRefreshTask redraw = new ChartRefreshTask(this, false);
		new Handler().postDelayed(redraw, 10);		
	}
	
	/**
	 * Folds one bid price into the last candle or starts new candles, moves the price marker,
	 * drops crossed labels and posts a ChartRefreshTask to the UI thread. The last candle is read
	 * from all four series at the open series' last index, so the series must be non-empty and of
	 * equal length.
	 */
	@Override 
	public final void onTick(PriceTick priceTick) {
		
		// Current building block
		float price = Float.parseFloat(priceTick.bid);
		
		int i = ((DataSeries ) dataSeries.get(".open")).size() - 1;
		DateTime chronology = ((DataSeries ) dataSeries.get(".open")).lastKey();
		float open = ((DataSeries ) dataSeries.get(".open")).valueAt(i);
		float high = ((DataSeries ) dataSeries.get(".high")).valueAt(i);
		float low = ((DataSeries ) dataSeries.get(".low")).valueAt(i);
		float close = ((DataSeries ) dataSeries.get(".close")).valueAt(i);
		Extent extent = new Extent(open,high,low,close);
		extent.time = chronology;
		
		// Aggregate Ohlcv
		boolean redrawScale = false;
		DateTime date = shiftByPeriod(chronology);
		DateTime tickTime = new DateTime(priceTick.time);
		// With one-minute candles (code 1) and a last candle at 10:00, date is 10:01: a tick at
		// 10:00:30 updates that candle's close and widens its high or low, while a tick at exactly
		// 10:01 or later takes the else branch.
		if (date.isAfter(tickTime)) { 
			// tick still belongs to the current candle
			extent.close = price;

			if (extent.high < extent.close) extent.high = extent.close;
			if (extent.low > extent.close) extent.low = extent.close;
			
		} else {
			// missing candles in between
			// delta to catchup
			
			DateTime missingDate = date;
			// For a tick at 10:03:20 with date 10:01, flat candles at the previous close are added
			// at 10:01 and 10:02, the loop stops once nextTime reaches 10:04, and the new candle
			// opens at 10:03.
			DateTime nextTime = shiftByPeriod(date);
			
			// fill flat candles until the tick's period is reached
			while (tickTime.isAfter(nextTime)) {
				Extent missingBlock = new Extent(close, close, close, close);
				missingBlock.time = missingDate;
				ChartView2.addOhlcvRecord(dataSeries, missingBlock);
				missingDate = nextTime;
				nextTime = shiftByPeriod(nextTime);
			}
			// The new candle starts flat at the tick price; redrawScale makes the refresh task
			// recompute indicators for it.
			extent = new Extent(price, price, price, price);
			extent.time = missingDate;
			redrawScale = true;
		}
		
		// Add block
		ChartView2.addOhlcvRecord(dataSeries, extent);

		// Update price level
		ChartAxis scale = chart2.getChartPanels().panels.get(0).priceScale;
		// Annotation 0 is the marker added in init; its offset follows the latest bid.
		DrawingStyle offset = scale.annotations.get(0);
		offset.offset = price;
		
		// Remove labels that the price has crossed
		List<TickLabel> labelsToRemove = new ArrayList<TickLabel>();
		for (TickLabel label : scale.labels) {
			// A label's direction comes from its anchor: anchor 100 with value 105 expires once
			// the price reaches 105 or more, anchor 110 with value 105 once the price falls to 105
			// or less.
			boolean increasing = label.anchor < label.value;  
			boolean expired = increasing && price >= label.value || !increasing && price <= label.value;
			if (expired) {
				labelsToRemove.add(label);
			}
		}

		// Remove
		for (TickLabel tickLabel : labelsToRemove) {
			// Removal happens in this second pass so scale.labels is not modified while the loop
			// above iterates it.
			scale.labels.remove(tickLabel);
		}
		
		// The series were changed on the calling thread; only the redraw is handed to the UI
		// thread.
		final ChartRefreshTask refresh = new ChartRefreshTask(this, redrawScale);
		activity.runOnUiThread(refresh);
	}
	
	/**
	 * Creates the indicator for the enum value, tags it with the enum name as uuid and adds it to
	 * chart2 unless one with that uuid is already there, then recomputes and redraws in either
	 * case. The 20, 50, 100 and 150 variants of WMA, EMA and SMA get setChart before their period
	 * defaults are applied; the 10 variants keep whatever the constructor sets.
	 */
	@Override
	public final void addIndicator(Indicator indicator) {
		BaseIndicator iv = null;
		switch (indicator) {
		
		case AccumulativeSwingIndex:
			iv = new AccumulativeSwingIndexIndicator();
			break;
		case AroonOscillator:
			iv = new AroonOscillatorIndicator();
			break;
		case Aroon:
			iv = new AroonIndicator();
			break;
		case Bollinger:
			iv = new BollingerBandsIndicator();
			break;
		case CenterOfGravity:
			iv = new CenterOfGravityIndicator();
			break;
		case ChaikinVolatility:
			iv = new ChaikinVolatilityIndicator();
			break;
		case ChandeForecastOscillator:
			iv = new ChandeForecastOscillatorIndicator();
			break;
		case ChandeMomentumOscillator:
			iv = new ChandeMomentumOscillator();
			break;
		case CommodityChannelIndex:
			iv = new CommodityChannelIndex();
			break;
		case CoppockCurve:
			iv = new CoppockCurve();
			break;
		case DetrendedPriceOscillator:
			iv = new DetrendedPriceOscillator();
			break;
		case EhlerFisherTransform:
			iv = new EhlersFisherTransform();
			break;
		case ElderRayBearPower:
			iv = new ElderRayBearPower();
			break;
		case ElderRayBullPower:
			iv = new ElderRayBullPower(); 
			break;
		case ElderThermometer:
			iv = new ElderThermometer();
			break;
		case FractalChaosBands:
			iv = new FractalChaosBands();
			break;
		case FractalChaosOscillator:
			iv = new FractalChaosOscillator();
			break;
		case GopalakrishnanRangeIndex:
			iv = new GopalakrishnanRangeIndex();
			break;
		case HighLowBands:
			iv = new HighLowBands();
			break;
		case HighMinusLow:
			iv = new HighMinusLow();
			break;
		case MACDHistogram:
			iv = new MacdHistogramIndicator();
			break;
		case MACD:
			iv = new MacdIndicator();
			break;
		case MassIndex:
			iv = new MassIndexIndicator();
			break;
		case MedianPrice:
			iv = new MedianPriceIndicator();
			break;
		case MovingAverageEnvelope:
			iv = new MovingAverageEnvelopeIndicator();
			break;
		case PerformanceIndex:
			iv = new PerformanceIndexIndicator();
			break;
		case PrettyGoodOscillator:
			iv = new PrettyGoodOscillatorIndicator();
			break;
		case PriceOscillator:
			iv = new PriceOscillatorIndicator();
			break;
		case PROC:
			iv = new PriceRocIndicator();
			break;
		case PrimeNumberBands:
			iv = new PrimeNumberBandsIndicator();
			break;
		case PrimeNumberOscillator:
			iv = new PrimeNumberOscillatorIndicator();
			break;
		case QStick:
			iv = new QStickIndicator();
			break;
		case RainbowOscillator:
			iv = new RainbowOscillatorIndicator();
			break;
		case RandomWalkIndex:
			iv = new RandomWalkIndexIndicator();
			break;
		case RAVI:
			iv = new RaviIndicator();
			break;
		case RSI:
			iv = new RsiIndicator();
			break;
		case StdDev:
			iv = new StandardDeviationIndicator();
			break;
		case STARC:
			iv = new StarcIndicator();
			break;
		case SchaffTrendCycle:
			iv = new SchaffTrendCycleIndicator();
			break;
		case StochasticMomentumIndex:
			iv = new StochasticMomentumIndexIndicator();
			break;
		case StochasticOscillator:
			iv = new StochasticOscillatorIndicator();
			break;
		case SwingIndex:
			iv = new SwingIndexIndicator();
			break;
		case TRIX:
			iv = new TrixIndicator();
			break;
		case TimeSeriesMovingAverage:
			iv = new TimeSeriesMovingAverageIndicator();
			break;
		case TriangularMovingAverage:
			iv = new TriangularMovingAverageIndicator();
			break;
		case TrueRange:
			iv = new TrueRangeIndicator();
			break;
		case TypicalPrice:
			iv = new TypicalPriceIndicator();
			break;
		case UltimateOscillator:
			iv = new UltimateOscillator();
			break;
		case VIDYAMovingAverage:
			iv = new Vidya();
			break;
		case VariableMovingAverage:
			iv = new VariableMovingAverage();
			break;
		case VerticalHorizontalFilter:
			iv = new VerticalHorizontalFilter();
			break;
		case VolumeOscillator:
			iv = new VolumeOscillator();
			break;
		case WMA10:
			iv = new WeightedMovingAverage();
			break;
		case WMA20:
			iv = new WeightedMovingAverage();
			iv.setChart(chart2);
			((WeightedMovingAverage )iv).setPeriod20Defaults();
			break;
		case WMA50:
			iv = new WeightedMovingAverage();
			iv.setChart(chart2);
			((WeightedMovingAverage )iv).setPeriod50Defaults();
			break;
		case WMA100:
			iv = new WeightedMovingAverage();
			iv.setChart(chart2);
			((WeightedMovingAverage )iv).setPeriod100Defaults();
			break;
		case WMA150:
			iv = new WeightedMovingAverage();
			iv.setChart(chart2);
			((WeightedMovingAverage )iv).setPeriod150Defaults();
			break;
		case EMA10:
			iv = new ExponentialMovingAverage();
			break;
		case EMA20:
			iv = new ExponentialMovingAverage();
			iv.setChart(chart2);
			((ExponentialMovingAverage )iv).setPeriod20Defaults();
			break;
		case EMA50:
			iv = new ExponentialMovingAverage();
			iv.setChart(chart2);
			((ExponentialMovingAverage )iv).setPeriod50Defaults();
			break;
		case EMA100:
			iv = new ExponentialMovingAverage();
			iv.setChart(chart2);
			((ExponentialMovingAverage )iv).setPeriod100Defaults();
			break;
		case EMA150:
			iv = new ExponentialMovingAverage();
			iv.setChart(chart2);
			((ExponentialMovingAverage )iv).setPeriod150Defaults();
			break;
		case SMA10:
			iv = new SimpleMovingAverageIndicator();
			break;
		case SMA20:
			iv = new SimpleMovingAverageIndicator();
			iv.setChart(chart2);
			((SimpleMovingAverageIndicator )iv).setPeriod20Defaults();
			break;
		case SMA50:
			iv = new SimpleMovingAverageIndicator();
			iv.setChart(chart2);
			((SimpleMovingAverageIndicator )iv).setPeriod50Defaults();
			break;
		case SMA100:
			iv = new SimpleMovingAverageIndicator();
			iv.setChart(chart2);
			((SimpleMovingAverageIndicator )iv).setPeriod100Defaults();
			break;
		case SMA150:
			iv = new SimpleMovingAverageIndicator();
			iv.setChart(chart2);
			((SimpleMovingAverageIndicator )iv).setPeriod150Defaults();
			break;
		case PivotPoints:
			iv = new PivotPointsIndicator();
			break;
		case PSAR:
			iv = new ParabolicSarIndicator();
			break;
		case Momentum:
			iv = new MomentumOscillatorIndicator();
			break;
		case Williams:
			iv = new WilliamsPercentR();
			break;
		case DMI:
			iv = new DirectionalMovementSystem();
			break;
		case WellesWilderSmoothing:
			iv = new WellesWilderSmoothing();
			break;
		case WeightedClose:
			iv = new WeightedClose();
			break;
		case WilliamsAccumulationDistribution:
			iv = new WilliamsAccumulationDistribution();
			break;
		case LinearRegressionForecast:
			iv = new LinearRegressionForecastIndicator();
			break;
		case LinearRegressionSlope:
			iv = new LinearRegressionSlopeIndicator();
			break;
		case LinearRegressionIntercept:
			iv = new LinearRegressionInterceptIndicator();
			break;
		case LinearRegressionRSquared:
			iv = new LinearRegressionRSquaredIndicator();
			break;
		case KeltnerChannel:
			iv = new KeltnerChannelIndicator();
			break;
		case HistoricalVolatility:
			iv = new HistoricalVolatility();
			break;
		case IntradayMomentumIndex:
			iv = new IntradayMomentumIndicator();
			break;	
		}
		// uuid is the enum name, e.g. "SMA20", which is what removeIndicator later searches for.
		iv.uuid = indicator.name();
		// Make sure it is added once only
		final ChartView2 chartView = chart2;
		// contains relies on the indicator's equals; the uuid loop then catches a second instance
		// of the same enum value, so adding SMA20 twice logs an error and keeps the first.
		if (chartView.getIndicators().contains(iv) == false) {
			boolean indicatorAddedTwice = false;
			for (final BaseIndicator ii : chartView.getIndicators()) {
				if (ii.uuid.equals(iv.uuid)) {
					indicatorAddedTwice = true;
					break;
				}
			}
			if (indicatorAddedTwice == false) {
				iv.setChart(chartView);
				// init runs only while getParameters() is still null.
				if (iv.getParameters() == null) {
					iv.init();
				}
				chartView.getIndicators().add(iv);
			} else {
				Log.e("StockChartXView", String.format("Indicator '%s' already added.", iv.uuid));
			}
		} else {
			Log.e("StockChartXView", String.format("Indicator '%s' already added.", iv.getDescription()));
		}
		
		chart2.updateIndicators();
		chart2.redraw();
	}
	
	/**
	 * Finds the first indicator whose uuid equals the enum name and removes it by position; index
	 * is incremented before the comparison, so on a match it holds that indicator's position. When
	 * nothing matches, nothing is removed but the view is still redrawn.
	 */
	@Override
	public final void removeIndicator(Indicator iv) {
		final ChartView2 chartView = chart2;

		String indicatorName = iv.name();
		boolean indicatorAdded = false;
		int index = -1;
		for (final BaseIndicator i : chartView.getIndicators()) {
			index++;
			
			if (i.uuid.equals(indicatorName)) {
				indicatorAdded = true;
				break;
			}
		}
		
		if (indicatorAdded) {
			chartView.removeIndicator(index);
		}
		chart2.redraw();
	}
	
	/**
	 * Starts an interactive drawing on the main panel: a pending user drawing is cancelled, a tool
	 * for the drawing type is created, every existing tool on every panel is deactivated, and the
	 * new tool becomes the view's user drawing.
	 */
	@Override
	public final void addDrawing(Drawing drawing) {
		chart2.cancelUserDrawing();
		
		DrawingTool d = null;
		ChartPanel cp = chart2.getChartPanels().panels.get(0);
		switch (drawing.getType()) {
		case Line:
			d = new TrendLineTool(cp);
			break;
		case HorizontalLine:
			d = new HorizontalLineTool(cp);
			break;
		case FibonacciRetracement:
			d = new FibonacciRetracementTool(cp);
			break;
		case TrendRange:
			d = new PerpendicularLinesDrawing(cp);
			break;
		}
		
		// The drawing's colour value is passed on as a style index.
		d.setStyleIndex(drawing.getColor());
		
		final ChartView2 chartView = chart2;
		for (ChartPanel panel : chartView.chartPanels.panels) {
			for (DrawingTool tool : panel.tools) {
				tool.deactivate();
			}
		}
		d.beginDrawing();
		chartView.setUserDrawing(d);
	}
	
	@Override
	public final void setCrosshairVisible(boolean crossHairOn) {		
		chart2.setCrosshairOn(crossHairOn);
		chart2.redraw();
	}
	
	/**
	 * Builds the main price series for the style and puts it in slot 0 of the main panel's
	 * plugins, adding it when the list is empty and replacing slot 0 otherwise. It then attaches
	 * the plugins and redraws at once and again after 10 ms. A null style is ignored and leaves
	 * the stored type unchanged.
	 */
	@Override
	public final void setChartType(ChartStyle chartType) {
		if (chartType != null) {
			this.chartType = chartType;
			
			ChartSeries series = null;
			switch (chartType) {
			case Line:
				
				series = new AreaSeries(dataSeries);
				LineStyle ls = new LineStyle(Color.WHITE, 2);
				((AreaSeries ) series).setLineStyle(ls);
				break;
				
			// Rising candles use upColor and falling ones downColor, each as a solid fill with a
			// zero-width outline of the same colour.
			case Candle: 
				CandlestickSeries c = new CandlestickSeries(dataSeries);
				LineStyle outline = new LineStyle(downColor, 0f);
				FillStyle fill = new FillStyle(FillType.SOLID);
				fill.solidColor = downColor;
				BarStyle bar = new BarStyle(outline, outline, fill);
				
				outline = new LineStyle(upColor, 0f);
				fill = new FillStyle(FillType.SOLID);
				fill.solidColor = upColor;
				BarStyle bar2 = new BarStyle(outline, outline, fill);

				c.setIncreasingStyle(bar2);
				c.setDecreasingStyle(bar);
				series = c;
				break;
				
			case OHLC: 
				OhlcBarSeries o = new OhlcBarSeries(dataSeries);
				o.upStyle = new LineStyle(upColor, 0);
				o.applyStyles();
				o.downStyle = new LineStyle(downColor, 0);
				o.applyStyles();
				series = o;
				break;
				
			}

			if (chart2.getChartPanels().panels.get(0).plugins.size() == 0) {
				chart2.getChartPanels().panels.get(0).plugins.add(series);
			} else {
				chart2.getChartPanels().panels.get(0).plugins.set(0, series);
			}
			chart2.getChartPanels().panels.get(0).attachPlugins();
				
			chart2.redraw();
			scheduleRedraw();
		}
	}

	/**
	 * Stores the range and sets the date scale window from the last close time. A named range
	 * starts that span before the last candle, e.g. OneWk seven days earlier; null or
	 * ConstantRange starts 50 candles back. Both pad the end by the timeframe: 3 minutes for
	 * Minute, 15 minutes for FiveMinute, 3 hours for Hourly, 12 hours for FourHour, and 3 days,
	 * weeks or months for Daily, Weekly or Monthly. An empty close series leaves the start and end
	 * dates unchanged but still redraws.
	 */
	public final void setRange(TimeRange plotRange) {
		this.rangeType = plotRange;
		
		if (rangeType != null && plotRange != TimeRange.ConstantRange) {

			TimeRange range = rangeType; 

			DateTime to; 
			DateTime from;
			DataSeries ds = (DataSeries ) dataSeries.get(".close");
			if (ds.size() != 0) {
				to = ds.timeAt(ds.size() - 1);
				
				from = null;
				// A range with no case here leaves from null.
				switch (range) {
				case OneDay: 
					from = to.plusDays(-1);
					break;				
				case FourDay: 
					from = to.plusDays(-4);
					break;				
				case OneWk: 
					from = to.plusWeeks(-1);
					break;				
				case TwoWk: 
					from = to.plusWeeks(-2);
					break;				
				case OneMth: 
					from = to.plusMonths(-1);
					break;				
				case ThreeMth: 
					from = to.plusMonths(-3);
					break;				
				case SixMth: 
					from = to.plusMonths(-6);
					break;				
				case OneYr: 
					from = to.plusYears(-1);
					break;			
				case ThreeYr: 
					from = to.plusYears(-3);
					break;				
				case FiveYr: 
					from = to.plusYears(-5);		
					break;				
				case EightYr: 
					from = to.plusYears(-8);
					break;			
				}
				
				switch (timeframe) {
				case Minute:
					to = to.plusMinutes(3);
					break;
				case FiveMinute:
					to = to.plusMinutes(15);
					break;
				case Hourly:
					to = to.plusHours(3);
					break;
				case FourHour:
					to = to.plusHours(12);
					break;
				case Daily:
					to = to.plusDays(3);
					break;
				case Weekly:
					to = to.plusWeeks(3);
					break;
				case Monthly:
					to = to.plusMonths(3);
					break;
				}
				
				chart2.recalcLayout();
				chart2.getDateScale().fitPending = false;
				chart2.getDateScale().startDate = from;
				chart2.getDateScale().endDate = to;
			}
			
		} else {
			
			DataSeries ds = (DataSeries ) dataSeries.get(".close");
			
			chart2.recalcLayout();
			chart2.getDateScale().fitPending = false;
			if (ds.size() != 0) {
				DateTime to = ds.timeAt(ds.size() - 1);
				
				// right side padding
				switch (timeframe) {
				case Minute:
					to = to.plusMinutes(3);
					break;
				case FiveMinute:
					to = to.plusMinutes(15);
					break;
				case Hourly:
					to = to.plusHours(3);
					break;
				case FourHour:
					to = to.plusHours(12);
					break;
				case Daily:
					to = to.plusDays(3);
					break;
				case Weekly:
					to = to.plusWeeks(3);
					break;
				case Monthly:
					to = to.plusMonths(3);
					break;
				}
				
				// 50 candle width from left side
				int relatedIndex = ds.size() - 1 - 50;
				// The start index is the last index minus 50, so the window spans 51 candles: with
				// 200 candles it starts at index 149, and with 30 the negative index is clamped to
				// 0, showing them all.
				if (relatedIndex < 0) {
					relatedIndex = 0;
				}
				chart2.getDateScale().startDate = ds.timeAt(relatedIndex);
				chart2.getDateScale().endDate = to;
			}
		}
				
		chart2.redraw();
		scheduleRedraw();
	}

	/**
	 * Converts the fetched lists (opens, highs, lows, closes and points, all read at the same
	 * index) into candles and builds a new series map from them with the data title. Only then
	 * does it post a ChartReloadTask to the UI thread to apply it. The other lists are indexed by
	 * position in opens, so they are expected to be at least as long.
	 */
	@Override
	protected final void onDataReady(String symbol, final int periodType, final int decimalDigits) {
		List<Extent> ohlcvData = new ArrayList<Extent>();
		int i = 0;
		for (double open : data.opens) {
			Extent extent = new Extent((float )open, (float )data.highs.get(i).doubleValue(), (float )data.lows.get(i).doubleValue(), (float )data.closes.get(i).doubleValue());
			// Each point becomes a Joda DateTime; these times drive the candle stepping in onTick.
			extent.time = new DateTime(data.points.get(i));
			ohlcvData.add(extent);
			i++;
		}
		
		Map ohlcvSeries = ChartView2.createOhlcvSeries(ohlcvData, data.title);
		// The map is replaced before the reload is posted, so ChartReloadTask reads the new
		// series.
		this.dataSeries = ohlcvSeries;

		final ChartReloadTask reload = new ChartReloadTask(this, periodType, decimalDigits);
		activity.runOnUiThread(reload);
	}
	
	/**
	 * true selects the move-with-autoscale move mode and the AUTO panel state, false the plain
	 * move mode and the MANUAL state; init starts with false.
	 */
	@Override
	public final void setAutoScale(boolean autoscale) {
		final ChartPanel panel = chart2.getChartPanels().panels.get(0);

		if (autoscale) {
			panel.moveMode = PanelMoveMode.SCXPanelHorizontalMoveWithAutoScale;
			panel.panelState = PanelMode.AUTO;
		} else {
			panel.moveMode = PanelMoveMode.SCXPanelMove;
			panel.panelState = PanelMode.MANUAL;
		}

		chart2.redraw();
	}
	
	@Override
	public final void removeAllIndicators() {
		// Removing at index 0 until the list is empty avoids iterating a list that shrinks.
		while (chart2.getIndicators().size() > 0) {
			chart2.removeIndicator(0);
		}
		
		chart2.redraw();
	}

	/**
	 * Only cancels a pending user drawing; no redraw is requested.
	 */
	@Override
	public final void refresh() {
		chart2.cancelUserDrawing();
	}
	
	/**
	 * Binds chart2 from the activity by viewId and sets default styles: light grey borders and
	 * date labels, a dark grey grid, a black main panel fill, crosshair paints, manual scaling,
	 * and the price marker that onTick and ChartReloadTask move. It also registers the drawing and
	 * price-alert listeners. Sizes are base values multiplied by ChartView2.density.
	 */
	@Override
	protected final void init() {

		float density = ChartView2.density;
		
		chart2 = (ChartView2 ) activity.findViewById(viewId);
		
		// Set panel border and date scale default style
		LineStyle defaultStyle = new LineStyle();
		defaultStyle.color = Color.argb(255, 200, 200, 200);
		defaultStyle.strokeWidth = 3;
		chart2.setPanelsRectLineStyle(defaultStyle);
		chart2.getDateScalePanel().labelInsets.set(5, 0, 0);
		chart2.getDateScale().periodicity = new Interval(1, Periodicity.TAPeriodicityDay);
		// With density 2, for example, the date scale panel is 120 pixels high and its label text
		// 12 pixels.
		chart2.getDateScalePanel().height = 60f * density;
		chart2.getDateScale().fitPending = false;
		chart2.getDateScalePanel().lineRenderer.color = defaultStyle.color;
		chart2.getDateScalePanel().textRenderer.textColor = Color.argb(255, 200, 200, 200);
		chart2.getDateScalePanel().textRenderer.typeface = Typeface.DEFAULT_BOLD;
		chart2.getDateScalePanel().textRenderer.textSize = 6f * density;
		chart2.getDateScale().minStep = 13f;
		chart2.getDateScale().maxStep = 300f;
		
		chart2.getYScale().labelStyle.textColor = Color.argb(255, 200, 200, 200);
		chart2.getYScale().labelStyle.textSize = 10f * density;
		
		// Set grid default style
		LineStyle gridStyle = new LineStyle(Color.rgb(50, 50, 50), 1f);
		gridStyle.style = Paint.Style.STROKE;
		chart2.getGridPrototype().gridStroke = gridStyle;
		
		LineStyle panelStyle = new LineStyle();
		
		ChartScroller scroller = new ChartScroller();
		scroller.border = panelStyle; 
		panelStyle.color = Color.argb(255, 150, 150, 150);
		panelStyle.strokeWidth = 5;
		// The same panelStyle object goes to the scroller and the link template, so the colour and
		// width set just above apply to both.
		chart2.getChartPanels().linkTemplate.border = panelStyle;
		
		// Set main panel default style
		ChartPanel cp = chart2.getChartPanels().panels.get(0);
		cp.grid.gridStroke = gridStyle;
		
		// The main panel's scale is raised to at least 0.2.
		cp.minScale = 0.2f;
		if (cp.scale < cp.minScale) {
			cp.scale = cp.minScale;
		}
		
		cp.fillStyle.fillType = FillType.SOLID;
		cp.fillStyle.solidColor = Color.BLACK;

		// The crosshair is tied to the main panel, and its label text size is set before the label
		// style is applied to its text paint.
		chart2.getCrosshair().chart = cp;
		chart2.getCrosshair().labelStyle.textSize = 12f * density;
		Crosshair crosshair = chart2.getCrosshair();
		crosshair.labelStyle.applyTo(crosshair.textPaint);
		crosshair.dashedStroke.applyTo(crosshair.linePaint);
		crosshair.redStroke.applyTo(crosshair.crossPaint);
		crosshair.highlight.applyToPaint(crosshair.boxPaint, null);
		
		setAutoScale(false);
		
		// Label Y axis line
		DrawingStyle ds = new DrawingStyle(10f * density);
		// This style becomes annotations.get(0), the last-price marker; it must exist before a
		// tick or a reload reads it.
		cp.priceScale.annotations.add(ds);
		
		chart2.setUserDrawingListener(new DrawingListener(this));
		chart2.setPriceAlertListener(new PriceAlertListener(this));
	}
	
	@Override
	public final void release() {
		super.release();
		chart2.destroyDrawingCache();
	}

	/**
	 * Does nothing when no drawing is selected, and requests no redraw either way.
	 */
	@Override
	public final void deleteSelectedDrawing() {
		DrawingTool selectedTool = chart2.getSelectedDrawing();
		if (selectedTool != null) {
			chart2.removeDrawing(selectedTool);
		}
	}
	
	@Override
	public final void clearDrawings() {
		// Only the main panel's tools are cleared; a pending user drawing is also cancelled before
		// the redraw.
		chart2.getChartPanels().panels.get(0).tools.clear();
		
		chart2.cancelUserDrawing();
		
		chart2.redraw();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so any Throwable passes through; at the call site
		// T is inferred as RuntimeException, so no throws clause is needed. The method never
		// returns normally.
		throw (T) thrown;
	}
}
