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
 * Cewolf dataset producer that plots the JVM's used heap and its heap upper bound over time.
 */
public class JVMDatasetProducer
implements DatasetProducer, Serializable
{
	private static String HEAP_SIZE = "Heap Size";
	private static String HEAP_UPPER_BOUND = "Heap Upper Bound";

	List jvmStats;

	boolean expired = true;

	public JVMDatasetProducer(List jvmStats)
	{
		this.jvmStats = jvmStats;
	}

	public Object produceDataset(Map params) throws DatasetProduceException
	{
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		TimeSeries heapSeries = new TimeSeries(HEAP_SIZE, FixedMillisecond.class);
		TimeSeries upperSeries = new TimeSeries(HEAP_UPPER_BOUND, FixedMillisecond.class);

		if(jvmStats != null)
		{
			for(Iterator it = jvmStats.iterator(); it.hasNext();)
			{
				JVMStat stat = (JVMStat)it.next();
				FixedMillisecond time = new FixedMillisecond(stat.getDate());
				heapSeries.add(time, stat.getHeapSize());
				upperSeries.add(time, stat.getHeapSizeUpperBound());
			}
		}

		dataset.addSeries(heapSeries);
		dataset.addSeries(upperSeries);
		expired = false;
		return dataset;
	}

	public boolean hasExpired(Map params, Date since)
	{
		return expired;
	}

	public String getProducerId()
	{
		return "jvmDatasetProducer";
	}
}
