/*
 * Client helpers that map customer numbers, bank accounts and bind data to DCN values through a
 * remote name service, and that register customers and bindings there. Every remote call takes the
 * same path: a protobuf request is built and serialized, mergeBytes puts a one-byte sub-command in
 * front of it, and it is sent through GNSRMBReadRequestor for lookups or GNSRMBWriteRequestor for
 * writes. The reply content must pass checkReponse, loses its first character, and the rest is
 * parsed into the matching response message. CCIF lookups skip the network when
 * GNSUtil.isFromCcifServer() is false, mapping every key to the DCN held in the static cdcn field.
 * All methods are static and share only that field and the logger; most failures are logged and
 * returned as null or false rather than thrown.
 */
package cn.renberia.gns;

import cn.renberia.gns.protobuf.GnsMsg.AddBindInfo;
import cn.renberia.gns.protobuf.GnsMsg.AddBindResultInfo;
import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchAddBindingInfoRsp;
import cn.renberia.gns.protobuf.GnsMsg.BatchInsertUserReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchInsertUserRsp;
import cn.renberia.gns.protobuf.GnsMsg.BatchQueryDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.BatchQueryDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.Cifinfo;
import cn.renberia.gns.protobuf.GnsMsg.DeleteUserInfo;
import cn.renberia.gns.protobuf.GnsMsg.GetAdminDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetAdminDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetAllDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetAllDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetCommonAdminDcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetCommonAdminDcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetDmzReq;
import cn.renberia.gns.protobuf.GnsMsg.GetDmzRsp;
import cn.renberia.gns.protobuf.GnsMsg.GetEcnReq;
import cn.renberia.gns.protobuf.GnsMsg.GetEcnRsp;
import cn.renberia.gns.protobuf.GnsMsg.QueryInput;
import cn.renberia.gns.protobuf.GnsMsg.QueryOutput;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_CIF;
import cn.renberia.gns.protobuf.GnsMsg.TYPE_FOR_DCN;
import cn.renberia.gns.rmb.DCN;
import cn.renberia.gns.rmb.GNSRMBReadRequestor;
import cn.renberia.gns.rmb.GNSRMBWriteRequestor;
import cn.renberia.gns.util.Constants;
import cn.renberia.gns.util.GNSUtil;
import cn.renberia.gns.write.GNSWriteException;
import cn.renberia.rmb.api.Response;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless utility class; every member is static, so callers never need an instance and no call
 * order is required beyond class loading.
 */
public class GnsBase {

   
    private static final Logger LOGGER = LoggerFactory.getLogger(GnsBase.class);

    /**
     * Fixed DCN used for CCIF answers whenever the remote service is not consulted; getCcifDcnMap,
     * getAllCcifDCN and the local branch of queryCcifList all return this one value for every key.
     */
    private static final String cdcn;

	static {
		// Read once when the class is initialised, so a change to the source value is not seen
		// until the class is loaded again.
		cdcn = DCN.getCcifDcn();
	}

	/**
     * 通过cifno判断是密文还是ECIF客户
     * 
     * @param cifNo
     *            客户号
     * @return cifType (2: 密文, 1: ECIF, 0: 无效)
     */
    public static int getCifTypeByNo(String cifNo) {
        // 是否为密文标识
        int flag = 1;
        // Starts as the invalid type, so a null or empty number falls through to the error log and
        // is returned as invalid.
        int type = Constants.CIF_TYPE_INVD;

        if (cifNo != null && cifNo.length() >= 1) {
            // Only the first character decides the type. For example "9123" is CCIF and "1123" is
            // ECIF; no other character or the length is checked.
            flag = cifNo.charAt(0);
            if (flag == '9') {
            	
            	LOGGER.debug("9 : queryByCifNo : ccif");
                type = Constants.CIF_TYPE_CCIF;

            } else {
            	LOGGER.debug("queryByCifNo :ecif");
                type = Constants.CIF_TYPE_ECIF;

            }
        } else {
        	LOGGER.error("invalid cifNo : " + cifNo);
        }

        return type;
    }

    /**
     * 通过银行账号判断是密文还是ECIF客户
     * 
     * @param bankAccount
     *            银行账号
     * @return cifType (2: 密文, 1: ECIF, 0: 无效)
     */
    public static int getCifTypeByBankAccount(String bankAccount) {
        // 是否为密文标识
        int flag = 1;
        // Invalid is returned only for null or strings shorter than 11 characters.
        int type = Constants.CIF_TYPE_INVD;

        if (bankAccount != null && bankAccount.length() >= 11) {
            // Index 10 is the eleventh character. The CCIF check also needs exactly 22 characters:
            // a 22-character account whose eleventh character is '3' or '4' is CCIF, while a
            // 19-character account with '3' there is still ECIF.
            flag = bankAccount.charAt(10);
            if (bankAccount.length() == 22 && (flag == '3' || flag == '4')) {
            	
            	LOGGER.debug("3/4 : get ccif bankAccount");
                type = Constants.CIF_TYPE_CCIF;

            } else {
            	LOGGER.debug("get ecif bankAccount");
                type = Constants.CIF_TYPE_ECIF;
            }
        } else {
        	LOGGER.error("invalid bankAccount : " + bankAccount);
        }

        return type;
    }

