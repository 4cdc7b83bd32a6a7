package app.net;

/**
 * Acts only on an active session: clears open, releases key and channel, then reports the
 * error.
 */
class FailureTask implements Runnable {
    
    private final Session session;
    private final Exception error;
    
    FailureTask(Session session, Exception error) {
        this.session = session;
        this.error = error;
    }

    @Override
    public void run() {
        if (session.isActive()) {
            session.open = false;
            // The channel is closed before the key is cancelled, and failures in either are
            // ignored.
            IoUtils.closeAll(session.getKey(), session.getChannel());
            session.notifyError(error);
        }
    }
}
