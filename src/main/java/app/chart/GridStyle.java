package app.chart;

/**
 * Each code is a bit set: 1 for X lines, 2 for Y lines, 3 for both.
 */
public enum GridStyle {
    GridNoLines(0),
    GridXLines(1),
    GridYLines(2),
    GridLines(3);
    
    public int code;
    
    private GridStyle(int code) {
        this.code=code;
    }
}
