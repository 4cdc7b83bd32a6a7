/*
 * ExceptionHandler that prints each throwable's stack trace.
 */
package app.net;

final class StackTraceHandler implements ExceptionHandler {
    
    @Override
    public void handle(Throwable ex) {
        ex.printStackTrace();
    }
}
