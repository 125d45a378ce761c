package cn.renberia.gns;

import static cn.renberia.gns.util.Constants.INPUT_TYPE_ACCOUNT;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_CARD;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_CCIF;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_MOBILE;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_OPENID;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_QQ;
import static cn.renberia.gns.util.Constants.INPUT_TYPE_WECHAT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoReq;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_CIF;
import cn.renberia.gns.rmb.GNSRMBReadRequestor;
import cn.renberia.gns.rmb.GNSRMBWriteRequestor;
import cn.renberia.gns.util.Constants;
import cn.renberia.gnsserver.GnsServer;
import cn.renberia.rmb.api.RMB;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every lookup, DCN query and write going through the library to the GNS server stand-in, with
 * CCIF customers asked of the server (the shipped settings).
 */
public class ServerLookupTest {

    private static final List<String> ECIF_DCNS = Arrays.asList("A01", "A02", "B01");
    private static final List<String> CCIF_DCNS = Arrays.asList("C01", "C02");

    @BeforeClass
    public static void startServer() throws Exception {
        GnsServer.start();
    }

    @Test
    public void registeringGivesTheDcnTheServerAssigned() throws Exception {
        String dcn = GnsBase.registDCNForCif("1100", TYPE_FOR_CIF.TYPE_FOR_ECIF, "1");
        assertTrue(ECIF_DCNS.contains(dcn));
        assertEquals(dcn, GnsBase.registDCNForCif("1100", TYPE_FOR_CIF.TYPE_FOR_ECIF, null));
        assertTrue(CCIF_DCNS.contains(GnsBase.registDCNForCif("9100", TYPE_FOR_CIF.TYPE_FOR_CCIF, "1")));
        assertNull(GnsBase.registDCNForCif("", TYPE_FOR_CIF.TYPE_FOR_ECIF, "1"));
    }

    @Test
    public void batchBindIsTrueOnlyWhenEveryBindingSucceeds() throws Exception {
        String dcn = Seed.customer("1200");
        BatchAddBindingInfoReq.Builder req = BatchAddBindingInfoReq.newBuilder()
                .addAddBindInfoList(GnsBase.createUserBindInfoBuilder(INPUT_TYPE_CARD, "6200001200", "1200"));
        assertTrue(GnsBase.batchBind(req));
        assertEquals(dcn, GNS.queryByBankCardNo("6200001200"));

        req.addAddBindInfoList(GnsBase.createUserBindInfoBuilder(INPUT_TYPE_CARD, "6200001201", "1201"));
        assertFalse(GnsBase.batchBind(req));
        assertNull(GNS.queryByBankCardNo("6200001201"));

        RMB.register(GNSRMBWriteRequestor.SERVICE_ID, content -> "3\u0007");
        try {
            assertFalse(GnsBase.batchBind(req));
        } finally {
            GnsServer.start();
        }
    }

    @Test
    public void bankCard() throws Exception {
        String dcn = Seed.customer("1300", INPUT_TYPE_CARD, 0, "6200001300");
        assertEquals(dcn, GNS.queryByBankCardNo("6200001300"));
        Map<String, String> dcns = GNS.queryByBankCardNo(new String[] {"6200001300", "6200009999"});
        assertEquals(dcn, dcns.get("6200001300"));
        assertTrue(dcns.containsKey("6200009999"));
        assertNull(dcns.get("6200009999"));
        assertNull(GNS.queryByBankCardNo("6200009999"));
    }

    @Test
    public void qqNumber() throws Exception {
        String dcn = Seed.customer("1400", INPUT_TYPE_QQ, 0, "10001400");
        assertEquals(dcn, GNS.queryByQQNo("10001400"));
        assertEquals(dcn, GNS.queryByQQNo("10001400", "2"));
        assertEquals(dcn, GNS.queryByQQNo(new String[] {"10001400"}).get("10001400"));
        assertEquals(dcn, GNS.queryByQQNo(new String[] {"10001400"}, "2").get("10001400"));
    }

