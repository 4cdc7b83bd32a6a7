/*
 * Pair of strings whose equality and hash use both fields. The int constructor stores the number
 * as its decimal string, so StringPair("a", 5) equals StringPair("a", "5").
 */
package com.lannevio.android.app;

public class StringPair {
    public String name = null;
    public String value = null;

    public StringPair(String name, int value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public StringPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        StringPair pair = (StringPair) other;
        return name.equals(pair.name) && value.equals(pair.value);
    }

    @Override
    public int hashCode() {
        // Combines both hashes so that pairs equal under equals() also share a hash code.
        return 31 * name.hashCode() + value.hashCode();
    }
}
