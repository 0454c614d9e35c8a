// Stand-in for the application server: a kernlet's preferences node, kept in memory by the stand-in kernel.
package com.obnefen.eas.util.prefs;

import java.util.Map;
import java.util.TreeMap;

public class b {

    private final Map<String, String> values = new TreeMap<String, String>();

    public synchronized String[] keys() throws a {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized String get(String key, String def) {
        String value = values.get(key);
        return value == null ? def : value;
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    public boolean getBoolean(String key, boolean def) {
        String value = get(key, null);
        return value == null ? def : Boolean.valueOf(value).booleanValue();
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, null));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
