/*
 * Runs with gns.client.ccif.from.server set to no. Customer numbers starting with 9, CCIF-shaped
 * bank accounts and CCIF ids all resolve to the configured CCIF DCN C01, while ECIF customers
 * seeded through Seed still come from the server. The settings are written and the server started
 * once for the class. Mixed batches show both paths merged into one map.
 */
package cn.renberia.gns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.renberia.gns.util.Constants;
import cn.renberia.gnsserver.GnsServer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Local mode (gns.client.ccif.from.server=no): CCIF customers resolve to the local CCIF DCN with no
 * request, others are asked of the GNS server stand-in. The server knows none of the CCIF ids used
 * here, so a request for one would come back empty.
 */
public class LocalModeTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void localMode() throws Exception {
        // The settings file is written before the server starts and before any lookup reads it.
        TestConf.write(dir.getRoot(), "gns.client.ccif.from.server", "no");
        GnsServer.start();
    }

    @Test
    public void customerNumbersStartingWith9AreLocal() throws Exception {
        String dcn = Seed.customer("1950");
        // 9950 is never registered anywhere, so C01 can only come from the local rule for numbers
        // starting with 9.
        assertEquals("C01", GNS.queryByCifNo("9950"));
        assertEquals("C01", GNS.queryCDCNByCcifNo("9950"));
        assertEquals(dcn, GNS.queryByCifNo("1950"));
        // A mixed batch keeps one entry per input: 9950 from the local rule, 1950 from the server,
        // and the unknown 1951 as a key with a null value. That makes the size 3.
        Map<String, String> dcns = GNS.queryCDCNByCcifNo(new String[] {"9950", "1950", "1951"});
        assertEquals(3, dcns.size());
        assertEquals("C01", dcns.get("9950"));
        assertEquals(dcn, dcns.get("1950"));
        assertNull(dcns.get("1951"));
    }

    @Test
    public void ccifBankAccountsAreLocal() throws Exception {
        String dcn = Seed.customer("1960", Constants.INPUT_TYPE_ACCOUNT, 0, "00000000005000001960");
        // Only the 20-digit account is bound. The 22-digit account with 4 as its eleventh digit
        // counts as CCIF and gives C01 without any binding.
        assertEquals("C01", GNS.queryByBankAccount("0000000000400000001960"));
        assertEquals(dcn, GNS.queryByBankAccount("00000000005000001960"));
        // One batch mixes a CCIF-shaped account, resolved locally, with the seeded ECIF account,
        // resolved by the server.
        Map<String, String> dcns = GNS.queryByBankAccount(new String[] {"0000000000300000001960", "00000000005000001960"});
        assertEquals("C01", dcns.get("0000000000300000001960"));
        assertEquals(dcn, dcns.get("00000000005000001960"));
        // A batch made only of CCIF accounts also resolves locally.
        assertEquals("C01", GNS.queryByBankAccount(new String[] {"0000000000300000001960"}).get("0000000000300000001960"));
    }

    @Test
    public void ccifIdsResolveToTheLocalCcifDcn() throws GNSException {
        List<CcifIdInfo> ids = Arrays.asList(ccifId(Constants.CCIF_TYPE_ORG_NO, "ORG001"),
                ccifId(Constants.CCIF_TYPE_SWIFT_CODE, "SWIFT01"));
        Map<String, String> dcns = GNS.queryCDCNByCcifId(ids);
        assertEquals(2, dcns.size());
        assertEquals("C01", dcns.get("ORG001"));
        assertEquals("C01", dcns.get("SWIFT01"));
        // GNS and GnsBase give the same map for the same ids.
        assertEquals(dcns, GnsBase.queryCDCNByCcifId(ids));
        assertEquals("C01", GNS.queryCDCNByOrgNo("ORG001"));
        // In this mode even a WeChat account asked of the CCIF side resolves to C01.
        assertEquals("C01", GNS.queryCDCNByWechatAccount(new String[] {"wx1"}, "2").get("wx1"));
    }

    @Test
    public void ccifRulesAndErrors() throws GNSException {
        // Some inputs give null instead of an exception. These are a value containing a semicolon,
        // an empty array, a second argument that is not digits, an array with an empty entry, and
        // null.
        assertNull(GNS.queryCDCNByBizPermNo("BIZ;1"));
        assertNull(GNS.queryCDCNByFinLicNo(new String[0]));
        assertNull(GNS.queryCDCNByEntCode("ENT1", "org"));
        assertNull(GnsBase.getCcifDcnMap(new String[] {"a", ""}));
        assertNull(GnsBase.getCcifDcnMap(null));
        assertNull(GnsBase.queryCDCNByCcifId(null));
    }

    @Test
    public void ccifDcnListIsTheLocalOne() throws GNSException {
        // With server lookups off, the CCIF DCN list holds only the configured local DCN.
        List<DCNInfo> dcns = GNS.getAllCcifDCN();
        assertEquals(1, dcns.size());
        assertEquals("C01", dcns.get(0).getDcn());
    }

    static CcifIdInfo ccifId(int type, String value) {
        CcifIdInfo id = new CcifIdInfo();
        id.setKey(type);
        id.setValue(value);
        return id;
    }
}
