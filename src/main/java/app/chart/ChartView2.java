/*
 * Hosts a multi-panel chart as an Android View and routes touch input to its parts. It owns the
 * panel manager, the Y scale, the time axis and its date-scale renderer, the crosshair, the
 * indicators and the drawing tools. `onTouchEvent` sends single-pointer events to date markers,
 * the crosshair or the gesture detector (and through `ChartGestureListener` to the panels), and
 * sends multi-pointer events to the scale detector, whose callbacks this class implements. Layout
 * is deferred: `redraw` or a canvas resize sets `needsLayout`, and the next `onDraw` rewires the
 * back-references, rebinds indicator inputs to the master symbol, lays out the axes and panels,
 * then paints into two off-screen bitmaps. Static helpers build and update the five per-instrument
 * OHLCV series.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import lombok.SneakyThrows;

public class ChartView2 extends View implements ScaleGestureDetector.OnScaleGestureListener {

	public static String clientIdPlaceholder = "YOUR CLIENT ID GOES HERE";
	public static String varClientIdPlaceholder = "YOUR VAR CLIENT ID GOES HERE";

	public static String programIdPlaceholder = "YOUR PROGRAM ID OR NAME GOES HERE";
	public static String vrCodePlaceholder = "YOUR VR CODE GOES HERE";

	public ChartPanelManager chartPanels = null;
	/**
	 * Element 0 is treated as the master series: it gives the record count, the master symbol and
	 * the times used by `setFirstVisibleRecord` and `setLastVisibleRecord`.
	 */
	private ArrayList<DataSeries> masterDataSeries = null;
	private ArrayList<BaseIndicator> indicators = null;
	private YScale yScale = null;
	private RectF frame = null;
	DateScaleRenderer dateScalePanel = null;
	private TimeAxis dateScale = null;
	/**
	 * When true, the next `onDraw` runs the full layout pass. `redraw`, a change in canvas size
	 * and `setNeedsLayout` set it.
	 */
	private boolean needsLayout = false;
	public boolean crosshairOn = false;
	private ScaleGestureDetector scaleDetector = null;
	private GestureDetector gestureDetector = null;
	/**
	 * True from the first scroll callback until `ACTION_UP`. `ChartGestureListener` reads it to
	 * choose between the Begin and Changed states.
	 */
	Boolean scrollActive = false;
	/**
	 * Set by `onScale` and cleared on `ACTION_UP` only when no scroll was active. While it is
	 * true, scroll callbacks are refused.
	 */
	Boolean scaling = false;
	private HandleDrawer selectionMarkerPrototype = null;
	private GridRenderer gridPrototype = null;
	private Crosshair crosshair = null;

	private DrawingTool userDrawing = null;
	public Refreshable userDrawingListener = null;

	public DrawingTool selectedDrawing = null;

	/**
	 * Static, so each constructed view overwrites it. Touch tolerances such as 20 and 18 are
	 * multiplied by it so they stay the same physical size.
	 */
	public static float density = 1;

	private PriceAlertListener2 priceAlertListener = null;

	private PlotTapListener scxPlotTapListener = null;

	/**
	 * One-shot flag: when set, `onDraw` repaints only the overlay bitmap and keeps the previous
	 * panel image, then clears the flag.
	 */
	public boolean skipPanelsDraw = false;

	public ChartView2(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		density = context.getResources().getDisplayMetrics().density;

		fillStyle = new FillStyle(FillType.SOLID);
		fillStyle.solidColor = Color.BLACK;

		// `paint` must exist before `setPanelsRectLineStyle`, which applies the style to it.
		paint = new Paint();

		setPanelsRectLineStyle(LineStyle.createGreenStyle());

		selectionMarkerPrototype = new HandleDrawer();

		gridPrototype = new GridRenderer();
		crosshair = new Crosshair();

		// The Y scale, time axis and panel manager each get a back-reference to this view, and
		// `onDraw` reassigns these references on every layout pass.
		yScale = new YScale(this);

		dateScale = new TimeAxis(this);
		dateScalePanel = new DateScaleRenderer(dateScale);

		chartPanels = new ChartPanelManager(this);

		masterDataSeries = new ArrayList<>();

		frame = new RectF();
		needsLayout = true;
		scrollActive = false;

		scaleDetector = new ScaleGestureDetector(this.getContext(), this);
		gestureDetector = new GestureDetector(this.getContext(), new ChartGestureListener(this));

		setIndicators(new ArrayList<>());

		// The bitmaps are not allocated here. `onDraw` allocates them once it knows the canvas
		// size.
		scxDrawingCache = new BitmapBuffer();

		pointFObjectsPool = new PointFPool();

		setIndicatorsFactory(new MetricsHolder(this));
	}

	public ChartView2(Context context, AttributeSet attrs, ChartPanel[] panels)
	{
		// Panels are set only after the main constructor has created `chartPanels`.
		this(context, attrs);
		setPanels(panels);
	}

	//# --------------------------------------------------------------------Data Manipulation---------------------------------------------------------------

	public final void removeDrawing(DrawingTool tool)
	{
		// Clears the selection first so that `selectedDrawing` never points at a removed tool. The
		// tool's `panel` must not be null.
		if (selectedDrawing == tool)
		{
			selectedDrawing.setActive(false);
			selectedDrawing = null;
		}

		tool.panel.tools.remove(tool);

		invalidate();
	}



	//# -------------------------------------------------------------------Panels Manipulation--------------------------------------------------------------

	public void setPanels(ChartPanel[] panels)
	{
		chartPanels.chart = this;
		chartPanels.setPanels(panels);
	}

	private PointFPool pointFObjectsPool = null;

	private MetricsHolder indicatorsFactory = null;

	//# ============================================================== utils ================================================================================

	private FloatListSeries findDataSeries(String name)
	{
		// Linear search over the deduplicated series from all panels, matching the label exactly.
		// The first match is returned as a `FloatListSeries`, and null is returned when nothing
		// matches.
		for(DataSeries dataSerie : (ArrayList<DataSeries>) this.getDataSeries())
		{
			if(dataSerie.label.compareTo(name) == 0)
				return(FloatListSeries) dataSerie;
		}
		return null;
	}

	//# =========================================================Data Accessors===================================================================================

	public static Map createOhlcvSeries(Iterable<Extent> data, String instrument) {
		// Splits each record into five parallel lists that share its time key and keep the input
		// order, so index i is the same bar in every list. Labels carry the instrument, for
		// example "ABC.close", but the map keys are the bare suffixes, so one map holds one
		// instrument. Empty input gives five empty series.
		Map datasets = new Hashtable();

		ArrayList<ValuePoint> fs_ohlc_o = new ArrayList();
		ArrayList<ValuePoint> fs_ohlc_h = new ArrayList();
		ArrayList<ValuePoint> fs_ohlc_l = new ArrayList();
		ArrayList<ValuePoint> fs_ohlc_c = new ArrayList();
		ArrayList<ValuePoint> fs_ohlc_v = new ArrayList();

		for (Extent ohlcv : data)
		{
			ValuePoint op = ValuePoint.create(ohlcv.time, ohlcv.open);
			ValuePoint hp = ValuePoint.create(ohlcv.time, ohlcv.high);
			ValuePoint lp = ValuePoint.create(ohlcv.time, ohlcv.low);
			ValuePoint cp = ValuePoint.create(ohlcv.time, ohlcv.close);
			ValuePoint vp = ValuePoint.create(ohlcv.time, ohlcv.volume);
			fs_ohlc_o.add(op);
			fs_ohlc_h.add(hp);
			fs_ohlc_l.add(lp);
			fs_ohlc_c.add(cp);
			fs_ohlc_v.add(vp);
		}


		DataSeries s = new FloatListSeries(fs_ohlc_o);
		s.label = instrument.concat(".open");

		DataSeries s2 = new FloatListSeries(fs_ohlc_h);
		s2.label = instrument.concat(".high");

		DataSeries s3 = new FloatListSeries(fs_ohlc_l);
		s3.label = instrument.concat(".low");

		DataSeries s4 = new FloatListSeries(fs_ohlc_c);
		s4.label = instrument.concat(".close");

		DataSeries s5 = new FloatListSeries(fs_ohlc_v);
		s5.label = instrument.concat(".volume");

		datasets.put(".open", s);
		datasets.put(".high", s2);
		datasets.put(".low", s3);
		datasets.put(".close", s4);
		datasets.put(".volume", s5);

		return datasets;
	}
	public static void addOhlcvRecord(Map datasets, Extent ohlcv) {
		// The map must come from `createOhlcvSeries`, and the five lists must stay parallel by
		// index.
		ArrayList<ValuePoint> fs_ohlc_o = ((FloatListSeries)datasets.get(".open")).items;
		ArrayList<ValuePoint> fs_ohlc_h = ((FloatListSeries)datasets.get(".high")).items;
		ArrayList<ValuePoint> fs_ohlc_l = ((FloatListSeries)datasets.get(".low")).items;
		ArrayList<ValuePoint> fs_ohlc_c = ((FloatListSeries)datasets.get(".close")).items;
		ArrayList<ValuePoint> fs_ohlc_v = ((FloatListSeries)datasets.get(".volume")).items;

		// Whether an existing bar is found depends on how `ValuePoint` defines equality for a
		// fresh point built from this time and open. When none is found, the record is appended
		// after the last entry of every list, with no sorting.
		if (fs_ohlc_o.contains(ValuePoint.create(ohlcv.time, ohlcv.open)))
		{
			// update the existing record with the same time, searching from the end
			for (int i = fs_ohlc_o.size() - 1; i >= 0; --i)
			{
				// On a match high, low, close and volume are overwritten. Open keeps its first
				// value.
				if (fs_ohlc_o.get(i).key.compareTo(ohlcv.time) == 0)
				{
					// The index found in the open list is reused for the other four lists, which
					// depends on all of them staying parallel.
					ValuePoint hp = fs_ohlc_h.get(i);
					ValuePoint lp = fs_ohlc_l.get(i);
					ValuePoint cp = fs_ohlc_c.get(i);
					ValuePoint vp = fs_ohlc_v.get(i);

					hp.value = ohlcv.high;
					lp.value = ohlcv.low;
					cp.value = ohlcv.close;
					vp.value = ohlcv.volume;

					return;
				}
			}
		}
		else
		{
			ValuePoint op = ValuePoint.create(ohlcv.time, ohlcv.open);
			ValuePoint hp = ValuePoint.create(ohlcv.time, ohlcv.high);
			ValuePoint lp = ValuePoint.create(ohlcv.time, ohlcv.low);
			ValuePoint cp = ValuePoint.create(ohlcv.time, ohlcv.close);
			ValuePoint vp = ValuePoint.create(ohlcv.time, ohlcv.volume);

			fs_ohlc_o.add(op);
			fs_ohlc_h.add(hp);
			fs_ohlc_l.add(lp);
			fs_ohlc_c.add(cp);
			fs_ohlc_v.add(vp);
		}
	}


	public final FloatListSeries getSeries(String symbol, int fieldIndex)
	{
		// Builds the label from the symbol and a field suffix. For example, "ABC" with CLOSE
		// becomes "ABC.close". An unknown `fieldIndex` leaves the bare symbol, which only matches
		// a series labelled exactly that.
		String seriesName = symbol;
		switch(fieldIndex)
		{
			case OhlcField.OPEN:
				seriesName = seriesName.concat(".open");
				break;
			case OhlcField.HIGH:
				seriesName = seriesName.concat(".high");
				break;
			case OhlcField.LOW:
				seriesName = seriesName.concat(".low");
				break;
			case OhlcField.CLOSE:
				seriesName = seriesName.concat(".close");
				break;
			case OhlcField.VOLUME:
				seriesName = seriesName.concat(".volume");
				break;
		}
		return findDataSeries(seriesName);
	}

	public ArrayList getDataSeries() {

		ArrayList dataSeries = new ArrayList();

		// Collects series in panel order and then plugin order, skipping duplicates with
		// `contains`. A new list is built on each call, and only series attached to panel plugins
		// are found.
		for (ChartPanel panel : this.getChartPanels().panels)
		{
			for (ChartSeries chartSeries : panel.plugins)
			{
				for (DataSeries serie : (ArrayList<DataSeries>) chartSeries.getSeriesList())
				{
					if (!dataSeries.contains(serie))
					{
						dataSeries.add(serie);
					}
				}
			}
		}
		return dataSeries;
	}

	public ArrayList getDataSeriesNames() {
		ArrayList dataSeries = this.getDataSeries();

		ArrayList<String> result = new ArrayList<String>();
		for (DataSeries serie : (ArrayList<DataSeries>)dataSeries) {
			result.add(serie.label);
		}

		return result;
	}

	//# ===============================================================Data Properties======================================================================================

	
	public int getRecordsCount() {
		// Uses the size of the first master series. Returns 0 when there is none.
		ArrayList masterSeries = getMasterDataSeries();
		if (masterSeries.size() != 0)
		{
			return ((DataSeries)masterSeries.get(0)).size();
		}

		return 0;
	}

	public String getMasterSymbol() {

		// Needs at least one master series. Returns the text before the first dot, so "ABC.close"
		// gives "ABC", or null when the label has no dot.
		String label = (this.getMasterDataSerie()).label;
		int pointPos = label.indexOf(".");
		if (pointPos != -1)
		{
			return label.substring(0, pointPos);
		}
		return null;
	}

	//# ===================================================================View Update==================================================================================

	public final void redraw()
	{
		// Only marks the layout and schedules a draw. The actual layout happens in the next
		// `onDraw`.
		needsLayout = true;
		this.invalidate();
	}


	private BitmapBuffer scxDrawingCache = null;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// (re)create the off-screen buffers when missing or when the canvas size changed
		BitmapBuffer cache = scxDrawingCache;
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		if (cache.primaryCanvas == null)
		{
			cache.allocate(width, height);
		}
		else if (width != cache.primaryBitmap.getWidth() || height != cache.primaryBitmap.getHeight())
		{
			if (cache.primaryBitmap != null)
			{
				// The old bitmaps are recycled before reallocation to free their pixel memory, and
				// the new size forces a relayout.
				cache.primaryBitmap.recycle();
				cache.primaryBitmap = null;
			}
			if (cache.secondaryBitmap != null)
			{
				cache.secondaryBitmap.recycle();
				cache.secondaryBitmap = null;
			}
			cache.primaryCanvas = null;
			cache.secondaryCanvas = null;
			cache.allocate(width, height);
			needsLayout = true;
		}

		if(needsLayout)
		{
			// Back-references are reassigned on each layout pass so that panels added with
			// `setPanels` or `addPanel` are wired before they are laid out.
			chartPanels.chart = this;
			yScale.chart = this;
			dateScale.chart = this;
			dateScalePanel.axis = dateScale;

			ChartPanelManager pm = chartPanels;
			for(ChartPanel panel : pm.panels)
			{
				panel.setChart(pm.chart);

				// A failure while wiring one panel is logged, and the remaining panels are still
				// processed.
				try
				{
					panel.priceScale.setPanel(panel);

					// A panel without its own grid gets a grid built from the view's grid
					// prototype.
					if (panel.grid == null)
						panel.grid = new GridRenderer(panel.chart.getGridPrototype());
					panel.grid.chart = panel;
					panel.mouseHandler.panel = panel;

					for (ChartSeries plugin : panel.plugins)
						plugin.setRenderer(panel);

					for (DrawingTool td : panel.tools)
						td.panel = panel;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			for(Object indObj : getIndicators())
			{
				BaseIndicator ind = (BaseIndicator) indObj;
				for(IndicatorParam param : (Iterable<IndicatorParam>)ind.getParameters())
				{
					// `SYMBOL` parameters follow the master symbol. `DATA_SERIES` parameters keep
					// their field but switch instrument. For example, with master "ABC",
					// "XYZ.close" becomes ".close" and then "ABC.close", and the parameter becomes
					// that series or null. The series label must contain a dot.
					if (param.type == InputType.SYMBOL)
					{
						param.value = this.getMasterSymbol();
					}
					else if (param.type == InputType.DATA_SERIES)	{
						DataSeries series = (DataSeries)param.value;
						String serName = series.label;
						String symbolName = serName.substring(serName.indexOf("."), serName.length());
						symbolName = this.getMasterSymbol().concat(symbolName);
						param.value = findDataSeries(symbolName);
					}
				}
			}

			// The axis refresh and band layout run once to size the top and bottom bands, then run
			// again after the Y scale has laid out, so the date scale uses the Y scale's new
			// layout.
			dateScale.refresh();

			DateScaleRenderer pm1 = getDateScalePanel();
			pm1.layout();
			RectF mainFrame = chartPanels.chart.frame;
			RectF leftRect = pm1.topBand;
			RectF rightRect = pm1.bottomBand;
			// The vertical band between the date scale's two bands. For example, with a frame from
			// 0 to 800, a top band ending at 30 and a bottom band 40 high, the band runs from 30
			// to 760.
			RectF mainRect = new RectF(mainFrame.left, leftRect.bottom, mainFrame.right, mainFrame.bottom - rightRect.height());
			YScale yscale = (chartPanels.chart).getYScale();
			yscale.layout(mainRect);
			dateScale.refresh();
			pm1.layout();
			// Panel bounds are narrowed by the Y scale's side areas. For example, a 1000-wide
			// frame with a left area of 0 and a right area of 60 gives bounds from 0 to 940.
			pm.bounds.set(mainFrame.left + yscale.leftRect.width(), mainRect.top, mainFrame.right - yscale.rightRect.width(), mainRect.bottom);

			try
			{
				chartPanels.layoutPanels();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

			// Cleared even when `layoutPanels` threw, so a failing layout is not retried on every
			// frame.
			needsLayout = false;
		}

		// The overlay bitmap is cleared to transparent on every frame, because user drawings, the
		// crosshair and markers are always redrawn.
		scxDrawingCache.secondaryBitmap.eraseColor(Color.TRANSPARENT);

		if (!skipPanelsDraw)
		{
			// The panel bitmap is erased only on a full draw. With `skipPanelsDraw`, the previous
			// panel image is shown again.
			scxDrawingCache.primaryBitmap.eraseColor(Color.WHITE);
			Canvas c = scxDrawingCache.primaryCanvas;
			YScale yScale = (getYScale());

			c.save();
			// Fills the background of each Y-scale side area that is in use, after refreshing its
			// paint style for that rectangle.
			if (yScale.isLeftPositioned())
			{
				if (yScale.style != null)
					yScale.style.applyToPaint(yScale.paint, yScale.leftRect);
				c.drawRect(yScale.leftRect, yScale.paint);
			}

			if (yScale.isRightPositioned())
			{
				if (yScale.style != null)
					yScale.style.applyToPaint(yScale.paint, yScale.rightRect);
				c.drawRect(yScale.rightRect, yScale.paint);
			}
			c.restore();

			c = scxDrawingCache.primaryCanvas;
			chartPanels.draw(c);

			c = scxDrawingCache.primaryCanvas;
			try
			{
				dateScalePanel.draw(c);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Outlines the panel bounds with the paint set up by `setPanelsRectLineStyle`.
			scxDrawingCache.primaryCanvas.drawRect(chartPanels.bounds, this.paint);

			chartPanels.drawUserDrawings(scxDrawingCache.secondaryCanvas);

			if (crosshairOn && crosshair != null)
				crosshair.draw(scxDrawingCache.secondaryCanvas);

			for (DateMarker dm : (ArrayList<DateMarker>) getDateScalePanel().markers)
				dm.draw(scxDrawingCache.secondaryCanvas, getDateScalePanel());
		}
		else
		{
			chartPanels.drawUserDrawings(scxDrawingCache.secondaryCanvas);

			if (crosshairOn && crosshair != null)
				crosshair.draw(scxDrawingCache.secondaryCanvas);

			for (DateMarker dm : (ArrayList<DateMarker>) getDateScalePanel().markers)
				dm.draw(scxDrawingCache.secondaryCanvas, getDateScalePanel());

			// The skip applies to one frame only.
			this.skipPanelsDraw = false;
		}

		// Panels first, then the overlays on top.
		canvas.drawBitmap(scxDrawingCache.primaryBitmap, 0, 0, null);

		canvas.drawBitmap(scxDrawingCache.secondaryBitmap, 0, 0, null);
	}

	//# ===================================================================Controls=====================================================================================

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Without constraints the view asks for 100 by 100. Under `AT_MOST` it takes the smaller
		// value, so a limit of 500 gives 100.
		int expectedWidth = 100;
		int expectedHeight = 100;

		int width = expectedWidth;
		int height = expectedHeight;

		if(widthMode == MeasureSpec.EXACTLY)
			width = widthSize;
		else
		if(widthMode == MeasureSpec.AT_MOST)
			width = Math.min(expectedWidth, widthSize);
		else
			width = expectedWidth;

		// For height, an `UNSPECIFIED` mode keeps the default of 100.
		if(heightMode == MeasureSpec.EXACTLY)
			height = heightSize;
		else
		if(heightMode == MeasureSpec.AT_MOST)
			height = Math.min(expectedHeight, heightSize);

		this.setMeasuredDimension(width, height);
		// `frame` follows the measured size, and `onDraw` lays out the axes and panels inside it.
		this.frame.set(0, 0, width, height);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onScale(ScaleGestureDetector detector) {

		boolean handled = true;
		GestureInfo info = new GestureInfo();

		info.state = GestureState.GestureStateChanged;
		info.scale = detector.getScaleFactor();
		// On API 11 and later, the X and Y spans are stored in the `angle` and `distance` fields.
		// Older levels store the single span in both.
		if (Build.VERSION.SDK_INT >= 11)
		{
			info.angle = detector.getCurrentSpanX();
			info.distance = detector.getCurrentSpanY();
		}
		else
		{
			info.angle = detector.getCurrentSpan();
			info.distance = detector.getCurrentSpan();
		}
		info.center = new PointF(detector.getFocusX(), detector.getFocusY());

		// Marks a pinch in progress so that `ChartGestureListener` refuses scrolls until
		// `ACTION_UP`.
		scaling = true;
		// The date scale gets the gesture first. The panels see it only if the date scale
		// declines, and the view is invalidated only when one of them handles it.
		if (dateScalePanel.onGesture(info))
		{
			invalidate();
		}
		else if (chartPanels.dispatchScale(info))
		{
			invalidate();
		}
		else
		{
			handled = false;
		}

		return handled;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		GestureInfo info = new GestureInfo();

		info.state = GestureState.GestureStateBegin;
		info.center = new PointF(detector.getFocusX(), detector.getFocusY());
		info.scale = detector.getScaleFactor();

		if (Build.VERSION.SDK_INT >= 11)
		{
			info.angle = detector.getCurrentSpanX();
			info.distance = detector.getCurrentSpanY();
		}
		else
		{
			info.angle = detector.getCurrentSpan();
			info.distance = detector.getCurrentSpan();
		}

		// Uses the same priority as `onScale`. A false result tells the detector not to continue
		// this scale gesture.
		return dateScalePanel.onGesture(info) ? true : chartPanels.dispatchScale(info);
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		GestureInfo info = new GestureInfo();

		info.state = GestureState.GestureStateEnded;
		info.center = new PointF(detector.getFocusX(), detector.getFocusY());

		// Both receive the End event whichever one handled the gesture, so each can reset its own
		// state.
		dateScalePanel.onGesture(info);
		chartPanels.dispatchScale(info);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The mask removes the pointer index, so a secondary pointer's down or up action does not
		// match `ACTION_DOWN` or `ACTION_UP`.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_DOWN)
		{
			PointF point = new PointF(event.getX(), event.getY());

			boolean showed = false;
			for (DateMarker marker : (ArrayList<DateMarker>) getDateScalePanel().markers)
			{
				// A square of 20 density-scaled units around each marker. The first hit shows that
				// marker's label and stops the search.
				boolean matchPoint = (Math.abs(marker.markerX - point.x) < 20 * density && Math.abs(marker.markerY - point.y) < 20 * density);

				if (matchPoint)
				{
					showed = true;
					marker.showLabel = true;
					break;
				}
			}

			if (!showed)
			{
				boolean visible = false;

				if (this.crosshairOn && this.crosshair != null)
				{
					// A touch within 20 units of both crosshair lines drags the whole cursor.
					// Otherwise a touch within 18 units of one line drags only that line. For
					// example, 10 units from `cursorX` and 50 from `cursorY` gives flags 1.
					Crosshair ch = this.crosshair;

					// flags: 0 = move both lines, 1 = vertical line only, 2 = horizontal line only
					if (Math.abs(ch.cursorX - point.x) < 20 * density && Math.abs(ch.cursorY - point.y) < 20 * density)
					{
						ch.flags = 0;
						visible = true;
					}
					else
					if (Math.abs(ch.cursorX - point.x) < 18 * density)
					{
						ch.flags = 1;
						visible = true;
					}
					else
					if (Math.abs(ch.cursorY - point.y) < 18 * density)
					{
						ch.flags = 2;
						visible = true;
					}
					if (visible)
					{
						this.crosshair.showDate = true;
					}
				}

				// A touch that hits no marker or crosshair line goes to the panels.
				if (!visible)
				{
					chartPanels.dispatchPointer(point);
				}
			}
		}

		// With one pointer, the priority is a marker label, then a crosshair drag, then the
		// gesture detector. With several pointers, only the scale detector sees the event.
		if (event.getPointerCount() <= 1)
		{
			boolean showed = false;

			for (DateMarker marker : (ArrayList<DateMarker>) getDateScalePanel().markers)
			{
				if (marker.showLabel) showed = true;
			}

			// A shown marker label needs only the overlays repainted.
			if (showed)
			{
				this.skipPanelsDraw = true;
				invalidate();
			}
			else
			if (this.crosshair.showDate)
			{
				TapGestureEvent e = new TapGestureEvent(event);
				e.tapCount = 1;

				Crosshair ch = this.crosshair;
				// The crosshair's `chart` supplies the bounds that clamp the drag, and its `chart`
				// field is the view to repaint.
				ChartView2 chart = ch.chart.chart;
				PointF point = new PointF(e.primaryEvent.getX(), e.primaryEvent.getY());

				// Each axis moves only while the point is inside the bounds on that axis, so with
				// flags 0, dragging past the right edge still moves the horizontal line.
				if (ch.flags == 0)
				{
					if (point.x <= ch.chart.bounds.right && point.x >= ch.chart.bounds.left)
					{
						ch.cursorX = point.x;
					}
					if (point.y <= ch.chart.bounds.bottom && point.y >= ch.chart.bounds.top)
					{
						ch.cursorY = point.y;
					}
				}
				if (ch.flags == 1 && point.x <= ch.chart.bounds.right && point.x >= ch.chart.bounds.left)
				{
					ch.cursorX = point.x;
				}
				if (ch.flags == 2 && point.y <= ch.chart.bounds.bottom && point.y >= ch.chart.bounds.top)
				{
					ch.cursorY = point.y;
				}

				chart.skipPanelsDraw = true;

				chart.invalidate();
			}
			else
			{
				// Taps and scrolls reach `ChartGestureListener` only when no marker label or
				// crosshair drag is active.
				this.gestureDetector.onTouchEvent(event);
			}
		}
		else
		{
			scaleDetector.onTouchEvent(event);
		}

		// Finger-up hides the marker labels and the crosshair date.
		if (action == MotionEvent.ACTION_UP)
		{
			for (DateMarker marker : (ArrayList<DateMarker>) getDateScalePanel().markers)
			{
				marker.showLabel = false;
			}

			this.crosshair.showDate = false;

			if (scrollActive)
			{
				// The End event carries no motion events, so scroll handlers must not read them in
				// that state.
				TransformGestureEvent e = new TransformGestureEvent(null, null);

				e.state = GestureState.GestureStateEnded;

				scrollActive = false;
				chartPanels.dispatchScroll(e);
			}
			else
			{
				// The pinch flag is cleared only on an `ACTION_UP` that ends no scroll.
				scaling = false;
			}
		}

		// Always consumes the event so that the view keeps receiving the rest of the gesture.
		return true;
	}


	//# ================================================================View Properties=================================================================================


	public void setFirstVisibleRecord(int index) {

		TimeAxis axis = this.getDateScale();

		// Needs a non-empty master series, and `index` must be a valid record.
		DataSeries master = axis.chart.getMasterDataSeries().get(0);
		org.joda.time.DateTime openPeriod = master.timeAt(index);
		// Starts half a period before the record's time. For example, a 3600-second period moves
		// the start back 1800 seconds, and integer division turns a 61-second period into 30.
		org.joda.time.DateTime start = openPeriod.plusSeconds(-axis.periodicity.seconds / 2);
		axis.startDate = start;

		axis.chart.redraw();
	}

	public void setIndicatorsFactory(MetricsHolder indicatorsFactory) {
		this.indicatorsFactory = indicatorsFactory;
	}

	public void setLastVisibleRecord(int index) {

		TimeAxis axis = this.getDateScale();

		DataSeries master = axis.chart.getMasterDataSeries().get(0);
		org.joda.time.DateTime closePeriod = master.timeAt(index);
		// Ends half a period after the record's time, matching the start offset in
		// `setFirstVisibleRecord`.
		org.joda.time.DateTime end = closePeriod.plusSeconds(axis.periodicity.seconds / 2);
		axis.endDate = end;

		axis.chart.redraw();
	}

	public void setMasterDataSeries(ArrayList<DataSeries> masterDataSeries) {
		this.masterDataSeries = masterDataSeries;
	}

	public void setNeedsLayout(boolean needsLayout) {
		this.needsLayout = needsLayout;
	}



	private FillStyle fillStyle = null;
	private LineStyle panelsRectLineStyle = null;
	private Paint paint = null;

	public PriceAlertListener2 getPriceAlertListener() {
		return priceAlertListener;
	}
	public PlotTapListener getScxPlotTapListener() {
		return scxPlotTapListener;
	}
	public DrawingTool getSelectedDrawing() {
		return selectedDrawing;
	}
	public YScale getYScale() {
		return yScale;
	}

	public HandleDrawer getSelctionMarkerPrototype() {
		return selectionMarkerPrototype;
	}

	public DrawingTool getUserDrawing() {
		return userDrawing;
	}
	public Refreshable getUserDrawingListener() {
		return userDrawingListener;
	}

	public ArrayList<BaseIndicator> getIndicators() {
		return indicators;
	}
	public MetricsHolder getIndicatorsFactory() {
		return indicatorsFactory;
	}
	public DataSeries getMasterDataSerie()
	{
		ArrayList dss = getMasterDataSeries();

		if (dss.size() == 0) return null;
		return (DataSeries)dss.get(0);
	}
	public ArrayList<DataSeries> getMasterDataSeries() {
		return masterDataSeries;
	}
	public PointFPool getPointFObjectsPool() {
		return pointFObjectsPool;
	}
	public BitmapBuffer getScxDrawingCache() {
		return scxDrawingCache;
	}
	public GridRenderer getGridPrototype() {
		return gridPrototype;
	}
	public Crosshair getCrosshair() {
		return crosshair;
	}
	public TimeAxis getDateScale() {
		return dateScale;
	}
	public DateScaleRenderer getDateScalePanel() {
		return dateScalePanel;
	}
	public RectF getFrame() {
		return frame;
	}
	public FillStyle getFillStyle() {
		return fillStyle;
	}
	public LineStyle getPanelsRectLineStyle() {
		return panelsRectLineStyle;
	}
	public ChartPanelManager getChartPanels() {
		return chartPanels;
	}

	public void setScxPlotTapListener(PlotTapListener scxPlotTapListener) {
		this.scxPlotTapListener = scxPlotTapListener;
	}
	public void setCrosshairOn(boolean crosshairOn) {
		this.crosshairOn = crosshairOn;
	}
	public void setSelectedDrawing(DrawingTool selectedDrawing) {
		this.selectedDrawing = selectedDrawing;
	}
	public void setYScale(YScale yScale) {
		this.yScale = yScale;
	}


	public void setUserDrawingListener(Refreshable userDrawingListener) {
		this.userDrawingListener = userDrawingListener;
	}
	public void setPanelsRectLineStyle(LineStyle panelsRectLineStyle) {
		this.panelsRectLineStyle = panelsRectLineStyle;
		// A null style leaves the current paint unchanged.
		if (this.panelsRectLineStyle != null)
			this.panelsRectLineStyle.applyTo(this.paint);
	}
	public void setUserDrawing(DrawingTool userDrawing) {
		this.userDrawing = userDrawing;
	}
	public void setPriceAlertListener(PriceAlertListener2 priceAlertListener) {
		this.priceAlertListener = priceAlertListener;
	}
	private void setIndicators(ArrayList<BaseIndicator> indicators) {
		this.indicators = indicators;
	}
	public final void cancelUserDrawing()
	{
		if (this.userDrawing != null)
		{
			this.removeDrawing(this.userDrawing);
			this.setUserDrawing(null);
		}
	}
	public final void updateIndicators() {
		for (int i = 0; i < this.getIndicators().size(); i++)
		{
			BaseIndicator indicator = this.getIndicators().get(i);
			// An indicator whose calculation throws is detached and removed, so it is not
			// calculated again.
			try {
				indicator.calculate();
			} catch (Exception e) {
				e.printStackTrace();
				if (indicator != null)
				{
					indicator.detach();
					this.getIndicators().remove(indicator);
				}
			}
		}
	}
	public final void removeIndicator(int index) {
		// Detaches the indicator before removing it. An out-of-range index throws.
		this.getIndicators().get(index).detach();
		this.getIndicators().remove(index);
	}
    public final void recalcLayout()
    {
    	// Does not invalidate. The fit and the dirty panels take effect on the next draw.
    	TimeAxis axis = this.getDateScale();
    	    	
    	 // set pending layout
    	axis.fitPending = true;
    	
    	// mark plots panels as dirty
        ChartPanelManager pm = this.getChartPanels();
        pm.markAllDirty();
    }
    
    @SneakyThrows
    public final ChartPanel addPanel()
    {    	
	   	ChartPanelManager pm = this.getChartPanels();
	   	// The new panel asks for a weight of 0.2.
	   	ChartPanel newPanel = new ChartPanel(this, 0.2F);
	   	float minusWeight;
	   	try {
		   	minusWeight = newPanel.scale;
		   	// shrink the existing panels until the new panel's weight fits
		   	while (true)
			{
				// `excess` is the weight still missing, with a small tolerance for float rounding.
				// Each shrinkable panel is scaled by (1 − excess), so a 0.5 panel with an excess
				// of 0.2 becomes 0.4. The loop repeats until the weight fits.
				float excess = -(pm.remainingWeight() - minusWeight);
				if (excess <= 0.0F || excess <= 1.0E-5)
					break;

				boolean changed = false;
				for (ChartPanel panel : pm.panels)
				{
					float nw = panel.scale - panel.scale * excess;
					// A panel is skipped when its new weight would not stay above its minimum. A
					// NaN `minScale` means the panel has no minimum.
					if (!Float.isNaN(panel.minScale) && !(nw > panel.minScale))
						continue;
					panel.scale = nw;
					changed = true;
				}
	
				// When no panel could shrink, the exception is caught below, where the free weight
				// is tried instead.
				if (!changed) throw new Exception("Insufficient height. Other panels use too much height. You have to update minimum height weight of existing panels to free some space.");
			}
	   	} catch (Exception e)
		{
			// if there is a suficient space.. use it && no panel decrease allowed
			float available = pm.remainingWeight();
			// The new panel takes whatever weight is left, if that is at least its minimum.
			// Otherwise the exception is rethrown, which `@SneakyThrows` allows without a `throws`
			// clause.
			if (!(available >= newPanel.minScale))
			{
				throw e;
			}
			newPanel.scale = available;
		}
	    
	    // The panel is appended last, then wired to the view and linked into the manager.
	    pm.panels.add(newPanel);
	    newPanel.setChart(pm.chart);
	    pm.rebuildLinks();

	    return newPanel;
    }
}
