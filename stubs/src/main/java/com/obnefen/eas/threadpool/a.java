// Stand-in for the application server: statistics of one thread pool (active threads, current threads, jobs in queue, maximum threads).
package com.obnefen.eas.threadpool;

import java.io.Serializable;

import javax.management.j2ee.statistics.CountStatistic;

import com.obnefen.eas.api.management.servermodel.CountStatisticImpl;

public class a implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final CountStatistic activeThreads;
    private final CountStatistic currentThreads;
    private final CountStatistic jobsInQueue;
    private final CountStatistic maxThreads;

    public a(long activeThreads, long currentThreads, long jobsInQueue, long maxThreads)
    {
        this.activeThreads = new CountStatisticImpl("ActiveThreads", "threads", "threads running a job", activeThreads);
        this.currentThreads = new CountStatisticImpl("CurrentThreads", "threads", "threads in the pool", currentThreads);
        this.jobsInQueue = new CountStatisticImpl("JobsInQueue", "jobs", "jobs waiting for a thread", jobsInQueue);
        this.maxThreads = new CountStatisticImpl("MaxThreads", "threads", "largest number of threads allowed", maxThreads);
    }

    public CountStatistic getActiveThreads()
    {
        return activeThreads;
    }

    public CountStatistic getCurrentThreads()
    {
        return currentThreads;
    }

    public CountStatistic getJobsInQueue()
    {
        return jobsInQueue;
    }

    public CountStatistic getMaxThreads()
    {
        return maxThreads;
    }
}
