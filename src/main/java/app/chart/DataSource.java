/*
 * Contract for a value source addressed by IndexRange2, with field listing, current and previous
 * reads, and a setter.
 */
package app.chart;

import java.util.List;

public interface DataSource {

    List getFields();

    double getValue(IndexRange2 indexRange2);

    double getPrevious(IndexRange2 indexRange2);

    void setValue(IndexRange2 indexRange2);
}
