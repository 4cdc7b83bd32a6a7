package app.chart;

/// <summary> 
/// An integer x,y object. 
/// </summary> 
public final class IntPoint{
    /**
     * Plain mutable integer pair with no validation.
     */
    public int xPos;
    public int yPos;
    public IntPoint(int x, int y) {
            this.xPos=x;
            this.yPos=y;
    }
}
