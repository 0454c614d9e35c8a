/*
 * Samples JVM heap and uptime, thread pool and JDBC pool statistics at configured intervals and
 * keeps recent samples per resource in RingBuffer instances. Configuration reads the "enable."
 * preferences and puts one command per resource type into commands; a first configuration only
 * creates them, and doStart sets running and schedules each one. Each run takes a sample and then
 * calls schedule again, so every command forms a self-renewing chain in the "DefaultThreadPool"
 * that ends once its history is -1 or the kernlet is stopped. Reconfiguration adjusts commands and
 * ring sizes in place and disables commands whose resource is no longer enabled.
 */
package com.obnefen.eas.management3.kernlet;

import com.obnefen.eas.api.management.servermodel.JVMStatsImpl;
import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.api.service.J2EEManagementService;
import com.obnefen.eas.jdbcpool.management.JDBCPooledDataSourceMOMBean;
import com.obnefen.eas.management3.kernlet.stats.JDBCPoolStat;
import com.obnefen.eas.management3.kernlet.stats.JVMStat;
import com.obnefen.eas.management3.kernlet.stats.ThreadPoolStat;
import com.obnefen.eas.threadpool.ThreadPoolMOMBean;
import com.obnefen.eas.util.AbstractEASKernlet;
import com.obnefen.eas.util.Util;
import com.obnefen.eas.util.prefs.a;
import com.obnefen.eas.util.prefs.b;
import com.obnefen.kernlet.KernletConfigurationException;
import com.obnefen.kernlet.KernletDestroyException;
import com.obnefen.kernlet.KernletInitException;
import com.obnefen.kernlet.KernletStartException;
import com.obnefen.kernlet.KernletStopException;
import com.obnefen.util.h;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.BoundedRangeStatistic;

import org.apache.log4j.Category;

public class StatisticsKernlet extends AbstractEASKernlet
{
    static Category log = Category.getInstance(StatisticsKernlet.class.getName());

    /*
     * The jmx datasets holds data from the jmx mbeans - the
     * key is the resource name - one resourcename can hold several datasets
     */
    protected Map threadpools = new ConcurrentHashMap();
    /**
     * Maps each JDBC pool name to its RingBuffer of JDBCPoolStat samples, newest first;
     * JdbcpoolStatisticsCommand.updatePoolList adds and removes entries as pools appear and
     * disappear.
     */
    protected Map jdbcpools = new ConcurrentHashMap();
    /**
     * Keyed by the resource type "threadpool", "jvm" or "jdbcpool", each holding at most one
     * command; doStart iterates the values to start every chain.
     */
    protected Map commands = new HashMap();
    protected ManagementHelper managementHelper;
    /**
     * Single ring for JVMStat samples; it is built by configureJVM, so the JVM command relies on
     * that method having run before its first sample.
     */
    protected RingBuffer jvmStatsRing;
    /**
     * Read by schedule on thread pool threads and written by doStart and doStop, hence volatile;
     * while false no new run is queued.
     */
    protected volatile boolean running;


    public StatisticsKernlet()
    {
        super.setName("StatisticsKernlet");
    }

    @Override
    protected void doInit() throws KernletInitException
    {
        super.doInit();
    }

    @Override
    protected void doConfigure() throws KernletConfigurationException
    {
        // The first configuration only creates the commands; nothing runs until doStart schedules
        // them.
        internalConfigure(false);
    }

    @Override
    protected void doReConfigure() throws KernletConfigurationException
    {
        // Reconfiguration keeps the existing commands, so their waiting runs and per-pool rings
        // survive the change.
        internalConfigure(true);
    }

