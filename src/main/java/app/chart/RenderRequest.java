/*
 * Connects a data series to a SeriesRenderer. accept is called once per value key and stores the
 * keys in open, high, low, close order. onComplete then pulls the visible index range, bar x
 * positions, the four scaled value arrays and plot bounds from the series. onResult passes these
 * to the renderer when the canvas draws. Four accept calls must come before onComplete so the keys
 * and series are set when it reads them.
 */
package app.chart;

import android.graphics.Canvas;

/** Collects the scaled open, high, low and close values of a series 
 * and hands them to a SeriesRenderer. 
 * 
 */
public final class RenderRequest implements SeriesCallback {

    private final int capacity = 4;
    private int count = 0;
    private String[] keys = new String[capacity];
    
    private DataSeries3 dataSource;
    public int startIndex;
    public int endIndex;
    public int[] xValues;
    public int[] openValues = new int[0];
    public int[] highValues = new int[0];
    public int[] lowValues = new int[0];
    public int[] closeValues = new int[0];
    public int chartTop;
    public int barWidth;
    public int chartBottom;
    public int chartRight;
    public int chartLeft;

    public SeriesRenderer renderer;
    
    public RenderRequest() {
    	
    }
    
    @Override
    public final void onComplete() {
    	
       // Both bounds are looked up under the open key only, so all four keys share one range.
       // Unboxing throws if that key has no entry.
       this.startIndex = (Integer) this.dataSource.missingCounts.get(this.keys[0]);
       this.endIndex = (Integer) this.dataSource.lastIndexes.get(this.keys[0]);
    	
	   this.xValues = this.dataSource.context.dataModel.barPositions;		    	
	   this.openValues = this.dataSource.getScaledValues(this.keys[0]); 
 	   this.highValues = this.dataSource.getScaledValues(this.keys[1]);  
       this.lowValues = this.dataSource.getScaledValues(this.keys[2]);  
       this.closeValues = this.dataSource.getScaledValues(this.keys[3]);  
       this.chartLeft = this.dataSource.context.dataStore.settings.start;			    	
       this.chartTop = this.dataSource.context.dataStore.settings.end;			    	
       this.chartRight = this.dataSource.context.dataStore.settings.otherStart;			    	
       this.chartBottom = this.dataSource.context.dataStore.settings.otherEnd;

       // The body half-width is 40% of a full bar slot. A barHalfWidth of 10 gives (int)(2*10*0.4)
       // = 8 pixels either side of the bar's x.
       this.barWidth = (int) (2 * this.dataSource.context.dataModel.barHalfWidth * 0.4);

    }
    

	/**
     * Receives datasource
     * @param key value key, in open, high, low, close order
     */
    @Override
    public final void accept(final DataSeries3 dataSource1, final String key) {

    	this.dataSource = dataSource1;
    	
    	// A fifth accept call runs past the four-slot key array and throws
    	// ArrayIndexOutOfBoundsException.
    	this.keys[this.count++] = key;
    
    	
    }


   @Override
   public final void onResult(final Object canvasObject) {
        if (this.renderer != null)
            this.renderer.draw((Canvas)canvasObject, this.barWidth, this.startIndex, this.endIndex, this.xValues, this.openValues, this.highValues, this.lowValues, this.closeValues, this.dataSource.context.dataStore.settings);
    
   }
    
}
