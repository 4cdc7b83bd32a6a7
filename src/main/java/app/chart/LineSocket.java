/*
 * Non-blocking line-based TCP socket driven by a Selector. read splits incoming bytes into lines
 * at '\n', dropping '\r', and hasLine and readLine hand them out oldest first. send adds CRLF when
 * missing and queues the text. Queued text is written only while canWrite is set, which
 * resumeWrite sets and read clears. A partial write parks the rest in pendingOutput and asks for
 * OP_WRITE so resumeWrite can finish it. close shuts both directions, cancels the key and wakes
 * the selector.
 */
package app.chart;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;

public final class LineSocket extends AbstractSocket {

  private static String lineEnd = "\r\n";

  private static String blankText = "";

  /**
   * Set only by resumeWrite; cleared by read and by a write that leaves bytes behind.
   */
  private boolean canWrite;

  /**
   * Set by close; writeOut refuses to write afterward.
   */
  private boolean closed;

  private LinkedList outbox;

  private LineBuffer lineBuffer;

  private InetSocketAddress address;

  protected SocketChannel channel;

  protected SelectionKey selectionKey;

  /**
   * Remainder of a partly written buffer, or null after a complete write; it is written before any
   * queued line.
   */
  public ByteBuffer pendingOutput;

  public ByteBuffer readBuffer;

  public byte[] readArray;

  /**
   * Connects in blocking mode first, then switches to non-blocking and registers for reads with
   * this object as the key's attachment. If anything fails, the channel is closed and the
   * constructor throws.
   */
  public LineSocket(InetSocketAddress address, Selector selector) {
    closed = false;
    outbox = new LinkedList();
    lineBuffer = new LineBuffer();
    readBuffer = ByteBuffer.allocate(16384);
    ((Buffer) readBuffer).position(readBuffer.limit());
    readArray = readBuffer.array();
    this.address = address;
    try {
      SocketChannel channel = SocketChannel.open(address);
      this.channel = channel;
      // Linger on with a zero timeout makes close reset the connection instead of waiting to send
      // unsent data.
      channel.socket().setSoLinger(true, 0);
      // The connection is made while blocking, then switched to non-blocking, because a selector
      // only accepts non-blocking channels.
      channel.configureBlocking(false);
      channel.socket().setKeepAlive(true);
      // The attachment lets the selector loop get back to this socket from the key.
      this.selectionKey = channel.register(selector, SelectionKey.OP_READ, this);
      // Wakes a selector already blocked in select so it picks up the new registration.
      selector.wakeup();
    } catch (IOException e) {
      e.printStackTrace();
      closeChannelQuietly();
      throw new IllegalStateException(e);
    } catch (Exception e) {
      closeChannelQuietly();
      throw new IllegalStateException(e);
    }
  }

  private void closeChannelQuietly() {
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException ignored) {
      }
    }
  }

  private void writeOut(ByteBuffer buffer) throws IOException {
    if (closed) throw new IOException("socket is closed");
    SocketChannel channel = this.channel;
    if (channel.isOpen()) {
      if (buffer.hasRemaining()) {
        try {
          channel.write(buffer);
          buffer.array();
        } catch (Exception ex) {
        }
      }
      // Example: 100 bytes with 60 accepted leave 40 in pendingOutput, clear canWrite and add
      // OP_WRITE; exceptions from write are dropped and treated as nothing written.
      if (buffer.hasRemaining()) {
        canWrite = false;
        selectionKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        pendingOutput = buffer;
      } else {
        pendingOutput = null;
      }
    }
  }

  private void enqueue(String text) {
    try {
      // Write interest is set first so the selector reports writability; the line is written now
      // only if canWrite is already set.
      selectionKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
      outbox.addLast(text);
      drainQueue();
    } catch (IOException e1) {
    }
  }

  private void drainQueue() throws IOException {
    // Stops as soon as a partial write clears canWrite, leaving the rest of outbox for
    // resumeWrite.
    while (canWrite && outbox.size() > 0) {
      String line = null;
      try {
        line = (String)outbox.removeFirst();
      } catch (Exception e) {}
      if (line == null) continue;
      // getBytes uses the platform default charset.
      ByteBuffer buffer = ByteBuffer.wrap(line.getBytes());
      writeOut(buffer);
    }
  }

  @Override
  public final int read() throws IOException {
    canWrite = false;
    // A return of -1 at end of stream is passed to the caller with nothing parsed.
    int bytesRead = channel.read(readBuffer);
    if (bytesRead > 0) {
      try {
        LineBuffer lines = lineBuffer;
        byte[] bytes = readArray;
        int end = readBuffer.position();
        int i = 0;
        do {
          if (i >= end) break;
          // Bytes become chars one at a time with no charset decoding, and lineBuffer carries a
          // partial line over to the next read.
          char ch = (char)bytes[i];
          if (ch == '\n') {
            // Empty lines are dropped, and chars past the buffer's capacity are discarded;
            // "AB\r\n\nC" queues "AB" and keeps "C" buffered.
            if (lines.position > 0) {
              String s = new String(lines.buffer, 0, lines.position);
              lines.queue.add(s);
              lines.closed = true;
            }
            lines.position = 0;
          } else if (ch != '\r' && lines.position < lines.buffer.length) {
            lines.buffer[lines.position++] = ch;
          }
          i++;
        } while (true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    ((Buffer) this.readBuffer).clear();
    return bytesRead;
  }

  @Override
  public final void send(String text) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(text);
    // "ping" becomes "ping\r\n", and text already ending in CRLF goes out unchanged; text must not
    // be null.
    if (!text.endsWith(lineEnd)) {
      buffer.append(lineEnd);
    }
    enqueue(buffer.toString());
  }

  @Override
  public final void resumeWrite() throws IOException {
    // Drops write interest, then writes pendingOutput before the queue so output keeps its order;
    // if that write is partial again, canWrite is cleared and drainQueue writes nothing.
    selectionKey.interestOps(SelectionKey.OP_READ);
    canWrite = true;
    if (pendingOutput != null) {
      writeOut(pendingOutput);
    }
    drainQueue();
  }

  @Override
  public final boolean hasLine() {
    return lineBuffer.hasData();
  }

  @Override
  public final String readLine() {
    String text = null;
    LineBuffer buffer = this.lineBuffer;
    if (buffer.hasData()) {
      text = (String)buffer.queue.removeFirst();
      // Clears the buffer's closed flag once the last queued line is taken; with no lines,
      // LineBuffer.noLine is returned.
      if (buffer.queue.size() == 0) {
        buffer.closed = false;
      }
    } else {
      text = LineBuffer.noLine;
    }
    return text;
  }

  @Override
  public final void close() {
    try {
      // Unsent output and partial input are discarded; shutdown failures are ignored.
      outbox.clear();
      LineBuffer lines = lineBuffer;
      lines.position = 0;
      lines.queue.clear();
      try {
        channel.socket().shutdownInput();
      } catch (Exception ex) {
      }
      try {
        channel.socket().shutdownOutput();
      } catch (Exception ex) {
      }
      selectionKey.cancel();
      // If channel.close throws, closed stays false and the selector is not woken.
      channel.close();
      closed = true;
      selectionKey.selector().wakeup();
    } catch (IOException ioe) {
    }
  }

  @Override
  public final Socket getSocket() {
    return channel.socket();
  }

  @Override
  protected final void finalize() {
    this.close();
  }

  @Override
  public final String toString() {
    return channel.socket().toString();
  }
}
