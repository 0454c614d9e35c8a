/*
 * Tests the statistics configuration page, which turns sample collection on for all types or per
 * type, and the chart code that draws the collected samples. Page posts are checked against the
 * kernlet MBean's configurations and its JVM samples. The chart tests either render through
 * ChartServlet.writeChart into a PNG that is read back, or colour a JFreeChart directly. The last
 * test covers RingBuffer sizes that keep nothing or trim nothing.
 */
package com.obnefen.eas.management3.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.api.mbeans.factory.MBeanFactory;
import com.obnefen.eas.management3.ChartColorHelper;
import com.obnefen.eas.management3.ConsoleClient;
import com.obnefen.eas.management3.kernlet.RingBuffer;
import com.obnefen.eas.management3.kernlet.StatisticsKernletMOMBean;
import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.struts.appserver.JVMDatasetProducer;

import de.laures.cewolf.ChartServlet;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.DefaultCategoryDataset;
import org.junit.Test;

public class StatisticsTest {

    static {
        // Set in a static block so AWT runs without a display before any test draws a chart.
        System.setProperty("java.awt.headless", "true");
    }

    private static StatisticsKernletMOMBean kernlet() throws Exception {
        return new MBeanFactory("domain1", "server1", ConsoleClient.mbeanServer()).getStatisticsKernletMOMBean();
    }

    /**
     * Searches the kernlet's configurations by name and returns null when none matches, which the
     * check for "all" relies on.
     */
    private static StatsConfigDescription config(String name) throws Exception {
        for (Iterator i = kernlet().getConfigurations().iterator(); i.hasNext();) {
            StatsConfigDescription d = (StatsConfigDescription) i.next();
            if (name.equals(d.getName())) {
                return d;
            }
        }
        return null;
    }

    private static ConsoleClient client() throws Exception {
        ConsoleClient c = new ConsoleClient();
        c.get("/tree.jsp");
        return c;
    }

    /**
     * Renders the samples as a 600x300 PNG in memory and decodes it, so the tests can check the
     * image size.
     */
    private static BufferedImage chart(List samples) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ChartServlet.writeChart(new JVMDatasetProducer(samples), new ChartColorHelper(), 600, 300, png);
        return ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
    }

    @Test
    public void enableAllCollectsSamplesThatMakeAChart() throws Exception {
        ConsoleClient c = client();
        c.get("/config.do", "event", "init");
        // The enableAllChanged event reloads the form with the shared interval and history fields.
        String page = c.post("/config.do", "enableAll", "on", "event", "enableAllChanged");
        assertTrue(page.contains("name=\"intervalAll\""));
        c.post("/config.do", "enableAll", "on", "intervalAll", "1", "historyAll", "5", "event", "save");

        List samples = new ArrayList();
        // Polls every 250 ms for up to 8 seconds until two samples exist. With a 1-second interval
        // and a history of 5, the count must end between 2 and 5.
        for (long end = System.currentTimeMillis() + 8000; samples.size() < 2 && System.currentTimeMillis() < end;) {
            Thread.sleep(250);
            samples = kernlet().getJVMStatistics();
        }
        assertTrue("JVM samples taken: " + samples.size(), samples.size() >= 2);
        assertTrue(samples.size() <= 5);

        // A new client reads the page fresh, so the values shown come from the server, not from
        // this session.
        page = client().get("/config.do", "event", "init");
        assertTrue(page.contains("checked=\"checked\""));
        assertTrue(page.contains("name=\"intervalAll\" value=\"1\""));
        assertTrue(page.contains("name=\"historyAll\" value=\"5\""));

        BufferedImage image = chart(samples);
        assertEquals(600, image.getWidth());
        ImageIO.write(image, "png", new FileOutputStream("target/jvm-chart.png"));
    }

    @Test
    public void oneTypeSavedIsShownAgain() throws Exception {
        ConsoleClient c = client();
        c.get("/config.do", "event", "init");
        // Without enableAll, the form shows one row per type; row 1 is the jvm type, as the checks
        // below confirm.
        String page = c.post("/config.do", "event", "enableAllChanged");
        assertTrue(page.contains("configList[1].interval"));
        c.post("/config.do", "configList[0].interval", "10", "configList[0].history", "10",
                "configList[1].enabled", "true", "configList[1].interval", "3", "configList[1].history", "7",
                "configList[2].interval", "10", "configList[2].history", "10", "event", "save");

        assertTrue(config("jvm").isEnabled());
        assertEquals(3, config("jvm").getInterval());
        assertFalse(config("threadpool").isEnabled());
        // Saving per type stores no "all" configuration.
        assertEquals(null, config("all"));
        page = client().get("/config.do", "event", "init");
        assertTrue(page.contains("name=\"configList[1].enabled\" value=\"true\" checked"));
        assertTrue(page.contains("name=\"configList[1].interval\" value=\"3\""));
        assertTrue(page.contains("name=\"configList[1].history\" value=\"7\""));
        assertFalse(page.contains("name=\"configList[0].enabled\" value=\"true\" checked"));
    }

    @Test
    public void refusedIntervalAndHistoryHaveTheirOwnMessages() throws Exception {
        ConsoleClient c = client();
        c.get("/config.do", "event", "init");
        int before = config("jvm").getHistory();
        // Both fields are refused at once, each with its own message, and the stored history is
        // left unchanged.
        String page = c.post("/config.do", "enableAll", "on", "intervalAll", "0", "historyAll", "many", "event", "save");
        assertTrue(page.contains("The interval must be a whole number of seconds, at least 1."));
        assertTrue(page.contains("The history must be a whole number of samples, at least 1."));
        assertEquals(before, config("jvm").getHistory());
    }

    @Test
    public void noSamplesGiveAnEmptyChartAndNoProducerNoChart() throws Exception {
        // An empty sample list still yields a full image 300 pixels high.
        assertEquals(300, chart(new ArrayList()).getHeight());
        ConsoleClient c = client();
        c.get("/config.do", "event", "init");
        // Asking cewolf to draw from a name that has no chart producer returns status 404.
        c.get("/cewolf", "form", "ConfigForm", "producer", "configList");
        assertEquals(404, c.status);
    }

    @Test
    public void aCategoryChartWithMoreCategoriesThanSeriesGetsItsSeriesColoured() {
        DefaultCategoryDataset data = new DefaultCategoryDataset();
        // One series with two categories; the helper colours the series so that its first item is
        // blue.
        data.addValue(1, "used", "pool1");
        data.addValue(2, "used", "pool2");
        JFreeChart chart = ChartFactory.createVerticalBarChart(null, "Pool", "Value", data, true, false, false);
        new ChartColorHelper().processChart(chart, new HashMap());
        assertEquals(Color.BLUE, chart.getCategoryPlot().getRenderer().getSeriesPaint(0, 0));
    }

    @Test
    public void aHistoryOfZeroKeepsNothingAndANegativeOneTrimsNothing() {
        // A capacity of 0 drops every object added.
        RingBuffer none = new RingBuffer(0);
        none.add("a");
        assertEquals(0, none.getNrOfObjectsInBuffer());
        RingBuffer ring = new RingBuffer(3);
        ring.add("a");
        ring.add("b");
        // A size of -1 keeps both entries; shrinking to 1 afterwards keeps only the newest, "b".
        ring.changeSize(-1);
        assertEquals(2, ring.getNrOfObjectsInBuffer());
        ring.changeSize(1);
        assertEquals(Arrays.asList("b"), ring.getData());
    }
}
