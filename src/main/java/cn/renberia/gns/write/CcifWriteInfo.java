package cn.renberia.gns.write;

/**
 * Holds one CCIF identifier for a write.
 */
public class CcifWriteInfo {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
