package cn.renberia.gns;

import java.io.Serializable;

/**
 * One ECIF id: the key is the id type as digits (sent as the app id), the value is the id itself.
 */
public class EcifIdInfo implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
