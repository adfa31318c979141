/*
 * Wraps a String-to-String HashMap whose keys are case-insensitive: set and get upper-case the key
 * before storing or looking it up. set ignores a null key or value, and get returns null for a
 * null key.
 */
package com.framework.cache.vo;

import java.util.HashMap;
import java.util.Iterator;

public class ServsService {
    private HashMap<String, String> hashmap;

    public ServsService() {
        hashmap = new HashMap<String, String>();

    }

    public Object get(String key) {
        if (key == null) {
            return null;
        }
        // For example, set("abc","1") stores the key "ABC", so get("Abc") returns "1".
        return hashmap.get(key.toUpperCase());
    }

    public void set(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        hashmap.put(key.toUpperCase(), value);
    }

    /**
     * Returns the map itself, so entries put into it directly skip the upper-casing and null
     * checks in set.
     */
    public HashMap<String, String> getHashmap() {
        return hashmap;
    }

    public String toString() {
        StringBuffer msg = new StringBuffer("ServsService{");
        for (Iterator<String> iterator = hashmap.keySet().iterator(); iterator.hasNext(); ) {
            Object key = iterator.next();
            Object val = hashmap.get(key);
            msg.append("|" + key + "=" + val);
        }
        msg.append("}");
        return msg.toString();
    }

}
