/*
 * Holds a mutable 1-based position plus a length for stepping through series. setPosition ignores
 * 0 and negative targets, so moving back from 1 stays at 1, and no upper bound is enforced.
 */
package app.chart;

public final class SeriesCursor {

    public SeriesCollection data;
    public int position;
    public int length;

    public final void moveForward() {
        this.setPosition(this.position + 1);
    }

    public final void setPosition(int newPosition) {
        if (newPosition > 0) {
            this.position = newPosition;
        }

    }

    public final void moveBack() {
        this.setPosition(this.position - 1);
    }
}
