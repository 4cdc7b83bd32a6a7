/*
 * Streams real-time price ticks from a line-based TCP service to one PriceListener. run connects
 * through SocketClient, registers itself as the connection's listener and polls until an error
 * clears running. onConnect sends a login line built by LoginToken from the current time. onData
 * joins chunks into '\n'-terminated lines and splits each on " | ". It passes a tick on only when
 * filterOn is set and the tick's symbol equals symbol.
 */
package app.chart;

import app.net.Connection;
import app.net.ConnectionListener;
import app.net.SocketClient;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public final class PriceFeed implements ConnectionListener, Runnable {

  String host;

  int port;

  SocketClient client;

  public Connection connection;

  public PriceListener listener;

  String serviceName;

  boolean running;

  public String symbol;

  public boolean filterOn;

  String partialLine;

  public PriceFeed(String host, int port) {
    serviceName = "RealTimePriceService";
    running = false;
    symbol = "";
    filterOn = false;
    partialLine = "";
    this.host = host;
    this.port = port;
    try {
      // A failure here is only printed and leaves client null.
      client = new SocketClient();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  @Override
  public final void onConnect(Connection connection) {
    Calendar calendar = Calendar.getInstance();
    // getTimezoneOffset gives UTC minus local time in minutes, for example -120 at UTC+2, so
    // adding it shifts the calendar's fields to UTC.
    calendar.add(Calendar.MINUTE, calendar.getTime().getTimezoneOffset());
    Date date = calendar.getTime();
    String authString = LoginToken.create("www.quotes.example", date, date);
    String loginMessage = "*LOGIN*" + authString + "*\n";
    // Writes through the connection field assigned in run.
    this.connection.write(loginMessage.getBytes(), loginMessage);
  }

  @Override
  public final void onError(Connection connection, Exception e) {
    // Ends the polling loop in run.
    running = false;
  }

  @Override
  public final void onSent(Connection connection, Object notify) {
  }

  @Override
  public final void onData(Connection connection, byte[] bytes) {
    // Example: a chunk "x | EURUSD | 1.1 | 1.2 | 17" is held in partialLine, and a later "00\r\n"
    // completes it, so time becomes "1700\r".
    String text = new String(bytes);
    String lines = partialLine + text;
    partialLine = "";
    boolean hasPartial = !lines.endsWith("\n");
    String[] packets = lines.split("\n");
    for (int p = 0; p < packets.length; p++) {
      String packet = packets[p];
      // an unterminated last line is kept for the next chunk
      if (hasPartial && (p == (packets.length - 1))) {
        partialLine += packet;
        continue;
      }
      String[] data = packet.split(" \\| ");
      if (data.length > 1) {
        // Lines without a " | " separator and those whose second field starts with '*' produce no
        // tick.
        if (!data[1].startsWith("*")) {
          PriceTick tick = new PriceTick(data[1], data[2], data[3], data[4]);
          if (filterOn && ((listener != null) && symbol.equals(tick.symbol))) {
            listener.onTick(tick);
          }
        }
      }
    }
  }

  @Override
  public final void run() {
    try {
      this.connection = client.connect(host, port);
      running = true;
      this.connection.setListener(this);
      while (running) {
        client.poll();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
