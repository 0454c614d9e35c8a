package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.kernlet.stats.ThreadPoolStat;

import de.laures.cewolf.DatasetProduceException;
import de.laures.cewolf.DatasetProducer;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Cewolf dataset producer that plots the active, current and maximum thread counts and the queued
 * jobs of one thread pool over time.
 */
public class ThreadPoolDatasetProducer
implements DatasetProducer, Serializable
{
	private static String ACTIVE_THREADS = "Active Threads";
	private static String CURRENT_THREADS = "Current Threads";
	private static String MAX_THREADS = "Maximum Threads";
	private static String JOBS_IN_QUEUE = "Jobs in Queue";

	List threadPoolStats;

	boolean expired = true;

	public ThreadPoolDatasetProducer(List threadPoolStats)
	{
		this.threadPoolStats = threadPoolStats;
	}

	public Object produceDataset(Map params) throws DatasetProduceException
	{
		TimeSeriesCollection dataset = new TimeSeriesCollection();

		TimeSeries activeSeries = new TimeSeries(ACTIVE_THREADS, FixedMillisecond.class);
		TimeSeries currentSeries = new TimeSeries(CURRENT_THREADS, FixedMillisecond.class);
		TimeSeries maxSeries = new TimeSeries(MAX_THREADS, FixedMillisecond.class);
		TimeSeries queueSeries = new TimeSeries(JOBS_IN_QUEUE, FixedMillisecond.class);

		if(threadPoolStats != null)
		{
			for(Iterator it = threadPoolStats.iterator(); it.hasNext();)
			{
				ThreadPoolStat stat = (ThreadPoolStat)it.next();
				FixedMillisecond time = new FixedMillisecond(stat.getDate());

				activeSeries.add(time, stat.getActiveThreads());
				currentSeries.add(time, stat.getCurrentThreads());
				maxSeries.add(time, stat.getMaxThreads());
				queueSeries.add(time, stat.getJobsInQueue());
			}
		}

		dataset.addSeries(activeSeries);
		dataset.addSeries(currentSeries);
		dataset.addSeries(maxSeries);
		dataset.addSeries(queueSeries);
		expired = false;
		return dataset;
	}

	public boolean hasExpired(Map params, Date since){
		return expired;
	}

	public String getProducerId(){
		return "threadPoolDatasetProducer";
	}

	public List getThreadPoolStats()
	{
		return threadPoolStats;
	}
}
