// Stand-in for the application server: a JSR-77 count statistic holding one sampled count.
package com.obnefen.eas.api.management.servermodel;

import javax.management.j2ee.statistics.CountStatistic;

public class CountStatisticImpl extends StatisticImpl implements CountStatistic
{
    private static final long serialVersionUID = 1L;

    private final long count;

    public CountStatisticImpl(String name, String unit, String description, long startTime, long lastSampleTime, long count)
    {
        super(name, unit, description, startTime, lastSampleTime);
        this.count = count;
    }

    /** A count sampled now. */
    public CountStatisticImpl(String name, String unit, String description, long count)
    {
        this(name, unit, description, System.currentTimeMillis(), System.currentTimeMillis(), count);
    }

    public long getCount()
    {
        return count;
    }

    public String toString()
    {
        return getName() + "=" + count + (getUnit() == null ? "" : " " + getUnit());
    }
}
