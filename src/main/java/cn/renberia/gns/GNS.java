/*
 * Resolves customer identifiers to a DCN string: ECIF ids and numbers, customer numbers, bank
 * accounts and cards, WeChat and QQ accounts, mobile numbers, open ids, union ids and several
 * corporate registration numbers. Query methods check their arguments through InputValidator and
 * use defaultOrg when no org is given. They then pass the value and a type code to one of
 * GnsBase's querySingle, queryList, queryCcifList or queryCDCNByNo. Customer numbers and bank
 * accounts are classified first, unless GNSUtil reports CCIF server mode, and only the ECIF class
 * is looked up remotely. The deprecated admin lookups cache their results in static state for
 * interval minutes, and the deprecated queryCDCNBy* methods log each GNSException and return null.
 */
package cn.renberia.gns;

import cn.renberia.gns.config.FileMonitor;
import cn.renberia.gns.config.GNSConfigFileListener;
import cn.renberia.gns.rmb.DCN;
import cn.renberia.gns.util.Constants;
import cn.renberia.gns.util.GNSUtil;
import cn.renberia.gns.util.InputValidator;
import cn.renberia.gns.config.ConfigUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据各类客户号码查询DCN的入口
 */
public class GNS {
    private static final Logger LOGGER = LoggerFactory.getLogger(GNS.class);
    /**
     * Suffixes that getDMZ and getECN append to the first character of csdcn; a csdcn starting
     * with "X" gives "XD0" and "XE0".
     */
    private static final String DMZ_POSTFIX = "D0";
    private static final String ECN_POSTFIX = "E0";
    /**
     * cdcn, csdcn and defaultOrg are read from DCN once, when the class loads, and never
     * reassigned; every overload without an org argument uses defaultOrg.
     */
    private static final String cdcn = DCN.getCcifDcn();
    private static final String csdcn = DCN.getCSDcn();
    private static final String defaultOrg = DCN.getOrg();
    /**
     * Cache for getCommonAdminDCN: commonAdm holds the last fetched value and lastCommonAdmTm the
     * epoch-millisecond time of that fetch, with 0 meaning no fetch has succeeded yet.
     */
    private static String commonAdm = null;
    private static long lastCommonAdmTm = 0;
    /**
     * Cache lifetime in minutes for both admin caches, 60 unless the static block replaces it. It
     * is multiplied by 60 * 1000, so 60 gives 3,600,000 ms; interval is a long, so the product is
     * long arithmetic and large values do not wrap at int range.
     */
    private static long interval = 60;
    /**
     * Per-org cache for getAdminDCN: adminDcn maps org to the last fetched DCN and adminDcnTm maps
     * org to the time that fetch began. Both are wrapped by Collections.synchronizedMap, so each
     * single get or put is synchronized.
     */
    private static Map<String, String> adminDcn = Collections.synchronizedMap(new HashMap<String, String>());
    private static Map<String, Long> adminDcnTm = Collections.synchronizedMap(new HashMap<String, Long>());

    static {
        // Static fields are initialized in textual order before this block runs, so LOGGER and the
        // DCN values are already set here; the block runs once, on first use of GNS.
        LOGGER.info("GNS dynamic reload config file is " + GNSUtil.isDynamicReloadConfig());
        // With dynamic reload on, the GNS config file at GNSUtil's path is added to a FileMonitor
        // built with the reload interval, and a GNSConfigFileListener is attached; the monitor is
        // not stored in any field here.
        if (GNSUtil.isDynamicReloadConfig()) {
            FileMonitor monitor = new FileMonitor(GNSUtil.getConfigFileReloadInterval());
            monitor.addFile(new File(GNSUtil.getGNSConfigFilePath()));
            monitor.addListener(new GNSConfigFileListener());
        }
        try{
            // Reads gns.client.adm.interval from gns-client.properties. A missing key returns null
            // and leaves interval at 60; a value Long.valueOf cannot parse, such as "1h", throws
            // NumberFormatException.
            String intString = ConfigUtil.getStringByKey("gns.client.adm.interval", "gns-client.properties");
            if(intString!=null) {
                interval = Long.valueOf(intString);
            }
        }
        catch(Exception  e){
            // Any exception, including one from ConfigUtil, resets the 60-minute default. A parsed
            // value of 0 or below is kept and puts the expiry limit at or under zero, so cached
            // admin values are refetched as soon as any time has passed.
            interval=60;
        }
    }

    /**
     * Warms the lookup path by running one bank card query, which also triggers the static
     * initializer. Only GNSException is caught, logged and swallowed; any other exception still
     * reaches the caller.
     */
    public static void init() {
        LOGGER.info("GNS init begin.");
        try {
            queryByBankCardNo("6200010000000020");
        } catch (GNSException e) {
            LOGGER.error("error when GNS init.");
        }
        LOGGER.info("GNS init end.");
    }

    /**
     * 根据Ecif号和渠道查询CDCN
     *
     * @param key   Ecif号的键码
     * @param value Ecif号
     * @return Ecif号对应的DCN
     */
    public static String queryByEcifId(String key, String value) throws GNSException {
        return queryByEcifId(key, value, defaultOrg);
    }

    /**
     * 根据Ecif号和渠道查询CDCN
     *
     * @param key   Ecif号的键码
     * @param value Ecif号
     * @param org   发起查询的网商的org
     * @return Ecif号对应的DCN
     */
    public static String queryByEcifId(String key, String value, String org) throws GNSException {
        // The key is checked as a number and then parsed, because querySingle takes the key as an
        // int followed by the type code 9.
        InputValidator.validateNumber(key, "EcifId.key");
        InputValidator.validateString(value, "EcifId.value");
        InputValidator.validateOrg(org);
        int keyInt = 0;
        try {
            // parseInt can still reject a string of digits that validateNumber lets through, for
            // example 3000000000, which is above Integer.MAX_VALUE; that case is logged with its
            // stack trace and rethrown as a GNSException naming the key.
            keyInt = Integer.parseInt(key);
        } catch (NumberFormatException e){
            LOGGER.error(e.getMessage(), e);
            throw new GNSException("invalid EcifId key : " + key);
        }
        // The trailing 9 is the same type code the list overload passes to queryList, and the two
        // must stay equal so single and batch lookups resolve the same way.
        return GnsBase.querySingle(value, org, keyInt, 9);
    }

