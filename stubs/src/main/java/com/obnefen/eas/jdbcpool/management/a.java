// Stand-in for the application server: statistics of one pooled JDBC data source (used, free and maximum pooled connections).
package com.obnefen.eas.jdbcpool.management;

import java.io.Serializable;

import javax.management.j2ee.statistics.CountStatistic;

import com.obnefen.eas.api.management.servermodel.CountStatisticImpl;

public class a implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final CountStatistic usedPooledConnections;
    private final CountStatistic freePooledConnections;
    private final CountStatistic maxPooledConnections;

    public a(long usedPooledConnections, long freePooledConnections, long maxPooledConnections)
    {
        this.usedPooledConnections = new CountStatisticImpl("UsedPooledConnections", "connections", "pooled connections in use", usedPooledConnections);
        this.freePooledConnections = new CountStatisticImpl("FreePooledConnections", "connections", "idle pooled connections", freePooledConnections);
        this.maxPooledConnections = new CountStatisticImpl("MaxPooledConnections", "connections", "largest pool size allowed", maxPooledConnections);
    }

    public CountStatistic getUsedPooledConnections()
    {
        return usedPooledConnections;
    }

    public CountStatistic getFreePooledConnections()
    {
        return freePooledConnections;
    }

    public CountStatistic getMaxPooledConnections()
    {
        return maxPooledConnections;
    }
}
