/*
 * Keeps named series, each a list of Double values, and works over an index window: the largest
 * and smallest values across every added series, and per-series pixel positions computed through
 * context.options. Every series must be added with addSeries first, since the other methods look
 * it up by name in seriesData. setValue fills scaledSeries, missingCounts and lastIndexes, which
 * getScaledValues and other callers read afterward.
 */
package app.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSeries3 implements DataSource {
	private ArrayList seriesNames = new ArrayList();
	protected Map seriesData = new HashMap();
	private List listeners = new ArrayList();
	private Map scaledSeries = new HashMap();
	public Map missingCounts = new HashMap();
	public Map lastIndexes = new HashMap();
	private List maxSeries = new ArrayList();
	private List minSeries = new ArrayList();
	private List seriesFlags = new ArrayList();
	private Map flags = new HashMap();
	public ChartBase settings;
	public ChartSeries2 context;
	public String name;
	public String symbol;
	
	
	@Override
	public final double getValue(IndexRange2 indexRange) {
		double maxV;
		try {
			maxV = 0;
			for(Iterator i = maxSeries.iterator(); i.hasNext();) {
				String seriesName = (String)i.next();
				List series = (List)seriesData.get(seriesName);
				for (int s = 0; s < indexRange.length && indexRange.start + s < series.size(); s++) {
					 Double series2 = (Double)series.get(indexRange.start + s);
				     if (series2 != null && series2 > maxV) {
				    	 maxV = series2;
				     }
				 }
			 }
		} catch (Exception e) {
			maxV = 0;
		}
		return maxV;
	}
	
	@Override
	public final List getFields() {
		return listeners;
	}
	
	/**
	 * The callback runs after the data is stored, so it can already read the series back by name.
	 */
	public final void addSeries(String name, ArrayList data, SeriesCallback dataPoint) {
		seriesNames.add(name);
		seriesData.put(name, data);
		dataPoint.accept(this, name);
		listeners.add(dataPoint);
		maxSeries.add(name);
		minSeries.add(name);
		seriesFlags.add(name);
	}

	public final int[] getScaledValues(String name) {
		int[] p = (int[])scaledSeries.get(name);
		return p;
	}
	
	@Override
	public final double getPrevious(IndexRange2 indexRange) {
		double minV = Double.MAX_VALUE;
		for (Iterator i = minSeries.iterator(); i.hasNext(); ) {
			String seriesName = (String)i.next();
			List series = (List)seriesData.get(seriesName);
			for(int q=0; q< indexRange.length; q++)	{
				Double series2 = (Double)series.get(indexRange.start + q >= series.size() ? series.size() - 1 : indexRange.start + q);
				if (series2 != null && series2 < minV) {
					minV = series2;
				}
			}
		}
		return minV;
	}
	
	@Override
	public final void setValue(IndexRange2 indexRange) {
		for (Iterator i = seriesNames.iterator(); i.hasNext(); ) {				
			int[] scaled = new int[indexRange.length];
			String seriesName = (String)i.next();
			List fdata = (List)seriesData.get(seriesName);
			int s = 0;
			int missingCount = 0;
			for(int k=0; k<indexRange.length; k++) {
				int index = k + indexRange.start;
				s = index;
				if(index < fdata.size()) {
					Double fItem = (Double)fdata.get(index);
					if(fItem != null) {
						scaled[k] = context.options.toPixelY(fItem.doubleValue());
					}
					else {
						missingCount++;
						scaled[k] = 0;
					}
				}
			}
			missingCounts.put(seriesName, missingCount);
			lastIndexes.put(seriesName, s - indexRange.start);
			scaledSeries.put(seriesName, scaled);
		}
	}

}