    /**
     * 根据Ecif号和渠道查询CDCN
     *
     * @param IDs Ecif号列表
     * @return 查询到的Ecif号-CDCN集合
     */
    public static Map<String, String> queryByEcifId(List<EcifIdInfo> IDs) throws GNSException {
        return queryByEcifId(IDs, defaultOrg);
    }

    /**
     * 根据Ecif号和渠道查询CDCN
     *
     * @param IDs Ecif号列表
     * @param org 发起查询的网商的org
     * @return 查询到的Ecif号-CDCN集合
     */
    public static Map<String, String> queryByEcifId(List<EcifIdInfo> IDs, String org) throws GNSException {
        // In the list form each key stays inside its EcifIdInfo, so nothing is parsed here; the
        // list and org go to queryList with the type code 9 used by the single form.
        InputValidator.validateEcifIdInfoList(IDs, "ecifIdInfos");
        InputValidator.validateOrg(org);
        return GnsBase.queryList(IDs, org, 9);
    }

    /**
     * 根据客户号查询CDCN
     *
     * @param cifNo 客户号
     * @return 客户号对应的DCN
     */
    public static String queryByCifNo(String cifNo) throws GNSException {
        InputValidator.validateString(cifNo, "cifNo");
        // In CCIF server mode every customer number goes to the ECIF lookup unclassified, so a
        // CCIF-class number is also resolved remotely instead of being mapped to cdcn.
        if (GNSUtil.isFromCcifServer()) {
            return queryByEcifNo(cifNo);
        }
        // Outside that mode GnsBase classifies the number first; only the ECIF class needs a
        // remote query, and the CCIF class returns the local cdcn at once.
        switch (GnsBase.getCifTypeByNo(cifNo)) {
            case Constants.CIF_TYPE_ECIF:
                return queryByEcifNo(cifNo);
            case Constants.CIF_TYPE_CCIF:
                return cdcn;
            default:
                // Any other class, CIF_TYPE_INVD included, yields null rather than an exception,
                // so callers must treat null as having no DCN.
                return null;
        }
    }

    /**
     * 根据多个客户号查询CDCN
     *
     * @param cifNos 查询CDCN的客户号列表
     * @return 查询到的客户号-CDCN集合
     * @see GNS#queryByCifNo(String)
     */
    public static Map<String, String> queryByCifNo(String[] cifNos) throws GNSException {
        InputValidator.validateStringArray(cifNos, "cifNos");
        // CCIF server mode sends the whole array to the batch ECIF lookup, as the single-number
        // form does.
        if (GNSUtil.isFromCcifServer()) {
            return queryByEcifNo(cifNos);
        }
        // Keys are the given numbers, so duplicates in cifNos collapse into one entry.
        Map<String, String> map = new HashMap<String, String>();
        // Collects the ECIF-class numbers so they can be resolved in one batch call after the loop
        // rather than one query each.
        List<String> ecifList = new ArrayList<String>();
        for (String no : cifNos) {
            // This switch has no default branch: a class other than the three listed leaves the
            // number out of the map entirely, where the single form would return null.
            switch (GnsBase.getCifTypeByNo(no)) {
                case Constants.CIF_TYPE_ECIF:
                    // ECIF numbers get cdcn as a placeholder, which the batch result overwrites
                    // for each number it returns. With cifNos {A, B}, both ECIF-class, and a
                    // remote map holding only A, B stays mapped to cdcn.
                    map.put(no, cdcn);
                    ecifList.add(no);
                    break;
                case Constants.CIF_TYPE_CCIF:
                    map.put(no, cdcn);
                    break;
                // Invalid numbers are kept as keys with a null value, so the caller sees they were
                // examined.
                case Constants.CIF_TYPE_INVD:
                    map.put(no, null);
                    break;
            }
        }
        // The remote call is skipped when no number was ECIF-class, so input of only CCIF or
        // invalid numbers needs no GnsBase query.
        if (ecifList.size() > 0) {
            Map<String, String> ecifMap = queryByEcifNo(ecifList.toArray(new String[ecifList.size()]));
            // putAll runs after the loop, so remote answers replace the placeholders; a null or
            // empty remote map leaves the local entries as they are.
            if (ecifMap != null && ecifMap.size() > 0) map.putAll(ecifMap);
        }
        return map;
    }

    /**
     * 根据银行账号查询CDCN
     *
     * @param bankAccount 银行账户
     * @return 该银行账号对应的DCN
     */
    public static String queryByBankAccount(String bankAccount) throws GNSException {
        InputValidator.validateBankAccount(bankAccount);
        // In CCIF server mode the account is always looked up remotely with the account input
        // type, skipping classification.
        if (GNSUtil.isFromCcifServer()) {
            return GnsBase.querySingle(bankAccount, defaultOrg, Constants.INPUT_TYPE_ACCOUNT);
        }
        // Type 1 is looked up remotely as a bank account, type 2 resolves to the local cdcn, and
        // any other type returns null.
        switch (GnsBase.getCifTypeByBankAccount(bankAccount)) {
            case Constants.CIF_TYPE_ECIF:
                return GnsBase.querySingle(bankAccount, defaultOrg, Constants.INPUT_TYPE_ACCOUNT);
            case Constants.CIF_TYPE_CCIF:
                return cdcn;
            default:
                return null;
        }
    }

    /**
     * 根据多个银行账号查询CDCN
     *
     * @param bankAccounts 银行账号列表
     * @return 查询到的银行账号-CDCN集合
     * @see GNS#queryByBankAccount(String)
     */
    public static Map<String, String> queryByBankAccount(String[] bankAccounts) throws GNSException {
        InputValidator.validateBankAccountArray(bankAccounts);
        // CCIF server mode sends the whole array to the batch account lookup unclassified, as the
        // single form does.
        if (GNSUtil.isFromCcifServer()) {
            return GnsBase.queryList(bankAccounts, defaultOrg, Constants.INPUT_TYPE_ACCOUNT);
        }
        // Unlike queryByCifNo, ECIF-class accounts are not pre-filled, so such an account appears
        // in the result only if the batch lookup returns it.
        Map<String, String> map = new HashMap<String, String>();
        List<String> ecifList = new ArrayList<String>();
        for (String no : bankAccounts) {
            // As in queryByCifNo, a class outside the three cases leaves the account out of the
            // map.
            switch (GnsBase.getCifTypeByBankAccount(no)) {
                case Constants.CIF_TYPE_ECIF:
                    ecifList.add(no);
                    break;
                case Constants.CIF_TYPE_CCIF:
                    map.put(no, cdcn);
                    break;
                case Constants.CIF_TYPE_INVD:
                    map.put(no, null);
                    break;
            }
        }
        // This batch query runs whether or not ecifList has entries. Its result is merged only
        // when it is non-null and non-empty, and it replaces any local entry with the same key.
        Map<String, String> ecifMap = GnsBase.queryList(ecifList.toArray(new String[ecifList.size()]), defaultOrg, Constants.INPUT_TYPE_ACCOUNT);
        if (ecifMap != null && ecifMap.size() > 0) {
            map.putAll(ecifMap);
        }
        return map;
    }

