/*
 * Turns raw touch events into calls on the chart's indicator receivers. onTouch copies each
 * pointer's position into parallel x and y arrays and masks the action. It hands both to
 * dispatchTouch and invalidates the container only when a receiver reports the event handled.
 * dispatchTouch sends events to the markers when any exist, otherwise to the overlays.
 * Single-pointer press, release and drag go to receivers whose wantsUpdates is false;
 * second-pointer start, drag and release go to those returning true. The panning flag carries that
 * mode across events.
 */
package app.chart;

import android.view.MotionEvent;
import android.view.View;

import com.lannevio.android.chart.ChartContainerView;

import java.util.Iterator;

/** Handles touching of a chart.
 * Markers get the events when there are any, otherwise the overlays do.
 */
public final class ChartTouchHandler implements View.OnTouchListener {

	// true while a second pointer is down
	boolean panning;
	public ChartContainerView chart;
	
	@Override
	public final boolean onTouch(View source, MotionEvent event) {
		boolean retVal = false;
		// multi-touch enabled...
		
		PointerState[] pointerStates = new PointerState[event.getPointerCount()];
		// Coordinates are truncated to int pixels, and entry i of each array holds pointer i's
		// position.
		for(int i = 0 ; i < event.getPointerCount();i++)	{
			int x = (int) event.getX(i);
			int y = (int) event.getY(i);
			PointerState ps = new PointerState(this.chart);			
			ps.x=x;
			ps.y=y;			
			pointerStates[i] = ps;
		}
		
		//store as x/y lists
		int[] xValues = new int[pointerStates.length];
		int[] yValues = new int[pointerStates.length];
		
		for (int i = 0; i < pointerStates.length; i++) {
			xValues[i] = pointerStates[i].x;
			yValues[i] = pointerStates[i].y;
		}
		
		// Masking strips the pointer index bits, so a second finger going down or up reads as
		// ACTION_POINTER_DOWN or ACTION_POINTER_UP whichever pointer it was.
		int touchAction = event.getAction() & MotionEvent.ACTION_MASK;
		
		//dispatch touch to receivers
		if (dispatchTouch(source, touchAction, xValues, yValues)) {                    
			// Redraws only when some receiver handled the event. Returning false for ACTION_DOWN
			// means Android sends no further events of that gesture to this listener.
			this.chart.invalidate();
			retVal = true;
		}

		return retVal;
	}
	
	/** Passes a touch action to the markers, or to the overlays when there are no markers.
	 * 
	 * @return true if a receiver handled it
	 */
	private boolean dispatchTouch(View source, int touchAction, int[] xValues, int[] yValues) {
		
		boolean retVal = false; 
		
		// Both iterators walk map keys. Each action uses only one of them, chosen by whether the
		// marker map is empty.
		Iterator overlaysIterator = ChartContainerView.getOverlays(chart).keySet().iterator();
		Iterator markersIterator = ChartContainerView.getMarkers(chart).keySet().iterator();
		
		try {
			switch (touchAction) {
			case MotionEvent.ACTION_DOWN:
				//tell receivers of event				 
				if (ChartContainerView.getMarkers(chart).size() > 0) {
					while (markersIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) markersIterator.next();
						if (receiver.wantsUpdates() == false) {
							boolean handled = receiver.onPress(((ChartCanvas)source).getPresenter(), xValues, yValues);
							if (handled) {
								// Every eligible receiver is still called after one handles the
								// press; the result is true if any of them did.
								retVal = true;
							}
						}
					}
				} else {
					
					while (overlaysIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) overlaysIterator.next();
						if (receiver.wantsUpdates() == false) {
							boolean handled = receiver.onPress(((ChartCanvas)source).getPresenter(), xValues, yValues);
							if (handled) {
								retVal = true;
							}
						}
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				//user done dragging, letting go
				if (ChartContainerView.getMarkers(chart).size() > 0) {
					while (markersIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) markersIterator.next();
						// A lift that ends a two-pointer gesture sends no deselect to any
						// receiver.
						if (panning == false) {
							if (receiver.wantsUpdates() == false) { 
								boolean handled = receiver.onDeselect(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
					}
				} else {
					while (overlaysIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) overlaysIterator.next();
						if (panning == false) {
							if (receiver.wantsUpdates() == false) { 
								boolean handled = receiver.onDeselect(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
					}
				}

				// Cleared after dispatch so the check above still sees the gesture's mode.
				panning = false;
				break;

			case MotionEvent.ACTION_MOVE:
				if (ChartContainerView.getMarkers(chart).size() > 0) {
					while (markersIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) markersIterator.next();
						// While panning, drags go only to receivers with wantsUpdates true. A
						// single-pointer drag goes only to those with false, so each receiver sees
						// just one kind of drag.
						if (panning == true) { // second pointer is down
							if (receiver.wantsUpdates() == true) {
								boolean handled = receiver.onDrag(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
						//single pointer
						else {
							if (receiver.wantsUpdates() == false) {  
								boolean handled = receiver.onDrag(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
					}
				} else {
					while (overlaysIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) overlaysIterator.next();
						if (panning == true) { // second pointer is down
							if (receiver.wantsUpdates() == true) {
								boolean handled = receiver.onDrag(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
						//single pointer
						else {
							if (receiver.wantsUpdates() == false) {  
								boolean handled = receiver.onDrag(((ChartCanvas)source).getPresenter(), xValues, yValues);
								if (handled) {
									retVal = true;
								}
							}
						}
					}
				}
				break;

			// Start goes to wantsUpdates receivers. panning is then set, so later moves and the
			// final up are treated as a two-pointer gesture.
			case MotionEvent.ACTION_POINTER_DOWN:
				if (ChartContainerView.getMarkers(chart).size() > 0 ) {
					while (markersIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) markersIterator.next();
	
						if (receiver.wantsUpdates() == true) {
							boolean handled = receiver.onStart(((ChartCanvas)source).getPresenter(), xValues, yValues);
							if (handled) {
								retVal = true;
							}
						}
					}
				} else {
					while (overlaysIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) overlaysIterator.next();
						
						if (receiver.wantsUpdates() == true) {
							boolean handled = receiver.onStart(((ChartCanvas)source).getPresenter(), xValues, yValues);
							if (handled) {
								retVal = true;
							}
						}
					}
				}
				panning = true;
				break;

			// onRelease gets only the x positions. panning stays set here, so moves by the
			// remaining pointer still go to wantsUpdates receivers until the last pointer lifts.
			case MotionEvent.ACTION_POINTER_UP:
				if (ChartContainerView.getMarkers(chart).size() > 0) {
					while (markersIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) markersIterator.next();
						if (receiver.wantsUpdates() == true) {
							boolean handled = receiver.onRelease(((ChartCanvas)source).getPresenter(), xValues );
							if (handled) {
								retVal = true;
							}
						}
					}
				} else {
					while (overlaysIterator.hasNext()) {
						IndicatorBase receiver = (IndicatorBase) overlaysIterator.next();
						if (receiver.wantsUpdates() == true) {
							boolean handled = receiver.onRelease(((ChartCanvas)source).getPresenter(), xValues );
							if (handled) {
								retVal = true;
							}
						}
					}
				}
				break;
			}


		} catch (Exception e) {
			// Any exception, including a source that is not a ChartCanvas, is printed. The result
			// is then true only if a receiver had already reported the event handled.
			e.printStackTrace();
		}
		return retVal;
	}
		 
	}
