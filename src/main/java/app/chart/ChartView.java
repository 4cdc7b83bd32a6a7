/*
 * Chart implementation that builds the chart model, the pane container's overlays and the three
 * series renderers, then starts fetching data. Data and tick callbacks become ChartUpdateTask and
 * PriceUpdateTask runnables posted to the activity's UI thread, and those tasks read the
 * package-private model, container, series and hover fields. The renderer held by seriesRenderer
 * is the only state that setChartType changes, and most lifecycle and indicator overrides do
 * nothing.
 */
package app.chart;

import android.app.Activity;

import com.lannevio.android.chart.ChartContainerView;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.Drawing;
import com.lannevio.chart.library.Indicator;

import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

public final class ChartView extends Chart {
  private final HandlerManager eventBus;

  final ChartData chartModel;

  final ChartContainerView chartView;

  
  final DataSeries3 chartData;

  private final AreaRenderer lineStyle;

  private final OhlcRenderer ohlcStyle;

  private final CandleRenderer candleStyle;

  final RenderRequest seriesRenderer;

  
  private final CandleTooltipLayer crosshairState;

  final BarHoverIndicator crosshairHandler;

  private final MarkerIndicator pointer;

  private final MarkerLayer pointerRenderer;

  
  private final ZoomIndicator zoomHandler;

  private final SelectionLayer zoomState;

  private final SelectionIndicator dragHandler;

  private final StrokeLayer dragState;

  @SneakyThrows
  public ChartView(Activity paramActivity, int paramInt1, String paramString, int paramInt2, int paramInt3, int paramInt4, ChartStyle paramChartStyle) {
    super(paramActivity, paramInt1, paramString, paramInt2);
    upColor = paramInt3;
    downColor = paramInt4;
    chartType = paramChartStyle;
    this.chartModel = new ChartData();
    this.zoomHandler = new ZoomIndicator();
    this.zoomState = new SelectionLayer();
    this.dragHandler = new SelectionIndicator();
    this.dragState = new StrokeLayer();
    this.crosshairHandler = new BarHoverIndicator();
    // flag is true only when the default locale's language code is "zh", and it is handed to the
    // hover layer.
    boolean flag;
    if (Locale.getDefault().getLanguage().equals("zh")) {
      flag = true;
    } else {
      flag = false;
    }
    this.crosshairState = new CandleTooltipLayer(flag);
    this.pointer = new MarkerIndicator();
    this.pointerRenderer = new MarkerLayer();
    this.seriesRenderer = new RenderRequest();
    this.lineStyle = new AreaRenderer();
    // OhlcRenderer compares screen y, where a rising bar's close has the smaller y, so its "down" parameter takes the up colour.
    this.ohlcStyle = new OhlcRenderer(paramInt3, paramInt4);
    this.candleStyle = new CandleRenderer(paramInt3, paramInt4);
    this.eventBus = new HandlerManager();
    this.chartData = new DataSeries3();
    this.chartView = (ChartContainerView) paramActivity.findViewById(paramInt1);
    // The style passed in picks the renderer on first draw; other styles fall back to candle.
    this.seriesRenderer.renderer = paramChartStyle == ChartStyle.OHLC ? ohlcStyle : paramChartStyle == ChartStyle.Line ? lineStyle : candleStyle;
    this.chartView.setEventBus(eventBus);
    this.chartView.addOverlay(zoomHandler, zoomState);
    this.chartView.addOverlay(dragHandler, dragState);
    this.chartView.addOverlay(crosshairHandler, crosshairState);
    // register the marker as crosshair overlay and hand its layer to every pane
    ChartContainerView container = this.chartView;
    MarkerIndicator marker = pointer;
    ChartLayer markerLayer = pointerRenderer;
    container.crosshair = marker;
    if (!container.overlays.containsKey(marker)) {
      container.overlays.put(marker, markerLayer);
      markerLayer.model = marker;
    }
    // Only the panes already in container.charts receive the marker layer here.
    for (ChartCanvas pane : (List<ChartCanvas>) container.charts) {
      pane.addPlugin(markerLayer);
    }
    // Every panel that already exists gets the event bus as its owner, to match the callback just
    // set.
    chartModel.callback = eventBus;
    for (IndicatorState indicatorState : chartModel.panels) {
      indicatorState.setOwner(chartModel.callback);
    }
    // Fetching starts only when the app's package name has the expected prefix; otherwise the
    // constructor throws and no data is requested.
    if (paramActivity.getApplicationContext().getPackageName().startsWith("com.lannevio.")) {
      startFetching();
      return;
    }
    throw new Exception("Invaild license");
  }

  @Override
  protected final void onDataReady(String paramString, int paramInt1, int paramInt2) {
    // The argument order differs from the task's constructor: the second int becomes decimals and
    // the first becomes period. runOnUiThread runs the task at once when already on the UI thread
    // and otherwise posts it.
    activity.runOnUiThread(new ChartUpdateTask(this, paramInt2, paramInt1, paramString));
  }

  @Override
  public final void onTick(PriceTick paramTick) {
    // The tick is applied on the UI thread because the task touches the container view.
    activity.runOnUiThread(new PriceUpdateTask(this, paramTick));
  }

  @Override
  public final void addIndicator(Indicator paramIndicator) {}

  @Override
  public final void removeIndicator(Indicator paramIndicator) {}

  @Override
  public final void addDrawing(Drawing paramDrawing) {}

  @Override
  protected final void init() {}

  @Override
  public final void setActive(boolean paramBoolean) {}

  @Override
  public final void setVisible(boolean paramBoolean) {}

  @Override
  public final void onStart() {}

  @Override
  public final void onResume() {}

  @Override
  public final void onPause() {}

  @Override
  public final void onStop() {}

  @Override
  public final void setChartType(ChartStyle paramChartStyle) {
    // Styles without a case leave the current renderer in place.
    switch (paramChartStyle) {
      default:
        break;
      case OHLC:
        seriesRenderer.renderer = ohlcStyle;
        break;
      case Line:
        seriesRenderer.renderer = lineStyle;
        break;
      case Candle:
        seriesRenderer.renderer = candleStyle;
        break;
    } 
    // Each child of the container is invalidated so that it redraws with the newly chosen
    // renderer.
    for (int i = 0; i < this.chartView.getChildCount(); i++)
      this.chartView.getChildAt(i).invalidate(); 
  }
}
