/*
 * Serves properties files by name from one shared instance, loading each on first request and
 * caching its Properties in a concurrent map. A load reads from the directory named by the
 * confPath system property when it is set, and from the classpath otherwise. reload only drops the
 * cached entry, so the file is read again on the next getPropFromFS call.
 */
package cn.renberia.gns.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads properties files from the directory in the system property confPath when it is set, else
 * from the classpath, and keeps each file's Properties until reload is called for it.
 */
public class ResourceLoader {

    private static final ResourceLoader INSTANCE = new ResourceLoader();

    private final Map<String, Properties> propMap = new ConcurrentHashMap<String, Properties>();

    private ResourceLoader() {
    }

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public Properties getPropFromFS(String name) throws IOException {
        Properties prop = propMap.get(name);
        if (prop == null) {
            prop = load(name);
            propMap.put(name, prop);
        }
        return prop;
    }

    public void reload(String fileName) {
        propMap.remove(fileName);
    }

    private Properties load(String name) throws IOException {
        // confPath is read on every load, so changing it affects only names that are not cached
        // yet.
        String configPath = System.getProperty("confPath");
        InputStream in;
        if (configPath == null) {
            in = ResourceLoader.class.getClassLoader().getResourceAsStream(name);
            // getResourceAsStream returns null for a missing resource, so it is turned into the
            // same FileNotFoundException that FileInputStream throws for a missing file.
            if (in == null) {
                throw new FileNotFoundException("not on the classpath: " + name);
            }
        } else {
            in = new FileInputStream(new File(configPath, name));
        }
        try {
            Properties prop = new Properties();
            prop.load(in);
            return prop;
        } finally {
            in.close();
        }
    }
}
