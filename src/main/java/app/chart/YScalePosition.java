/*
 * The sides a scale can take, as bit flags; YSCALEPOSITIONBOTH combines the left and right bits.
 */
package app.chart;

public enum YScalePosition 
{

	  YSCALEPOSITIONNONE(0),
	  YSCALEPOSITIONLEFT(1),
	  YSCALEPOSITIONRIGHT(2),
	  YSCALEPOSITIONBOTH(3);

	  public int flag;

	  private YScalePosition(int aFlag)
	  {
        this.flag = aFlag;
	  }

}
