// Stand-in for the application server: the chart tag library's hook that changes a chart after it is built.
package de.laures.cewolf;

import java.util.Map;

public interface ChartPostProcessor
{
    void processChart(Object chart, Map params);
}
