// Stand-in for the application server: JSR-77 statistics of the Java VM (heap size and up time).
package com.obnefen.eas.api.management.servermodel;

import java.io.Serializable;

import javax.management.j2ee.statistics.BoundedRangeStatistic;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JVMStats;
import javax.management.j2ee.statistics.Statistic;

public class JVMStatsImpl implements JVMStats, Serializable
{
    private static final long serialVersionUID = 1L;

    private final BoundedRangeStatistic heapSize;
    private final CountStatistic upTime;

    public JVMStatsImpl(BoundedRangeStatistic heapSize, CountStatistic upTime)
    {
        this.heapSize = heapSize;
        this.upTime = upTime;
    }

    public BoundedRangeStatistic getHeapSize()
    {
        return heapSize;
    }

    public CountStatistic getUpTime()
    {
        return upTime;
    }

    public Statistic getStatistic(String statisticName)
    {
        if ("HeapSize".equals(statisticName)) {
            return heapSize;
        }
        if ("UpTime".equals(statisticName)) {
            return upTime;
        }
        return null;
    }

    public String[] getStatisticNames()
    {
        return new String[] { "HeapSize", "UpTime" };
    }

    public Statistic[] getStatistics()
    {
        return new Statistic[] { heapSize, upTime };
    }
}