    /**
     * 根据银行卡号查询CDCN
     *
     * @param bankCardNo 银行卡号
     * @return 该银行卡号对应的DCN
     */
    public static String queryByBankCardNo(String bankCardNo) throws GNSException {
        InputValidator.validateString(bankCardNo, "bankCardNo");
        // defaultOrg is final but is still checked on every call, so an unusable org from DCN
        // surfaces here as a GNSException rather than at class load.
        InputValidator.validateOrg(defaultOrg);
        // Bank cards are never classified locally; every card goes to GnsBase with the card input
        // type, whatever the CCIF server setting.
        return GnsBase.querySingle(bankCardNo, defaultOrg, Constants.INPUT_TYPE_CARD);
    }

    /**
     * 根据多个银行卡号查询CDCN
     *
     * @param bankCardNos 银行卡号列表
     * @return 查询到的银行卡-CDCN集合
     * @see GNS#queryByBankCardNo(String)
     */
    public static Map<String, String> queryByBankCardNo(String[] bankCardNos) throws GNSException {
        InputValidator.validateStringArray(bankCardNos, "bankCardNos");
        InputValidator.validateOrg(defaultOrg);
        return GnsBase.queryList(bankCardNos, defaultOrg, Constants.INPUT_TYPE_CARD);
    }

    /**
     * 根据微信号查询CDCN
     *
     * @param wechatAccount 微信号
     * @return 该微信号对应的DCN
     */
    public static String queryByWechatAccount(String wechatAccount) throws GNSException {
        // The org-less overloads only add defaultOrg, so validation and the type code live in one
        // place per identifier kind.
        return queryByWechatAccount(wechatAccount, defaultOrg);
    }

    /**
     * 根据微信号查询CDCN
     *
     * @param wechatAccount 微信号
     * @param org           发起查询的网商的org
     * @return 该微信号对应的DCN
     */
    public static String queryByWechatAccount(String wechatAccount, String org) throws GNSException {
        // WeChat accounts go through validateWechat, while QQ and mobile numbers use the generic
        // validateString.
        InputValidator.validateWechat(wechatAccount);
        InputValidator.validateOrg(org);
        return GnsBase.querySingle(wechatAccount, org, Constants.INPUT_TYPE_WECHAT);
    }

    /**
     * 根据多个微信号查询CDCN
     *
     * @param wechatAccounts 微信号列表
     * @return 查询到的微信号-CDCN集合
     * @see GNS#queryByWechatAccount(String)
     */
    public static Map<String, String> queryByWechatAccount(String[] wechatAccounts) throws GNSException {
        return queryByWechatAccount(wechatAccounts, defaultOrg);
    }

