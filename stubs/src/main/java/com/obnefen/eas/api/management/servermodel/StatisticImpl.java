// Stand-in for the application server: common part of the JSR-77 statistic values (name, unit, description, sample times).
package com.obnefen.eas.api.management.servermodel;

import java.io.Serializable;

import javax.management.j2ee.statistics.Statistic;

public abstract class StatisticImpl implements Statistic, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String unit;
    private final String description;
    private final long startTime;
    private final long lastSampleTime;

    protected StatisticImpl(String name, String unit, String description, long startTime, long lastSampleTime)
    {
        this.name = name;
        this.unit = unit;
        this.description = description;
        this.startTime = startTime;
        this.lastSampleTime = lastSampleTime;
    }

    public String getName()
    {
        return name;
    }

    public String getUnit()
    {
        return unit;
    }

    public String getDescription()
    {
        return description;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getLastSampleTime()
    {
        return lastSampleTime;
    }
}
