// Stand-in for the application server: the chart tag library's servlet, drawing the data set of a session form's producer as a PNG time-series chart.
package de.laures.cewolf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.XYDataset;

/**
 * GET /cewolf?form=<session form bean>&producer=<its DatasetProducer property>[&postProcessor=<its
 * ChartPostProcessor property>]. No samples give an empty plot, not an error.
 */
public class ChartServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        HttpSession session = request.getSession(false);
        Object form = session == null ? null : session.getAttribute(String.valueOf(request.getParameter("form")));
        DatasetProducer producer = null;
        ChartPostProcessor postProcessor = null;
        try {
            if (form != null) {
                producer = (DatasetProducer) PropertyUtils.getProperty(form, request.getParameter("producer"));
                String post = request.getParameter("postProcessor");
                if (post != null && post.length() > 0) {
                    postProcessor = (ChartPostProcessor) PropertyUtils.getProperty(form, post);
                }
            }
        } catch (Exception e) {
            log("No chart producer on the form: " + e);
        }
        if (producer == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No chart data for this page");
            return;
        }
        response.setContentType("image/png");
        response.setHeader("Cache-Control", "no-cache");
        try {
            writeChart(producer, postProcessor, 600, 300, response.getOutputStream());
        } catch (DatasetProduceException e) {
            throw new IOException(e);
        }
    }

    /** Produces the data set, builds the time-series chart, post-processes it and writes it as PNG. */
    public static void writeChart(DatasetProducer producer, ChartPostProcessor postProcessor, int width, int height,
            OutputStream out) throws DatasetProduceException, IOException {
        // Always empty here; Cewolf passes the chart tag's producer params.
        Map params = new HashMap();
        XYDataset dataset = (XYDataset) producer.produceDataset(params);
        // Always a time-series chart; in Cewolf the chart tag's type attribute picks it.
        JFreeChart chart = ChartFactory.createTimeSeriesChart(null, "Time", "Value", dataset, true, false, false);
        if (postProcessor != null) {
            postProcessor.processChart(chart, params);
        }
        ChartUtilities.writeChartAsPNG(out, chart, width, height);
    }
}
