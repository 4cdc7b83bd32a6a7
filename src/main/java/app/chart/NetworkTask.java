/*
 * Base of a line protocol handler: setConnection links it to a socket, and the loop then calls
 * execute once and run on each selector event. Lines are pulled by checking isConnected and then
 * calling receive; stop clears the link.
 */
package app.chart;

/**
 * A protocol handler driven by the NIO loop: the loop hands it the connected socket, runs execute
 * once after connecting and run whenever the selector fired.
 */
public abstract class NetworkTask {

	public AbstractSocket activeConnection;

	public boolean started;

	/** Set while a connection is held, so the loop does not dial again. */
	public boolean paused;

	public long lastRun;

	/**
	 * The socket gets a back reference to this task, and paused is raised so the loop does not
	 * open another connection.
	 */
	public void setConnection(AbstractSocket connection) {
		activeConnection = connection;
		connection.task = this;
		paused = true;
	}

	/** Sends the opening requests on a fresh connection. */
	public abstract void execute();

	public abstract void send(String text);

	/** Handles every line received so far. */
	public abstract void run();

	public void stop() {
		// Once activeConnection is null, isConnected returns false.
		started = false;
		activeConnection = null;
	}

	/** True while the connection holds a received line. */
	public boolean isConnected() {
		// Read once into a local, so a concurrent stop cannot null the field between the check and
		// the call.
		AbstractSocket connection = activeConnection;
		return connection != null && connection.hasLine();
	}

	public String receive() {
		// Call only while isConnected is true; with no connection the field is null.
		return activeConnection.readLine();
	}
}
