/*
 * Holds two 1-based index ranges, each a start and a span with a derived inclusive end. The
 * defaults give end = otherEnd = 1.
 */
package app.chart;

public final class IndexRange {
    public int end = 1;
    public int otherEnd;
    public int otherSpan = 1;
    public int otherStart = 1;
    public int span = 1;
    public int start = 1;

    public IndexRange() {
        updateEnd();
        updateOtherEnd();
    }
    
    /**
     * The end is inclusive, so start 5 and span 10 give end 14. Call this again after changing
     * start or span, because end is not kept up to date automatically.
     */
    public final void updateEnd() {
        this.end = ((this.start + this.span) - 1);
    }
    
    public final void updateOtherEnd() {
        this.otherEnd = ((this.otherStart + this.otherSpan) - 1);
    }
}
