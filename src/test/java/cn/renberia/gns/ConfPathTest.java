/*
 * Writes settings into a temporary directory once before the tests and points confPath at it. It
 * then checks that each getter reads that file, and what each getter falls back to for a dropped
 * or unreadable value.
 */
package cn.renberia.gns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.renberia.gns.rmb.DCN;
import cn.renberia.gns.util.GNSUtil;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Settings read from the directory in confPath, and the getters' fallbacks.
 */
public class ConfPathTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void writeSettings() throws Exception {
        // A null value drops the key, so the getters below must use their own defaults.
        TestConf.write(dir.getRoot(),
                "gns.client.csdcn", "B02",
                "gns.client.reload.dynamic", "yes",
                "gns.client.reload.interval", null,
                "gns.client.admdcn", null,
                "gns.client.invoke.timeout", "800ms",
                "gns.client.write.invoke.timeout", null,
                "gns.client.ccif.from.server", "NO");
    }

    @Test
    public void settingsComeFromConfPathWithTheGettersFallbacks() {
        assertEquals(new File(dir.getRoot(), "gns-client.properties").getPath(), GNSUtil.getGNSConfigFilePath());
        assertEquals("B02", DCN.getCSDcn());
        assertEquals("B02", GNS.getCsDCN(null));
        // With gns.client.admdcn dropped, the admin DCN is null rather than a default.
        assertNull(DCN.getAdmDcn());
        // The dropped reload interval gives 6000. The unparsable timeout 800ms gives 500, and the
        // dropped write timeout gives 1000.
        assertEquals(6000, GNSUtil.getConfigFileReloadInterval());
        assertEquals(500, GNSUtil.getRMBInvokeTimeout());
        assertEquals(1000, GNSUtil.getWriteRMBInvokeTimeout());
        // yes does not switch dynamic reload on, and upper-case NO does not stop CCIF lookups from
        // going to the server.
        assertFalse(GNSUtil.isDynamicReloadConfig());
        assertTrue(GNSUtil.isFromCcifServer());
    }
}
