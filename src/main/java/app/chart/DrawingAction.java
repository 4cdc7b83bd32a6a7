/*
 * Lists the stages of placing or editing a drawing, each with a numeric code equal to its position
 * in the list.
 */
package app.chart;

/**
 * The action during drawing
 * 
 */
public enum DrawingAction {

    /**
     * Donothing
     * 
     */
    DrawingActionNone(0),
    DrawingActionWaitingPoint1(1),
    DrawingActionWaitingPoint2(2),
    DrawingActionMovingPoint1(3),
    DrawingActionMovingPoint2(4),
    DrawingActionMovingPoint3(5),
    DrawingActionMovingPoint4(6),
    DrawingActionMoving(7);

    public int code;

    private DrawingAction(int value) {
        this.code = value;
    }
}
