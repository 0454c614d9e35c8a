package com.obnefen.eas.management3.kernlet;

import java.util.List;

import javax.management.JMException;

/**
 * Management interface of the statistics kernlet: switches collection per resource type and
 * hands out the collected samples, newest first.
 */
public interface StatisticsKernletMOMBean
{
    /**
     * interval is in seconds and history a number of samples, as in StatsConfigDescription and
     * ConfigForm's intervalAll and historyAll.
     */
    public void enableAll(int interval, int history);

    public void enable(String[] names, int[] intervals, int[] history);

    public List getConfigurations() throws JMException;

    public List getThreadpoolStatistics(String name);

    public List getJDBCPoolStatistics(String name);

    public List getJVMStatistics();
}
