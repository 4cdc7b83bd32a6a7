/*
 * Mutable pair of float coordinates; zero returns a new instance on each call, so changing one
 * does not affect any other.
 */
package app.chart;

public final class Vector2 {
    public float xCoord;
    public float yCoord;
    
    public Vector2(float xCoord, float yCoord) {
        this.xCoord=xCoord;
        this.yCoord=yCoord;             
    }

    public static Vector2 zero() {
        return new Vector2(0,0);
    }
}
