package cn.renberia.gns;

/**
 * One CCIF id: the key is the CCIF type (Constants.CCIF_TYPE_*, sent as the app id), the value is
 * the id itself.
 */
public class CcifIdInfo {

    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
