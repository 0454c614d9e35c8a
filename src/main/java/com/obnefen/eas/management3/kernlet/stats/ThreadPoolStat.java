/*
 * Mutable bean for one thread pool sample: a timestamp plus active, current and maximum thread
 * counts and the number of queued jobs, each a long read and written through its own getter and
 * setter, with no checks.
 */
package com.obnefen.eas.management3.kernlet.stats;

import java.util.Date;

/**
 * One sample of a thread pool's thread and queue counts, taken at the given date.
 */
public class ThreadPoolStat
{

    /**
     * Stored by reference: setDate keeps the caller's Date object rather than a copy.
     */
    protected Date date;
    protected long activeThreads;
    protected long currentThreads;
    protected long jobsInQueue;
    protected long maxThreads;

    /**
     * Date starts null and the counts at 0.
     */
    public ThreadPoolStat()
    {
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public long getActiveThreads()
    {
        return activeThreads;
    }

    public void setActiveThreads(long activeThreads)
    {
        this.activeThreads = activeThreads;
    }

    public long getCurrentThreads()
    {
        return currentThreads;
    }

    public void setCurrentThreads(long currentThreads)
    {
        this.currentThreads = currentThreads;
    }

    public long getJobsInQueue()
    {
        return jobsInQueue;
    }

    public void setJobsInQueue(long jobsInQueue)
    {
        this.jobsInQueue = jobsInQueue;
    }

    public long getMaxThreads()
    {
        return maxThreads;
    }

    public void setMaxThreads(long maxThreads)
    {
        this.maxThreads = maxThreads;
    }
}
