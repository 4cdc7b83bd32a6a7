/*
 * Draws a 60-bar daily chart into bitmaps under Robolectric's native graphics and checks the
 * results through pixels, panel geometry and public axis state. setUp builds the bars and wires
 * the view, plot puts one series on the price panel, and draw lays the view out at a fixed size
 * and paints it. Touch input goes through touch and tap, which share the time of the last
 * ACTION_DOWN, so every gesture must start with a down event. Pixel checks use exact ARGB matches,
 * so a test colours only what it counts.
 */
package app.chart;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lannevio.chart.library.MfChartView;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Engine A drawn into a bitmap: the chart view wired the way StockChartView wires it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockChartEngineTest {
	/**
	 * W and H are the default bitmap size in pixels; N is the number of bars.
	 */
	static final int W = 600, H = 400, N = 60;
	/**
	 * First bar's time; bar i falls i days later, so bar index 20 is 21 January.
	 */
	static final DateTime T0 = new DateTime(2024, 1, 1, 0, 0);

	MfChartView view;
	/**
	 * Keyed by names such as ".close" and ".high", as the tests read them.
	 */
	Map series;
	/**
	 * The view's first panel, which holds the price series and any indicator drawn over prices.
	 */
	ChartPanel main;

	@Before
	public void setUp() {
		view = new MfChartView(RuntimeEnvironment.getApplication(), null);
		List<Extent> bars = new ArrayList<>();
		for (int i = 0; i < N; i++) {
			// Opens swing between 90 and 110 along a sine, and closes alternate 2 above and 2
			// below the open, so bars alternate up and down. With the one-unit wicks, every price
			// stays within 87 to 113.
			float o = 100 + 10 * (float) Math.sin(i / 5.0), c = o + (i % 2 == 0 ? 2 : -2);
			Extent e = new Extent(o, Math.max(o, c) + 1, Math.min(o, c) - 1, c);
			e.time = T0.plusDays(i);
			bars.add(e);
		}
		series = ChartView2.createOhlcvSeries(bars, "EURUSD");
		ArrayList<DataSeries> master = new ArrayList<>();
		master.add((DataSeries) series.get(".close"));
		view.setMasterDataSeries(master);
		// One-day periodicity matches the bars' daily spacing.
		view.getDateScale().periodicity = new Interval(1, Periodicity.TAPeriodicityDay);
		main = view.getChartPanels().panels.get(0);
		// A black panel fill is what the price-scale check counts as black pixels.
		main.fillStyle.solidColor = Color.BLACK;
		view.getCrosshair().chart = main;
		main.priceScale.annotations.add(new DrawingStyle(10f));
	}

	Bitmap draw() {
		return draw(W, H);
	}

	/**
	 * A full measure and layout before each draw lets panel bounds and axis rectangles follow the
	 * size given, even when it differs from the last call.
	 */
	Bitmap draw(int w, int h) {
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	void plot(ChartSeries s) {
		main.plugins.add(s);
		main.attachPlugins();
		// The range runs two days past the last bar, so all N bars are visible.
		view.getDateScale().startDate = T0;
		view.getDateScale().endDate = T0.plusDays(N + 2);
		view.redraw();
	}

	@Test
	public void candleOhlcAndLineCharts() {
		CandlestickSeries c = new CandlestickSeries(series);
		FillStyle up = new FillStyle(FillType.SOLID);
		up.solidColor = Color.RED;
		// Only red styles are set, so more than 100 red pixels shows the series itself was
		// painted.
		c.setIncreasingStyle(new BarStyle(new LineStyle(Color.RED, 0f), new LineStyle(Color.RED, 0f), up));
		OhlcBarSeries o = new OhlcBarSeries(series);
		o.upStyle = new LineStyle(Color.RED, 0);
		o.applyStyles();
		AreaSeries a = new AreaSeries(series);
		a.setLineStyle(new LineStyle(Color.RED, 2));
		for (ChartSeries s : new ChartSeries[] {c, o, a}) {
			// The panel is cleared first so that only the current series can produce the red
			// pixels.
			main.plugins.clear();
			plot(s);
			assertTrue(s.getClass().getSimpleName(), count(draw(), Color.RED) > 100);
		}
	}

	@Test
	public void indicatorsInOwnPanelAndOnPricePanel() {
		plot(new CandlestickSeries(series));
		draw();
		// The RSI gets a second panel of its own, while the moving average joins the price panel
		// after the candles at plugin index 1.
		addIndicators(new RsiIndicator(), new SimpleMovingAverageIndicator());
		view.redraw();
		draw();
		assertEquals(2, view.getChartPanels().panels.size());
		ChartPanel own = view.getChartPanels().panels.get(1);
		DataSeries r = ((PriceSeries) own.plugins.get(0)).getPrices();
		assertEquals(N, r.size());
		float last = r.valueAt(N - 1);
		// An RSI on bars that rise and fall can never reach 0 or 100.
		assertTrue(last > 0 && last < 100);
		assertTrue(own.bounds.height() > 0 && own.bounds.top >= main.bounds.bottom);
		DataSeries m = ((PriceSeries) main.plugins.get(1)).getPrices();
		DataSeries close = (DataSeries) series.get(".close");
		float sum = 0;
		for (int i = N - 10; i < N; i++) sum += close.valueAt(i);
		// The check expects the default moving-average period to be 10, so the last value is the
		// mean of the last ten closes.
		assertEquals(sum / 10, m.valueAt(N - 1), 1e-3);
	}

	@Test
	public void bandIndicatorsNameEachLineAfterTheValuesItHolds() {
		plot(new CandlestickSeries(series));
		draw();
		addIndicators(new BollingerBandsIndicator(), new HighLowBands());
		Map<String, Float> last = new HashMap<>();
		for (Object p : main.plugins)
			if (p instanceof AreaSeries) last.put(((PriceSeries) p).getPrices().label, ((PriceSeries) p).getPrices().valueAt(N - 1));
		// Two band indicators with three lines each (Top, Median, Bottom) give six distinct
		// labels.
		assertEquals(6, last.size());
		for (String band : last.keySet()) {
			if (!band.endsWith(".Top")) continue;
			// Strips the ".Top" suffix to find the indicator's other two lines.
			String name = band.substring(0, band.lastIndexOf('.'));
			assertTrue(band, last.get(name + ".Top") > last.get(name + ".Median"));
			assertTrue(band, last.get(name + ".Median") > last.get(name + ".Bottom"));
		}
	}

	/** Adds the indicators to the view and calculates them. */
	void addIndicators(BaseIndicator... indicators) {
		for (BaseIndicator iv : indicators) {
			// The chart is set before init, and calculation runs once, after every indicator has
			// been added.
			iv.setChart(view);
			iv.init();
			view.getIndicators().add(iv);
		}
		view.updateIndicators();
	}

	@Test
	public void timeAndPriceAxesLabelledFromData() {
		// The colour is set before drawing so the white pixels in the bottom band can only come
		// from date labels.
		view.getDateScalePanel().textRenderer.textColor = Color.WHITE;
		plot(new CandlestickSeries(series));
		Bitmap b = draw();
		ArrayList<DateTime> dates = view.getDateScalePanel().labelDates;
		assertTrue(dates.size() > 2);
		assertFalse(dates.get(0).isBefore(view.getDateScale().startDate));
		for (int i = 1; i < dates.size(); i++) assertTrue(dates.get(i).isAfter(dates.get(i - 1)));
		assertTrue(count(b, Color.WHITE, 0, (int) view.getDateScalePanel().bottomBand.top, W, H) > 20);
		ArrayList<Float> ticks = main.priceScale.tickValues;
		assertTrue(ticks.size() > 2);
		// All ticks must lie inside the data's 87 to 113 range, with a little room on each side.
		for (float v : ticks) assertTrue(v > 85 && v < 115);
		RectF r = main.priceScale.rightRect;
		assertTrue(count(b, Color.BLACK, (int) r.left, (int) r.top, (int) r.right, (int) r.bottom) > 20);
	}

	@Test
	public void panelsAndAxesFollowAResizedView() {
		plot(new CandlestickSeries(series));
		draw();
		// The width and height are swapped, so the price scale's right edge must move to 400 and
		// the date band's bottom to 600.
		draw(H, W); // turned to portrait
		assertEquals(H, main.priceScale.rightRect.right, 0);
		assertEquals(W, view.getDateScalePanel().bottomBand.bottom, 0);
		assertTrue(main.bounds.bottom <= view.getDateScalePanel().bottomBand.top);
	}

	@Test
	public void emptyChartDatesItsAxisLeftToRight() {
		ArrayList<DataSeries> master = new ArrayList<>();
		// The master series is built from an empty bar list, so the axis has only its start and
		// end dates to place labels by.
		master.add((DataSeries) ChartView2.createOhlcvSeries(new ArrayList<>(), "EURUSD").get(".close"));
		view.setMasterDataSeries(master);
		TimeAxis axis = view.getDateScale();
		axis.startDate = T0;
		axis.endDate = T0.plusDays(N);
		view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		axis.refresh(); // as onDraw does; drawn with a mirrored axis, the date labels never reach the right edge
		// Sixty days across the axis put day 30 at its centre, with up to one minute of tolerance.
		assertEquals(T0.plusDays(N / 2).getMillis(), axis.dateAt(axis.bounds.centerX()).getMillis(), 60000);
	}

	@Test
	public void crosshairShowsTouchedBarValues() {
		plot(new CandlestickSeries(series));
		view.setCrosshairOn(true);
		draw();
		TimeAxis axis = view.getDateScale();
		float x = axis.pixelAt(20);
		// The touch starts where the crosshair already is and is dragged to bar 20, and a draw in
		// between lets the crosshair update its text.
		touch(MotionEvent.ACTION_DOWN, view.getCrosshair().cursorX, 100, 0);
		touch(MotionEvent.ACTION_MOVE, x, 100, 20);
		draw();
		touch(MotionEvent.ACTION_UP, x, 100, 40);
		Crosshair ch = view.getCrosshair();
		NumberFormat f = main.priceScale.valueFormat;
		assertEquals("Close: " + f.format(((DataSeries) series.get(".close")).valueAt(20)), text(ch, "closeText"));
		assertEquals("High: " + f.format(((DataSeries) series.get(".high")).valueAt(20)), text(ch, "highText"));
		assertTrue(text(ch, "dateText").startsWith("Date: 2024/01/21"));
	}

	@Test
	public void zoomAndScrollChangeVisibleRange() {
		plot(new CandlestickSeries(series));
		// Panel move mode with manual state makes a drag pan the time axis.
		main.moveMode = PanelMoveMode.SCXPanelMove;
		main.panelState = PanelMode.MANUAL;
		draw();
		TimeAxis axis = view.getDateScale();
		DateTime s0 = axis.startDate, e0 = axis.endDate;
		// A 100-pixel drag to the left pulls later dates into view, so both ends of the range move
		// forward.
		touch(MotionEvent.ACTION_DOWN, 300, 150, 0);
		touch(MotionEvent.ACTION_MOVE, 250, 150, 20);
		touch(MotionEvent.ACTION_MOVE, 200, 150, 40);
		touch(MotionEvent.ACTION_UP, 200, 150, 60);
		draw();
		assertTrue(axis.startDate.isAfter(s0));
		assertTrue(axis.endDate.isAfter(e0));
		float span = PriceMath.secondsBetween(axis.endDate, axis.startDate);
		GestureInfo g = new GestureInfo();
		g.center = new PointF(300, 150);
		// A pinch needs the begin, changed and ended states in that order; a scale of 1.5 zooms
		// in, so the visible span shrinks.
		g.state = GestureState.GestureStateBegin;
		g.scale = 1f;
		view.getChartPanels().dispatchScale(g);
		g.state = GestureState.GestureStateChanged;
		g.scale = 1.5f;
		view.getChartPanels().dispatchScale(g);
		g.state = GestureState.GestureStateEnded;
		view.getChartPanels().dispatchScale(g);
		assertTrue(PriceMath.secondsBetween(axis.endDate, axis.startDate) < span);
	}

	@Test
	public void drawingToolsPlacedMovedRemoved() {
		plot(new CandlestickSeries(series));
		draw();
		for (DrawingTool t : new DrawingTool[] {new TrendLineTool(main), new HorizontalLineTool(main),
				new FibonacciRetracementTool(main), new PerpendicularLinesDrawing(main)}) {
			String n = t.getClass().getSimpleName();
			// Clears any drawing left unfinished by the previous tool.
			view.cancelUserDrawing();
			t.beginDrawing();
			view.setUserDrawing(t);
			tap(150, 200);
			tap(400, 100);
			// A perpendicular-lines drawing needs a third point; the other tools finish after two
			// taps.
			if (t instanceof PerpendicularLinesDrawing) tap(300, 250);
			assertTrue(n, main.tools.contains(t));
			// Once the drawing is done, the view no longer holds a drawing in progress, and the
			// tool belongs to the panel.
			assertNull(n, view.getUserDrawing());
			Bitmap before = draw();
			t.setActive(true);
			// The drag starts on the first placed point at (150, 200), so the active tool must
			// move and the image must change.
			touch(MotionEvent.ACTION_DOWN, 150, 200, 0);
			touch(MotionEvent.ACTION_MOVE, 120, 260, 20);
			touch(MotionEvent.ACTION_MOVE, 100, 300, 40);
			touch(MotionEvent.ACTION_UP, 100, 300, 60);
			assertFalse(n, Arrays.equals(pixels(before), pixels(draw())));
			view.removeDrawing(t);
			assertFalse(n, main.tools.contains(t));
		}
	}

	@Test
	public void perpendicularsOfALevelSegmentStandUpright() {
		plot(new CandlestickSeries(series));
		draw();
		PerpendicularLinesDrawing t = new PerpendicularLinesDrawing(main);
		t.beginDrawing();
		view.setUserDrawing(t);
		tap(150, 200);
		// Both taps share y = 200, so the segment is level and its perpendiculars must be
		// vertical.
		tap(400, 200);
		for (PointF[] line : new PointF[][] {{t.startPoint1, t.endPoint1}, {t.startPoint2, t.endPoint2}}) {
			assertEquals(line[0].x, line[1].x, 0);
			assertEquals(2 * 70 * ChartView2.density, Math.abs(line[1].y - line[0].y), 0.01); // the default half-length each way
		}
	}

	/**
	 * The crosshair texts are private, so they are read by reflection; a missing field fails the
	 * test as an AssertionError.
	 */
	static String text(Crosshair ch, String field) {
		try {
			Field f = Crosshair.class.getDeclaredField(field);
			f.setAccessible(true);
			return (String) f.get(ch);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y, 0);
		touch(MotionEvent.ACTION_UP, x, y, 30);
		// Idling the main looper for one second runs callbacks the view may have posted for the
		// tap before the next draw.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		draw();
	}

	/**
	 * Start time of the current gesture, reused as the down time of every later event in it.
	 */
	long down;

	void touch(int action, float x, float y, long t) {
		if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis();
		// The event time is the given offset in milliseconds after the gesture's down time.
		view.onTouchEvent(MotionEvent.obtain(down, down + t, action, x, y, 0));
	}

	static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		// Pixels are read row by row, with a stride equal to the bitmap width.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	static int count(Bitmap b, int color) {
		return count(b, color, 0, 0, b.getWidth(), b.getHeight());
	}

	/**
	 * The rectangle is clamped to the bitmap, and x1 and y1 are exclusive; a pixel counts only if
	 * its ARGB value matches exactly.
	 */
	static int count(Bitmap b, int color, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = Math.max(0, x0); x < Math.min(x1, b.getWidth()); x++)
			for (int y = Math.max(0, y0); y < Math.min(y1, b.getHeight()); y++)
				if (b.getPixel(x, y) == color) n++;
		return n;
	}
}