    public static Map<String, String> queryByEcifId(int type, String[] values, String org) throws GNSException {
        // The caller's type is passed as the app id, and the input type is fixed at 9 for every
        // value.
        return queryList(values, org, type, 9);
    }

    
    /**
     * Builds the answer locally without contacting the service: each key maps to cdcn. Duplicate
     * keys collapse into one entry. A null or empty array, or any single null or empty key, makes
     * the whole result null rather than a partial map.
     */
    public static Map<String, String> getCcifDcnMap(String[] keys){
    	if( keys != null && keys.length > 0 ){
			Map<String, String> map = new HashMap<String,String>();
			for( String k : keys){
				if( k == null ||  "".equals(k) ){
					LOGGER.error("param null");
					return null;
				}
				map.put(k, cdcn);
			}
			return map;
		}else{
			LOGGER.error("param null or length <= 0");
			return null;
		}
    	
    }
    
    // 单个查询
    public static String querySingle(String no, String org, int inputType) throws GNSException {
        // App id 0 is used when the caller does not supply one.
        return querySingle(no, org, 0, inputType);
    }

    // 单个查询
    public static String querySingle(String no, String org,int appId, int inputType) throws GNSException {
        long begin = System.currentTimeMillis();
        // A null number returns before any request is built or timing is logged.
        if (no == null) {
            return null;
        }
        // The single value is wrapped in a one-element list so the batch request builder can be
        // reused.
        List<String> reqList = Arrays.asList(no);
        byte[] bytes = queryInput(reqList, org, appId,inputType);

        Response response = GNSRMBReadRequestor.send(bytes);
        String dcnNumber = null;

        try {
            // A parse failure is logged and swallowed, so the caller gets null just as for a
            // missing or empty DCN.
            dcnNumber = getReponseDcn(response);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error(e.getMessage(), e);
        }
        long end = System.currentTimeMillis();

        LOGGER.debug("exit querySingle() result:" + dcnNumber + ",cost:" + (end - begin));
        return dcnNumber;
    }

    // 批量查询
    public static Map<String, String> queryList(String[] nos, String org,  int inputType) throws GNSException {
        // Same as the four-argument form with app id 0.
        return queryList(nos, org, 0, inputType);
    }

    // 批量查询
    public static Map<String, String> queryList(String[] nos, String org, int appId, int inputType) throws GNSException {
        long begin = System.currentTimeMillis();
        // Null or empty input returns null without a remote call.
        if (nos == null || nos.length <= 0) {
            return null;
        }
        
        byte[] bytes = queryInput(Arrays.asList(nos), org,appId,  inputType);

        Response response = GNSRMBReadRequestor.send(bytes);
        Map<String, String> dcnNumberMap = null;

        try {
            // The result is keyed by the input value echoed in each reply entry. A value whose DCN
            // came back empty is present with a null value, so callers should test the value and
            // not only containsKey.
            dcnNumberMap = getResponseDcnList(response);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error(e.getMessage(), e);
        }
        long end = System.currentTimeMillis();

        LOGGER.debug("exit queryList() result:" + dcnNumberMap + ",cost:" + (end - begin));
        return dcnNumberMap;
    }

    /**
     * Builds the framed batch lookup request sent by queryList and querySingle: one QueryInput per
     * value, all with the same input type, app id and optional org.
     */
    public static byte[] queryInput(List<String> queryDatas, String org, int appId, int inputType) throws GNSException {
        if (queryDatas == null || queryDatas.size() <= 0) {

            // Null instead of an empty request, so callers must check before sending.
            return null;
        }
        BatchQueryDcnReq.Builder builder = BatchQueryDcnReq.newBuilder();
        QueryInput.Builder queryBuilder = QueryInput.newBuilder();
        QueryInput input;
        for (int i = 0; i < queryDatas.size(); i++) {
            String value = queryDatas.get(i);

            queryBuilder.setInputType(inputType);
            // String.getBytes() uses the platform default charset, so the encoding of non-ASCII
            // values depends on the JVM settings.
            ByteString byteInput = ByteString.copyFrom(value.getBytes());
            queryBuilder.setInput(byteInput);
            
            // The org id is sent only when org is non-empty; otherwise the field stays unset.
            if (org != null && !org.equals("")) {
                ByteString byteOrg = ByteString.copyFrom(org.getBytes());
                queryBuilder.setOrgId(byteOrg);
            }
            queryBuilder.setAppId(appId);

            input = queryBuilder.build();
            builder.addInputList(input);
            // Clearing the shared builder stops fields from one entry leaking into the next;
            // without it an org or app id set earlier would carry over.
            queryBuilder.clear();
        }
        BatchQueryDcnReq batchQueryDcnReq = builder.build();

        byte[] byteArray = batchQueryDcnReq.toByteArray();
        // The sub-command byte lets the service tell a batch query from the other request kinds
        // that share the same channel.
        return mergeBytes((byte) Constants.SUBCMD_BATCH_QUERY, byteArray);
    }

