/*
 * Takes thrown errors; DEFAULT prints each stack trace.
 */
package app.net;

public interface ExceptionHandler {

    public static final ExceptionHandler DEFAULT = new StackTraceHandler();
    
    void handle(Throwable ex);
}
