/*
 * Switches dynamic reload on with a 100 ms interval, rewrites the properties file with a new org,
 * and waits until the value read through ConfigUtil changes.
 */
package cn.renberia.gns;

import static org.junit.Assert.assertEquals;

import cn.renberia.gns.config.ConfigUtil;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With dynamic reload on, GNS watches gns-client.properties and later reads see a change to it.
 */
public class ConfigReloadTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aChangedFileIsReloaded() throws Exception {
        File file = TestConf.write(dir.getRoot(),
                "gns.client.reload.dynamic", "true", "gns.client.reload.interval", "100");
        // Backdating the file by a minute makes the rewrite below give a different last-modified
        // time, even where timestamps are coarse.
        file.setLastModified(System.currentTimeMillis() - 60000);
        // The settings are loaded, with org still 1, before the file is rewritten.
        GNS.getCsDCN(null);
        assertEquals("1", ConfigUtil.getStringByKey("gns.client.org"));

        TestConf.write(dir.getRoot(),
                "gns.client.reload.dynamic", "true", "gns.client.reload.interval", "100", "gns.client.org", "7");
        long deadline = System.currentTimeMillis() + 3000;
        // Polls every 50 ms for up to 3 seconds, many reload intervals, instead of sleeping for a
        // fixed time.
        while (!"7".equals(ConfigUtil.getStringByKey("gns.client.org")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals("7", ConfigUtil.getStringByKey("gns.client.org"));
    }
}