    protected void internalConfigure(boolean reconfigure) throws KernletConfigurationException
    {
        String enablePrefix = "enable.";
        Set resourcesToEnable = new HashSet();
        try
        {
            /*
             * collect resources that should be monitored
             */
            List resourcesToType = new ArrayList();
            // Only keys starting with "enable." matter here; the interval and history keys are
            // read later by exact name.
            String keys[] = super.preferences.keys();
            for (int i = 0; i < keys.length; ++i)
            {
                if (keys[i].startsWith(enablePrefix))
                {

                    resourcesToType.add(keys[i]);
                }
            }
            /*
             * Should all resources be enabled ?
             */
            if (resourcesToType.contains(enablePrefix + "all") == true)
            {
                // The mere presence of "enable.all" switches on every resource, whatever its
                // boolean value, and the early return skips the disable step below.
                enableAll(reconfigure);
                return;
            }

            Iterator itr = resourcesToType.iterator();
            while (itr.hasNext())
            {
                String key = (String) itr.next();
                // A key set to false, or one that cannot be read as true, enables nothing, and on
                // reconfigure its command is then disabled below.
                boolean enable = super.preferences.getBoolean(key, false);
                if (enable == true)
                {
                    // The resource type is the text after the last dot, so "enable.jvm" yields
                    // "jvm"; any other type is ignored silently.
                    String resourceType = key.substring(key.lastIndexOf(".") + 1);
                    if ("threadpool".equals(resourceType))
                    {
                        int interval = super.preferences.getInt("interval.threadpool", StatisticsKernletMO.DEFAULT_VALUE);
                        int history = super.preferences.getInt("history.threadpool", StatisticsKernletMO.DEFAULT_VALUE);
                        configureThreadpool(reconfigure, interval, history);
                        resourcesToEnable.add("threadpool");
                    }
                    else if ("jvm".equals(resourceType))
                    {
                        int interval = super.preferences.getInt("interval.jvm", StatisticsKernletMO.DEFAULT_VALUE);
                        int history = super.preferences.getInt("history.jvm", StatisticsKernletMO.DEFAULT_VALUE);
                        configureJVM(reconfigure, interval, history);
                        resourcesToEnable.add("jvm");
                    }
                    else if ("jdbcpool".equals(resourceType))
                    {
                        int interval = super.preferences.getInt("interval.jdbcpool", StatisticsKernletMO.DEFAULT_VALUE);
                        int history = super.preferences.getInt("history.jdbcpool", StatisticsKernletMO.DEFAULT_VALUE);
                        configureJdbcpool(reconfigure, interval, history);
                        resourcesToEnable.add("jdbcpool");
                    }
                }
            }
            /*
             * These resources should be disabled
             * History = -1 inidicates that the command/dataset is disabled
             */
            if (reconfigure == true)
            {
                // Only commands created earlier can be disabled; a type that was never enabled has
                // no entry and needs nothing.
                Set resourceNames = commands.keySet();
                Iterator removeItr = resourceNames.iterator();
                while (removeItr.hasNext())
                {
                    String resource = (String) removeItr.next();
                    if (resourcesToEnable.contains(resource) == false)
                    {
                        // Disabling sets history to -1 and clears the rings; the command stays in
                        // commands so a later reconfigure can reuse it.
                        AbstractStatCommand c = (AbstractStatCommand) commands.get(resource);
                        c.disable();
                    }
                }
            }
        }
        catch (a e)
        {
            // Failing to read the preference keys aborts configuration; enableAll and the
            // configure methods throw no checked exception of this kind.
            throw new KernletConfigurationException("Statistics kernlet could not read its preferences", e);
        }
    }

    protected void enableAll(boolean reconfigure)
    {
        // The "all" settings replace the per-type interval and history keys for all three resource
        // types.
        int interval = super.preferences.getInt("interval.all", StatisticsKernletMO.DEFAULT_VALUE);
        int history = super.preferences.getInt("history.all", StatisticsKernletMO.DEFAULT_VALUE);
        configureThreadpool(reconfigure, interval, history);
        configureJVM(reconfigure, interval, history);
        configureJdbcpool(reconfigure, interval, history);
    }

