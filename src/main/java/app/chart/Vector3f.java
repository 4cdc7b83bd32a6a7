package app.chart;

public final class Vector3f {
  public float top=0;
  public float left=0;
  public float right=0;
  
  public float bottom=0;

  /**
   * The no-argument constructor leaves bottom at 0, while set always sets bottom to 5.
   */
  public Vector3f(){
      right=0;
      left=0;
      bottom=0;
      top=0;
  }

  public Vector3f(float top, float left, float right){
      this.set(top,left,right);
  }

  public final void set(float top, float left, float right) {
    this.top = top;
    this.left = left;
    this.right = right;
    bottom=5.0f;
  }
}
