package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.kernlet.stats.JVMStat;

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
 * Cewolf dataset producer that plots the JVM's used heap, its high water mark and its upper bound
 * over time, in megabytes.
 */
public class JVMDatasetProducer
implements DatasetProducer, Serializable
{
	private static String HEAP_SIZE = "Heap Size (MB)";
	private static String HEAP_HIGH_WATER_MARK = "Heap High Water Mark (MB)";
	private static String HEAP_UPPER_BOUND = "Heap Upper Bound (MB)";
	/**
	 * A double, so the division is in floating point: 3670016 bytes give 3.5, not 3.
	 */
	private static double MB = 1024 * 1024;

	List jvmStats;

	/**
	 * True until produceDataset first runs; from then on hasExpired reports false.
	 */
	boolean expired = true;

	public JVMDatasetProducer(List jvmStats)
	{
		this.jvmStats = jvmStats;
	}

	/**
	 * params is not read; the dataset depends only on jvmStats.
	 */
	public Object produceDataset(Map params) throws DatasetProduceException
	{
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		TimeSeries heapSeries = new TimeSeries(HEAP_SIZE, FixedMillisecond.class);
		TimeSeries highWaterSeries = new TimeSeries(HEAP_HIGH_WATER_MARK, FixedMillisecond.class);
		TimeSeries upperBoundSeries = new TimeSeries(HEAP_UPPER_BOUND, FixedMillisecond.class);

		// With null samples the dataset still holds the three named series, each empty.
		if (jvmStats != null)
		{
			for (Iterator it = jvmStats.iterator(); it.hasNext();)
			{
				JVMStat stat = (JVMStat) it.next();
				FixedMillisecond time = new FixedMillisecond(stat.getDate());
				// addOrUpdate: two samples of one millisecond keep the later one instead of failing.
				heapSeries.addOrUpdate(time, new Double(stat.getHeapSize() / MB));
				highWaterSeries.addOrUpdate(time, new Double(stat.getHeapSizeHighWaterMark() / MB));
				upperBoundSeries.addOrUpdate(time, new Double(stat.getHeapSizeUpperBound() / MB));
			}
		}

		// The order fixes the series indexes: heap size is 0, high water mark 1, upper bound 2.
		dataset.addSeries(heapSeries);
		dataset.addSeries(highWaterSeries);
		dataset.addSeries(upperBoundSeries);
		expired = false;
		return dataset;
	}

	public boolean hasExpired(Map params, Date since)
	{
		return expired;
	}

	public String getProducerId()
	{
		// One fixed id, the same for every instance.
		return "jvmDatasetProducer";
	}

	/** The samples drawn; empty (or null) when the kernlet has taken none. */
	public List getJvmStats()
	{
		return jvmStats;
	}

	public void setJvmStats(List jvmStats)
	{
		this.jvmStats = jvmStats;
	}
}
