/*
 * Static checks for client inputs that throw GNSException, naming the parameter and value, at the
 * first bad item. Single values are tested against character patterns. Array and list forms first
 * reject null or empty containers, then test each element under an indexed name such as param[2].
 * validateEcifWriteInfo walks each optional list of a write request and its optional ecifId.
 */
package cn.renberia.gns.util;

import cn.renberia.gns.CcifIdInfo;
import cn.renberia.gns.EcifIdInfo;
import cn.renberia.gns.GNSException;
import cn.renberia.gns.write.CcifWriteInfo;
import cn.renberia.gns.write.EcifWriteInfo;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InputValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(InputValidator.class);

    /**
     * String.matches must cover the whole string, so each pattern accepts only strings made
     * entirely of its character class, with at least one character.
     */
    private static final String STRING_VALIDATION_REGEX = "[a-zA-Z0-9_]+$";
    private static final String NUMBER_VALIDATION_REGEX = "[0-9]+$";

    private static final String WECHAT_VALIDATION_REGEX = "[a-zA-Z0-9_]+$";

    /**
     * Accepts one or more characters, none of which is , ; ' " : * % ( ) or ?. Spaces and all
     * other characters pass.
     */
    private static final String BLK_LIST_REGEX = "[^,;'\":*%()?]+";

    public static void validateOrg(String org) throws GNSException {
        // Org is optional: null or empty passes; otherwise it must be digits only, so "0012"
        // passes and "12a" throws.
        if (org == null || org.equals("")) {
            return;
        }
        if (!org.matches(NUMBER_VALIDATION_REGEX)) {
            throw new GNSException("org includs invalid character, value : " + org);
        }
    }

    public static void validateWechat(String wechat) throws GNSException {
        LOGGER.debug("input param wechat : " + wechat);
        // Null and empty both fail, and the message carries the raw value.
        if (wechat == null || !wechat.matches(BLK_LIST_REGEX)) {
            throw new GNSException("wechat id includs invalid character, value : " + wechat);
        }
    }

    public static void validateWechatArray(String[] vals) throws GNSException {
        // validateArray throws on null before the loop reads vals.length.
        validateArray(vals, "wechats");
        for (int i = 0; i < vals.length; i++) {
            validateWechat(vals[i]);
        }
    }

    public static void validateString(String val, String param) throws GNSException {
        LOGGER.debug("input param " + param + " : " + val);
        // The value goes into both the debug log and the exception message.
        if (val == null || !val.matches(BLK_LIST_REGEX)) {
            throw new GNSException("input param (" + param + ") includs invalid character, value : " + val);
        }
    }

    public static void validateNumber(String val, String param) throws GNSException {
        LOGGER.debug("input param " + param + " : " + val);
        // Only ASCII digits pass: "-1", "1.5" and "" all throw.
        if (val == null || !val.matches(NUMBER_VALIDATION_REGEX)) {
            throw new GNSException("input param (" + param + ") includs invalid number character, value : " + val);
        }
    }

    private static void validateArray(String[] vals, String param) throws GNSException {
        // Shared guard for the array forms; it logs only the parameter name, never the elements.
        if (vals == null || vals.length == 0) {
            throw new GNSException("input array param (" + param + ") is null or length is 0");
        }
        LOGGER.debug(" -------- input param " + param + " -------- ");
    }

    /**
     * The same guard for lists; it accepts any Collection.
     */
    private static void validateList(Collection vals, String param) throws GNSException {
        if (vals == null || vals.size() == 0) {
            throw new GNSException("input list param (" + param + ") is null or length is 0");
        }
        LOGGER.debug(" -------- input param " + param + " -------- ");
    }

    public static void validateStringArray(String[] vals, String param) throws GNSException {
        validateArray(vals, param);
        for (int i = 0; i < vals.length; i++) {
            // Element names carry the index, such as cards[2], so the message points at the bad
            // slot.
            validateString(vals[i], param + "[" + i + "]");
        }
    }

    public static void validateNumberArray(String[] vals, String param) throws GNSException {
        validateArray(vals, param);
        for (int i = 0; i < vals.length; i++) {
            validateNumber(vals[i], param + "["  + i + "]");
        }
    }

    public static void validateBankAccount(String val) throws GNSException {
        // The character check runs first, so a null fails with GNSException before length() is
        // called. A 10-character value such as "1234567890" then throws.
        validateString(val, "bankAccount");
        if (val.length() < 11) {
            throw new GNSException("bank account length < 11, value : " + val);
        }
    }

    public static void validateBankAccountArray(String[] vals) throws GNSException {
        // Each element already passes the character check here under its indexed name, so in
        // effect the loop below adds only the 11-character minimum.
        validateStringArray(vals, "bankAccounts");
        for (int i = 0; i < vals.length; i++) {
            validateBankAccount(vals[i]);
        }
    }

    public static void validateEcifIdInfo(EcifIdInfo val, String param) throws GNSException {
        // val must be non-null. Its key must be all digits, while its value only has to avoid the
        // rejected characters.
        validateNumber(val.getKey(), param + ".getKey()");
        validateString(val.getValue(), param + ".getValue()");
    }

    public static void validateEcifIdInfoList(List<EcifIdInfo> vals, String param) throws GNSException {
        // A failure names the element path, for example ids[0].getKey().
        validateList(vals, param);
        for (int i = 0; i < vals.size(); i++) {
            validateEcifIdInfo(vals.get(i), param + "[" + i + "]");
        }
    }

    public static void validateCcifIdInfo(CcifIdInfo val, String param) throws GNSException {
        // Only the value is checked; no other field of val is.
        validateString(val.getValue(), param + ".getValue()");
    }

    public static void validateCcifIdInfoList(List<CcifIdInfo> vals, String param) throws GNSException {
        validateList(vals, param);
        for (int i = 0; i < vals.size(); i++) {
            validateCcifIdInfo(vals.get(i), param + "[" + i + "]");
        }
    }

    public static void validateCcifWriteInfo(CcifWriteInfo val, String param) throws GNSException {
        // As with CcifIdInfo, only the value is checked.
        validateString(val.getValue(), param + ".getValue()");
    }

    public static void validateCcifWriteInfoList(List<CcifWriteInfo> vals, String param) throws GNSException {
        validateList(vals, param);
        for (int i = 0; i < vals.size(); i++) {
            validateCcifWriteInfo(vals.get(i), param + "[" + i + "]");
        }
    }

    public static void validateEcifWriteInfo(EcifWriteInfo val) throws GNSException {
        if (val == null) {
            throw new GNSException("EcifWriteInfo is null");
        }

        // Each list below is optional: null or empty skips it, but a null element inside a
        // non-empty list throws.
        List<String> qqNos = val.getQqNos();
        if (qqNos != null && !qqNos.isEmpty()) {
            for (int i = 0; i < qqNos.size(); i++) {
                validateString(qqNos.get(i), "qqNos[" + i + "]");
            }
        }
        List<String> bankCardNos = val.getBankCardNos();
        if (bankCardNos != null && !bankCardNos.isEmpty()) {
            for (int i = 0; i < bankCardNos.size(); i++) {
                validateString(bankCardNos.get(i), "bankCardNos[" + i + "]");
            }
        }
        List<String> bankAccounts = val.getBankAccountNos();
        if (bankAccounts != null && !bankAccounts.isEmpty()) {
            for (int i = 0; i < bankAccounts.size(); i++) {
                validateString(bankAccounts.get(i), "bankAccounts[" + i + "]");
            }
        }
        List<String> weChatNos = val.getWechatNos();
        if (weChatNos != null && !weChatNos.isEmpty()) {
            for (int i = 0; i < weChatNos.size(); i++) {
                validateString(weChatNos.get(i), "weChatNos[" + i + "]");
            }
        }
        List<String> moblies = val.getMoblies();
        if (moblies != null && !moblies.isEmpty()) {
            for (int i = 0; i < moblies.size(); i++) {
                validateString(moblies.get(i), "moblies[" + i + "]");
            }
        }
        List<String> openIds = val.getOpenIds();
        if (openIds != null && !openIds.isEmpty()) {
            for (int i = 0; i < openIds.size(); i++) {
                validateString(openIds.get(i), "openIds[" + i + "]");
            }
        }
        List<String> wechatOpenIds = val.getWechatOpenIds();
        if (wechatOpenIds != null && !wechatOpenIds.isEmpty()) {
            for (int i = 0; i < wechatOpenIds.size(); i++) {
                validateString(wechatOpenIds.get(i), "wechatOpenIds[" + i + "]");
            }
        }
        List<String> webankOpenIds = val.getWebankOpenIds();
        if (webankOpenIds != null && !webankOpenIds.isEmpty()) {
            for (int i = 0; i < webankOpenIds.size(); i++) {
                validateString(webankOpenIds.get(i), "webankOpenIds[" + i + "]");
            }
        }
        List<String> unionIds = val.getUnionIds();
        if (unionIds != null && !unionIds.isEmpty()) {
            for (int i = 0; i < unionIds.size(); i++) {
                validateString(unionIds.get(i), "unionIds[" + i + "]");
            }
        }

        // ecifId is optional too, so a request with every field unset passes. Checks run in field
        // order and stop at the first failure.
        EcifIdInfo ecifId = val.getEcifId();
        if (ecifId != null) {
            validateEcifIdInfo(ecifId, "ecifId");
        }

    }

}
