/*
 * Gives static, cached access to property files fetched through the shared ResourceLoader, with
 * gns-client.properties as the default file. Values stay cached until reloadProperties is called.
 */
package cn.renberia.gns.config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class ConfigUtil {

    private static ResourceLoader loader = ResourceLoader.getInstance();

    private static Map<String, String> configMap = new HashMap<String, String>();

    private static final String DEFAULT_CONFIG_FILE = "gns-client.properties";

    public static synchronized String getStringByKey(String key, String propName) {
        Properties prop;
        try {
            // The file is fetched on every call, even on a cache hit, and any failure is rethrown
            // unchecked.
            prop = loader.getPropFromFS(propName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        key = key.trim();
        // The cache is keyed by file name and trimmed key.
        String cacheKey = propName + "/" + key;
        // A missing key is cached as null too, so it stays null until the next reload.
        if (!configMap.containsKey(cacheKey)) {
            configMap.put(cacheKey, prop.getProperty(key));
        }
        return configMap.get(cacheKey);
    }

    public static String getStringByKey(String key) {
        return getStringByKey(key, DEFAULT_CONFIG_FILE);
    }

    public static Properties getProperties() {
        try {
            return loader.getPropFromFS(DEFAULT_CONFIG_FILE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized void reloadProperties(String fileName) {
        loader.reload(fileName);
        // This clears every file's entries, not only fileName's. Both steps hold the class lock,
        // so no lookup can cache an old value between them.
        configMap.clear();
    }
}