    /**
     * Interval is in seconds and becomes the delay between runs; history is the capacity given to
     * each pool's ring, with -1 meaning disabled.
     */
    protected void configureJdbcpool(boolean reconfigure, int intervalInSec, int historyInNrOfObjects)
    {
        /*
         * of the command has not been created enter - else use the already
         * defined command and change the defined parameters
         */
        if (reconfigure == true)
        {
            // A type enabled for the first time during reconfigure gets a new command and is
            // scheduled at once, since doStart will not run again.
            AbstractStatCommand c = (AbstractStatCommand) commands.get("jdbcpool");
            if (c == null)
            {
                c = new JdbcpoolStatisticsCommand(intervalInSec, historyInNrOfObjects);
                commands.put("jdbcpool", c);
            }
            else
            {
                // Setting a history other than -1 revives a disabled command: if its last run is
                // still waiting, that run now reschedules instead of ending the chain.
                c.setHistory(historyInNrOfObjects);
                c.setInterval(intervalInSec);
            }
            // A run is scheduled only when none is waiting, so a running command keeps its one chain.
            schedule(c);
            /*
             * Change all datasets according to new value
             */
            Set resources = jdbcpools.keySet();
            Iterator itr = resources.iterator();
            while (itr.hasNext())
            {
                RingBuffer buffer = (RingBuffer) jdbcpools.get(itr.next());
                // changeSize trims each ring to the new capacity and, for a capacity of zero or
                // more, makes rings cleared by disable readable again.
                buffer.changeSize(historyInNrOfObjects);
            }
        }
        else
        {
            // A fresh command replaces any earlier one; its pool list starts empty, so the first
            // run rebuilds every ring with this history.
            JdbcpoolStatisticsCommand c = new JdbcpoolStatisticsCommand(intervalInSec, historyInNrOfObjects);
            commands.put("jdbcpool", c);
        }
    }

    protected void configureThreadpool(boolean reconfigure, int intervalInSec, int historyInNrOfObjects)
    {
        /*
         * of the command has not been created enter - else use the already
         * defined command and change the defined parameters
         */
        if (reconfigure == true)
        {
            AbstractStatCommand c = (AbstractStatCommand) commands.get("threadpool");
            if (c == null)
            {
                c = new ThreadpoolStatisticsCommand(intervalInSec, historyInNrOfObjects);
                commands.put("threadpool", c);
            }
            else
            {
                c.setHistory(historyInNrOfObjects);
                c.setInterval(intervalInSec);
            }
            // Called after the history update so a chain that had ended restarts with the new
            // settings; a waiting run keeps its original due time.
            schedule(c);
            /*
             * Change all datasets according to new value
             */
            Set resources = threadpools.keySet();
            Iterator itr = resources.iterator();
            while (itr.hasNext())
            {
                RingBuffer buffer = (RingBuffer) threadpools.get(itr.next());
                // Existing thread pool rings shrink or grow their limit here, while rings created
                // later take the command's history in updatePoolList.
                buffer.changeSize(historyInNrOfObjects);
            }
        }
        else
        {
            // Rings for thread pools are not created here; the first run of the command creates
            // one per reported pool.
            ThreadpoolStatisticsCommand c = new ThreadpoolStatisticsCommand(intervalInSec, historyInNrOfObjects);
            commands.put("threadpool", c);
        }
    }

    protected void configureJVM(boolean reconfigure, int intervalInSec, int historyInNrOfObjects)
    {
        /*
         * of the command has not been created enter - else use the already
         * defined command and change the defined parameters
         */
        if (reconfigure == true)
        {
            AbstractStatCommand c = (AbstractStatCommand) commands.get("jvm");
            if (c == null)
            {
                c = new JVMStatisticsCommand(intervalInSec, historyInNrOfObjects);
                commands.put("jvm", c);
            }
            else
            {
                c.setHistory(historyInNrOfObjects);
                c.setInterval(intervalInSec);
            }
            schedule(c);
            // The ring is missing when JVM statistics were not enabled at first configuration, so
            // it is created on the first enabling reconfigure.
            if (jvmStatsRing == null)
            {
                jvmStatsRing = new RingBuffer(historyInNrOfObjects);
            }
            else
            {
                // Keeps the samples already collected, trimmed to the new history; for example
                // going from 100 to 20 keeps the 20 newest.
                jvmStatsRing.changeSize(historyInNrOfObjects);
            }
        }
        else
        {
            JVMStatisticsCommand c = new JVMStatisticsCommand(intervalInSec, historyInNrOfObjects);
            commands.put("jvm", c);
            // Unlike the pool types, the JVM ring is created eagerly, so the JVM command's first
            // run has a buffer to add to.
            jvmStatsRing = new RingBuffer(historyInNrOfObjects);
        }
    }

