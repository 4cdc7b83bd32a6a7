package app.chart;

import java.io.IOException;
import java.net.Socket;

/**
 * Contract for a selector-driven, line-based socket: read fills the line queue, resumeWrite runs
 * when writable, and send queues one line.
 */
public abstract class AbstractSocket {

  protected static String lineSeparator = "\r\n";

  protected static String emptyText = "";

  /** The task the received lines go to. */
  NetworkTask task;

  public abstract int read() throws IOException;

  /** Hands the lines read so far to the task. */
  public void processInput() {
    if (task != null) task.run();
  }

  public abstract void send(String text);

  public abstract void resumeWrite() throws IOException;

  public abstract boolean hasLine();

  public abstract String readLine();

  public abstract void close();

  public abstract Socket getSocket();

  @Override
  protected abstract void finalize();
}
