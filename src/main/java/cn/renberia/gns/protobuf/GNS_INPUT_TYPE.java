/*
 * Maps the signature strings from Constants to numeric codes, plus entries for sub-commands and
 * app ids. Lookups scan values() in declaration order and compare keys by exact string equality.
 * Where codes or keys repeat, the first matching entry wins.
 */
package cn.renberia.gns.protobuf;

import cn.renberia.gns.util.Constants;

public enum GNS_INPUT_TYPE {
    TYPE_QQ(1, Constants.QUERYBYQQNO),
    TYPE_WECHAT(2, Constants.QUERYBYWECHATACCOUNT),
    TYPE_CARD(3, Constants.QUERYBYBANKCARDNO),
    TYPE_ACCOUNT(4, Constants.QUERYBYBANKACCOUNT),
    TYPE_ECIF(5, Constants.QUERYBYECIFNO),
    TYPE_MOBLIE(6, Constants.QUERYBYMOBLIE),
    TYPE_OPENID(7, Constants.QUERYBYOPENID),
    
    /**
     * Plural entries reuse the codes 1 to 7 of the single ones, so a code alone does not identify
     * an entry.
     */
    TYPE_QQS(1, Constants.QUERYBYQQNOS),
    TYPE_WECHATS(2, Constants.QUERYBYWECHATACCOUNTS),
    TYPE_CARDS(3, Constants.QUERYBYBANKCARDNOS),
    TYPE_ACCOUNTS(4, Constants.QUERYBYBANKACCOUNTS),
    TYPE_ECIFS(5, Constants.QUERYBYECIFNOS),
    TYPE_MOBLIES(6, Constants.QUERYBYMOBLIES),
    TYPE_OPENIDS(7, Constants.QUERYBYOPENIDS),

    /**
     * These three share the empty key, so getValByKey("") finds SUBCMD_GET_ALL_DCN first and
     * returns 7.
     */
    SUBCMD_GET_ALL_DCN(7, ""),
    SUBCMD_GET_ADMIN_DCN(8, ""),
    SUBCMD_GET_AVALIABLE_DCN(9, ""),
    
    APPID_QQ(1, "appid_qq"),
    APPID_WECHAT(2, "appid_wechat"),
   ;

    private int val;
    private String key;

    GNS_INPUT_TYPE(int value, String key){
        this.val = value;
        this.key = key;
    }


    /**
     * Matching is exact and case-sensitive, so even the spacing inside a signature string counts.
     */
    public static boolean constainsValue(String key) {
        GNS_INPUT_TYPE[] inputTypes = values();
        for (GNS_INPUT_TYPE inputType : inputTypes) {
            if (inputType.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null rather than a default when no key matches.
     */
    public static Integer getValByKey(String key) {
        GNS_INPUT_TYPE[] inputTypes = values();
        for (GNS_INPUT_TYPE inputType : inputTypes) {
            if (inputType.getKey().equals(key)) {
                return inputType.getVal();
            }
        }
        return null;
    }

    /**
     * Looks only at the last character: "TYPE_QQS" gives true, "TYPE_QQ" gives false.
     */
    public static boolean isQueryMultiple(String key) {
        if (key.endsWith("S")) {
            return true;
        }
        return false;
    }



    public int getVal(){
        return val;
    }

    /**
     * Enum constants are single shared instances, so this changes the code for every caller,
     * including later getValByKey results.
     */
    public void setVal(int val){
        this.val = val;
    }


    public String getKey(){
        return key;
    }

    public void setKey(String key){
        this.key = key;
    }

}
