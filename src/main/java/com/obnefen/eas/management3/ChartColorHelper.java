/*
 * Assigns each chart series a fixed color from a small palette, keyed by the series name, so that
 * a name keeps the same color across every chart processed by one instance. processChart reads the
 * series names of a category or XY plot, asks getColor for a paint for each one, and writes that
 * paint back to the renderer. The key-to-color map and the palette position are instance state, so
 * colors depend on the order in which names are first seen.
 */
package com.obnefen.eas.management3;

import de.laures.cewolf.ChartPostProcessor;

import java.awt.Color;
import java.awt.Paint;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.CategoryItemRenderer;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.CategoryDataset;
import org.jfree.data.XYDataset;

public class ChartColorHelper implements ChartPostProcessor
{
	/**
	 * Colors are handed out in array order, so only the first five distinct keys get palette
	 * colors.
	 */
	private static final Paint[] colors = new Paint[] { Color.BLUE, Color.RED, Color.BLACK, Color.GREEN, Color.ORANGE, };

	private int index = 0;
	/**
	 * Maps series key to its chosen paint; entries are never removed, so a key's color is fixed
	 * once chosen.
	 */
	private Map selectedColors = new HashMap();

	/**
	 * Example: the first calls with "cpu" and then "mem" return BLUE and RED. The sixth new key
	 * gets defaultColor, which is also stored, so later calls for that key return it whatever
	 * default they pass.
	 */
	public Paint getColor(String key, Paint defaultColor)
	{
		Paint color = (Paint) selectedColors.get(key);
		if (color != null)
			return color;
		else if (index < colors.length)
		{
			color = colors[index++];
			selectedColors.put(key, color);
			return color;
		}
		else
		{
			selectedColors.put(key, defaultColor);
			return defaultColor;
		}
	}

	/**
	 * Plots that are neither category nor XY plots pass through unchanged.
	 */
	public void processChart(Object chart, Map params)
	{
		JFreeChart jfchart = (JFreeChart) chart;
		Plot plot = jfchart.getPlot();
		if (plot instanceof CategoryPlot)
		{
			CategoryPlot cplot = jfchart.getCategoryPlot();
			CategoryItemRenderer renderer = cplot.getRenderer();

			CategoryDataset dataset = cplot.getCategoryDataset();

			int rowIndex = 0;
			Iterator i = dataset.getRowKeys().iterator();
			while (i.hasNext())
			{
				String key = (String) i.next();

				// Row keys, the series, choose the color, and the renderer's paint for series 0
				// at the current index is the fallback.
				Paint color = getColor(key, renderer.getSeriesPaint(0, rowIndex));
				if (color != null)
				{
					renderer.setSeriesPaint(rowIndex++, color);
				}
			}
		}
		else if (plot instanceof XYPlot)
		{
			XYPlot xyplot = jfchart.getXYPlot();
			XYItemRenderer renderer = xyplot.getRenderer();

			XYDataset dataset = xyplot.getXYDataset();
			int seriesCount = dataset.getSeriesCount();

			// XY series are addressed by position, so series i gets the color chosen for its name.
			for (int i = 0; i < seriesCount; i++)
			{
				String key = dataset.getSeriesName(i);
				Paint color = getColor(key, renderer.getSeriesPaint(0, i));
				if (color != null)
				{
					renderer.setSeriesPaint(i, color);
				}
			}
		}
	}
}
