package com.lannevio.chart.library;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.chart.ChartView;
import app.chart.StockChartView;
import com.lannevio.android.app.IdResources;
import com.lannevio.android.chart.ChartContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ChartBuilder picks the engine by the view under the id; the host is the chart stand-in's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartBuilderTest {

	ChartSettings build(View chartView) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		chartView.setId(IdResources.chartView);
		activity.setContentView(chartView);
		return new ChartBuilder(activity, IdResources.chartView).setHost("chart.example").setPort(8084).build();
	}

	@Test
	public void buildReturnsTheEngineOfTheView() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertTrue(build(new ChartContainerView(activity, null)) instanceof ChartView);
		assertTrue(build(new MfChartView(activity, null)) instanceof StockChartView);
		assertNull(build(new View(activity)));
	}
}
