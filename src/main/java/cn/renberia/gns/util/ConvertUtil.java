/*
 * Flattens a list of string maps into one map from each item's keyName entry to its valueName
 * entry.
 */
package cn.renberia.gns.util;

import java.util.HashMap;
import java.util.List;

public class ConvertUtil {
    /**
     * Null or empty input gives null, not an empty map, and a later duplicate key wins:
     * {id=a,n=x},{id=a,n=y} gives {a=y}. Items that are not HashMaps throw ClassCastException.
     */
    public static HashMap<String, String> listToMap(String keyName, String valueName, List list) {
        HashMap<String, String> ret = null;
        if (list != null && !list.isEmpty()) {
            ret = new HashMap<String, String>();
            for (Object item : list) {
                HashMap<String, String> tempMap = (HashMap<String, String>)item;
                String key = tempMap.get(keyName);
                String value = tempMap.get(valueName);
                ret.put(key, value);
            }
        }
        return ret;

    }
}