    /*
     * KERNLET LIFECYCLE METHODS - registerMBeans on startup
     */
    protected void doStart() throws KernletStartException
    {
        super.doStart();
        try
        {
            J2EEManagementService jmx = super.getJ2EEManagementService();
            // The management object is set up before commands start, but its failure only gets
            // logged and statistics collection still goes ahead.
            managementHelper = new ManagementHelper(jmx.getMBeanServer(), jmx.getServerNamePart());
            managementHelper.loadMO(super.preferences);
        }
        catch (Exception e)
        {
            log.warn("Statistics module failed to initialize its management aspect", e);
        }

        // Must be set before the loop, because schedule ignores every command while running is
        // false.
        running = true;
        Iterator itr = commands.values().iterator();
        while (itr.hasNext())
        {
            AbstractStatCommand c = (AbstractStatCommand) itr.next();
            // Commands disabled by an earlier reconfigure are scheduled too and run once before
            // their history of -1 ends the chain.
            schedule(c);
        }
    }

    /**
     * Schedules the command's next run one interval from now, unless the kernlet is stopped or a
     * run of the command is already waiting, so that each command has one chain at most.
     */
    protected synchronized void schedule(AbstractStatCommand c)
    {
        // The synchronized check-and-set of scheduled keeps a reconfigure and a finishing run from
        // both queuing the same command.
        if (running && c.scheduled == false)
        {
            c.scheduled = true;
            // The delay multiplies by 1000L so it is computed as long; an interval of 30 gives a
            // due time 30,000 ms from now, and 0 makes it due immediately.
            getThreadPool("DefaultThreadPool").executeLater(c, new Date(System.currentTimeMillis() + (c.getInterval() * 1000L)));
        }
    }

    /**
     * A run still waiting ends its command's chain instead of rescheduling; doStart schedules the
     * commands again.
     */
    protected void doStop() throws KernletStopException
    {
        super.doStop();
        // Cleared after the superclass stop, so runs that finish from now on set scheduled to
        // false and do not queue another run.
        running = false;
        try
        {
            if (managementHelper != null)
            {
                // If loadMO had failed in doStart, the management object is absent and the
                // resulting exception is logged below rather than stopping the kernlet.
                managementHelper.unregisterManagedObjects();
            }
        }
        catch (Exception e)
        {
            log.warn("JDBC module failed to unregister ManagedObjects", e);
        }
    }

    protected void doDestroy() throws KernletDestroyException
    {
        super.doDestroy();
    }

    /**
     * Owns the management object registered for this kernlet in the server's MBean server; doStart
     * creates it and doStop unregisters it.
     */
    class ManagementHelper
    {
        MBeanServer mbeanServer;
        StatisticsKernletMO statisticsKernletMo;
        String serverName;

        ManagementHelper(MBeanServer mbeanServer, String serverName)
        {
            this.mbeanServer = mbeanServer;
            this.serverName = serverName;
        }

        protected void loadMO(b prefs) throws Exception
        {
            // The object name comes from the server name part of the management service, and the
            // kernlet itself is handed over so the object can reach it.
            statisticsKernletMo = new StatisticsKernletMO(mbeanServer,
                    new ObjectName(com.obnefen.eas.api.management.servermodel.Util.createStatisticsKernletName(serverName, null)),
                    StatisticsKernlet.this);
            statisticsKernletMo.configure(prefs);
        }

        protected void unregisterManagedObjects() throws Exception
        {
            statisticsKernletMo.unregister();
        }

    }

    /**
     * Shared state of the three sampling commands: interval, history and the scheduled flag that
     * schedule and execute use to keep one pending run per command.
     */
    abstract class AbstractStatCommand implements h
    {

        protected int interval;
        /**
         * Capacity of the rings this command fills; -1 marks the command as disabled and stops it
         * from rescheduling after its next run.
         */
        protected int history;
        // a run of this command is waiting in the thread pool
        protected volatile boolean scheduled;

        public AbstractStatCommand(int intervalInSec, int historyInNrOfObjects)
        {
            this.interval = intervalInSec;
            this.history = historyInNrOfObjects;
        }

        public int getHistory()
        {
            return history;
        }

        public void setHistory(int history)
        {
            this.history = history;
        }

        public int getInterval()
        {
            return interval;
        }

