/*
 * Empties the owner's write queue, then closes it with no exception; owner must be set before run.
 */
package app.net;

class ClearTask implements Runnable {
    
    ClientConnection owner;

    @Override
    public void run() {
        owner.queue.clear();
        owner.closeWith((Exception) null);
    }
}
