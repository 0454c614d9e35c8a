/*
 * Builds a JFreeChart time series dataset from a list of JDBC pool statistics for cewolf charts.
 * produceDataset turns each JDBCPoolStat into one point, at its date, in each of three series:
 * used, free and maximum pooled connections. The expired flag starts true and produceDataset sets
 * it to false, so hasExpired reports true only until the first dataset has been built.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.kernlet.stats.JDBCPoolStat;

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

public class PoolDatasetProducer
implements DatasetProducer, Serializable
{	 
	/**
	 * Series keys, which appear as the series names in the chart.
	 */
	private static String USED_POOLED_CONN = "Used Pooled Connections";
	private static String FREE_POOLED_CONN = "Free Pooled Connections";
	private static String MAX_POOLED_CONN = "Maximum Pooled Connections";
	
	List jdbcPoolStats;
	
	/**
	 * Only produceDataset changes this flag. Replacing the list through setJdbcPoolStats does not
	 * set it back to true.
	 */
	boolean expired = true; 
	
	public PoolDatasetProducer(List jdbcPoolStats)
	{
		this.jdbcPoolStats = jdbcPoolStats;
	}
	
	/**
	 * With a null list, the dataset still holds the three series, each empty.
	 */
	public Object produceDataset(Map params) throws DatasetProduceException
	{
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		
		TimeSeries usedSeries = new TimeSeries(USED_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);
		TimeSeries freeSeries = new TimeSeries(FREE_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);
		TimeSeries maxSeries = new TimeSeries(MAX_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);

		if(jdbcPoolStats != null)
		{
		    for(Iterator it = jdbcPoolStats.iterator(); it.hasNext();)
	        {
	            JDBCPoolStat pool = (JDBCPoolStat)it.next();
	            // All three series use the same millisecond instant, taken from the statistic's
	            // date, so their points line up in time.
	            FixedMillisecond time = new FixedMillisecond(pool.getDate());
	      
                maxSeries.add(time, pool.getMaxPooledConnections());
                usedSeries.add(time, pool.getUsedPooledConnections());
                freeSeries.add(time, pool.getFreePooledConnections());
	        }
		}
		
		// The order of adding sets the series indices: used is 0, free is 1 and maximum is 2.
		dataset.addSeries(usedSeries);
		dataset.addSeries(freeSeries);
		dataset.addSeries(maxSeries);	
		expired = false;
		return dataset;
	}    

	public boolean hasExpired(Map params, Date since){
		return expired;
	}

	public String getProducerId(){
		return "poolDatasetProducer";
	}

	public List getJdbcPoolStats()
	{
		return jdbcPoolStats;
	}

	public void setJdbcPoolStats(List jdbcPoolStats)
	{
		this.jdbcPoolStats = jdbcPoolStats;
	}
}
