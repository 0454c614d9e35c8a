// Stand-in for the application server: a JSR-77 bounded range statistic (current value, low/high water marks, lower/upper bounds).
package com.obnefen.eas.api.management.servermodel;

import javax.management.j2ee.statistics.BoundedRangeStatistic;

public class BoundedRangeStatisticImpl extends StatisticImpl implements BoundedRangeStatistic
{
    private static final long serialVersionUID = 1L;

    private final long current;
    private final long lowWaterMark;
    private final long highWaterMark;
    private final long lowerBound;
    private final long upperBound;

    public BoundedRangeStatisticImpl(String name, String unit, String description, long startTime, long lastSampleTime,
            long current, long lowWaterMark, long highWaterMark, long lowerBound, long upperBound)
    {
        super(name, unit, description, startTime, lastSampleTime);
        this.current = current;
        this.lowWaterMark = lowWaterMark;
        this.highWaterMark = highWaterMark;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /** A value sampled now. */
    public BoundedRangeStatisticImpl(String name, String unit, String description,
            long current, long lowWaterMark, long highWaterMark, long lowerBound, long upperBound)
    {
        this(name, unit, description, System.currentTimeMillis(), System.currentTimeMillis(),
                current, lowWaterMark, highWaterMark, lowerBound, upperBound);
    }

    public long getCurrent()
    {
        return current;
    }

    public long getLowWaterMark()
    {
        return lowWaterMark;
    }

    public long getHighWaterMark()
    {
        return highWaterMark;
    }

    public long getLowerBound()
    {
        return lowerBound;
    }

    public long getUpperBound()
    {
        return upperBound;
    }

    public String toString()
    {
        return getName() + "=" + current + " [" + lowerBound + ".." + upperBound + "]";
    }
}
