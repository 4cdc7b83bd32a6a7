/*
 * Empty interface with no methods; QuoteBook holds one in its listener field.
 */
package com.lannevio.android.app.quote;

public interface Callback {
}
