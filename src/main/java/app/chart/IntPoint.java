package app.chart;

/// <summary> 
/// An integer x,y object. 
/// </summary> 
public final class IntPoint{
    /**
     * Plain mutable integer pair with no validation.
     */
    public int start;
    public int count;
    public IntPoint(int start, int count) {
            this.start=start;
            this.count=count;
    }
}
