package app.chart;

public final class Vector3f {
  public float xValue=0;
  public float yValue=0;
  public float zValue=0;
  
  public float speed=0;

  /**
   * The no-argument constructor leaves speed at 0, while set always sets speed to 5.
   */
  public Vector3f(){
      zValue=0;
      yValue=0;
      speed=0;
      xValue=0;
  }

  public Vector3f(float x, float y, float z){
      this.set(x,y,z);
  }

  public final void set(float x, float y, float z) {
    xValue = x;
    yValue = y;
    zValue = z;
    speed=5.0f;
  }
}