    @Test
    public void wechatAccount() throws Exception {
        String dcn = Seed.customer("1450", INPUT_TYPE_WECHAT, 0, "wx-1450");
        assertEquals(dcn, GNS.queryByWechatAccount("wx-1450"));
        assertEquals(dcn, GNS.queryByWechatAccount("wx-1450", "2"));
        assertEquals(dcn, GNS.queryByWechatAccount(new String[] {"wx-1450"}).get("wx-1450"));
        assertEquals(dcn, GNS.queryByWechatAccount(new String[] {"wx-1450"}, "2").get("wx-1450"));
    }

    @Test
    public void ecifNumber() throws Exception {
        String dcn = Seed.customer("1500");
        assertEquals(dcn, GNS.queryByEcifNo("1500"));
        assertEquals(dcn, GNS.queryByEcifNo(new String[] {"1500"}).get("1500"));
    }

    @Test
    public void mobile() throws Exception {
        String dcn = Seed.customer("1550", INPUT_TYPE_MOBILE, 0, "13800001550");
        assertEquals(dcn, GNS.queryByMoblie("13800001550"));
        assertEquals(dcn, GNS.queryByMoblie("13800001550", "2"));
        assertEquals(dcn, GNS.queryByMoblie(new String[] {"13800001550"}).get("13800001550"));
        assertEquals(dcn, GNS.queryByMoblie(new String[] {"13800001550"}, "2").get("13800001550"));
    }

    @Test
    public void openIdsAreKeptApartByApp() throws Exception {
        String dcn = Seed.customer("1600", INPUT_TYPE_OPENID, Constants.APPID_FOR_QQ, "qq1600",
                INPUT_TYPE_OPENID, Constants.APPID_FOR_WECHAT, "wx1600",
                INPUT_TYPE_OPENID, Constants.APPID_FOR_WEBANK, "app9wb1600");
        assertEquals(dcn, GNS.queryByOpenId("qq1600"));
        assertEquals(dcn, GNS.queryByOpenId("wx1600", "1", Constants.APPID_FOR_WECHAT));
        assertEquals(dcn, GNS.queryByQQOpenId("qq1600"));
        assertEquals(dcn, GNS.queryByWechatOpenId(new String[] {"wx1600"}).get("wx1600"));
        assertEquals(dcn, GNS.queryByWebankOpenId("app9", "wb1600"));
        assertEquals(dcn, GNS.queryByWebankOpenId("app9", new String[] {"wb1600"}).get("app9wb1600"));
        assertNull(GNS.queryByQQOpenId("wx1600"));
    }

    @Test
    public void unionId() throws Exception {
        String dcn = Seed.customer("1700", 10, 1, "union1700");
        assertEquals(dcn, GNS.queryByUnionId("union1700"));
        assertEquals(dcn, GNS.queryByUnionId(new String[] {"union1700"}, "2").get("union1700"));
    }

    @Test
    public void ecifIdKeyAndValue() throws Exception {
        String dcn = Seed.customer("1800", 9, 3, "id1800");
        assertEquals(dcn, GNS.queryByEcifId("3", "id1800"));
        EcifIdInfo id = new EcifIdInfo();
        id.setKey("3");
        id.setValue("id1800");
        assertEquals(dcn, GNS.queryByEcifId(Collections.singletonList(id)).get("id1800"));
        assertEquals(dcn, GnsBase.queryByEcifId(3, new String[] {"id1800"}, "1").get("id1800"));
        assertNull(GNS.queryByEcifId("4", "id1800"));
    }

    @Test
    public void customerNumbersAllGoToTheEcifLookup() throws Exception {
        String dcn = GnsBase.registDCNForCif("9190", TYPE_FOR_CIF.TYPE_FOR_CCIF, "1");
        assertEquals(dcn, GNS.queryByCifNo("9190"));
        assertEquals(dcn, GNS.queryCDCNByCcifNo("9190"));
        assertEquals(dcn, GNS.queryByCifNo(new String[] {"9190", "9191"}).get("9190"));
        assertNull(GNS.queryCDCNByCcifNo(new String[] {"9190", "9191"}).get("9191"));
    }

