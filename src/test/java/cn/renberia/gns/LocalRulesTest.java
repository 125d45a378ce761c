/*
 * Checks what the library decides without a server. This covers settings taken from the shipped
 * gns-client.properties, local rules that classify customer numbers and bank accounts, and the
 * helpers that build requests and convert results. The temporary folder is created afresh for each
 * test.
 */
package cn.renberia.gns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.renberia.gns.config.ConfigUtil;
import cn.renberia.gns.protobuf.GNS_INPUT_TYPE;
import cn.renberia.gns.protobuf.GnsMsg.DeleteUserInfo;
import cn.renberia.gns.rmb.DCN;
import cn.renberia.gns.util.Constants;
import cn.renberia.gns.util.ConvertUtil;
import cn.renberia.gns.util.GNSUtil;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Settings, local rules and utilities that need no server, with the settings shipped on the
 * classpath.
 */
public class LocalRulesTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void settingsComeFromTheClasspath() throws Exception {
        // These are the values shipped in the classpath copy of gns-client.properties.
        assertEquals("A01", DCN.getCSDcn());
        assertEquals("C01", DCN.getCcifDcn());
        assertEquals("1", DCN.getOrg());
        assertEquals(500, GNSUtil.getRMBInvokeTimeout());
        assertEquals(1000, GNSUtil.getWriteRMBInvokeTimeout());
        assertTrue(GNSUtil.isDynamicReloadConfig());
        assertTrue(GNSUtil.isFromCcifServer());
        assertTrue(new File(GNSUtil.getGNSConfigFilePath()).isFile());
        // getProperties exposes raw strings, so the interval reads as "60", and a key that is
        // absent reads as null.
        assertEquals("60", ConfigUtil.getProperties().getProperty("gns.client.adm.interval"));
        assertNull(ConfigUtil.getStringByKey("gns.client.no.such.key"));

        // The folder name contains a space, so a path taken from a URL would carry an encoded
        // space and fail the comparison below.
        Path spaced = dir.newFolder("gns conf").toPath();
        Files.copy(LocalRulesTest.class.getResourceAsStream("/gns-client.properties"),
                spaced.resolve("gns-client.properties"));
        // A null parent loader makes GNSUtil load afresh from its own code source plus the copied
        // file. It therefore finds that copy first, with no static state shared with the GNSUtil
        // already loaded here.
        URLClassLoader loader = new URLClassLoader(new URL[] {spaced.toUri().toURL(),
                GNSUtil.class.getProtectionDomain().getCodeSource().getLocation()}, null);
        Object path = loader.loadClass(GNSUtil.class.getName()).getMethod("getGNSConfigFilePath").invoke(null);
        assertEquals(spaced.resolve("gns-client.properties").toFile(), new File((String) path));
    }

    @Test
    public void deprecatedEcnDmzAndCsDcnComeFromTheLocalCsDcn() throws GNSException {
        // The argument is only validated. The results come from the local CS DCN A01 whatever DCN
        // is passed.
        assertEquals("AE0", GNS.getECN("B07"));
        assertEquals("AD0", GNS.getDMZ("B07"));
        assertEquals("A01", GNS.getCsDCN("B07"));
        // A semicolon in the DCN, or a null DCN, is rejected with GNSException.
        assertThrows(GNSException.class, () -> GNS.getECN("B0;7"));
        assertThrows(GNSException.class, () -> GNS.getDMZ(null));
    }

    @Test
    public void deleteRequestCarriesTypeAndValue() {
        DeleteUserInfo info = GnsBase.createBatchDeleteInfoReq(2, "6200010000000020").build();
        assertEquals(2, info.getDeleteType());
        // The delete data travels as bytes and is read back as UTF-8.
        assertEquals("6200010000000020", info.getDeleteData().toStringUtf8());
    }

    @Test
    public void cifTypeByNumber() {
        // A leading 9 means CCIF and any other non-empty number means ECIF. Empty and null are
        // invalid.
        assertEquals(Constants.CIF_TYPE_CCIF, GnsBase.getCifTypeByNo("9123"));
        assertEquals(Constants.CIF_TYPE_ECIF, GnsBase.getCifTypeByNo("1234"));
        assertEquals(Constants.CIF_TYPE_INVD, GnsBase.getCifTypeByNo(""));
        assertEquals(Constants.CIF_TYPE_INVD, GnsBase.getCifTypeByNo(null));
    }

    @Test
    public void cifTypeByBankAccount() {
        // The eleventh character decides only for these 22-character accounts: 3 or 4 means CCIF
        // and 5 means ECIF. The 15-character account with 3 in that place is still ECIF. The
        // 10-character one and null are invalid.
        assertEquals(Constants.CIF_TYPE_CCIF, GnsBase.getCifTypeByBankAccount("0000000000300000000000"));
        assertEquals(Constants.CIF_TYPE_CCIF, GnsBase.getCifTypeByBankAccount("0000000000400000000000"));
        assertEquals(Constants.CIF_TYPE_ECIF, GnsBase.getCifTypeByBankAccount("0000000000500000000000"));
        assertEquals(Constants.CIF_TYPE_ECIF, GnsBase.getCifTypeByBankAccount("000000000030000"));
        assertEquals(Constants.CIF_TYPE_INVD, GnsBase.getCifTypeByBankAccount("0000000003"));
        assertEquals(Constants.CIF_TYPE_INVD, GnsBase.getCifTypeByBankAccount(null));
    }

    @Test
    public void inputTypeTable() {
        // The table is keyed by method-name constants, so an unknown name or null is not found.
        assertTrue(GNS_INPUT_TYPE.constainsValue(Constants.QUERYBYQQNO));
        assertFalse(GNS_INPUT_TYPE.constainsValue("queryByNothing()"));
        assertFalse(GNS_INPUT_TYPE.constainsValue(null));
        assertEquals(Integer.valueOf(3), GNS_INPUT_TYPE.getValByKey(Constants.QUERYBYBANKCARDNOS));
        // The empty string is a key of its own, mapping to 7. An unknown name maps to null.
        assertEquals(Integer.valueOf(7), GNS_INPUT_TYPE.getValByKey(""));
        assertNull(GNS_INPUT_TYPE.getValByKey("queryByNothing()"));
        // The plural mobile type counts as a multiple query and the singular does not.
        assertTrue(GNS_INPUT_TYPE.isQueryMultiple(GNS_INPUT_TYPE.TYPE_MOBLIES.name()));
        assertFalse(GNS_INPUT_TYPE.isQueryMultiple(GNS_INPUT_TYPE.TYPE_MOBLIE.name()));
    }

    @Test
    public void listToMapKeepsTheLastValueOfAKey() {
        // Rows are read in order, so key 1 first gets A01 and is then overwritten by C01. An empty
        // list and null both give null, not an empty map.
        Map<String, String> result = ConvertUtil.listToMap("no", "dcn",
                Arrays.asList(row("1", "A01"), row("2", "B01"), row("1", "C01")));
        assertEquals(2, result.size());
        assertEquals("C01", result.get("1"));
        assertEquals("B01", result.get("2"));
        assertNull(ConvertUtil.listToMap("no", "dcn", Collections.emptyList()));
        assertNull(ConvertUtil.listToMap("no", "dcn", null));
    }

    /**
     * The keys no and dcn match the key and value names passed to listToMap above.
     */
    private static HashMap<String, String> row(String no, String dcn) {
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("no", no);
        row.put("dcn", dcn);
        return row;
    }
}