    // list 批量查询
    public static Map<String, String> queryList(List<EcifIdInfo> queryDatas, String org, int inputType)
            throws GNSException {
        long begin = System.currentTimeMillis();
        if (queryDatas == null || queryDatas.size() <= 0) {
            return null;
        }

        // Unlike the String[] overload, each entry here carries its own app id in its key.
        byte[] bytes = queryInput(queryDatas, org, inputType);

        Response response = GNSRMBReadRequestor.send(bytes);
        Map<String, String> dcnNumberMap = null;

        try {
            dcnNumberMap = getResponseDcnList(response);
        } catch (InvalidProtocolBufferException e) {
            LOGGER.error(e.getMessage(), e);
        }
        long end = System.currentTimeMillis();

        LOGGER.debug("exit queryList() result:" + dcnNumberMap + ",cost:" + (end - begin));
        return dcnNumberMap;
    }

    /**
     * Entries with a null value are skipped. Each key must parse as an int to become the app id;
     * an entry with a non-numeric key is logged and left out while the rest are still sent, so the
     * request can end up with fewer inputs than the list.
     */
    public static byte[] queryInput(List<EcifIdInfo> queryDatas, String org, int inputType) throws GNSException {

        if (queryDatas == null || queryDatas.size() <= 0) {
            return null;
        }
        BatchQueryDcnReq.Builder builder = BatchQueryDcnReq.newBuilder();
        QueryInput.Builder queryBuilder = QueryInput.newBuilder();
        QueryInput input;
        for (EcifIdInfo cif : queryDatas) {

            if (cif.getValue() != null) {
                String value = cif.getValue();

                queryBuilder.setInputType(inputType);
                ByteString byteInput = ByteString.copyFrom(value.getBytes());
                queryBuilder.setInput(byteInput);

                if (org != null && !org.equals("")) {
                    ByteString byteOrg = ByteString.copyFrom(org.getBytes());
                    queryBuilder.setOrgId(byteOrg);
                }
                try {
                    int key = Integer.parseInt(cif.getKey());
                    queryBuilder.setAppId(key);
                } catch (NumberFormatException e) {
                    LOGGER.error(e.getMessage(), e);
                    continue;
                }

                input = queryBuilder.build();
                builder.addInputList(input);
                queryBuilder.clear();

            }
        }
        BatchQueryDcnReq batchQueryDcnReq = builder.build();

        byte[] byteArray = batchQueryDcnReq.toByteArray();

        return mergeBytes((byte) Constants.SUBCMD_BATCH_QUERY, byteArray);
    }

    /**
     * Returns a new array one byte longer than the payload, with the prefix first and the payload
     * shifted right by one. For example, prefix 5 and payload {7, 8} give {5, 7, 8}.
     */
    public static byte[] mergeBytes(Byte byteValue, byte[] bytes) {
        byte[] resultBytes = new byte[bytes.length + 1];
        // The Byte argument is unboxed here; a cast like (byte) Constants.X at the call sites is
        // autoboxed on the way in.
        resultBytes[0] = byteValue;

        for (int i = 1; i < resultBytes.length; i++) {

            resultBytes[i] = bytes[i - 1];
        }
        return resultBytes;
    }


    /**
     * Returns the builder unbuilt so the caller can add it to a BatchAddBindingInfoReq before
     * batchBind builds the whole request. This overload leaves the app id unset.
     */
    public static AddBindInfo.Builder createUserBindInfoBuilder(int inputType, String bindData, String ecifNumber) {
        AddBindInfo.Builder userBindInfoBuilder = AddBindInfo.newBuilder();

        userBindInfoBuilder.setBindType(inputType);
        userBindInfoBuilder.setCifNum(ByteString.copyFrom(ecifNumber.getBytes()));
        userBindInfoBuilder.setBindData(ByteString.copyFrom(bindData.getBytes()));
        return userBindInfoBuilder;
    }

