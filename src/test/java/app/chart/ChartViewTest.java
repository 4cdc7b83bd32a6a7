/*
 * Builds a ChartView through ChartBuilder over a ChartContainerView shown in a Robolectric
 * Activity, then fills its data with thirty rising one-minute bars. It calls onDataReady and
 * drains the main looper so the refresh has finished before anything is checked. One test counts
 * listener callbacks; the other renders the container into a bitmap and samples the last bar.
 * Every test must go through load, because release in the @After uses the chart that load assigns.
 */
package app.chart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.lannevio.android.app.IdResources;
import com.lannevio.android.chart.ChartContainerView;
import com.lannevio.chart.library.ChartBuilder;
import com.lannevio.chart.library.ChartListener;
import com.lannevio.chart.library.ChartStyle;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Engine B built by the facade: loaded data reaches the view, the listener hears of it and the bars take the chart's colours. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {
	/**
	 * Bumped by the listener's onDataReady; one load must leave it at exactly 1.
	 */
	int ready;

	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	ChartContainerView container = new ChartContainerView(activity, null);
	ChartView chart;

	/** Builds the chart over the container and hands it the bars a history load leaves in data, each closing above its open. */
	void load(ChartBuilder builder) {
		// Uses the same id each test passes to ChartBuilder, and sets it before the container
		// becomes the content view.
		container.setId(IdResources.chartView);
		activity.setContentView(container);
		chart = (ChartView) builder.build();
		// A fresh MinuteRounder holds only the thirty bars added below.
		chart.data = new MinuteRounder();
		// Bar i sits at minute i and closes 0.5 above its open; bar 29, for example, opens 30,
		// closes 30.5, highs 31 and lows 29.5.
		for (int i = 0; i < 30; i++) {
			chart.data.points.add(new Date(60000L * i));
			chart.data.opens.add(1.0 + i);
			chart.data.highs.add(2.0 + i);
			chart.data.lows.add(0.5 + i);
			chart.data.closes.add(1.5 + i);
		}
		chart.onDataReady("EURUSD", 1, 4);
		// Runs whatever onDataReady left queued on the main looper, so the assertions see the
		// finished refresh.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void release() {
		chart.release();
	}

	@Test
	public void listenerIsToldWhenTheChartRefreshes() {
		load(new ChartBuilder(activity, IdResources.chartView).setHost("chart.example")
				.setListener(new ChartListener() {
					public void onError() {}
					public void onDataReady() { ready++; }
					public void onClosed() {}
					public void refresh() {}
				}));
		assertEquals(1, ready);
		assertEquals(29, container.getPresenter().viewport.end); // the latest bars fill the laid-out width
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ohlcBarClosingAboveItsOpenIsInTheUpColour() {
		load(new ChartBuilder(activity, IdResources.chartView).setHost("chart.example").setUpColor(Color.GREEN).setDownColor(Color.RED));
		chart.setChartType(ChartStyle.OHLC);
		Bitmap b = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
		container.draw(new Canvas(b));
		// k is the last visible bar. The sampled pixel is at that bar's x and midway between its
		// scaled high and low, on the bar's own line.
		int k = container.getPresenter().viewport.length - 1;
		int high = chart.chartData.getScaledValues("timeseries.output.high")[k];
		int low = chart.chartData.getScaledValues("timeseries.output.low")[k];
		int line = b.getPixel(container.getPresenter().barPositions[k], (high + low) / 2);
		// Loose channel bounds leave room for blending at the line's edges.
		assertTrue(Color.green(line) > 100 && Color.red(line) < 60);
	}
}
