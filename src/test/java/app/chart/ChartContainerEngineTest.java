/*
 * Runs a ChartContainerView under Robolectric with native graphics so drawing into a Bitmap gives
 * real pixels. setUp builds a fresh 800 by 480 view for each test, with three overlays and a
 * ChartData presenter fed N synthetic daily bars, then scrolls to the latest bars. Tests check
 * pixels of draw(), read the presenter's viewport and bar positions, and drive the chart with
 * touch(), which sends synthetic multi-pointer events straight to the view's first child.
 */
package app.chart;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lannevio.android.chart.ChartContainerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Engine B: a ChartContainerView wired and fed the way ChartView and ChartUpdateTask do it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartContainerEngineTest {
	/**
	 * W and H are the view's size in pixels, N is the bar count, and Y is the default touch
	 * height.
	 */
	static final int W = 800, H = 480, N = 120, Y = 200;

	ChartContainerView view;
	ChartData model = new ChartData();
	MinuteRounder store = new MinuteRounder();
	BarHoverIndicator hover = new BarHoverIndicator();
	ZoomIndicator zoom = new ZoomIndicator();
	SelectionIndicator drag = new SelectionIndicator();
	/**
	 * Every pointer touch() sends uses this height; one test moves it below the plot.
	 */
	int y = Y;

	@Before
	public void setUp() {
		view = new ChartContainerView(RuntimeEnvironment.getApplication(), null);
		layout();
		HandlerManager bus = new HandlerManager();
		view.setEventBus(bus);
		view.addOverlay(zoom, new SelectionLayer());
		view.addOverlay(drag, new StrokeLayer());
		view.addOverlay(hover, new CandleTooltipLayer(false));
		model.callback = bus;
		for (IndicatorState s : model.panels) s.setOwner(bus);
		// bar i opens at 100 + i; even bars close 3 higher, odd bars 3 lower
		for (int i = 0; i < N; i++) {
			// Bar i is i days of milliseconds after the epoch.
			store.points.add(new Date(86400000L * i));
			store.opens.add(100.0 + i);
			store.closes.add(100.0 + i + (i % 2 == 0 ? 3 : -3));
			// Highs and lows sit 5 above and below the open, so each range covers the close at
			// open plus or minus 3.
			store.highs.add(105.0 + i);
			store.lows.add(95.0 + i);
		}
		RenderRequest request = new RenderRequest();
		request.renderer = new CandleRenderer(Color.RED, Color.GREEN);
		DataSeries3 data = new DataSeries3();
		SimpleDateFormat dates = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
		DecimalFormat prices = new DecimalFormat("0.00");
		model.addSeries(store.points, data, dates, prices);
		data.settings = store;
		data.addSeries("timeseries.output.open", store.opens, request);
		data.addSeries("timeseries.output.high", store.highs, request);
		data.addSeries("timeseries.output.low", store.lows, request);
		// All four series share one request, so one CandleRenderer draws the bar from them.
		data.addSeries("timeseries.output.last", store.closes, request);
		view.setPresenter(model);
		model.setData(new ArrayList(store.points), dates, prices);
		// Moves the viewport so it ends at the last bar.
		model.scrollToLatest();
		view.layoutCharts();
		layout();
	}

	void layout() {
		view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, W, H);
	}

	Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/**
	 * Builds one event with a pointer per x, ids 0 upward, all at height y. It is dispatched to
	 * the first child, bypassing the container's own dispatch, and recycled after use.
	 */
	void touch(int action, int... xs) {
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xs[i];
			pc[i].y = y;
		}
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, xs.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
		view.getChildAt(0).dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void drawsCandlesOfTheLatestBars() {
		assertEquals(N - 58, model.viewport.start); // 700 px plot, one bar per 12 px
		Bitmap b = draw();
		// a bar closing below the previous close is drawn in the down colour, filled when it fell
		int k = model.viewport.length - 1;
		// Steps back to an odd absolute bar, which falls; with start 62 and length 58, k is 57 and
		// 62 + 57 = 119 is already odd.
		if ((model.viewport.start + k) % 2 == 0) k--;
		DataSeries3 data = model.series.get(0);
		// Scaled values are screen y positions, so the average of open and close is the middle of
		// the body.
		int yMid = (data.getScaledValues("timeseries.output.open")[k] + data.getScaledValues("timeseries.output.last")[k]) / 2;
		assertEquals(Color.GREEN, b.getPixel(model.barPositions[k], yMid));
		// the bar before rose: a hollow body in the background colour, its wick in the up colour
		yMid = (data.getScaledValues("timeseries.output.open")[k - 1] + data.getScaledValues("timeseries.output.last")[k - 1]) / 2;
		assertEquals(Color.rgb(0, 21, 52), b.getPixel(model.barPositions[k - 1], yMid));
		// One pixel below the high's y position, inside the wick above the body.
		int wick = b.getPixel(model.barPositions[k - 1], data.getScaledValues("timeseries.output.high")[k - 1] + 1);
		// Checks for a reddish colour rather than exact red, so small shading differences in the
		// wick still pass.
		assertTrue(Color.red(wick) > 100 && Color.green(wick) < 60);
	}

	@Test
	public void pressShowsTheHoveredBar() {
		Bitmap before = draw();
		touch(MotionEvent.ACTION_DOWN, 300);
		int bar = model.indexAtX(300);
		assertTrue(hover.found);
		assertEquals(bar, hover.barNo);
		assertEquals((Double) store.closes.get(bar), hover.close, 0);
		assertEquals(model.getBarX(bar), hover.barX);
		// That pixel changes only when the overlay draws its O/H/L/C box.
		assertNotEquals(before.getPixel(95, 122), draw().getPixel(95, 122)); // the O/H/L/C box
	}

	@Test
	public void pinchZoomsAndDragScrolls() {
		touch(MotionEvent.ACTION_DOWN, 200);
		// The second finger is pointer index 1, encoded in the action's pointer-index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300);
		// Both fingers move apart, from 100 px to 200 px between them.
		touch(MotionEvent.ACTION_MOVE, 150, 350);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 350);
		touch(MotionEvent.ACTION_UP, 150);
		// spreading the fingers by 100 px shows 0.01 fewer bars per pixel
		assertEquals((int) ((58.0 / 700 - 0.01) * 700), model.viewport.length);
		int start = model.viewport.start;
		// The number of bars 200 px covers at the new zoom.
		int bars = model.indexAtX(400) - model.indexAtX(200);
		touch(MotionEvent.ACTION_DOWN, 200);
		// Moving right by 200 px shows bars that far to the left; the move takes effect with no
		// ACTION_UP.
		touch(MotionEvent.ACTION_MOVE, 400);
		assertEquals(start - bars, model.viewport.start);
	}

	@Test
	public void dragAlongTheStripBelowThePlotScrollsAcrossAllBars() {
		// The first panel's settings give the plot's pixel bounds: start and span across, otherEnd
		// at the bottom.
		IndexRange plot = ((IndicatorState) model.panels.get(0)).settings;
		y = plot.otherEnd + 20;
		// The drag runs from a quarter to half of the plot width.
		touch(MotionEvent.ACTION_DOWN, plot.start + plot.span / 4);
		touch(MotionEvent.ACTION_MOVE, plot.start + plot.span / 2);
		assertEquals(N / 2, model.viewport.start); // half way along the strip is half way through the bars
	}
}
