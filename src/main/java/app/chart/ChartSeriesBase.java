/*
 * Abstract base holding one chart series: a title, a date, an index, open, high, low and close
 * lists, untyped point and volume lists, a counter starting at zero, and a date-alignment hook
 * that subclasses supply.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Date;

public abstract class ChartSeriesBase extends ChartBase
{
    public String title;
    public Date lastDate;
    public int index;
    
    public ArrayList points = new ArrayList();
    public ArrayList<Double> opens = new ArrayList<>();
    public ArrayList<Double> highs = new ArrayList<>();
    public ArrayList<Double> lows = new ArrayList<>();
    public ArrayList<Double> closes = new ArrayList<>();
    public ArrayList volumes = new ArrayList();
    
    public int pointCount = 0;
    
    public abstract Date alignDate(Date date);
}
