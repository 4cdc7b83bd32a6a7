/*
 * Stores an index range where end is derived as start + length - 1, so setRange(5, 3) gives end 7
 * and a zero length gives end = start - 1.
 */
package app.chart;

public final class IndexRange2 {

    public int start;
    public int end;
    public int length;

    public IndexRange2(){
    }

    public IndexRange2(byte reuse){
        setRange(0, 0);
    }

    public final void setRange(int start, int length){
        this.start = start;
        this.length = length;
        end = start + length- 1;
    }
}
