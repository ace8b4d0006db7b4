/*
 * String-keyed bag of untyped values; getParameter returns null for an absent key, and
 * addParameter overwrites any earlier value stored under the same key.
 */
package yio.tro.achikaps_bug.game.loading;

import java.util.HashMap;

public class ParametersYio {

    HashMap<String, Object> hashMap;


    public ParametersYio() {
        hashMap = new HashMap<>();
    }


    public Object getParameter(String key) {
        if (!hashMap.containsKey(key)) return null;
        return hashMap.get(key);
    }


    public void addParameter(String key, Object object) {
        hashMap.put(key, object);
    }
}
