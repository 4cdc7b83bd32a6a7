/*
 * One quote parsed from a feed line: symbol, bid and ask kept as text, and time built from a
 * millisecond count after carriage returns are removed.
 */
package app.chart;

import java.util.Date;

public final class PriceTick {

  public String symbol;

  public String bid;

  public String ask;

  public Date time;

  PriceTick(String symbol, String bid, String ask, String time) {
    this.symbol = symbol;
    this.bid = bid;
    this.ask = ask;
    // A non-numeric time throws NumberFormatException.
    this.time = new Date(Long.parseLong(time.replace("\r", "")));
  }
}