        public void setInterval(int interval)
        {
            this.interval = interval;
        }

        /**
         * Each subclass marks itself disabled and clears the rings it fills, so their getData
         * returns null until changeSize re-enables them.
         */
        public abstract void disable();

    }

    class JVMStatisticsCommand extends AbstractStatCommand
    {
        MBeanServer mBeanserver;
        MBeanFactory factory;

        public JVMStatisticsCommand(int intervalInSec, int historyInNrOfObjects)
        {
            super(intervalInSec, historyInNrOfObjects);
        }

        public void disable()
        {
            // Any run already queued still samples once, since execute adds to the ring before it
            // checks history.
            setHistory(-1);
            jvmStatsRing.clear();
        }

        public void execute()
        {
            try
            {
                // The MBean server and factory are looked up on the first run, when the management
                // service is expected to be available.
                if (mBeanserver == null)
                {
                    mBeanserver = getJ2EEManagementService().getMBeanServer();
                    factory = new MBeanFactory(Util.getDomainName(), Util.getServerName(), mBeanserver);
                }

                // The heap statistic is a bounded range, so one sample records the current size
                // together with both bounds and both water marks.
                JVMStatsImpl jvmStats = (JVMStatsImpl) factory.getDefaultJVMMOMBean().getStats();
                BoundedRangeStatistic brs = jvmStats.getHeapSize();

                JVMStat jvmStat = new JVMStat();
                jvmStat.setDate(new Date());
                jvmStat.setHeapSize(brs.getCurrent());
                jvmStat.setHeapSizeHighWaterMark(brs.getHighWaterMark());
                jvmStat.setHeapSizeLowerBound(brs.getLowerBound());
                jvmStat.setHeapSizeLowerWaterMark(brs.getLowWaterMark());
                jvmStat.setHeapSizeUpperBound(brs.getUpperBound());
                jvmStat.setUpTime(jvmStats.getUpTime().getCount());

                // The ring puts the newest sample first and drops the oldest once it holds more
                // than the configured history.
                jvmStatsRing.add(jvmStat);
            }
            catch (Exception e)
            {
            }

            // Rescheduling happens outside the try block, so one failure does not end sampling.
            // A history of -1 or a stopped kernlet ends it. With interval 10 the next run is
            // 10,000 ms later.
            scheduled = false;
            if (getHistory() != -1)
            {
                schedule(this);
            }
        }
    }

    class ThreadpoolStatisticsCommand extends AbstractStatCommand
    {
        MBeanServer mBeanserver;
        MBeanFactory factory;
        /**
         * Count of pools tracked in threadpools at the last update; the first run starts from 0 so
         * the pool list gets built.
         */
        int nrOfThreadPools = 0;

        public ThreadpoolStatisticsCommand(int intervalInSec, int historyInNrOfObjects)
        {
            super(intervalInSec, historyInNrOfObjects);
        }

        public void disable()
        {
            // Clears the rings but keeps their entries, so the pool names stay known if the
            // command is enabled again.
            setHistory(-1);
            Set pools = threadpools.keySet();
            Iterator itr = pools.iterator();
            while (itr.hasNext())
            {
                RingBuffer ring = (RingBuffer) threadpools.get(itr.next());
                ring.clear();
            }
        }

