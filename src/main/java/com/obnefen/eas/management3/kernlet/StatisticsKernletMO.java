package com.obnefen.eas.management3.kernlet;

import com.obnefen.eas.util.prefs.b;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Managed object of the statistics kernlet. It registers itself under the given name, reads the
 * kernlet's ring buffers and reconfigures the kernlet's collecting commands. A history of -1 marks
 * a disabled command.
 */
public class StatisticsKernletMO implements StatisticsKernletMOMBean
{
    protected static final String[] TYPES = { "threadpool", "jvm", "jdbcpool" };
    protected static final int DEFAULT_VALUE = 10;

    protected MBeanServer mbeanServer;
    protected ObjectName objectName;
    protected StatisticsKernlet kernlet;
    protected b preferences;

    public StatisticsKernletMO(MBeanServer mbeanServer, ObjectName objectName, StatisticsKernlet kernlet) throws JMException
    {
        this.mbeanServer = mbeanServer;
        this.objectName = objectName;
        this.kernlet = kernlet;
        mbeanServer.registerMBean(this, objectName);
    }

    public void configure(b preferences)
    {
        this.preferences = preferences;
    }

    public void unregister() throws JMException
    {
        if (mbeanServer.isRegistered(objectName))
        {
            mbeanServer.unregisterMBean(objectName);
        }
    }

    public synchronized void enableAll(int interval, int history)
    {
        for (int i = 0; i < TYPES.length; ++i)
        {
            enableType(TYPES[i], interval, history);
        }
    }

    /**
     * Enables the named types with their settings and disables every other type.
     */
    public synchronized void enable(String[] names, int[] intervals, int[] history)
    {
        Set enabledTypes = new HashSet();
        if (names != null)
        {
            for (int i = 0; i < names.length; ++i)
            {
                if (enableType(names[i], intervals[i], history[i]))
                {
                    enabledTypes.add(names[i]);
                }
            }
        }
        for (int i = 0; i < TYPES.length; ++i)
        {
            if (enabledTypes.contains(TYPES[i]) == false)
            {
                StatisticsKernlet.AbstractStatCommand c = getCommand(TYPES[i]);
                if (c != null && c.getHistory() != -1)
                {
                    c.disable();
                }
            }
        }
    }

    /**
     * A command that already runs with the same settings is left alone, since each reconfigure
     * schedules a further run.
     */
    protected boolean enableType(String type, int interval, int history)
    {
        StatisticsKernlet.AbstractStatCommand c = getCommand(type);
        if (c != null && c.getHistory() != -1 && c.getInterval() == interval && c.getHistory() == history)
        {
            return true;
        }
        if ("threadpool".equals(type))
        {
            kernlet.configureThreadpool(true, interval, history);
        }
        else if ("jvm".equals(type))
        {
            kernlet.configureJVM(true, interval, history);
        }
        else if ("jdbcpool".equals(type))
        {
            kernlet.configureJdbcpool(true, interval, history);
        }
        else
        {
            return false;
        }
        return true;
    }

    public List getConfigurations() throws JMException
    {
        List configurations = new ArrayList();
        for (int i = 0; i < TYPES.length; ++i)
        {
            String type = TYPES[i];
            StatisticsKernlet.AbstractStatCommand c = getCommand(type);
            StatsConfigDescription description = new StatsConfigDescription();
            description.setName(type);
            description.setEnabled(c != null && c.getHistory() != -1);
            description.setInterval(c != null ? c.getInterval() : getPreference("interval." + type));
            description.setHistory(c != null && c.getHistory() != -1 ? c.getHistory() : getPreference("history." + type));
            configurations.add(description);
        }
        return configurations;
    }

    public List getThreadpoolStatistics(String name)
    {
        return copy((RingBuffer) kernlet.threadpools.get(name));
    }

    public List getJDBCPoolStatistics(String name)
    {
        return copy((RingBuffer) kernlet.jdbcpools.get(name));
    }

    public List getJVMStatistics()
    {
        return copy(kernlet.jvmStatsRing);
    }

    protected StatisticsKernlet.AbstractStatCommand getCommand(String type)
    {
        return (StatisticsKernlet.AbstractStatCommand) kernlet.commands.get(type);
    }

    protected int getPreference(String key)
    {
        if (preferences == null)
        {
            return DEFAULT_VALUE;
        }
        return preferences.getInt(key, DEFAULT_VALUE);
    }

    protected List copy(RingBuffer ring)
    {
        if (ring == null)
        {
            return new ArrayList();
        }
        List data = ring.getData();
        if (data == null)
        {
            return new ArrayList();
        }
        return new ArrayList(data);
    }
}
