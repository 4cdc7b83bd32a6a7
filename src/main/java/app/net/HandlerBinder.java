/*
 * When run, stores handler on target's handler field.
 */
package app.net;

class HandlerBinder implements Runnable {
    
    ExceptionHandler handler;
    SocketClient target;
    
    @Override
    public void run() {
        target.handler = handler;
    }
}
