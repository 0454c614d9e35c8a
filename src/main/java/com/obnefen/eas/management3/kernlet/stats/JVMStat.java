/*
 * Mutable bean for one JVM sample: a timestamp, five heap figures and the uptime, all longs set
 * and read through plain getters and setters with no checks. JVMDatasetProducer reads the date,
 * heap size, high water mark and upper bound of each sample and divides the heap figures by
 * 1024*1024 to chart them in megabytes.
 */
package com.obnefen.eas.management3.kernlet.stats;

import java.util.Date;

/**
 * One sample of the JVM's heap figures and uptime, taken at the given date.
 */
public class JVMStat
{

    /**
     * Kept by reference; setDate stores the caller's Date object without copying it.
     */
    protected Date date;
    protected long heapSize;
    protected long heapSizeHighWaterMark;
    protected long heapSizeLowerBound;
    protected long heapSizeLowerWaterMark;
    protected long heapSizeUpperBound;
    protected long upTime;

    /**
     * Leaves date null and every number at 0 until the setters are called.
     */
    public JVMStat()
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

    public long getHeapSize()
    {
        return heapSize;
    }

    public void setHeapSize(long heapSize)
    {
        this.heapSize = heapSize;
    }

    public long getHeapSizeHighWaterMark()
    {
        return heapSizeHighWaterMark;
    }

    public void setHeapSizeHighWaterMark(long heapSizeHighWaterMark)
    {
        this.heapSizeHighWaterMark = heapSizeHighWaterMark;
    }

    public long getHeapSizeLowerBound()
    {
        return heapSizeLowerBound;
    }

    public void setHeapSizeLowerBound(long heapSizeLowerBound)
    {
        this.heapSizeLowerBound = heapSizeLowerBound;
    }

    public long getHeapSizeLowerWaterMark()
    {
        return heapSizeLowerWaterMark;
    }

    public void setHeapSizeLowerWaterMark(long heapSizeLowerWaterMark)
    {
        this.heapSizeLowerWaterMark = heapSizeLowerWaterMark;
    }

    public long getHeapSizeUpperBound()
    {
        return heapSizeUpperBound;
    }

    public void setHeapSizeUpperBound(long heapSizeUpperBound)
    {
        this.heapSizeUpperBound = heapSizeUpperBound;
    }

    public long getUpTime()
    {
        return upTime;
    }

    public void setUpTime(long upTime)
    {
        this.upTime = upTime;
    }
}
