package com.ixsatra.iuzb.common.model.entity;

import java.util.Map;

/**
 * An answer whose data is an object of named entries of one type, e.g.
 * {"code": 200, "msg": "", "data": {"pay": {...}}}.
 */
public class BaseMapResponse<T> {

    private int code;

    private Map<String, T> data;

    public int getCode() {
        return code;
    }

    public Map<String, T> getData() {
        return data;
    }

    /**
     * The entry named key, or null when there is no data or no such entry.
     */
    public T getData(String key) {
        return data == null ? null : data.get(key);
    }
}
