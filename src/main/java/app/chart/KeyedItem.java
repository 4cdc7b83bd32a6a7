package app.chart;

/**
 * Ordered by key, so sorted lists of items can be binary searched.
 */
public abstract class KeyedItem implements Comparable
{
	public org.a.a.b_2 key;

    public KeyedItem(org.a.a.b_2 aKey)
    {
        this.key = aKey;
    }

    @Override
    public int compareTo(Object arg0) {
        final KeyedItem item = (KeyedItem)arg0;
        return this.key.b(item.key);
    }
}
