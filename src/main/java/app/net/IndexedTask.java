/*
 * A Runnable that sets the owner's state to a fixed int when run, for example on another thread.
 */
package app.net;

class IndexedTask implements Runnable {
    
    final ClientConnection owner;
    private final int index;
    
    IndexedTask(ClientConnection owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.setState(this.index);
    }
}
