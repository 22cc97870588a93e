package android.app;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the vendor framework's DefaultSharedUtil: the factory configuration of the head unit
 * (key -> bool/int/string; keys as BHDAndroidConfigXML.SHARED_KEY.getKey() spells them).
 * The values live in a file of key=value lines (the key up to the first '=', spaces and all, as in
 * "bt module=9"; '#' starts a comment) whose path the system property "solvatro.factory.config"
 * gives (default: solvatro_factory_config.properties under java.io.tmpdir), so a run can be
 * configured; a key that is not set reads as false, 0 or "". Setters change the value at once;
 * they and commit() write the file in the same form.
 */
public class DefaultSharedUtil {
    public static final String CONFIG_PROPERTY = "solvatro.factory.config";

    private static Properties sValues;

    public static File getFile() {
        String path = System.getProperty(CONFIG_PROPERTY);
        if (path == null || path.isEmpty()) {
            path = new File(System.getProperty("java.io.tmpdir"), "solvatro_factory_config.properties").getPath();
        }
        return new File(path);
    }

    private static synchronized Properties values() {
        if (sValues == null) {
            sValues = load(getFile());
        }
        return sValues;
    }

    static Properties load(File file) {
        Properties properties = new Properties();
        if (file.isFile()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.trim().startsWith("#")) {
                        properties.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                System.err.println("DefaultSharedUtil: cannot read " + file + ": " + e);
            }
        }
        return properties;
    }

    static void store(Properties properties, File file) {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (String key : new TreeSet<>(properties.stringPropertyNames())) {
                out.println(key + "=" + properties.getProperty(key));
            }
        } catch (IOException e) {
            System.err.println("DefaultSharedUtil: cannot write " + file + ": " + e);
        }
    }

    public static synchronized boolean getBool(String key) {
        return Boolean.parseBoolean(values().getProperty(key, "false").trim());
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

    public static synchronized String getStr(String key) {
        return values().getProperty(key, "");
    }

    public static synchronized void setBool(String key, boolean value) {
        values().setProperty(key, String.valueOf(value));
        commit();
    }

    public static synchronized void setInt(String key, int value) {
        values().setProperty(key, String.valueOf(value));
        commit();
    }

    public static synchronized void setStr(String key, String value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().setProperty(key, value);
        }
        commit();
    }

    public static synchronized void commit() {
        store(values(), getFile());
    }
}
