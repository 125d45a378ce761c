/*
 * Exercises InputValidator's static checks through JUnit 4. Each test first calls validators with
 * inputs that must pass; a GNSException there fails the test through the throws clause. It then
 * uses assertThrows for inputs that must be rejected with GNSException. The private helpers at the
 * end build EcifIdInfo, CcifIdInfo and CcifWriteInfo objects through setters, so the list checks
 * can be fed one bad field at a time. No state is shared between tests; only the EcifWriteInfo
 * test changes one object across its steps.
 */
package cn.renberia.gns.util;

import static org.junit.Assert.assertThrows;

import cn.renberia.gns.CcifIdInfo;
import cn.renberia.gns.EcifIdInfo;
import cn.renberia.gns.GNSException;
import cn.renberia.gns.write.CcifWriteInfo;
import cn.renberia.gns.write.EcifWriteInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class InputValidatorTest {

    @Test
    public void orgIsDigitsOrAbsent() throws GNSException {
        InputValidator.validateOrg(null);
        // Both null and the empty string are accepted for the org, so an absent org is not an
        // error, while a single letter is.
        InputValidator.validateOrg("");
        InputValidator.validateOrg("102");
        assertThrows(GNSException.class, () -> InputValidator.validateOrg("10a"));
    }

    @Test
    public void textRejectsTheBlacklistAndNull() throws GNSException {
        // Spaces and Chinese characters pass, so text is rejected for specific characters rather
        // than for leaving ASCII.
        InputValidator.validateString("wx id 中文", "p");
        InputValidator.validateWechat("wx-id.1");
        // One single quote is enough to reject the whole string, and an empty string is rejected
        // too, unlike an empty org.
        assertThrows(GNSException.class, () -> InputValidator.validateString("a'b", "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateString("", "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateWechat("a;b"));
        assertThrows(GNSException.class, () -> InputValidator.validateWechat(null));
    }

    @Test
    public void numberIsDigitsOnly() throws GNSException {
        // Leading zeros pass, so the value is checked as a digit string rather than parsed as a
        // number; an inner space or null fails.
        InputValidator.validateNumber("0123", "p");
        assertThrows(GNSException.class, () -> InputValidator.validateNumber("12 3", "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateNumber(null, "p"));
    }

    @Test
    public void arraysMustBeNonEmptyAndEveryElementValid() throws GNSException {
        InputValidator.validateStringArray(new String[] {"a", "b"}, "p");
        InputValidator.validateNumberArray(new String[] {"1", "2"}, "p");
        InputValidator.validateWechatArray(new String[] {"w1"});
        // An empty array fails just as a null one does, and in mixed arrays one bad element, here
        // the second, rejects the whole array.
        assertThrows(GNSException.class, () -> InputValidator.validateStringArray(new String[0], "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateStringArray(null, "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateNumberArray(new String[] {"1", "x"}, "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateWechatArray(new String[] {"w1", "w*"}));
    }

    @Test
    public void bankAccountNeedsElevenCharacters() throws GNSException {
        // Eleven characters pass and ten fail. The array form is rejected when any element, here
        // the short second one, fails.
        InputValidator.validateBankAccount("12345678901");
        InputValidator.validateBankAccountArray(new String[] {"12345678901"});
        assertThrows(GNSException.class, () -> InputValidator.validateBankAccount("1234567890"));
        assertThrows(GNSException.class, () -> InputValidator.validateBankAccount(null));
        assertThrows(GNSException.class,
                () -> InputValidator.validateBankAccountArray(new String[] {"12345678901", "123"}));
    }

    @Test
    public void idInfoListsCheckTheirEntries() throws GNSException {
        // For ECIF entries the key must be digits ("1x" fails) and the value must pass the text
        // check ("v(1)" fails).
        InputValidator.validateEcifIdInfoList(Arrays.asList(ecifId("12", "v1")), "p");
        InputValidator.validateCcifIdInfoList(Arrays.asList(ccifId("v1")), "p");
        InputValidator.validateCcifWriteInfoList(Arrays.asList(ccifWrite("v1")), "p");
        assertThrows(GNSException.class,
                () -> InputValidator.validateEcifIdInfoList(Arrays.asList(ecifId("1x", "v1")), "p"));
        assertThrows(GNSException.class,
                () -> InputValidator.validateEcifIdInfoList(Arrays.asList(ecifId("12", "v(1)")), "p"));
        // A null value in any entry rejects the list, even when a valid entry comes before it.
        assertThrows(GNSException.class,
                () -> InputValidator.validateCcifIdInfoList(Arrays.asList(ccifId("v1"), ccifId(null)), "p"));
        assertThrows(GNSException.class,
                () -> InputValidator.validateCcifWriteInfoList(Arrays.asList(ccifWrite("v%")), "p"));
        // An empty list and a null list are both rejected for these id-info lists.
        assertThrows(GNSException.class,
                () -> InputValidator.validateEcifIdInfoList(Collections.<EcifIdInfo>emptyList(), "p"));
        assertThrows(GNSException.class, () -> InputValidator.validateCcifWriteInfoList(null, "p"));
    }

    @Test
    public void ecifWriteInfoChecksEveryListAndTheEcifId() throws GNSException {
        // An EcifWriteInfo with nothing set passes, so unset lists and an unset ecifId count as
        // absent. An empty unionIds list also passes, unlike the empty id-info list above.
        InputValidator.validateEcifWriteInfo(new EcifWriteInfo());
        EcifWriteInfo info = new EcifWriteInfo();
        info.setQqNos(Arrays.asList("10001"));
        info.setUnionIds(Collections.<String>emptyList());
        info.setEcifId(ecifId("3", "e1"));
        InputValidator.validateEcifWriteInfo(info);

        // The same object is reused, so the bad open id is set back to null before the bad ECIF
        // key is tried. Otherwise the second assertThrows could pass because of the open id alone.
        info.setWebankOpenIds(Arrays.asList("ok", "bad?"));
        assertThrows(GNSException.class, () -> InputValidator.validateEcifWriteInfo(info));
        info.setWebankOpenIds(null);
        info.setEcifId(ecifId("x", "e1"));
        assertThrows(GNSException.class, () -> InputValidator.validateEcifWriteInfo(info));
        assertThrows(GNSException.class, () -> InputValidator.validateEcifWriteInfo(null));
    }

    /**
     * Sets key and value independently, so a test can make either one the only bad field.
     */
    private static EcifIdInfo ecifId(String key, String value) {
        EcifIdInfo id = new EcifIdInfo();
        id.setKey(key);
        id.setValue(value);
        return id;
    }

    /**
     * The key is always 1, so only the value decides whether the entry passes.
     */
    private static CcifIdInfo ccifId(String value) {
        CcifIdInfo id = new CcifIdInfo();
        id.setKey(1);
        id.setValue(value);
        return id;
    }

    private static CcifWriteInfo ccifWrite(String value) {
        CcifWriteInfo info = new CcifWriteInfo();
        info.setValue(value);
        return info;
    }
}
