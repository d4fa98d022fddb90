// Stand-in for CC (component router): what a component hands back, success or error, with named data items.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public class CCResult {
    private final boolean success;
    private final String errorMessage;
    private final Map<String, Object> data = new HashMap<>();

    private CCResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public static CCResult success(String key, Object value) {
        CCResult result = new CCResult(true, null);
        result.data.put(key, value);
        return result;
    }

    public static CCResult success() {
        return new CCResult(true, null);
    }

    /**
     * This factory is package-private here, so a component can't build an error result itself,
     * while in CC it is public.
     */
    static CCResult error(String message) {
        return new CCResult(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key) {
        return (T) data.get(key);
    }

    @Override
    public String toString() {
        return success ? "CCResult{success, " + data.keySet() + "}" : "CCResult{error: " + errorMessage + "}";
    }
}
