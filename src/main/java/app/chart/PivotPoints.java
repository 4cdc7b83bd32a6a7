/*
 * Fills five constant level series, P, S1, S2, R1 and R2, from one bar passed as array slots 1 to
 * 3; slot 0 is not read, so the array needs at least 4 elements. P is the mean of the three slots,
 * S1 = 2P - slot 1, R1 = 2P - slot 2, and S2 and R2 shift P down and up by slot 1 minus slot 2.
 * Example: 12, 8, 10 give P 10, S1 8, S2 6, R1 12, R2 14.
 */
package app.chart;

public final class PivotPoints {

    public static SeriesCollection pivotPoints(SeriesCursor cursor, double[] defaultValue)
    {
        SeriesCollection outcome = new SeriesCollection();

        int valueCount = cursor.length;
        DataSeries2 P = new DataSeries2(valueCount, "P");
        DataSeries2 S1 = new DataSeries2(valueCount, "S1");
        DataSeries2 S2 = new DataSeries2(valueCount, "S2");
        DataSeries2 R1 = new DataSeries2(valueCount, "R1");
        DataSeries2 R2 = new DataSeries2(valueCount, "R2");

        double p = (defaultValue[1] + defaultValue[2] + defaultValue[3]) / 3.0D;
        double s1 = 2.0D * p - defaultValue[1];
        double s2 = p - (defaultValue[1] - defaultValue[2]);
        double r1 = 2.0D * p - defaultValue[2];
        double r2 = p + (defaultValue[1] - defaultValue[2]);

        for (int i = 0; i < valueCount + 1; i++) {
            P.setValue(i, p);
            S1.setValue(i, s1);
            S2.setValue(i, s2);
            R1.setValue(i, r1);
            R2.setValue(i, r2);
        }

        outcome.addSeries(P);
        outcome.addSeries(S1);
        outcome.addSeries(S2);
        outcome.addSeries(R1);
        outcome.addSeries(R2);
        return outcome;
    }
}