    @Test
    public void bankAccountsAllGoToTheServer() throws Exception {
        String dcn = Seed.customer("2000", INPUT_TYPE_ACCOUNT, 0, "0000000000300000002000");
        assertEquals(dcn, GNS.queryByBankAccount("0000000000300000002000"));
        assertEquals(dcn, GNS.queryByBankAccount(new String[] {"0000000000300000002000"}).get("0000000000300000002000"));
        assertThrows(GNSException.class, () -> GNS.queryByBankAccount("3000"));
    }

    @Test
    public void corporateIdsByCcifType() throws Exception {
        String dcn = GnsBase.registDCNForCif("9210", TYPE_FOR_CIF.TYPE_FOR_CCIF, "1");
        Seed.bind("9210", INPUT_TYPE_CCIF, Constants.CCIF_TYPE_ORG_NO, "ORG2100",
                INPUT_TYPE_CCIF, Constants.CCIF_TYPE_QQ, "20002100");
        assertEquals(dcn, GNS.queryCDCNByCcifId(
                Arrays.asList(LocalModeTest.ccifId(Constants.CCIF_TYPE_ORG_NO, "ORG2100"))).get("ORG2100"));
        assertEquals(dcn, GNS.queryCDCNByOrgNo("ORG2100"));
        assertEquals(dcn, GNS.queryCDCNByQQNo(new String[] {"20002100"}).get("20002100"));
        assertNull(GNS.queryCDCNByBizPermNo("ORG2100"));
        assertNull(GNS.queryByQQNo("20002100"));
    }

    @Test
    public void initNeverThrows() {
        GNS.init();
    }

    @Test
    public void dcnLists() throws GNSException {
        assertEquals(ECIF_DCNS, names(GNS.getAllDCN()));
        assertEquals(CCIF_DCNS, names(GNS.getAllCcifDCN()));
    }

    @Test
    public void adminDcnsAreCachedWithinTheInterval() throws Exception {
        assertEquals("A00", GNS.getAdminDCN());
        assertEquals("B00", GNS.getAdminDCN("2"));
        assertNull(GNS.getAdminDCN("3"));
        assertEquals("Z00", GNS.getCommonAdminDCN());
        RMB.register(GNSRMBReadRequestor.SERVICE_ID, content -> null);
        try {
            assertNull(GnsBase.getAdminDCN("1"));
            assertEquals("A00", GNS.getAdminDCN("1"));
            assertEquals("Z00", GNS.getCommonAdminDCN());
        } finally {
            GnsServer.start();
        }
    }

    @Test
    public void ecnAndDmzOfAKnownDcn() {
        assertEquals("BE0", GnsBase.getECN("B01"));
        assertEquals("CD0", GnsBase.getDMZ("C02"));
        assertNull(GnsBase.getECN("X99"));
        assertNull(GnsBase.getDMZ("X99"));
    }

    @Test
    public void badInputIsRejectedBeforeAnyRequest() throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        RMB.register(GNSRMBReadRequestor.SERVICE_ID, content -> {
            sent.set(true);
            return null;
        });
        try {
            assertThrows(GNSException.class, () -> GNS.queryByEcifId("3a", "id"));
            assertThrows(GNSException.class, () -> GNS.queryByEcifId("3000000000", "id"));
            assertThrows(GNSException.class, () -> GNS.queryByQQNo("10001", "1a"));
            assertThrows(GNSException.class, () -> GNS.queryByMoblie(new String[] {"138"}, "org"));
            assertFalse(sent.get());
        } finally {
            GnsServer.start();
        }
    }

    private static List<String> names(List<DCNInfo> dcns) {
        String[] names = new String[dcns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = dcns.get(i).getDcn();
        }
        return Arrays.asList(names);
    }
}
