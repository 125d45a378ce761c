/*
 * Stand-in for the GNS server, which can't be had here. It answers the library's requests on the
 * RMB bus stand-in, in memory: customers registered with their DCN, identifiers bound to
 * customers, and the DCN lists, admin DCNs and common admin DCN of stubs/gns-server.properties.
 * Every request and reply is one sub-command byte followed by a GnsMsg message.
 */
package cn.renberia.gnsserver;

import cn.renberia.gns.protobuf.GnsMsg.AddBindInfo;
import cn.renberia.gns.protobuf.GnsMsg.AddBindResultInfo;
import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoRsp;
import cn.renberia.gns.protobuf.GnsMsg.BatchInsertUserReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchInsertUserRsp;
import cn.renberia.gns.protobuf.GnsMsg.BatchQueryDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchQueryDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.Cifinfo;
import cn.renberia.gns.protobuf.GnsMsg.GetAdminDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetAdminDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetAllDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetAllDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetCommonAdminDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetDmzReq;
import cn.renberia.gns.protobuf.GnsMsg.GetDmzRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetEcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetEcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.QueryInput;
import cn.renberia.gns.protobuf.GnsMsg.QueryOutput;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_CIF;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_DCN;
import cn.renberia.gns.rmb.GNSRMBReadRequestor;
import cn.renberia.gns.rmb.GNSRMBWriteRequestor;
import cn.renberia.gns.util.Constants;
import cn.renberia.rmb.api.RMB;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class GnsServer {

    private static final Properties CONFIG = new Properties();

    /** customer number -> its DCN */
    private static final Map<String, String> CUSTOMERS = new ConcurrentHashMap<String, String>();

    /** bind type, app id and bound identifier -> customer number */
    private static final Map<String, String> BINDINGS = new ConcurrentHashMap<String, String>();

    /**
     * Registers the server under the read and write service ids; calling it again puts it back
     * after something else took a service id, with its data kept.
     */
    public static synchronized void start() throws IOException {
        if (CONFIG.isEmpty()) {
            InputStream in = GnsServer.class.getClassLoader().getResourceAsStream("gns-server.properties");
            try {
                CONFIG.load(in);
            } finally {
                in.close();
            }
        }
        RMB.register(GNSRMBReadRequestor.SERVICE_ID, GnsServer::answer);
        RMB.register(GNSRMBWriteRequestor.SERVICE_ID, GnsServer::answer);
    }

    private static String answer(String content) {
        byte[] request = content.getBytes();
        int subcmd = request[0];
        byte[] body = Arrays.copyOfRange(request, 1, request.length);
        try {
            MessageLite reply = handle(subcmd, body);
            return reply == null ? null : (char) subcmd + new String(reply.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private static MessageLite handle(int subcmd, byte[] body) throws InvalidProtocolBufferException {
        switch (subcmd) {
            case Constants.SUBCMD_BATCH_QUERY:
                return query(BatchQueryDcnReq.parseFrom(body));
            case Constants.SUBCMD_BATCH_INSERT:
                return insert(BatchInsertUserReq.parseFrom(body));
            case Constants.SUBCMD_BATCH_ADD_USER_BINDING_INFO:
                return bind(BatchAddBindingInfoReq.parseFrom(body));
            case Constants.SUBCMD_GET_ALL_DCN:
                boolean ccif = GetAllDcnReq.parseFrom(body).getDcnType() == TYPE_FOR_DCN.TYPE_FOR_CCIF_DCN;
                return GetAllDcnRsp.newBuilder().addAllDcnList(dcns(ccif ? "ccif.dcns" : "ecif.dcns")).build();
            case Constants.SUBCMD_GET_ADMIN_DCN:
                String admin = CONFIG.getProperty("admin." + GetAdminDcnReq.parseFrom(body).getOrgId().toStringUtf8());
                GetAdminDcnRsp.Builder adminRsp = GetAdminDcnRsp.newBuilder();
                return admin == null ? adminRsp.build() : adminRsp.addDcnList(ByteString.copyFromUtf8(admin)).build();
            case Constants.SUBCMD_GET_ECN:
                String ecn = zone(GetEcnReq.parseFrom(body).getUserDcn(), "E0");
                GetEcnRsp.Builder ecnRsp = GetEcnRsp.newBuilder();
                return ecn == null ? ecnRsp.setResult(1).build() : ecnRsp.setResult(0).setEcn(ByteString.copyFromUtf8(ecn)).build();
            case Constants.SUBCMD_GET_DMZ:
                String dmz = zone(GetDmzReq.parseFrom(body).getUserDcn(), "D0");
                GetDmzRsp.Builder dmzRsp = GetDmzRsp.newBuilder();
                return dmz == null ? dmzRsp.setResult(1).build() : dmzRsp.setResult(0).setDmz(ByteString.copyFromUtf8(dmz)).build();
            case Constants.SUBCMD_GET_COMMON_ADMIN_DCN:
                return GetCommonAdminDcnRsp.newBuilder()
                        .setCommonAdm(ByteString.copyFromUtf8(CONFIG.getProperty("common.admin"))).build();
            default:
                return null;
        }
    }

    /** ECIF numbers (input type 5) name the customer; any other input names it through a binding. */
    private static BatchQueryDcnRsp query(BatchQueryDcnReq req) {
        BatchQueryDcnRsp.Builder rsp = BatchQueryDcnRsp.newBuilder();
        for (QueryInput input : req.getInputListList()) {
            String data = input.getInput().toStringUtf8();
            String cif = input.getInputType() == Constants.INPUT_TYPE_ECIF
                    ? data : BINDINGS.get(bindingKey(input.getInputType(), input.getAppId(), data));
            String dcn = cif == null ? null : CUSTOMERS.get(cif);
            QueryOutput.Builder output = QueryOutput.newBuilder().setInput(input.getInput());
            if (dcn != null) {
                output.setDcnNum(ByteString.copyFromUtf8(dcn));
            }
            rsp.addOutputList(output);
        }
        return rsp.build();
    }

    /** A known customer keeps its DCN; a new one gets one of its type's DCNs, chosen by its number. */
    private static BatchInsertUserRsp insert(BatchInsertUserReq req) {
        List<ByteString> dcns = dcns(req.getRegisterType() == TYPE_FOR_CIF.TYPE_FOR_CCIF ? "ccif.dcns" : "ecif.dcns");
        BatchInsertUserRsp.Builder rsp = BatchInsertUserRsp.newBuilder().setResult(0);
        for (Cifinfo cifinfo : req.getCifNumListList()) {
            String cif = cifinfo.getCifNum().toStringUtf8();
            String dcn = CUSTOMERS.get(cif);
            if (dcn == null) {
                dcn = dcns.get(Math.floorMod(cif.hashCode(), dcns.size())).toStringUtf8();
                CUSTOMERS.put(cif, dcn);
            }
            rsp.addUserListBuilder().setDcnNum(ByteString.copyFromUtf8(dcn));
        }
        return rsp.build();
    }

    /** Each binding is stored when its customer is registered, and fails (result 1) otherwise. */
    private static BatchAddBindingInfoRsp bind(BatchAddBindingInfoReq req) {
        BatchAddBindingInfoRsp.Builder rsp = BatchAddBindingInfoRsp.newBuilder().setResult(0);
        for (AddBindInfo info : req.getAddBindInfoListList()) {
            String cif = info.getCifNum().toStringUtf8();
            int result = 1;
            if (CUSTOMERS.containsKey(cif)) {
                BINDINGS.put(bindingKey(info.getBindType(), info.getAppId(), info.getBindData().toStringUtf8()), cif);
                result = 0;
            }
            rsp.addAddBindResultList(AddBindResultInfo.newBuilder().setResult(result));
        }
        return rsp.build();
    }

    /** The first character of a configured DCN followed by the postfix, or null for any other DCN. */
    private static String zone(ByteString userDcn, String postfix) {
        boolean known = dcns("ecif.dcns").contains(userDcn) || dcns("ccif.dcns").contains(userDcn);
        return known ? userDcn.toStringUtf8().substring(0, 1) + postfix : null;
    }

    private static List<ByteString> dcns(String key) {
        List<ByteString> dcns = new ArrayList<ByteString>();
        for (String dcn : CONFIG.getProperty(key).split(",")) {
            dcns.add(ByteString.copyFromUtf8(dcn.trim()));
        }
        return dcns;
    }

    private static String bindingKey(int bindType, int appId, String data) {
        return bindType + "|" + appId + "|" + data;
    }
}
