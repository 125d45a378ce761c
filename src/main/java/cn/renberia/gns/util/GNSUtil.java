/*
 * Finds the client's property file and turns its settings into typed values. Each setting has a
 * fallback for when its key is missing or cannot be parsed. The setting getters read through
 * ConfigUtil's cache, so their values change only after a reload.
 */
package cn.renberia.gns.util;

import cn.renberia.gns.config.ConfigUtil;

import java.io.File;
import java.net.URI;
import java.net.URL;

public class GNSUtil {
    private static final String GNS_CONFIG_FILE_NAME = "gns-client.properties";

    public static String getGNSConfigFilePath() {
        String filePath = null;
        // The confPath system property wins: with confPath=/opt/conf the result is
        // /opt/conf/gns-client.properties, and the file need not exist.
        String configPath = System.getProperty("confPath");
        if (configPath == null) {
            // If the resource is not on the classpath, getResource returns null and the next line
            // throws. A file URL is decoded, so a directory with spaces gives a path that opens.
            URL url = GNSUtil.class.getClassLoader().getResource(GNS_CONFIG_FILE_NAME);
            // Non-file URLs, such as a resource inside a jar, return their URL path text
            // undecoded.
            filePath = "file".equals(url.getProtocol()) ? new File(URI.create(url.toString())).getPath() : url.getPath();
        } else {
            filePath = configPath + "/" + GNS_CONFIG_FILE_NAME;
        }
        return filePath;
    }


    public static long getConfigFileReloadInterval() {
        // An unset or unparsable value, such as "6s", gives 6000; a parsed number is returned as
        // written, with no range check.
        String reloadIntervalStr = ConfigUtil.getStringByKey("gns.client.reload.interval");
        if (reloadIntervalStr == null) {
            return 6000;
        } else {
            try {
                return Long.valueOf(reloadIntervalStr);
            } catch (Exception e) {
                return 6000;
            }
        }
    }

    public static long getRMBInvokeTimeout() {
        // This follows the same fallback rule as the reload interval, with 500 as the default.
        String timeoutStr = ConfigUtil.getStringByKey("gns.client.invoke.timeout");
        if (timeoutStr == null) {
            return 500;
        } else {
            try {
                return Long.valueOf(timeoutStr);
            } catch (Exception e) {
                return 500;
            }
        }
    }

    public static long getWriteRMBInvokeTimeout() {
        // This follows the same fallback rule, with 1000 as the default for writes.
        String timeoutStr = ConfigUtil.getStringByKey("gns.client.write.invoke.timeout");
        if (timeoutStr == null) {
            return 1000;
        } else {
            try {
                return Long.valueOf(timeoutStr);
            } catch (Exception e) {
                return 1000;
            }
        }
    }

    public static boolean isDynamicReloadConfig() {
        // Boolean.valueOf yields true only for "true" in any case. A set value such as "yes"
        // therefore gives false, while an unset key gives true.
        String isDynamicStr = ConfigUtil.getStringByKey("gns.client.reload.dynamic");
        if (isDynamicStr == null) {
            return true;
        } else {
            try {
                return Boolean.valueOf(isDynamicStr);
            } catch (Exception e) {
                return true;
            }
        }
    }

    // 默认从server查询ccif信息
    public static boolean isFromCcifServer() {
        String isServer = ConfigUtil.getStringByKey("gns.client.ccif.from.server");
        // Only the exact lowercase "no" turns this off; "NO" or " no" still give true.
        if (isServer != null && isServer.equals("no")) {
            return false;
        } else { // other value all use server.
            return true;
        }
    }
}
