// Stand-in for OkGo's HttpParams (com.lzy.okgo.model), which is not served here: an ordered
// set of text parameters; a later put with the same key replaces the earlier value.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    /**
     * One value per key; OkGo's map keeps a list per key.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /**
     * A null key or value is not kept, as a form or query field cannot carry it.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