        public void execute()
        {
            try
            {
                if (mBeanserver == null)
                {
                    mBeanserver = getJ2EEManagementService().getMBeanServer();
                    factory = new MBeanFactory(Util.getDomainName(), Util.getServerName(), mBeanserver);
                }

                // The current pool names are fetched on every run so that new and removed pools
                // are noticed.
                String threadPoolNames[] = factory.getThreadPoolResourceMOMBean().getThreadPoolNames();

                // The pool list is rebuilt only when the number of names differs from the number
                // tracked; with no pools at all on the first run nothing is built.
                if (nrOfThreadPools != threadPoolNames.length)
                {
                    updatePoolList(threadPoolNames);
                }

                /*
                 * iterate over the set of threadpools that should be stared and
                 * add values to the defined datasets
                 */
                Set poolsToStat = threadpools.keySet();
                Iterator itr = poolsToStat.iterator();
                while (itr.hasNext())
                {
                    String poolName = (String) itr.next();

                    ThreadPoolMOMBean threadpoolMBean = factory.getThreadPoolMOMBean(poolName);
                    RingBuffer ring = (RingBuffer) threadpools.get(poolName);

                    // One ThreadPoolStat per pool per run, holding active, current and maximum
                    // thread counts plus queued jobs.
                    com.obnefen.eas.threadpool.a threadPoolStats = (com.obnefen.eas.threadpool.a) threadpoolMBean.getStats();

                    ThreadPoolStat stat = new ThreadPoolStat();
                    stat.setDate(new Date());
                    stat.setActiveThreads(threadPoolStats.getActiveThreads().getCount());
                    stat.setCurrentThreads(threadPoolStats.getCurrentThreads().getCount());
                    stat.setJobsInQueue(threadPoolStats.getJobsInQueue().getCount());
                    stat.setMaxThreads(threadPoolStats.getMaxThreads().getCount());
                    ring.add(stat);
                }
            }
            catch (Exception e)
            {
            }

            scheduled = false;
            if (getHistory() != -1)
            {
                schedule(this);
            }
        }

        /**
         * Brings threadpools into line with the reported names: missing names get a new ring and
         * names no longer reported lose theirs with all their samples.
         */
        protected void updatePoolList(String[] poolNames)
        {
            List namesToAdd = new ArrayList();
            List namesToRemove = new ArrayList();
            /*
             * Find threadpools to add
             */
            if (nrOfThreadPools == 0)
            {
                /*
                 * all names should be added - use this branch to optimize the
                 * "poolnames" step
                 */
                for (int i = 0; i < poolNames.length; ++i)
                {
                    // With nothing tracked yet every name is new, so the comparison of the other
                    // branch is skipped.
                    namesToAdd.add(poolNames[i]);
                }
            }
            else
            {
                for (int i = 0; i < poolNames.length; ++i)
                {
                    if (threadpools.containsKey(poolNames[i]) == false)
                    {
                        namesToAdd.add(poolNames[i]);
                    }
                }
                /*
                 * Find pools to remove
                 */
                List poolNamesAsList = new ArrayList();
                // A list copy of the names allows a contains check for each tracked key; for
                // tracked {A,B} and names [B,C,D], C and D are added and A is removed.
                for (int i = 0; i < poolNames.length; ++i)
                {
                    poolNamesAsList.add(poolNames[i]);
                }
                Set nameKeys = threadpools.keySet();
                Iterator itr = nameKeys.iterator();
                while (itr.hasNext())
                {
                    String key = (String) itr.next();
                    if (poolNamesAsList.contains(key) == false)
                    {
                        namesToRemove.add(key);
                    }
                }
            }
            /*
             * Remove the "no longer avaliable" threadpools
             */
            for (int i = 0; i < namesToRemove.size(); ++i)
            {
                // Removals go into a separate list first, so the key set is not changed while it
                // is being iterated.
                threadpools.remove(namesToRemove.get(i));
            }
            /*
             * Add the pools that should be added
             * All datasets are created with the history setting of this command
             */
            for (int i = 0; i < namesToAdd.size(); ++i)
            {
                String poolName = (String) namesToAdd.get(i);
                // New rings take this command's current history, which can differ from rings
                // resized earlier by configureThreadpool only if history changed since.
                RingBuffer ring = new RingBuffer(super.history);
                threadpools.put(poolName, ring);
            }
            // Taken from the map rather than the name array, so duplicate names leave the counts
            // unequal and the list is rechecked on the next run.
            nrOfThreadPools = threadpools.keySet().size();
        }
    }

    class JdbcpoolStatisticsCommand extends AbstractStatCommand
    {
        MBeanServer mBeanserver;
        MBeanFactory factory;
        /**
         * Count of JDBC pools tracked at the last update; starts at 0 so the first run builds the
         * pool list.
         */
        int nrOfJDBCPools = 0;

        public JdbcpoolStatisticsCommand(int intervalInSec, int historyInNrOfObjects)
        {
            super(intervalInSec, historyInNrOfObjects);
        }

        public void disable()
        {
            // The keys remain after clearing, so a re-enabled command keeps sampling the same
            // pools without rebuilding the list.
            setHistory(-1);
            Set pools = jdbcpools.keySet();
            Iterator itr = pools.iterator();
            while (itr.hasNext())
            {
                RingBuffer ring = (RingBuffer) jdbcpools.get(itr.next());
                ring.clear();
            }
        }

