// Stand-in for the application server: one of the server's thread pools, a real java.util.concurrent pool whose size follows its managed object.
package com.obnefen.eas.threadpool;

import com.obnefen.util.h;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolMO implements ThreadPoolMOMBean {

    private static final Map<String, ThreadPoolMO> POOLS = new ConcurrentHashMap<String, ThreadPoolMO>();

    private final String name;
    private String description;
    private final ScheduledThreadPoolExecutor executor;

    public ThreadPoolMO(final String name, String description, int maxThreadCount) {
        this.name = name;
        this.description = description;
        final AtomicInteger count = new AtomicInteger();
        this.executor = new ScheduledThreadPoolExecutor(maxThreadCount, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        POOLS.put(name, this);
    }

    /** The live pool of that name, or null. */
    public static ThreadPoolMO lookup(String name) {
        return POOLS.get(name);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxThreadCount() {
        return executor.getCorePoolSize();
    }

    public void setMaxThreadCount(int maxThreadCount) {
        executor.setCorePoolSize(maxThreadCount);
    }

    public Object getStats() {
        long queued = executor.getQueue().size();
        return new a(executor.getActiveCount(), executor.getPoolSize(), queued, executor.getCorePoolSize());
    }

    /** Runs the job once, at the given time (at once if that has passed). */
    public void executeLater(final h job, Date when) {
        long delay = Math.max(0, when.getTime() - System.currentTimeMillis());
        executor.schedule(new Runnable() {
            public void run() {
                job.execute();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /** Ends the pool's threads; the pool is gone from the server. */
    public void shutdown() {
        POOLS.remove(name);
        executor.shutdownNow();
    }
}
