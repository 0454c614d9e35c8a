/*
 * Mutable bean for one JDBC pool sample: a timestamp plus the used, free and maximum pooled
 * connection counts, each read and written only through its own getter and setter, with no checks
 * or derived values.
 */
package com.obnefen.eas.management3.kernlet.stats;

import java.util.Date;

/**
 * One sample of a JDBC pool's connection counts, taken at the given date.
 */
public class JDBCPoolStat
{

    /**
     * Held by reference: setDate keeps the caller's Date object itself, so changing that object
     * later changes this sample's time.
     */
    protected Date date;
    protected double usedPooledConnections;
    protected double freePooledConnections;
    protected double maxPooledConnections;

    /**
     * Leaves date null and every count at 0.0 until the setters run.
     */
    public JDBCPoolStat()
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

    public double getUsedPooledConnections()
    {
        return usedPooledConnections;
    }

    public void setUsedPooledConnections(double usedPooledConnections)
    {
        this.usedPooledConnections = usedPooledConnections;
    }

    public double getFreePooledConnections()
    {
        return freePooledConnections;
    }

    public void setFreePooledConnections(double freePooledConnections)
    {
        this.freePooledConnections = freePooledConnections;
    }

    public double getMaxPooledConnections()
    {
        return maxPooledConnections;
    }

    public void setMaxPooledConnections(double maxPooledConnections)
    {
        this.maxPooledConnections = maxPooledConnections;
    }
}
