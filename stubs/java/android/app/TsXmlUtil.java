package android.app;

import java.io.File;
import java.util.Properties;

/**
 * Stand-in for the vendor framework's TsXmlUtil: the touch-key table (keys such as "short"/"long"/
 * "long_type" + key code -> int). Kept like DefaultSharedUtil in a file of key=value lines whose path the
 * system property "solvatro.ts.config" gives (default: solvatro_ts_config.properties under
 * java.io.tmpdir); a key that is not set reads as 0.
 */
public class TsXmlUtil {
    public static final String CONFIG_PROPERTY = "solvatro.ts.config";

    private static Properties sValues;

    public static File getFile() {
        String path = System.getProperty(CONFIG_PROPERTY);
        if (path == null || path.isEmpty()) {
            path = new File(System.getProperty("java.io.tmpdir"), "solvatro_ts_config.properties").getPath();
        }
        return new File(path);
    }

    private static synchronized Properties values() {
        if (sValues == null) {
            sValues = DefaultSharedUtil.load(getFile());
        }
        return sValues;
    }

    public static synchronized int getInt(String key) {
        String value = values().getProperty(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.decode(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Changes the value in memory; commit() writes it. */
    public static synchronized void setStr(String key, String value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().setProperty(key, value);
        }
    }

    public static synchronized void commit() {
        DefaultSharedUtil.store(values(), getFile());
    }

    /** Reads the table again from its file. */
    public static synchronized void updateShared() {
        sValues = DefaultSharedUtil.load(getFile());
    }
}
