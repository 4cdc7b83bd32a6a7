/*
 * Base for items ordered by their time key, so that lists of them can be sorted and searched by
 * time.
 */
package app.chart;

public abstract class KeyedItem implements Comparable
{
	public org.joda.time.DateTime key;

    public KeyedItem(org.joda.time.DateTime aKey)
    {
        this.key = aKey;
    }

    @Override
    public int compareTo(Object arg0) {
        // Throws ClassCastException when compared with an object that is not a KeyedItem.
        final KeyedItem item = (KeyedItem)arg0;
        return this.key.compareTo(item.key);
    }
}
