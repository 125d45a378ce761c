/*
 * Runs one session against the GNS server: it starts the server, registers two ECIF customers
 * under org 1, and binds a bank card to one and a QQ number to the other in a single batch. It
 * then reads them back through the GNS lookups and the DCN list.
 */
import cn.renberia.gns.DCNInfo;
import cn.renberia.gns.GNS;
import cn.renberia.gns.GnsBase;
import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoReq;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_CIF;
import cn.renberia.gns.util.Constants;
import cn.renberia.gnsserver.GnsServer;

/**
 * Starts the GNS server stand-in, registers two customers, binds a bank card to one and a QQ
 * number to the other, then looks them up through GNS.
 */
public class GnsExample {

    public static void main(String[] args) throws Exception {
        GnsServer.start();
        String org = "1";
        String cardOwnerDcn = GnsBase.registDCNForCif("100000001", TYPE_FOR_CIF.TYPE_FOR_ECIF, org);
        String qqOwnerDcn = GnsBase.registDCNForCif("100000002", TYPE_FOR_CIF.TYPE_FOR_ECIF, org);
        System.out.println("registered 100000001 in " + cardOwnerDcn + ", 100000002 in " + qqOwnerDcn);

        BatchAddBindingInfoReq.Builder bindings = BatchAddBindingInfoReq.newBuilder();
        bindings.addAddBindInfoList(GnsBase.createUserBindInfoBuilder(Constants.INPUT_TYPE_CARD, "6200010000000020", "100000001"));
        // The QQ binding passes an app id of 0 explicitly, while the card binding uses the
        // overload without one.
        bindings.addAddBindInfoList(GnsBase.createUserBindInfoBuilder(Constants.INPUT_TYPE_QQ, 0, "10001", "100000002"));
        System.out.println("bound: " + GnsBase.batchBind(bindings));

        System.out.println("bank card 6200010000000020 -> " + GNS.queryByBankCardNo("6200010000000020"));
        // 10002 is never bound here, so the printed map shows what comes back for an unbound
        // number.
        System.out.println("QQ numbers -> " + GNS.queryByQQNo(new String[] {"10001", "10002"}));
        StringBuilder dcns = new StringBuilder();
        for (DCNInfo dcn : GNS.getAllDCN()) {
            // The separator is skipped only while the builder is still empty, so DCNs A, B and C
            // print as A,B,C with no leading comma.
            dcns.append(dcns.length() == 0 ? "" : ",").append(dcn.getDcn());
        }
        System.out.println("all DCNs -> " + dcns);
    }
}
