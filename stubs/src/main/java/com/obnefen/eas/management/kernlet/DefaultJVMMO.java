// Stand-in for the application server: the managed object of the JVM the server runs in (vendor, version, threads, properties, heap).
package com.obnefen.eas.management.kernlet;

import com.obnefen.eas.api.management.servermodel.BoundedRangeStatisticImpl;
import com.obnefen.eas.api.management.servermodel.CountStatisticImpl;
import com.obnefen.eas.api.management.servermodel.JVMStatsImpl;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class DefaultJVMMO implements DefaultJVMMOMBean {

    /** The lowest and highest used heap that getStats saw since the server started. */
    private long lowWaterMark = Long.MAX_VALUE;
    private long highWaterMark;

    public String getJavaVendor() {
        return System.getProperty("java.vendor");
    }

    public String getJavaVersion() {
        return System.getProperty("java.version");
    }

    /** One line per thread, followed by one line per stack frame. */
    public List getVMThreadDump() {
        List<String> lines = new ArrayList<String>();
        for (Iterator<Map.Entry<Thread, StackTraceElement[]>> i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry<Thread, StackTraceElement[]> entry = i.next();
            Thread t = entry.getKey();
            lines.add("\"" + t.getName() + "\" id=" + t.getId() + " prio=" + t.getPriority() + " " + t.getState()
                    + (t.isDaemon() ? " daemon" : ""));
            StackTraceElement[] frames = entry.getValue();
            for (int f = 0; f < frames.length; f++) {
                lines.add("    at " + frames[f]);
            }
        }
        return lines;
    }

    /** "key=value" for every system property, sorted by key. */
    public List getSystemProperties() {
        Properties props = System.getProperties();
        List<String> lines = new ArrayList<String>();
        for (Iterator<String> i = new TreeSet<String>(props.stringPropertyNames()).iterator(); i.hasNext();) {
            String key = i.next();
            lines.add(key + "=" + props.getProperty(key));
        }
        return lines;
    }

    public Object getStats() {
        MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        long now = System.currentTimeMillis();
        long start = ManagementFactory.getRuntimeMXBean().getStartTime();
        long max = heap.getMax() < 0 ? heap.getCommitted() : heap.getMax();
        lowWaterMark = Math.min(lowWaterMark, heap.getUsed());
        highWaterMark = Math.max(highWaterMark, heap.getUsed());
        return new JVMStatsImpl(new BoundedRangeStatisticImpl("HeapSize", "BYTES", "used heap", heap.getUsed(),
                lowWaterMark, highWaterMark, 0, max),
                new CountStatisticImpl("UpTime", "MILLISECOND", "time since start", now - start));
    }
}
