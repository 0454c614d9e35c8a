package com.obnefen.eas.management3.kernlet;

/**
 * Statistics settings of one resource type: whether it is collected, the interval in seconds
 * and the number of samples kept.
 */
public class StatsConfigDescription
{

    protected String name;
    protected boolean enabled;
    /**
     * Seconds between samples; ConfigForm rejects values below 1, but only for enabled rows.
     */
    protected int interval;
    /**
     * Number of samples kept; ConfigForm requires at least 1 when the row is enabled.
     */
    protected int history;

    /**
     * Until the setters run, name is null, enabled false and both numbers 0.
     */
    public StatsConfigDescription()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public int getHistory()
    {
        return history;
    }

    public void setHistory(int history)
    {
        this.history = history;
    }
}
