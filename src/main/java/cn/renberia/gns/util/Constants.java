/*
 * Shared literals for the client: method-signature strings that serve as lookup keys, and integer
 * codes for input types, app ids, CCIF types, sub-commands and CIF kinds. GNS_INPUT_TYPE writes
 * the codes 1 to 7 as literals rather than reading INPUT_TYPE_*, so changing a code here does not
 * change the enum.
 */
package cn.renberia.gns.util;

public class Constants {

    /**
     * GNS_INPUT_TYPE compares these strings by exact equality. Any edit, even to spacing such as
     * the two spaces in the wechatAccount one, changes which key matches.
     */
    public static final String QUERYBYBANKCARDNO         = "queryByBankCardNo(String bankCardNo)";
    public static final String QUERYBYWECHATACCOUNT      = "queryByWechatAccount(String  wechatAccount)";
    public static final String QUERYBYQQNO               = "queryByQQNo(String qqNo)";
    public static final String QUERYBYUSERID             = "queryByUserID(String userID)";
    public static final String QUERYBYBANKACCOUNT        = "queryByBankAccount(String bankAccount)";
    public static final String QUERYBYECIFNO		     = "queryByEcifNo(String ecifNo)";
    
    /**
     * Array forms start with the same method name as the single forms, so a prefix test cannot
     * tell them apart.
     */
    public static final String QUERYBYBANKCARDNOS        = "queryByBankCardNo(String[] bankCardNo)";
    public static final String QUERYBYQQNOS              = "queryByQQNo(queryByQQNo(String[] qqNo)";
    public static final String QUERYBYWECHATACCOUNTS     = "queryByWechatAccount(String[]  wechatAccount)";
    public static final String QUERYBYUSERIDS            = "queryByUserID(String[]  useID)";
    public static final String QUERYBYBANKACCOUNTS       = "queryByBankAccount(String[]  bankAccount)";
    public static final String QUERYBYECIFNOS		     = "queryByEcifNo(String[] ecifNo)";
    
    /**
     * These are signature strings for DCN and write operations; GNS_INPUT_TYPE has no entries with
     * these keys.
     */
    public static final String CHANGEDCN                 = "changeDCN(String ecifNo,String dcnNo)";
    public static final String REGISTDCNFORECIFS         = "registDCNForEcif(EcifInfo ecifInfo,String dcnNo)";
    public static final String ADDECIFINFO               = "addEcifInfo(EcifInfo ecifInfo)";
    public static final String GETAVAILABLEDCN           = "getAvailableDCN()";
    public static final String CLEARECIFINFOS            = "clearEcifInfo(EcifInfo ecifInfo)";
    public static final String CLEARECIFINFO		     = "clearEcifInfo(String ecifNo)";
    
    public static final String GETADMINDCN               = "getAdminDCN()";
    public static final String GETALLDCN                 = "getAllDCN()";
    
    public static final String QUERYBYMOBLIE          = "queryByMOBLIE(String moblie)";
    public static final String QUERYBYMOBLIES         = "queryByMOBLIE(String[] moblie)";
    public static final String QUERYBYOPENID          = "queryByOpenId(String openid)";
    public static final String QUERYBYOPENIDS         = "queryByOpenIds(String[] openids)";
    
    /**
     * APPIDQQ, APPIDWECHAT and APPIDWEBANK hold the same values 1, 2 and 3 as the APPID_FOR_*
     * constants below.
     */
    public static final int    APPIDQQ                   = 1;
    public static final int    APPIDWECHAT               = 2;
    public static final int    APPIDWEBANK		         = 3;
    
    /**
     * Codes 1 to 7 equal the val of TYPE_QQ through TYPE_OPENID and of their plural entries in
     * GNS_INPUT_TYPE; code 8 has no enum entry.
     */
    public static final int    INPUT_TYPE_QQ                   = 1;
    public static final int    INPUT_TYPE_WECHAT               = 2;
    public static final int    INPUT_TYPE_CARD                 = 3;
    public static final int    INPUT_TYPE_ACCOUNT              = 4;
    public static final int    INPUT_TYPE_ECIF                 = 5;
    public static final int    INPUT_TYPE_MOBILE               = 6;
    public static final int    INPUT_TYPE_OPENID               = 7;
    public static final int    INPUT_TYPE_CCIF                 = 8;

    public static final int APPID_FOR_QQ = 1;
    public static final int APPID_FOR_WECHAT = 2;
    public static final int APPID_FOR_WEBANK = 3;

    /**
     * CCIF_TYPE_* codes run from 1 to 9 with no gaps.
     */
    public static final int CCIF_TYPE_ORG_NO = 1;
    public static final int CCIF_TYPE_BIZ_PERM_NO = 2;
    public static final int CCIF_TYPE_FIN_LIC_NO = 3;
    public static final int CCIF_TYPE_ENT_CODE = 4;
    public static final int CCIF_TYPE_SWIFT_CODE = 5;
    public static final int CCIF_TYPE_XY_CLIENT_NO = 6;
    public static final int CCIF_TYPE_QQ = 7;
    public static final int CCIF_TYPE_WECHAT = 8;
    public static final int CCIF_TYPE_ACCOUNT = 9;


    /**
     * Sub-command codes form one sequence from 1 to 13 across the groups below. Codes 7 to 9 equal
     * the val of the SUBCMD_* entries in GNS_INPUT_TYPE.
     */
    public static final int SUBCMD_BATCH_QUERY = 1;
    public static final int SUBCMD_BATCH_INSERT = 2;

    public static final int SUBCMD_BATCH_ADD_USER_BINDING_INFO = 3;
    public static final int SUBCMD_BATCH_UPDATE_USER_BINDING_INFO = 4;
    public static final int SUBCMD_BATCH_UPDATE_USER_DCN = 5;
    public static final int SUBCMD_BATCH_DELETE = 6;

    public static final int SUBCMD_GET_ALL_DCN = 7;
    public static final int SUBCMD_GET_ADMIN_DCN = 8;
    public static final int SUBCMD_GET_AVALIABLE_DCN = 9;
    public static final int SUBCMD_GET_ECN = 10;
    public static final int SUBCMD_GET_DMZ = 11;
    public static final int SUBCMD_GET_COMMON_ADMIN_DCN = 12;

    public static final int SUBCMD_GET_USER_ORG_LIST = 13;


    /**
     * CIF_TYPE_INVD takes 0, below the two kinds 1 and 2.
     */
    public static final int CIF_TYPE_INVD = 0;
    public static final int CIF_TYPE_ECIF = 1;
    public static final int CIF_TYPE_CCIF = 2;

}
