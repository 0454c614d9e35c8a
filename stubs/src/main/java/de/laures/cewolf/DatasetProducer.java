// Stand-in for the application server: the chart tag library's producer of the data set a chart shows.
package de.laures.cewolf;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public interface DatasetProducer extends Serializable
{
    Object produceDataset(Map params) throws DatasetProduceException;

    boolean hasExpired(Map params, Date since);

    String getProducerId();
}
