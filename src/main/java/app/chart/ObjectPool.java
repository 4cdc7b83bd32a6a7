/*
 * Base for object pools: release puts objects into a thread-safe queue, and subclasses supply
 * create to make new ones. Passing null to release throws, as the queue does not accept nulls.
 */
package app.chart;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

abstract public class ObjectPool {
    public final Queue pool=new ConcurrentLinkedQueue();

    public abstract Object create();
    
    public final void release(Object object) {
        pool.offer(object);
    }
}