        public void execute()
        {
            try
            {
                if (mBeanserver == null)
                {
                    mBeanserver = getJ2EEManagementService().getMBeanServer();
                    factory = new MBeanFactory(Util.getDomainName(), Util.getServerName(), mBeanserver);
                }

                // The current names are read on each run so that added or removed data sources are
                // picked up.
                String poolnames[] = factory.getJDBCResourceMOMBean().getJdbcPooledDataSourceNames();

                // Rebuilt only when the count changes, so a pool replaced by one with another name
                // while the total stays the same is not noticed.
                if (nrOfJDBCPools != poolnames.length)
                {
                    updatePoolList(poolnames);
                }

                /*
                 * iterate over the set of utilized pools and add values to the defined datasets
                 */
                Set poolsToStat = jdbcpools.keySet();
                Iterator itr = poolsToStat.iterator();
                while (itr.hasNext())
                {
                    String poolName = (String) itr.next();

                    JDBCPooledDataSourceMOMBean jdbcMBean = factory.getJDBCPooledDataSourceMOMBean(poolName);
                    RingBuffer ring = (RingBuffer) jdbcpools.get(poolName);
                    com.obnefen.eas.jdbcpool.management.a dataSourceStats = (com.obnefen.eas.jdbcpool.management.a) jdbcMBean
                            .getStats();

                    JDBCPoolStat stat = new JDBCPoolStat();
                    stat.setDate(new Date());
                    stat.setUsedPooledConnections(dataSourceStats.getUsedPooledConnections().getCount());
                    stat.setFreePooledConnections(dataSourceStats.getFreePooledConnections().getCount());
                    stat.setMaxPooledConnections(dataSourceStats.getMaxPooledConnections().getCount());
                    // The sample holds used, free and maximum pooled connection counts and goes to
                    // the front of that pool's ring.
                    ring.add(stat);
                }
            }
            catch (Exception e)
            {
            }

            scheduled = false;
            if (getHistory() != -1)
            {
                schedule(this);
            }
        }

        /**
         * Same add-and-remove reconciliation as for thread pools, applied to jdbcpools with rings
         * sized by this command's history.
         */
        protected void updatePoolList(String[] poolNames)
        {
            List namesToAdd = new ArrayList();
            List namesToRemove = new ArrayList();
            /*
             * Find pools to add
             */
            if (nrOfJDBCPools == 0)
            {
                /*
                 * all names should be added - use this branch to optimize the
                 * "poolnames" step
                 */
                for (int i = 0; i < poolNames.length; ++i)
                {
                    namesToAdd.add(poolNames[i]);
                }
            }
            else
            {
                for (int i = 0; i < poolNames.length; ++i)
                {
                    if (jdbcpools.containsKey(poolNames[i]) == false)
                    {
                        namesToAdd.add(poolNames[i]);
                    }
                }
                /*
                 * Find pools to remove
                 */
                List poolNamesAsList = new ArrayList();
                for (int i = 0; i < poolNames.length; ++i)
                {
                    poolNamesAsList.add(poolNames[i]);
                }
                Set nameKeys = jdbcpools.keySet();
                Iterator itr = nameKeys.iterator();
                while (itr.hasNext())
                {
                    String key = (String) itr.next();
                    if (poolNamesAsList.contains(key) == false)
                    {
                        namesToRemove.add(key);
                    }
                }
            }
            /*
             * Remove the "no longer avaliable" pools
             */
            for (int i = 0; i < namesToRemove.size(); ++i)
            {
                jdbcpools.remove(namesToRemove.get(i));
            }
            /*
             * Add the pools that should be added
             */
            for (int i = 0; i < namesToAdd.size(); ++i)
            {
                String poolName = (String) namesToAdd.get(i);
                RingBuffer ring = new RingBuffer(super.history);
                jdbcpools.put(poolName, ring);
            }
            // Stored for the count comparison in execute; duplicate names in the input keep this
            // below the array length.
            nrOfJDBCPools = jdbcpools.keySet().size();
        }
    }

}
