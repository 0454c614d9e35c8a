/*
 * Lets a JMX client read and reconfigure the statistics kernlet. The constructor registers this
 * object with the MBean server, and configure supplies the object that remember writes settings to
 * and getPreference reads them from. The enable methods change the kernlet's command map and ring
 * buffers directly and then save the same settings. The read methods return copies of the ring
 * buffers' data, and getConfigurations merges live command state with saved values.
 */
package com.obnefen.eas.management3.kernlet;

import com.obnefen.eas.util.prefs.b;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
    /**
     * Fixed order of the known types. getConfigurations lists them in this order, and the
     * disabling pass in enable touches only these names.
     */
    protected static final String[] TYPES = { "threadpool", "jvm", "jdbcpool" };
    /**
     * Fallback used by getPreference when no preferences object is set or the key is absent. A
     * disabled type whose settings were never saved therefore reports interval 10 and history 10.
     */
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
        // Registration comes after the fields are set, and a JMException from it propagates out of
        // the constructor.
        mbeanServer.registerMBean(this, objectName);
    }

    public void configure(b preferences)
    {
        // Until this runs, remember does nothing and getPreference returns the default. Settings
        // made before it are applied to the kernlet but not saved.
        this.preferences = preferences;
    }

    public void unregister() throws JMException
    {
        // The check turns a second call, or a call after the MBean was already removed, into a
        // no-op instead of an error.
        if (mbeanServer.isRegistered(objectName))
        {
            mbeanServer.unregisterMBean(objectName);
        }
    }

    public synchronized void enableAll(int interval, int history)
    {
        // Checked once before any type changes, so a bad argument leaves every command as it was.
        check(interval, history);
        for (int i = 0; i < TYPES.length; ++i)
        {
            enableType(TYPES[i], interval, history);
        }
        // Only the all entry is saved here; the per-type keys keep what they held before.
        // getConfigurations reports enabled types from their live commands anyway.
        remember("all", true, interval, history);
    }

    /**
     * Enables the named types with their settings and disables every other type.
     */
    public synchronized void enable(String[] names, int[] intervals, int[] history)
    {
        Set enabledTypes = new HashSet();
        // Every pair is checked before any change, so one bad pair aborts the whole call with
        // nothing applied. If intervals or history is shorter than names, an
        // ArrayIndexOutOfBoundsException is also thrown here, before any change.
        for (int i = 0; names != null && i < names.length; ++i)
        {
            check(intervals[i], history[i]);
        }
        if (names != null)
        {
            for (int i = 0; i < names.length; ++i)
            {
                // Unknown names return false and are neither saved nor counted as enabled. For
                // duplicate names, the last pair is the one left in preferences.
                if (enableType(names[i], intervals[i], history[i]))
                {
                    enabledTypes.add(names[i]);
                    remember(names[i], true, intervals[i], history[i]);
                }
            }
        }
        // Disabling pass: each known type that was not enabled above has its live command disabled
        // and is saved as off. If names is null or empty, that means every type. For example,
        // names {"jvm"} disables threadpool and jdbcpool.
        for (int i = 0; i < TYPES.length; ++i)
        {
            if (enabledTypes.contains(TYPES[i]) == false)
            {
                StatisticsKernlet.AbstractStatCommand c = getCommand(TYPES[i]);
                if (c != null && c.getHistory() != -1)
                {
                    c.disable();
                }
                // Runs even when the command was absent or already disabled. With enabled false
                // only enable.<type> is written, so the old interval and history keys stay in
                // place.
                remember(TYPES[i], false, 0, 0);
            }
        }
        remember("all", false, 0, 0);
    }

    /**
     * A running command takes the new settings in place. A disabled command is replaced, so that
     * its last scheduled run ends the old chain while the kernlet schedules the new command.
     */
    protected boolean enableType(String type, int interval, int history)
    {
        StatisticsKernlet.AbstractStatCommand c = getCommand(type);
        // A live command takes the new values without being replaced, and its rings are resized to
        // match.
        if (c != null && c.getHistory() != -1)
        {
            c.setInterval(interval);
            c.setHistory(history);
            resize(type, history);
            return true;
        }
        if ("threadpool".equals(type))
        {
            kernlet.commands.remove(type);
            kernlet.configureThreadpool(true, interval, history);
        }
        else if ("jvm".equals(type))
        {
            kernlet.commands.remove(type);
            kernlet.configureJVM(true, interval, history);
        }
        else if ("jdbcpool".equals(type))
        {
            kernlet.commands.remove(type);
            kernlet.configureJdbcpool(true, interval, history);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * An interval below one second would run the command without pause, a history below one would
     * keep samples without bound.
     */
    protected void check(int interval, int history)
    {
        if (interval < 1 || history < 1)
        {
            throw new IllegalArgumentException("interval and history must be at least 1");
        }
    }

    protected void resize(String type, int history)
    {
        if ("jvm".equals(type))
        {
            // The JVM has a single ring; the pool types have one ring per named pool.
            kernlet.jvmStatsRing.changeSize(history);
            return;
        }
        // Any type other than jvm and threadpool resizes the JDBC pool rings, and every existing
        // ring gets the same size.
        Map pools = "threadpool".equals(type) ? kernlet.threadpools : kernlet.jdbcpools;
        for (Iterator i = pools.values().iterator(); i.hasNext();)
        {
            ((RingBuffer) i.next()).changeSize(history);
        }
    }

    /**
     * Keeps what was saved in the kernlet's preferences, so that the kernlet starts with it again
     * and the configuration page shows it. The kernlet reads the mere presence of enable.all as
     * "all enabled", so that key is removed rather than set to false.
     */
    protected void remember(String type, boolean enabled, int interval, int history)
    {
        if (preferences == null)
        {
            return;
        }
        if ("all".equals(type) && enabled == false)
        {
            preferences.remove("enable.all");
            return;
        }
        preferences.put("enable." + type, String.valueOf(enabled));
        // Interval and history are written only on enable, so a disabled type keeps its last saved
        // values, which getConfigurations then shows.
        if (enabled)
        {
            preferences.put("interval." + type, String.valueOf(interval));
            preferences.put("history." + type, String.valueOf(history));
        }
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
            // A disabled or missing command reports the saved settings instead, or 10 and 10 when
            // none were saved.
            boolean enabled = c != null && c.getHistory() != -1;
            description.setEnabled(enabled);
            description.setInterval(enabled ? c.getInterval() : getPreference("interval." + type));
            description.setHistory(enabled ? c.getHistory() : getPreference("history." + type));
            configurations.add(description);
        }
        // The all entry appears only while enable.all is true. Its values come from preferences
        // alone, so with nothing saved it reports 10 and 10.
        if (preferences != null && preferences.getBoolean("enable.all", false))
        {
            StatsConfigDescription all = new StatsConfigDescription();
            all.setName("all");
            all.setEnabled(true);
            all.setInterval(getPreference("interval.all"));
            all.setHistory(getPreference("history.all"));
            configurations.add(all);
        }
        return configurations;
    }

    public List getThreadpoolStatistics(String name)
    {
        // An unknown pool name gives null from the map, which copy turns into an empty list.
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
        // The result is a new ArrayList, so the caller may modify it without touching the ring's
        // own list; the elements themselves are shared.
        List data = ring.getData();
        if (data == null)
        {
            return new ArrayList();
        }
        return new ArrayList(data);
    }
}