    /**
     * Shared decoder for every batch DCN lookup. It returns null when the response fails
     * checkReponse or holds no outputs. Protobuf parse errors are thrown to the caller, and each
     * caller here logs them.
     */
    public static Map<String, String> getResponseDcnList(Response response) throws InvalidProtocolBufferException {
        if (checkReponse(response)) {

            String content = response.getMessage().getContent();

            // A leading character comes before the protobuf payload, so it is cut off before
            // parsing; otherwise parseFrom would read it as a field tag.
            content = content.substring(1, content.length());

            // The content is turned back into bytes with the default charset, so the payload must
            // survive the string round trip for parsing to succeed.
            BatchQueryDcnRsp batchQueryDcnRsp = BatchQueryDcnRsp.parseFrom(content.getBytes());

            List<QueryOutput> outputList = batchQueryDcnRsp.getOutputListList();

            if (outputList != null && !outputList.isEmpty()) {
                Iterator<QueryOutput> iterator = outputList.iterator();
                QueryOutput output;
                String dcnNumber;
                String key;
                HashMap<String, String> resultMap = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    output = iterator.next();
                    dcnNumber = output.getDcnNum().toStringUtf8();

                    // 以返回的输入值为key,避免返回顺序与请求顺序不一致时对应错误
                    key = output.getInput().toStringUtf8();
                    // An empty DCN string is stored as null so "not found" looks the same to every
                    // caller. If two outputs echo the same input, the later one replaces the
                    // earlier.
                    if ("".equals(dcnNumber)) {
                        resultMap.put(key, null);
                    } else {
                        resultMap.put(key, dcnNumber);
                    }

                }
                return resultMap;
            }

        } 
        return null;
    }

    /**
     * 获取gns返回的dcn
     * 
     * @param response
     * @return
     * @throws InvalidProtocolBufferException
     */
    public static String getReponseDcn(Response response) throws InvalidProtocolBufferException {
    	
    	
        // Reuses the batch decoder and takes the first value in HashMap iteration order; for the
        // one-entry map a single query produces, that is the only DCN.
        Map<String, String> resultMap = GnsBase.getResponseDcnList(response);
        if (resultMap != null && !resultMap.isEmpty()) {
            return new ArrayList<String>(resultMap.values()).get(0);
        }
        return null;
    }

    /**
     * 创建批量删除记录
     * 
     * @param type
     *            删除类型 : 0 DELTE_USER_CIF 1 DELTE_ALL_CIF 2 DELTE_BIND_INFO 3 DELTE_USER_NO_CIF
     * @param value
     *            删除对象 DELTE_USER_CIF/DELTE_ALL_CIF客户号,DELTE_BIND_INFO绑定对象
     * @return
     */
    public static DeleteUserInfo.Builder createBatchDeleteInfoReq(int type, String value) {
        // Like the bind helper, this returns the builder so several delete entries can be added to
        // one batch request.
        DeleteUserInfo.Builder builder = DeleteUserInfo.newBuilder();
        builder.setDeleteType(type);
        builder.setDeleteData(ByteString.copyFrom(value.getBytes()));
        return builder;
    }

    public static boolean checkReponse(Response response) {
        // True only when the response, its message and its content are all non-null and the
        // content is non-empty; every decoder here relies on this before calling substring(1).
        if (response != null && response.getMessage() != null && hashText(response.getMessage().getContent())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * A whitespace-only string counts as text, since only null and the empty string are rejected.
     */
    public static boolean hashText(String text) {
        if (text != null && !"".equals(text)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取ECIF类型的所有DCN
     * 
     * @param org
     * @return
     * @throws GNSException
     */
    public static List<DCNInfo> getAllDCN(String org) throws GNSException {

        // Defaults the DCN type to the ECIF kind.
        return getAllDCN(org, TYPE_FOR_DCN.TYPE_FOR_ECIF_DCN);
    }
    
    /**
     * 获取该类型的所有DCN
     * 
     * @param org
     * @param dcnType
     * @return
     * @throws GNSException
     */
    public static List<DCNInfo> getAllDCN(String org, TYPE_FOR_DCN dcnType) throws GNSException {
    	LOGGER.debug("enter getAllDCN() param:");

    	GetAllDcnReq.Builder builder = GetAllDcnReq.newBuilder();
    	// Request id is always 0 here.
    	builder.setReqId(0);
    	
    	if (org != null && !org.equals("")) {
    		ByteString byteOrg = ByteString.copyFrom(org.getBytes());
    		builder.setOrgId(byteOrg);
    	}
    	
    	builder.setDcnType(dcnType);

    	GetAllDcnReq getAllDcnReq = builder.build();

    	byte[] bytes = getAllDcnReq.toByteArray();
    	byte[] sendBytes = mergeBytes((byte) Constants.SUBCMD_GET_ALL_DCN, bytes);

    	// Sent through the read channel like the other lookups.
    	Response response = GNSRMBReadRequestor.send(sendBytes);

    	if (checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		GetAllDcnRsp getAllDcnRsp = null;
    		try {
    			getAllDcnRsp = GetAllDcnRsp.parseFrom(content.getBytes());
    			List<ByteString> list = getAllDcnRsp.getDcnListList();
    			// Null entries in the reply are skipped, so the list can be shorter than the
    			// reply. An empty reply list gives an empty list, not null.
    			if (list != null) {
    				List<DCNInfo> dcnInfos = new ArrayList<DCNInfo>();
    				for (ByteString byteString : list) {
    					if (byteString != null) {
    						String str = byteString.toStringUtf8();
    						DCNInfo dcnInfo = new DCNInfo();
    						dcnInfo.setDcn(str);
    						dcnInfos.add(dcnInfo);
    					}

    				}

    				return dcnInfos;
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    		}
    	}
    	LOGGER.debug("exit getAllDCN() result:");
    	// Null is returned both for a failed response check and for a parse error; only an empty
    	// list means the service answered with no DCNs.
    	return null;
    }
    
    
    /**
     * 获取 CCIF DCN 列表
     * 
     * @param org
     * @return
     * @throws GNSException 
     */
    public static List<DCNInfo> getAllCcifDCN(String org) throws GNSException {
    	
    	// Only a CCIF server asks the service. Any other caller gets a one-element list holding
    	// cdcn, built without a remote call.
    	if( GNSUtil.isFromCcifServer() ){
    		return getAllDCN(org, TYPE_FOR_DCN.TYPE_FOR_CCIF_DCN );	
    	}else{
    		List<DCNInfo> dcnInfos = new ArrayList<DCNInfo>();
    		DCNInfo dcnInfo = new DCNInfo();
			dcnInfo.setDcn(cdcn );
			dcnInfos.add(dcnInfo);
    		return dcnInfos;
    	}
    	
    }
    
    /**
     * 批量获取DCN信息
     * 
     * @param IDs
     * @return Map<客户号 ,DCN>
     * @throws GNSException
     */
    public static Map<String, String> queryCDCNByCcifId(List<CcifIdInfo> IDs) throws GNSException {

		// Always answered locally through getCcifDcnMap, even on a CCIF server, so the map values
		// are always cdcn. A null or empty value in any entry makes the whole result null.
		if (IDs != null && IDs.size() > 0) {
			String[] values = new String[IDs.size()] ;
			for(int i =0; i< IDs.size(); i++){
				values[i] = IDs.get(i).getValue();
			}
			return  getCcifDcnMap( values);
		} else {
			LOGGER.error("queryCDCNByCcifId list is null or size is 0");
			return null;
		}
	}
    
    
    /**
     * 获取管理域DCN
     * 
     * @param org
     * @return
     * @throws GNSException
     */
    public static String getAdminDCN(String org) throws GNSException {

    	// Reads the admin-domain DCN for the optional org.
    	GetAdminDcnReq.Builder builder = GetAdminDcnReq.newBuilder();
    	
    	if (org != null && !org.equals("")) {
    		ByteString byteOrg = ByteString.copyFrom(org.getBytes());
    		builder.setOrgId(byteOrg);
    	}
    	
    	builder.setReqId(0);

    	GetAdminDcnReq adminDcnReq = builder.build();

    	byte[] bytes = adminDcnReq.toByteArray();
    	byte[] sendBytes = mergeBytes((byte) Constants.SUBCMD_GET_ADMIN_DCN, bytes);

    	Response response = GNSRMBReadRequestor.send(sendBytes);
    	String result = null;
    	if (checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		GetAdminDcnRsp adminDcnRsp = null;
    		try {
    			adminDcnRsp = GetAdminDcnRsp.parseFrom(content.getBytes());
    			if (adminDcnRsp != null) {
    				List<ByteString> list = adminDcnRsp.getDcnListList();
    				// Only the first DCN in the reply is used; if the list is empty the method
    				// returns null.
    				if (list != null && !list.isEmpty() && list.get(0) != null) {
    					result = list.get(0).toStringUtf8();
    				}
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    		}
    	}

    	return result;
    }
    
    /**
     * 获取公行管理域DCN
     * 
     * @return
     * @throws GNSException
     */
    public static String getCommonAdminDCN() throws GNSException {

    	// Takes no org, unlike getAdminDCN, so the same common admin DCN is asked for every
    	// caller.
    	GetCommonAdminDcnReq.Builder builder = GetCommonAdminDcnReq.newBuilder();
    	
    	builder.setReqId(0);

    	GetCommonAdminDcnReq adminDcnReq = builder.build();

    	byte[] bytes = adminDcnReq.toByteArray();
    	byte[] sendBytes = mergeBytes((byte) Constants.SUBCMD_GET_COMMON_ADMIN_DCN, bytes);

    	Response response = GNSRMBReadRequestor.send(sendBytes);
    	String result = null;
    	if (checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		GetCommonAdminDcnRsp adminDcnRsp = null;
    		try {
    			adminDcnRsp = GetCommonAdminDcnRsp.parseFrom(content.getBytes());
    			// Protobuf getters for bytes fields return an empty ByteString when the field is
    			// unset, so an answer without this field gives an empty string, not null.
    			if (adminDcnRsp != null && adminDcnRsp.getCommonAdm() != null ) {   				
    					result = adminDcnRsp.getCommonAdm().toStringUtf8();    				  				
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    		}
    	}

    	return result;
    }
        
    
    /**
     * pdc登录短中间件接入层传过来的DCN，后台需要根据这个DCN，获取对应的接入层ECN，
     * 
     * @param dcn
     * @return
     */
    public static String getECN(String dcn) {
    	// Maps a user DCN to its access-layer ECN; the elapsed time is logged on exit whatever the
    	// outcome.
    	long begin = System.currentTimeMillis();
    	
    	GetEcnReq.Builder builder = GetEcnReq.newBuilder();
        
        builder.setUserDcn(ByteString.copyFrom(dcn.getBytes()));
    	
        GetEcnReq ecnReq = builder.build();
        
        byte[] bytes = ecnReq.toByteArray();
        byte[] sendBytes = mergeBytes((byte) Constants.SUBCMD_GET_ECN, bytes);
        String result = null;
    	
    	Response response = GNSRMBReadRequestor.send(sendBytes);
    	
    	if (checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		GetEcnRsp ecnRsp = null;
    		try {
    			ecnRsp = GetEcnRsp.parseFrom(content.getBytes());
    			// A result code other than 0 is treated as not found and leaves the result null,
    			// even when an ECN is present.
    			if (ecnRsp != null && ecnRsp.getResult() == 0) {
    				ByteString ecn = ecnRsp.getEcn();
    				
    				if (ecn != null) {
    					result = ecn.toStringUtf8();
    				}
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    		}
    	}
    	
    	long end = System.currentTimeMillis();
    	LOGGER.debug("exit getECN() result:" + result + ",cost:" + (end - begin));
    	
    	return result;
    }
    
    /**
     * 获取dcn信息，判断处于DMZ区还是PDC区
     * 
     * @param dcn
     * @return
     */
    public static String getDMZ(String dcn) {
    	// Same request and decode pattern as getECN, but the sub-command and response type ask for
    	// the zone of the DCN.
    	long begin = System.currentTimeMillis();
    	
    	GetDmzReq.Builder builder = GetDmzReq.newBuilder();
        
        builder.setUserDcn(ByteString.copyFrom(dcn.getBytes()));
    	
        GetDmzReq dmzReq = builder.build();
        
        byte[] bytes = dmzReq.toByteArray();
        byte[] sendBytes = mergeBytes((byte) Constants.SUBCMD_GET_DMZ, bytes);
        String result = null;
    	
    	Response response = GNSRMBReadRequestor.send(sendBytes);
    	
    	if (checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		GetDmzRsp dmzRsp = null;
    		try {
    			dmzRsp = GetDmzRsp.parseFrom(content.getBytes());
    			// Only result code 0 is accepted; any other code returns null.
    			if (dmzRsp != null && dmzRsp.getResult() == 0) {
    				ByteString dmz = dmzRsp.getDmz();
    				
    				if (dmz != null) {
    					result = dmz.toStringUtf8();
    				}
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    		}
    	}
    	
    	long end = System.currentTimeMillis();
    	LOGGER.debug("exit getDMZ() result:" + result + ",cost:" + (end - begin));
    	
    	return result;
    	
    }

    
    /**
     * 通过cardId获取dcn
     * 
     * @param no
     * @param org
     * @param type
     * @return
     */
    public static String queryCDCNByNo(String no, String org, int type) {

        // Wraps one number as a CcifIdInfo with the type as its key, which queryCcifInput sends as
        // the app id.
        try {
            CcifIdInfo ccif = new CcifIdInfo();
            ccif.setKey(type);
            ccif.setValue(no);
            List<CcifIdInfo> list = new ArrayList<CcifIdInfo>();
            list.add(ccif);
            Map<String, String> dcnMap = GnsBase.queryCcifList(list, org);
            // The map is keyed by the number itself, so a missing or empty DCN both come back as
            // null.
            return dcnMap == null ? null : dcnMap.get(no);

        } catch (GNSException e) {
            // GNSException is logged with its message only and turned into null, so this overload
            // declares no checked exception.
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 通过cardId获取dcn
     * 
     * @param nos
     * @param org
     * @param type
     * @return
     */
    public static Map<String, String> queryCDCNByNo(String[] nos, String org, int type) {
        try {

            List<CcifIdInfo> list = new ArrayList<CcifIdInfo>();

            // One CcifIdInfo per number, all with the same type. Duplicate numbers produce
            // duplicate request entries but a single map key.
            for (String no : nos) {
                CcifIdInfo ccif = new CcifIdInfo();
                ccif.setKey(type);
                ccif.setValue(no);
                list.add(ccif);
            }
            return GnsBase.queryCcifList(list, org);

        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }
    
    
    /**
     * Chooses between the remote lookup and the local cdcn mapping depending on
     * GNSUtil.isFromCcifServer().
     */
    public static Map<String, String> queryCcifList(List<CcifIdInfo> queryDatas, String org) throws GNSException {
    	
    	if( GNSUtil.isFromCcifServer() ){
    		
    		 long begin = System.currentTimeMillis();
    	        // The null or empty check applies only on the server branch; the local branch
    	        // reads queryDatas.size() directly.
    	        if (queryDatas == null || queryDatas.size() <= 0) {
    	            return null;
    	        }

    	        byte[] bytes = queryCcifInput(queryDatas, org);

    	        Response response = GNSRMBReadRequestor.send(bytes);
    	        Map<String, String> dcnNumberMap = null;

    	        try {
    	            // Decoded the same way as the ECIF batch lookups, keyed by the echoed input
    	            // value.
    	            dcnNumberMap = getResponseDcnList(response);
    	        } catch (InvalidProtocolBufferException e) {
    	            LOGGER.error(e.getMessage(), e);
    	        }
    	        long end = System.currentTimeMillis();

    	        LOGGER.debug("exit queryList() result:" + dcnNumberMap + ",cost:" + (end - begin));
    	        return dcnNumberMap;
    	} else{
    		// Local branch: values are copied out and each is mapped to cdcn, so any null or empty
    		// value makes the whole result null.
    		String[] keys = new String[queryDatas.size()]; 
    		for( int i=0; i< queryDatas.size(); i++){
    			keys[i] = queryDatas.get(i).getValue();
    		}
    		return getCcifDcnMap( keys);
    		
    	}
        
    }
    
    /**
     * Builds the CCIF form of the batch lookup. Entries with a null value are skipped; if every
     * value is null the request still goes out with an empty input list.
     */
    public static byte[] queryCcifInput(List<CcifIdInfo> queryDatas, String org) throws GNSException {

        if (queryDatas == null || queryDatas.size() <= 0) {
            return null;
        }
        BatchQueryDcnReq.Builder builder = BatchQueryDcnReq.newBuilder();
        QueryInput.Builder queryBuilder = QueryInput.newBuilder();
        QueryInput input;
        for (CcifIdInfo cif : queryDatas) {

            if (cif.getValue() != null) {
                String value = cif.getValue();

                // The input type is fixed to the CCIF constant, whatever type each entry came
                // with; the entry's key is used as the app id instead.
                queryBuilder.setInputType(Constants.INPUT_TYPE_CCIF);
                ByteString byteInput = ByteString.copyFrom(value.getBytes());
                queryBuilder.setInput(byteInput);

                if (org != null && !org.equals("")) {
                    ByteString byteOrg = ByteString.copyFrom(org.getBytes());
                    queryBuilder.setOrgId(byteOrg);
                }

                // The key is already an int here, so unlike the EcifIdInfo builder no parsing or
                // skipping is needed.
                queryBuilder.setAppId(cif.getKey());
                input = queryBuilder.build();
                builder.addInputList(input);
                queryBuilder.clear();

            }
        }
        BatchQueryDcnReq batchQueryDcnReq = builder.build();

        byte[] byteArray = batchQueryDcnReq.toByteArray();

        return mergeBytes((byte) Constants.SUBCMD_BATCH_QUERY, byteArray);
    }
    
    
    /**
     * Same as the three-argument builder, but also sets the app id.
     */
    public static AddBindInfo.Builder createUserBindInfoBuilder(int inputType, int appId, String bindData, String cifNumber) {
        
    	AddBindInfo.Builder userBindInfoBuilder = AddBindInfo.newBuilder();

        userBindInfoBuilder.setBindType(inputType);
        userBindInfoBuilder.setAppId(appId);
        userBindInfoBuilder.setCifNum(ByteString.copyFrom(cifNumber.getBytes()));
        userBindInfoBuilder.setBindData(ByteString.copyFrom(bindData.getBytes()));
        return userBindInfoBuilder;
    }
    
    /**
     * 批量绑定
     * 
     * @param builder
     * @return
     */
    public static boolean batchBind(BatchAddBindingInfoReq.Builder builder) {
    	// The caller's builder is built here, so every bind entry must be added before this call.
    	BatchAddBindingInfoReq batchAddBindingInfoReq = builder.build();
    	byte[] addBindBytes = batchAddBindingInfoReq.toByteArray();

    	byte[] bytes = mergeBytes((byte) Constants.SUBCMD_BATCH_ADD_USER_BINDING_INFO, addBindBytes);

    	// Bindings go through the write channel, not the read channel used for lookups.
    	Response response = GNSRMBWriteRequestor.send(bytes);

    	boolean ret = true;
    	if (GnsBase.checkReponse(response)) {
    		String content = response.getMessage().getContent();
    		content = content.substring(1, content.length());
    		LOGGER.debug("****** checkReponse : " + content);
    		BatchAddBindingInfoRsp batchAddBindingInfoRsp = null;
    		try {
    			batchAddBindingInfoRsp = BatchAddBindingInfoRsp.parseFrom(content.getBytes());
    			// Success needs both the overall result and every per-entry result to be 0. A
    			// reply with overall 0 and no entries counts as success; one failing entry makes
    			// the whole batch report false.
    			if (batchAddBindingInfoRsp.getResult() == 0) {
    				List<AddBindResultInfo> addBindResultInfos = batchAddBindingInfoRsp.getAddBindResultListList();
    				for (AddBindResultInfo addBindResultInfo : addBindResultInfos) {
    					if (addBindResultInfo.getResult() != 0) {
    						ret = false;
    					}
    				}
    			} else {
    				ret = false;
    			}
    		} catch (InvalidProtocolBufferException e) {
    			LOGGER.error(e.getMessage(), e);
    			ret = false;
    		}
    	} else {
    		// A missing or empty response counts as failure, just like a parse error.
    		ret = false;
    	}

    	LOGGER.info("exit addEcifInfo() result:" + ret);
    	return ret;
    }
    
    /**
     * 注册成功后返回DCN信息
     * 
     * @param cifNo
     * @param type 
     * @param org 
     * @return
     * @throws GNSWriteException 
     */
    public static String registDCNForCif(String cifNo, TYPE_FOR_CIF type, String org ) throws GNSWriteException {

        LOGGER.info("enter registDCNForCif() param:" + cifNo);
        String dcnNumber = null;

        // A null or empty number returns null without sending any request.
        if (GnsBase.hashText(cifNo)) {

            BatchInsertUserReq.Builder builder = BatchInsertUserReq.newBuilder();
            Cifinfo.Builder cifinfo = Cifinfo.newBuilder();
            cifinfo.setCifNum(ByteString.copyFrom(cifNo.getBytes()));

            // A batch request holding exactly one customer number.
            builder.addCifNumList(cifinfo);

            if (org != null && !org.equals("")) {
    			
    			builder.setOrgId(ByteString.copyFrom(org.getBytes()));
    		}

            // The register type is set only when given; otherwise the field stays at its protobuf
            // default.
            if (type != null) {
                builder.setRegisterType(type);
            }

            BatchInsertUserReq batchInsertUserReq = builder.build();
            byte[] insertBytes = batchInsertUserReq.toByteArray();

            byte[] bytes = mergeBytes((byte) Constants.SUBCMD_BATCH_INSERT, insertBytes);

            Response response = GNSRMBWriteRequestor.send(bytes);

            if (GnsBase.checkReponse(response)) {
                String content = response.getMessage().getContent();
                content = content.substring(1, content.length());
                BatchInsertUserRsp batchInsertUserRsp = null;

                try {
                    batchInsertUserRsp = BatchInsertUserRsp.parseFrom(content.getBytes());

                    // A DCN is read only when the overall result is 0 and at least one user came
                    // back. Only the first user's DCN is used, which matches the single number
                    // sent.
                    if (batchInsertUserRsp != null && batchInsertUserRsp.getResult() == 0
                            && batchInsertUserRsp.getUserListList() != null
                            && !batchInsertUserRsp.getUserListList().isEmpty()) {

                        ByteString dcnByteString = batchInsertUserRsp.getUserListList().get(0).getDcnNum();

                        if (dcnByteString != null) {
                            dcnNumber = dcnByteString.toStringUtf8();
                        }
                    }

                } catch (InvalidProtocolBufferException e) {
                    // Parse failures are logged and give null; GNSWriteException is not thrown
                    // from this method's own code.
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }
        LOGGER.info("enter registDCNForEcif() result:" + dcnNumber);

        return dcnNumber;
    }
}
