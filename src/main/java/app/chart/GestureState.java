/*
 * Three gesture phases, begin, changed and ended, with codes 0, 1 and 2.
 */
package app.chart;

public enum GestureState {
    GestureStateBegin(0),
    GestureStateChanged(1),
    GestureStateEnded(2);
    
    public int code;
    
    private GestureState(int code) {
        this.code=code;
    }
}
