/*
 * Keeps a name-keyed list of DataSeries2 in an array from slot 1, with slot 0 left empty; add and
 * remove rebuild the array so its length stays count + 1. Name matching ignores case, and the
 * first match wins. Lookups of an unknown name return -1 from indexOf and getValue and null from
 * getSeries, catching the failed array access instead of checking the index.
 */
package app.chart;

public final class SeriesCollection {

    DataSeries2[] series = new DataSeries2[1];
    private int count = 0;

    /**
     * A value of -1 is also returned when the read itself throws, so callers cannot tell it apart
     * from a stored -1.
     */
    public final double getValue(String seriesName, int index) {
        double result = -1;
        try {
            result = series[indexOf(seriesName)].getValue(index);
        } catch (Exception e) {
            //no such series
        }
        return result;
    }

    /**
     * Returns the name of the series in slot 1, the earliest one still present, or null for an
     * empty collection.
     */
    public final String getSeriesName() {
        String result = null;
        try {
            result = this.series[1].name;
        } catch (Exception e) {
            //no such series
        }
        return result;
    }

    /**
     * Does not check for duplicate names; a second series under an existing name is stored but
     * hidden from name lookups.
     */
    public final void addSeries(DataSeries2 dataSeries) {
        count += 1;
        DataSeries2[] temp = series;
        series = new DataSeries2[count + 1];
        for (int i = 0; i < temp.length; i++) {
            series[i] = temp[i];
        }
        series[count] = dataSeries;
    }

    /**
     * Copies positions 1 through the source series' size into destination; an unknown name leaves
     * destination untouched.
     */
    public final void copySeriesTo(DataSeries2 destination, String seriesName) {
        if (indexOf(seriesName) < 0) {return;}
        DataSeries2 temp = null;
            try {
                temp = series[indexOf(seriesName)];
            } catch (Exception e) {return; }

            int valueCount = temp.size;
            for (int i = 1; i != valueCount + 1; i++) {
                destination.setValue(i, temp.getValue(i));
            }
    }

    /**
     * A name that no series has leaves the collection as it is. Matching ignores case.
     */
    public final void removeSeries(String dataSeriesName) {
        if (indexOf(dataSeriesName) < 0) {return;}
        int serieIndex = 0;
        // Survivors are packed from slot 1 upward in their original order.
        DataSeries2[] cc = new DataSeries2[this.count];
        for (int i = 1; i < this.count + 1; i++) {
            if (series[i].name.equalsIgnoreCase(dataSeriesName) == false) {
                serieIndex = serieIndex + 1;
                cc[serieIndex] = series[i];
            }
        }
        series = cc;
        count -= 1;
    }

    public final int indexOf(String seriesName) {
        boolean isExist = false;
        int number;
        for (number = 1; number < count + 1; number++) {
            if (series[number].name.equalsIgnoreCase(seriesName)) {
                isExist = true;
                break;
            }
        }
        if (isExist == false) {
            return -1;
        }
        return number;
    }

    public final boolean hasSeries(String seriesName){

        for (int i = 1; i < count + 1; i++) {
            if (series[i].name.equalsIgnoreCase(seriesName) == true) {
                return true;
            }
        }

        return false;
    }

    public final DataSeries2 getSeries(String seriesName) {
       DataSeries2 result = null;
       try {
           result = series[indexOf(seriesName)];
       } catch (Exception e) {
           //no such series
       }
       return result;
    }
}
