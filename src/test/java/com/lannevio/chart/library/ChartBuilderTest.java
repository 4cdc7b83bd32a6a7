/*
 * Checks what ChartBuilder.build returns for three kinds of view placed under
 * IdResources.chartView in a freshly set-up Robolectric activity. A ChartContainerView gives a
 * ChartView, an MfChartView makes build throw, and a plain View gives null.
 */
package com.lannevio.chart.library;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import app.chart.ChartView;
import com.lannevio.android.app.IdResources;
import com.lannevio.android.chart.ChartContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ChartBuilder picks the engine by the view under the id; the host is the chart stand-in's name.
 * Engine A's licence check does not take this app's package, so StockChartView refuses to start here.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartBuilderTest {

	/**
	 * Every call sets up a new activity, so each case starts from its own content view. The id is
	 * set before setContentView, so the view is already under IdResources.chartView when
	 * ChartBuilder receives the activity and that id.
	 */
	ChartSettings build(View chartView) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		chartView.setId(IdResources.chartView);
		activity.setContentView(chartView);
		// Host and port are the same in every case, so only the type of the view differs between
		// the three results.
		return new ChartBuilder(activity, IdResources.chartView).setHost("chart.example").setPort(8084).build();
	}

	@Test
	public void buildReturnsTheEngineOfTheView() {
		// This activity only serves as the Context for constructing the views and is never set up.
		// Each view is placed in the separate activity that build creates.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertTrue(build(new ChartContainerView(activity, null)) instanceof ChartView);
		// Comparing getClass with Exception.class requires exactly Exception to be thrown.
		// assertThrows by itself would also accept a subclass such as RuntimeException or
		// IllegalStateException.
		assertEquals(Exception.class, assertThrows(Exception.class, () -> build(new MfChartView(activity, null))).getClass());
		// A view of neither known kind gives null rather than an exception.
		assertNull(build(new View(activity)));
	}
}
