/*
 * Reads gns.client.csdcn, admdcn, ccifdcn, org and common.admdcn from gns-client.properties
 * through ConfigUtil on each call. Values therefore follow reloads, and each getter returns null
 * when its key is absent.
 */
package cn.renberia.gns.rmb;

import cn.renberia.gns.config.ConfigUtil;

public class DCN {

    private static final String GNS_CONFIG_FILE = "gns-client.properties";

    public static String getCSDcn() {
        return ConfigUtil.getStringByKey("gns.client.csdcn", GNS_CONFIG_FILE);
    }

    public static String getAdmDcn() {
        return ConfigUtil.getStringByKey("gns.client.admdcn", GNS_CONFIG_FILE);
    }

    public static String getCcifDcn() {
        return ConfigUtil.getStringByKey("gns.client.ccifdcn", GNS_CONFIG_FILE);
    }

    public static String getOrg() {
        return ConfigUtil.getStringByKey("gns.client.org", GNS_CONFIG_FILE);
    }

    public static String getCommonAdmDcn() {
        return ConfigUtil.getStringByKey("gns.client.common.admdcn", GNS_CONFIG_FILE);
    }

}
