package cn.renberia.gns;

import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoReq;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_CIF;
import cn.renberia.gns.write.GNSWriteException;

/**
 * Seeds the GNS server stand-in through GnsBase's own write calls.
 */
final class Seed {

    /**
     * Registers an ECIF customer and binds identifiers to it, given as input type, app id and
     * identifier; returns the customer's DCN.
     */
    static String customer(String cifNo, Object... bindings) throws GNSWriteException {
        String dcn = GnsBase.registDCNForCif(cifNo, TYPE_FOR_CIF.TYPE_FOR_ECIF, "1");
        bind(cifNo, bindings);
        return dcn;
    }

    /**
     * Binds identifiers, given as input type, app id and identifier, to a registered customer.
     */
    static void bind(String cifNo, Object... bindings) {
        BatchAddBindingInfoReq.Builder req = BatchAddBindingInfoReq.newBuilder();
        for (int i = 0; i < bindings.length; i += 3) {
            req.addAddBindInfoList(GnsBase.createUserBindInfoBuilder(
                    (Integer) bindings[i], (Integer) bindings[i + 1], (String) bindings[i + 2], cifNo));
        }
        if (bindings.length > 0 && !GnsBase.batchBind(req)) {
            throw new IllegalStateException("binding failed for " + cifNo);
        }
    }

    private Seed() {
    }
}