    /**
     * 根据多个微信号查询CDCN
     *
     * @param wechatAccounts 微信号列表
     * @param org            发起查询的网商的org
     * @return 查询到的微信号-CDCN集合
     * @see GNS#queryByWechatAccount(String)
     */
    public static Map<String, String> queryByWechatAccount(String[] wechatAccounts, String org) throws GNSException {
        InputValidator.validateWechatArray(wechatAccounts);
        InputValidator.validateOrg(org);
        // The array goes to queryList as given; the per-element check is left to
        // validateWechatArray above.
        return GnsBase.queryList(wechatAccounts, org, Constants.INPUT_TYPE_WECHAT);
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @param qqNo QQ号
     * @return 该QQ号对应的DCN
     */
    public static String queryByQQNo(String qqNo) throws GNSException {
        return queryByQQNo(qqNo, defaultOrg);
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @param qqNo QQ号
     * @param org  发起查询的网商的org
     * @return 该QQ号对应的DCN
     */
    public static String queryByQQNo(String qqNo, String org) throws GNSException {
        InputValidator.validateString(qqNo, "qqNo");
        InputValidator.validateOrg(org);
        return GnsBase.querySingle(qqNo, org, Constants.INPUT_TYPE_QQ);
    }

    /**
     * 根据多个QQ号查询CDCN
     *
     * @param qqNos QQ号列表
     * @return 查询到的QQ号-CDCN集合
     * @see GNS#queryByQQNo(String)
     */
    public static Map<String, String> queryByQQNo(String[] qqNos) throws GNSException {
        return queryByQQNo(qqNos, defaultOrg);
    }

    /**
     * 根据多个QQ号查询CDCN
     *
     * @param qqNos QQ号列表
     * @param org   发起查询的网商的org
     * @return 查询到的QQ号-CDCN集合
     * @see GNS#queryByQQNo(String)
     */
    public static Map<String, String> queryByQQNo(String[] qqNos, String org) throws GNSException {
        InputValidator.validateStringArray(qqNos, "qqNos");
        InputValidator.validateOrg(org);
        return GnsBase.queryList(qqNos, org, Constants.INPUT_TYPE_QQ);
    }

    /**
     * 根据ecif号查询CDCN
     *
     * @param ecifNo ecif号
     * @return ecif号对应的DCN
     */
    public static String queryByEcifNo(String ecifNo) throws GNSException {
        InputValidator.validateString(ecifNo, "ecifNo");
        InputValidator.validateOrg(defaultOrg);
        // This is the remote path that queryByCifNo and queryCDCNByCcifNo use for ECIF-class
        // numbers, so changing its org or type code changes those methods too.
        return GnsBase.querySingle(ecifNo, defaultOrg, Constants.INPUT_TYPE_ECIF);
    }

    /**
     * 根据多个ecif号查询CDCN
     *
     * @param ecifNos ecif号列表
     * @return 查询到的ecif号-CDCN集合
     * @see GNS#queryByEcifNo(String)
     */
    public static Map<String, String> queryByEcifNo(String[] ecifNos) throws GNSException {
        InputValidator.validateStringArray(ecifNos, "ecifNos");
        InputValidator.validateOrg(defaultOrg);
        // Batch counterpart used by queryByCifNo(String[]); ECIF numbers are always queried with
        // defaultOrg, since neither ECIF-number form takes an org.
        return GnsBase.queryList(ecifNos, defaultOrg, Constants.INPUT_TYPE_ECIF);
    }

    /**
     * 根据手机号查找CDCN
     *
     * @param moblie 手机号码
     * @return 该手机号对应的CDCN
     */
    public static String queryByMoblie(String moblie) throws GNSException {
        // Delegates with defaultOrg; checks and the mobile input type are applied in the
        // two-argument form.
        return queryByMoblie(moblie, defaultOrg);
    }

    /**
     * 根据手机号查找CDCN
     *
     * @param moblie 手机号码
     * @param org    发起查询的网商的org字符串
     * @return 该手机号对应的CDCN
     */
    public static String queryByMoblie(String moblie, String org) throws GNSException {
        InputValidator.validateString(moblie, "moblie");
        InputValidator.validateOrg(org);
        return GnsBase.querySingle(moblie, org, Constants.INPUT_TYPE_MOBILE);
    }

    /**
     * 根据手机号查找CDCN
     *
     * @param mobiles 手机号码列表
     * @return 查询到的手机号-CDCN集合
     * @see GNS#queryByMoblie(String)
     */
    public static Map<String, String> queryByMoblie(String[] mobiles) throws GNSException {
        return queryByMoblie(mobiles, defaultOrg);
    }

    /**
     * 根据手机号查找CDCN
     *
     * @param mobiles 手机号码列表
     * @param org     发起查询的网商的org字符串
     * @return 查询到的手机号-CDCN集合
     * @see GNS#queryByMoblie(String)
     */
    public static Map<String, String> queryByMoblie(String[] mobiles, String org) throws GNSException {
        InputValidator.validateStringArray(mobiles, "mobiles");
        InputValidator.validateOrg(org);
        return GnsBase.queryList(mobiles, org, Constants.INPUT_TYPE_MOBILE);
    }

    /**
     * 根据OpenId查找CDCN
     *
     * @param openId 用户的openId
     * @return 用户ID对应的CDCN
     */
    public static String queryByOpenId(String openId) throws GNSException {
        // With no appId given, the QQ app id is used, the same value queryByQQOpenId passes.
        return queryByOpenId(openId, defaultOrg, Constants.APPID_FOR_QQ);
    }

    /**
     * 根据OpenId查找CDCN
     *
     * @param openId    用户ID
     * @param org       发起查询的网商的org字符串
     * @param appId     openId所属应用的编号
     * @return 用户ID对应的CDCN
     */
    public static String queryByOpenId(String openId, String org, int appId) throws GNSException {
        InputValidator.validateString(openId, "openId");
        InputValidator.validateOrg(org);
        // The appId and the openId input type are both passed on; the single and list forms must
        // keep the same pair.
        return GnsBase.querySingle(openId, org, appId, Constants.INPUT_TYPE_OPENID);
    }

    /**
     * 根据用户OpenId查找CDCN
     *
     * @param openIds   用户OpenId列表
     * @return 查询到的OpenId-CDCN集合
     * @see GNS#queryByOpenId(String)
     */
    public static Map<String, String> queryByOpenId(String[] openIds) throws GNSException {
        // The array form also defaults to the QQ app id, so queryByOpenId(ids) and
        // queryByQQOpenId(ids) resolve the same way.
        return queryByOpenId(openIds, defaultOrg, Constants.APPID_FOR_QQ);
    }

    /**
     * 根据用户ID查找CDCN
     *
     * @param openIds   用户OpenId列表
     * @param org       发起查询的网商的org字符串
     * @param appId     openId所属应用的编号
     * @return 查询到的ID-CDCN集合
     */
    public static Map<String, String> queryByOpenId(String[] openIds, String org, int appId) throws GNSException {
        InputValidator.validateStringArray(openIds, "openIds");
        InputValidator.validateOrg(org);
        // queryByQQOpenId, queryByWechatOpenId and queryByWebankOpenId all end here or in the
        // single form and differ only in the appId constant they pass.
        return GnsBase.queryList(openIds, org, appId, Constants.INPUT_TYPE_OPENID);
    }

    /**
     * 根据QQ OpenId 查找CDCN
     *
     * @param openId QQ OpenId
     * @return QQ OpenId对应CDCN
     */
    public static String queryByQQOpenId(String openId) throws GNSException {
        return queryByQQOpenId(openId, defaultOrg);
    }

    /**
     * 根据QQ OpenId 查找CDCN
     *
     * @param openId QQ OpenId
     * @param org       发起查询的网商的org字符串
     * @return QQ OpenId对应CDCN
     */
    public static String queryByQQOpenId(String openId, String org) throws GNSException {
        // Only the app id is fixed here; validation is done in queryByOpenId.
        return queryByOpenId(openId, org, Constants.APPID_FOR_QQ);
    }

    /**
     * 根据QQ OpenId 查找CDCN
     *
     * @param openIds QQ用户的openId
     * @return 用户QQ OpenId对应的CDCN
     */
    public static Map<String, String> queryByQQOpenId(String[] openIds) throws GNSException {
        return queryByQQOpenId(openIds, defaultOrg);
    }

    /**
     * 根据QQ OpenId 查找CDCN
     *
     * @param openIds   用户QQ的openId
     * @param org       发起查询的网商的org字符串
     * @return 用户QQ OpenId对应的CDCN
     */
    public static Map<String, String> queryByQQOpenId(String[] openIds, String org) throws GNSException {
        return queryByOpenId(openIds, org, Constants.APPID_FOR_QQ);
    }

    /**
     * 根据微信OpenId 查找CDCN
     *
     * @param openId 微信用户的openId
     * @return 微信OpenId对应的CDCN
     */
    public static String queryByWechatOpenId(String openId) throws GNSException {
        return queryByWechatOpenId(openId, defaultOrg);
    }

    /**
     * 根据微信OpenId 查找CDCN
     *
     * @param openId    微信用户的openId
     * @param org       发起查询的网商的org字符串
     * @return 用微信OpenId对应的CDCN
     */
    public static String queryByWechatOpenId(String openId, String org) throws GNSException {
        return queryByOpenId(openId, org, Constants.APPID_FOR_WECHAT);
    }

    /**
     * 根据微信OpenId 查找CDCN
     *
     * @param openIds   微信用户的openId
     * @return 用微信OpenId对应的CDCN
     */
    public static Map<String, String> queryByWechatOpenId(String[] openIds) throws GNSException {
        return queryByWechatOpenId(openIds, defaultOrg);
    }

    /**
     * 根据微信OpenId 查找CDCN
     *
     * @param openIds   微信用户的openId
     * @param org       发起查询的网商的org字符串
     * @return 微信OpenId对应的CDCN
     */
    public static Map<String, String> queryByWechatOpenId(String[] openIds, String org) throws GNSException {
        return queryByOpenId(openIds, org, Constants.APPID_FOR_WECHAT);
    }

    /**
     * 根据WebankOpenId 查找CDCN
     *
     * @param appId  拼接在openId前的appId
     * @param openId WeBank用户的openId
     * @return WeBank用户openId对应的CDCN
     */
    public static String queryByWebankOpenId(String appId, String openId) throws GNSException {
        return queryByWebankOpenId(appId, openId, defaultOrg);
    }

    /**
     * 根据WebankOpenId 查找CDCN
     *
     * @param appId     拼接在openId前的appId
     * @param openId    WeBank用户的openId
     * @param org       发起查询的网商的org字符串
     * @return WeBank OpenId对应的CDCN
     */
    public static String queryByWebankOpenId(String appId, String openId, String org) throws GNSException {
        // The app id is joined to the open id with no separator, so appId "A" and openId "123" are
        // queried as "A123". A null in either part becomes the text "null" before queryByOpenId
        // checks the value.
        return queryByOpenId(appId + openId, org, Constants.APPID_FOR_WEBANK);
    }

    /**
     * 根据WebankOpenId 查找CDCN
     *
     * @param appId     拼接在openId前的appId
     * @param openIds   WeBank用户的openId列表
     * @return WeBank用OpenId对应的CDCN
     */
    public static Map<String, String> queryByWebankOpenId(String appId, String[] openIds) throws GNSException {
        return queryByWebankOpenId(appId, openIds, defaultOrg);
    }

    /**
     * 根据WebankOpenId 查找CDCN
     *
     * @param appId     拼接在openId前的appId
     * @param openIds   WeBank用户的openId列表，各元素会被原地加上appId前缀
     * @param org       发起查询的网商的org字符串
     * @return WeBank OpenId对应的CDCN
     */
    public static Map<String, String> queryByWebankOpenId(String appId, String[] openIds, String org) throws GNSException {
        // The prefix is written back into the caller's array before any validation, so after the
        // call the caller holds the prefixed ids. Passing the same array twice prefixes twice,
        // turning "123" into "A123" and then "AA123". A null openIds throws NullPointerException
        // here, before validateStringArray runs.
        for (int i = 0; i < openIds.length; i++) {
            openIds[i] = appId + openIds[i];
        }
        // The prefixed array goes to the open-id batch with the WeBank app id.
        return queryByOpenId(openIds, org, Constants.APPID_FOR_WEBANK);
    }

    /**
     * 根据微信UnionId查找CDCN
     *
     * @param unionId 微信用户的unionId字符串
     * @return 该微信用户对应的CDCN
     */
    public static String queryByUnionId(String unionId) throws GNSException {
        return queryByUnionId(unionId, defaultOrg);
    }

    /**
     * 根据微信用户的unionId查找CDCN
     *
     * @param unionId 微信用户的unionId字符串
     * @param org     发起查询的网商的org字符串
     * @return 该微信用户对应的CDCN
     */
    public static String queryByUnionId(String unionId, String org) throws GNSException {
        InputValidator.validateString(unionId, "unionId");
        InputValidator.validateOrg(org);
        // Union ids are sent with the fixed pair 1 and 10 instead of named constants; the list
        // overload passes the same pair to queryList, and the two must stay matched.
        return GnsBase.querySingle(unionId, org, 1,10);
    }

    /**
     * 根据微信用户的unionId查找CDCN
     *
     * @param unionIds 微信用户的unionId字符串
     * @return 对应微信用户的unionid-CDCN集合
     */
    public static Map<String, String> queryByUnionId(String[]unionIds)throws GNSException {
        return queryByUnionId(unionIds,defaultOrg);
    }

    /**
     * 根据微信用户的unionId查找CDCN
     *
     * @param unionIds 微信用户的unionId字符串
     * @param org     发起查询的网商的org字符串
     * @return 对应微信用户的unionid-CDCN集合
     */
    public static Map<String, String> queryByUnionId(String[]unionIds,String org)throws GNSException {
        InputValidator.validateStringArray(unionIds, "unionIds");
        InputValidator.validateOrg(org);
        return GnsBase.queryList(unionIds, org, 1,10);
    }


    /**
     * 根据公共客户号查询CDCN
     *
     * @param ccifNo 公共客户号
     * @return ccifNo对应的DCN
     */
    public static String queryCDCNByCcifNo(String ccifNo) throws GNSException {
        InputValidator.validateString(ccifNo, "ccifNos");
        // The value is checked here and again inside queryByCifNo, and the result follows
        // queryByCifNo's rules: an ECIF-class number is resolved remotely, a CCIF-class one gives
        // cdcn, and any other gives null.
        return queryByCifNo(ccifNo);
    }

    /**
     * 根据多个公共客户号查询CDCN
     *
     * @param ccifNos 公共客户号列表
     * @return 公共客户号-CDCN集合
     */
    public static Map<String, String> queryCDCNByCcifNo(String[] ccifNos) throws GNSException {
        InputValidator.validateStringArray(ccifNos, "ccifNos");
        // Delegates to the customer-number batch, so its placeholders and its dropping of unlisted
        // classes apply here too.
        return queryByCifNo(ccifNos);
    }

    /**
     * 根据ccif号批量查询号码类型和dcn
     *
     * @param IDs Ccif号列表
     * @return Ccif号对应的DCN
     */
    public static Map<String, String> queryCDCNByCcifId(List<CcifIdInfo> IDs) throws GNSException {
        return queryCDCNByCcifId(IDs, defaultOrg);
    }

    /**
     * 根据ccif号批量查询号码类型和dcn
     *
     * @param IDs Ccif号列表
     * @param org 发起查询的网商的org
     * @return Ccif号对应的DCN
     */
    public static Map<String, String> queryCDCNByCcifId(List<CcifIdInfo> IDs, String org) throws GNSException {
        InputValidator.validateCcifIdInfoList(IDs, "ccifIdInfos");
        InputValidator.validateOrg(org);
        // Unlike the other batch lookups, no type code is passed; queryCcifList receives only the
        // list and the org.
        return GnsBase.queryCcifList(IDs, org);
    }

    /**
     * 获得全量的本地dcn列表
     *
     * @return 全量的本地dcn列表
     */
    public static List<DCNInfo> getAllDCN() throws GNSException {
        InputValidator.validateOrg(defaultOrg);
        LOGGER.debug("enter getAllDCN() param:");
        // The debug line logs fixed text only, since this method takes no parameter.
        return GnsBase.getAllDCN(defaultOrg);
    }

    /**
     * Same org check as getAllDCN for defaultOrg, but the list comes from GnsBase.getAllCcifDCN;
     * nothing here is cached.
     */
    public static List<DCNInfo> getAllCcifDCN() throws GNSException {
        InputValidator.validateOrg(defaultOrg);
        return GnsBase.getAllCcifDCN(defaultOrg);
    }

    @Deprecated
    public static String getAdminDCN() throws GNSException {
        // Uses defaultOrg, so it shares the cache entry of getAdminDCN(defaultOrg).
        return getAdminDCN(defaultOrg);
    }

    /**
     * 获得org对应的adminDcn，结果按interval分钟缓存
     *
     * @return org对应的adminDcn
     */
    @Deprecated
    public static String getAdminDCN(String org) throws GNSException {
        InputValidator.validateOrg(org);
        // begin is read once and used both for the age check and as the stored fetch time.
        long begin = System.currentTimeMillis();
        // A refresh happens when no value is cached, no time is stored, or more than interval
        // minutes have passed. With interval 60 and a time stored at 1,000,000 ms, a call at
        // 4,600,000 ms reuses the value, since the elapsed time equals the limit, and one at
        // 4,600,001 ms refetches. A null from GnsBase is stored but counts as missing, so the next
        // call fetches again.
        if (adminDcn.get(org) == null || adminDcnTm.get(org) == null ||
                (begin - adminDcnTm.get(org)) > 60 * 1000 * interval) {
            // The time is stored before the remote call. If GnsBase throws, the time is fresh
            // while adminDcn keeps the previous value, and that value is served until interval
            // passes again; when there was no previous value, the null check forces a retry on the
            // next call.
            adminDcnTm.put(org, begin);
            String adm = GnsBase.getAdminDCN(org);
            adminDcn.put(org, adm);
        }
        // Every call logs at warn level, cached or not, and the value is read from the map again
        // for both the log line and the return.
        LOGGER.warn("get dcn from deprecated gns api getAdminDCN : " + adminDcn.get(org));
        return adminDcn.get(org);
    }

    /**
     * 获取超级管理后台的dcn
     *
     * @return 超级管理后台dcn
     */
    @Deprecated
    public static String getCommonAdminDCN() throws GNSException {
        long begin = System.currentTimeMillis();
        // Same expiry rule as getAdminDCN, but for one value shared across all orgs and kept in
        // plain static fields instead of maps.
        if (commonAdm == null || lastCommonAdmTm == 0 ||
                (begin - lastCommonAdmTm) > 60 * 1000 * interval) {
            commonAdm = GnsBase.getCommonAdminDCN();
            // The time is written only after a successful fetch, so a failing call leaves both
            // fields unchanged and the next call retries while the old value is still expired.
            lastCommonAdmTm = begin;
        }
        LOGGER.warn("get dcn from deprecated gns api getCommonAdminDCN : " + commonAdm);
        return commonAdm;
    }

    /**
     * 由本地csdcn的首字符拼出ecn
     *
     * @return ecn编号
     */
    @Deprecated
    public static String getECN(String dcn) throws GNSException {
        // The argument is only checked for validity; the result comes from csdcn alone.
        InputValidator.validateString(dcn, "dcn");
        // substring(0, 1) needs a csdcn of at least one character, otherwise
        // StringIndexOutOfBoundsException is thrown; a csdcn beginning with "X" gives "XE0".
        String ecn = csdcn.substring(0, 1) + ECN_POSTFIX;
        LOGGER.debug("exit getECN() result:" + ecn);
        LOGGER.warn("get dcn from deprecated gns api getECN : " + ecn);
        return ecn;
    }

    /**
     * 获得本地的csdcn
     *
     * @return 本地的csdcn
     */
    @Deprecated
    public static String getCsDCN(String dcn) {
        LOGGER.warn("get dcn from deprecated gns api getCsDCN : " + csdcn);
        // dcn is not read; the csdcn captured at class load is returned, and no GNSException can
        // occur.
        return csdcn;
    }

    /**
     * 由本地csdcn的首字符拼出DMZ
     *
     * @return DMZ编号
     */
    @Deprecated
    public static String getDMZ(String dcn) throws GNSException {
        InputValidator.validateString(dcn, "dcn");
        // Same derivation as getECN, with DMZ_POSTFIX; a csdcn beginning with "X" gives "XD0".
        String dmz = csdcn.substring(0, 1) + DMZ_POSTFIX;
        LOGGER.debug("exit getDMZ() result:" + dmz);
        LOGGER.warn("get dcn from deprecated gns api getDMZ : " + dmz);
        return dmz;
    }

    /**
     * 根据组织机构代码查询CDCN
     */
    @Deprecated
    public static String queryCDCNByOrgNo(String orgNo) {
        LOGGER.debug("enter queryCDCNByOrgNo() param:" + orgNo);
        // Logs the raw number and delegates with defaultOrg; the two-argument form catches errors,
        // so this one never throws GNSException.
        return queryCDCNByOrgNo(orgNo, defaultOrg);
    }

    /**
     * 根据组织机构代码查询CDCN
     */
    @Deprecated
    public static String queryCDCNByOrgNo(String orgNo, String org) {
        try {
            InputValidator.validateString(orgNo, "orgNo");
            InputValidator.validateOrg(org);
            // Errors are logged and turned into null, so a caller cannot tell a failed validation
            // or lookup from a number with no DCN. The CCIF type goes to queryCDCNByNo,
            // whose numbering is separate from querySingle and queryList.
            return GnsBase.queryCDCNByNo(orgNo, org, Constants.CCIF_TYPE_ORG_NO);
        } catch (GNSException e) {
            // Only the message is logged, without the stack trace.
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据组织机构代码查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByOrgNo(String[] orgNos) {
        // Concatenating an array with a string prints the array's default toString, its type and
        // hash code, so this debug line does not show the numbers queried.
        LOGGER.debug("enter queryCDCNByOrgNo() param:" + orgNos);
        return queryCDCNByOrgNo(orgNos, defaultOrg);
    }

    /**
     * 根据组织机构代码查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByOrgNo(String[] orgNos, String org) {
        try {
            InputValidator.validateStringArray(orgNos, "orgNos");
            InputValidator.validateOrg(org);
            // Any GNSException from validation or the lookup makes the whole call return null, not
            // an empty or partial map.
            return GnsBase.queryCDCNByNo(orgNos, org, Constants.CCIF_TYPE_ORG_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据营业执照编号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByBizPermNo(String bizPermNo) {
        LOGGER.debug("enter queryCDCNByBizPermNo() param:" + bizPermNo);
        return queryCDCNByBizPermNo(bizPermNo, defaultOrg);
    }

    /**
     * 根据营业执照编号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByBizPermNo(String bizPermNo, String org) {
        try {
            InputValidator.validateString(bizPermNo, "bizPermNo");
            InputValidator.validateOrg(org);
            // Only the CCIF type constant separates this from queryCDCNByOrgNo; both use the same
            // queryCDCNByNo overload and the same null-on-error handling.
            return GnsBase.queryCDCNByNo(bizPermNo, org, Constants.CCIF_TYPE_BIZ_PERM_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据营业执照编号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByBizPermNo(String[] bizPermNos) {
        LOGGER.debug("enter queryCDCNByBizPermNo() param:" + bizPermNos);
        return queryCDCNByBizPermNo(bizPermNos, defaultOrg);
    }

    /**
     * 根据营业执照编号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByBizPermNo(String[] bizPermNos, String org) {
        try {
            InputValidator.validateStringArray(bizPermNos, "bizPermNos");
            InputValidator.validateOrg(org);
            // Batch form with the business permit type; a failure anywhere returns null for the
            // whole array.
            return GnsBase.queryCDCNByNo(bizPermNos, org, Constants.CCIF_TYPE_BIZ_PERM_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据金融许可证号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByFinLicNo(String finLicNo) {
        LOGGER.debug("enter queryCDCNByFinLicNo() param:" + finLicNo);
        return queryCDCNByFinLicNo(finLicNo, defaultOrg);
    }

    /**
     * 根据金融许可证号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByFinLicNo(String finLicNo, String org) {
        try {
            InputValidator.validateString(finLicNo, "finLicNo");
            InputValidator.validateOrg(org);
            // Same pattern, with CCIF_TYPE_FIN_LIC_NO as the type passed to queryCDCNByNo.
            return GnsBase.queryCDCNByNo(finLicNo, org, Constants.CCIF_TYPE_FIN_LIC_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据金融许可证号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByFinLicNo(String[] finLicNos) {
        LOGGER.debug("enter queryCDCNByFinLicNo() param:" + finLicNos);
        return queryCDCNByFinLicNo(finLicNos, defaultOrg);
    }

    /**
     * 根据金融许可证号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByFinLicNo(String[] finLicNos, String org) {
        try {
            InputValidator.validateStringArray(finLicNos, "finLicNos");
            InputValidator.validateOrg(org);
            // Batch form for licence numbers; like the others, it never throws GNSException to its
            // caller.
            return GnsBase.queryCDCNByNo(finLicNos, org, Constants.CCIF_TYPE_FIN_LIC_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据法人代码查询CDCN
     */
    @Deprecated
    public static String queryCDCNByEntCode(String entCode) {
        LOGGER.debug("enter queryCDCNByEntCode() param:" + entCode);
        return queryCDCNByEntCode(entCode, defaultOrg);
    }

    /**
     * 根据法人代码查询CDCN
     */
    @Deprecated
    public static String queryCDCNByEntCode(String entCode, String org) {
        try {
            InputValidator.validateString(entCode, "entCode");
            InputValidator.validateOrg(org);
            // Same pattern, with CCIF_TYPE_ENT_CODE as the type passed to queryCDCNByNo.
            return GnsBase.queryCDCNByNo(entCode, org, Constants.CCIF_TYPE_ENT_CODE);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据法人代码查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByEntCode(String[] entCodes) {
        LOGGER.debug("enter queryCDCNByEntCode() param:" + entCodes);
        return queryCDCNByEntCode(entCodes, defaultOrg);
    }

    /**
     * 根据法人代码查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByEntCode(String[] entCodes, String org) {
        try {
            InputValidator.validateStringArray(entCodes, "entCodes");
            InputValidator.validateOrg(org);
            // Batch form for entity codes; a null return may mean a failed validation as well as a
            // failed lookup.
            return GnsBase.queryCDCNByNo(entCodes, org, Constants.CCIF_TYPE_ENT_CODE);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据银行的SwiftCode查询CDCN
     */
    @Deprecated
    public static String queryCDCNBySwiftCode(String swiftCode) {
        LOGGER.debug("enter queryCDCNBySwiftCode() param:" + swiftCode);
        return queryCDCNBySwiftCode(swiftCode, defaultOrg);
    }

    /**
     * 根据银行的SwiftCode查询CDCN
     */
    @Deprecated
    public static String queryCDCNBySwiftCode(String swiftCode, String org) {
        try {
            InputValidator.validateString(swiftCode, "swiftCode");
            InputValidator.validateOrg(org);
            // Same pattern, with CCIF_TYPE_SWIFT_CODE as the type passed to queryCDCNByNo.
            return GnsBase.queryCDCNByNo(swiftCode, org, Constants.CCIF_TYPE_SWIFT_CODE);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据银行的SwiftCode查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNBySwiftCode(String[] swiftCodes) {
        LOGGER.debug("enter queryCDCNBySwiftCode() param:" + swiftCodes);
        return queryCDCNBySwiftCode(swiftCodes, defaultOrg);
    }

    /**
     * 根据银行的SwiftCode查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNBySwiftCode(String[] swiftCodes, String org) {
        try {
            InputValidator.validateStringArray(swiftCodes, "swiftCodes");
            InputValidator.validateOrg(org);
            // Batch form for SWIFT codes, with the same null-on-error rule.
            return GnsBase.queryCDCNByNo(swiftCodes, org, Constants.CCIF_TYPE_SWIFT_CODE);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据XY客户号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByXYClientNo(String clientNo) {
        LOGGER.debug("enter queryCDCNByXYClientNo() param:" + clientNo);
        return queryCDCNByXYClientNo(clientNo, defaultOrg);
    }

    /**
     * 根据XY客户号查询CDCN
     */
    @Deprecated
    public static String queryCDCNByXYClientNo(String clientNo, String org) {
        try {
            InputValidator.validateString(clientNo, "clientNo");
            InputValidator.validateOrg(org);
            // Same pattern, with CCIF_TYPE_XY_CLIENT_NO as the type passed to queryCDCNByNo.
            return GnsBase.queryCDCNByNo(clientNo, org, Constants.CCIF_TYPE_XY_CLIENT_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据XY客户号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByXYClientNo(String[] clientNos) {
        LOGGER.debug("enter queryCDCNByXYClientNo() param:" + clientNos);
        return queryCDCNByXYClientNo(clientNos, defaultOrg);
    }

    /**
     * 根据XY客户号查询CDCN
     */
    @Deprecated
    public static Map<String, String> queryCDCNByXYClientNo(String[] clientNos, String org) {
        try {
            InputValidator.validateStringArray(clientNos, "clientNos");
            InputValidator.validateOrg(org);
            // Batch form for client numbers, with the same null-on-error rule.
            return GnsBase.queryCDCNByNo(clientNos, org, Constants.CCIF_TYPE_XY_CLIENT_NO);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByQQNo(String qqNo)
     */
    @Deprecated
    public static String queryCDCNByQQNo(String qqNo) {
        LOGGER.debug("enter queryCDCNByQQNo() param:" + qqNo);
        // Unlike queryByQQNo, a failure here yields null instead of a thrown GNSException.
        return queryCDCNByQQNo(qqNo, defaultOrg);
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByQQNo(String qqNo, String org)
     */
    @Deprecated
    public static String queryCDCNByQQNo(String qqNo, String org) {
        try {
            InputValidator.validateString(qqNo, "qqNo");
            InputValidator.validateOrg(org);
            // CCIF_TYPE_QQ (7) belongs to queryCDCNByNo and differs from the INPUT_TYPE_QQ (1) that
            // queryByQQNo passes to querySingle; the two must not be swapped between the methods.
            return GnsBase.queryCDCNByNo(qqNo, org, Constants.CCIF_TYPE_QQ);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByQQNo(String[] qqNos)
     */
    @Deprecated
    public static Map<String, String> queryCDCNByQQNo(String[] qqNos) {
        LOGGER.debug("enter queryCDCNByQQNo() param:" + qqNos);
        return queryCDCNByQQNo(qqNos, defaultOrg);
    }

    /**
     * 根据QQ号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByQQNo(String[] qqNos, String org)
     */
    @Deprecated
    public static Map<String, String> queryCDCNByQQNo(String[] qqNos, String org) {
        try {
            InputValidator.validateStringArray(qqNos, "qqNos");
            InputValidator.validateOrg(org);
            // Batch form with the same null-on-error rule; callers moving to queryByQQNo(String[],
            // String) must handle GNSException instead.
            return GnsBase.queryCDCNByNo(qqNos, org, Constants.CCIF_TYPE_QQ);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据微信号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByWechatAccount(String wechatAccount)
     */
    @Deprecated
    public static String queryCDCNByWechatAccount(String wechatAccount) {
        LOGGER.debug("enter queryCDCNByWechatAccount() param:" + wechatAccount);
        // Unlike queryByWechatAccount, this path checks the value with validateString, not
        // validateWechat, and returns null on failure.
        return queryCDCNByWechatAccount(wechatAccount, defaultOrg);
    }

    /**
     * 根据微信号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByWechatAccount(String wechatAccount, String org)
     */
    @Deprecated
    public static String queryCDCNByWechatAccount(String wechatAccount, String org) {
        try {
            InputValidator.validateString(wechatAccount, "wechatAccount");
            InputValidator.validateOrg(org);
            // CCIF_TYPE_WECHAT (8) belongs to queryCDCNByNo, whereas queryByWechatAccount passes
            // INPUT_TYPE_WECHAT (2) to querySingle.
            return GnsBase.queryCDCNByNo(wechatAccount, org, Constants.CCIF_TYPE_WECHAT);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * 根据微信号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByWechatAccount(String[] wechatAccounts)
     */
    @Deprecated
    public static Map<String, String> queryCDCNByWechatAccount(String[] wechatAccounts) {
        LOGGER.debug("enter queryCDCNByWechatAccount() param:" + wechatAccounts);
        return queryCDCNByWechatAccount(wechatAccounts, defaultOrg);
    }

    /**
     * 根据微信号查询CDCN
     *
     * @deprecated 使用不带deprecated的api: queryByWechatAccount(String[] wechatAccounts, String org)
     */
    @Deprecated
    public static Map<String, String> queryCDCNByWechatAccount(String[] wechatAccounts, String org) {
        try {
            InputValidator.validateStringArray(wechatAccounts, "wechatAccounts");
            InputValidator.validateOrg(org);
            // Batch form checks each account with validateStringArray, not validateWechatArray,
            // and returns null for the whole array on any GNSException.
            return GnsBase.queryCDCNByNo(wechatAccounts, org, Constants.CCIF_TYPE_WECHAT);
        } catch (GNSException e) {
            LOGGER.error(e.getMessage());
            return null;
        }
    }

}
