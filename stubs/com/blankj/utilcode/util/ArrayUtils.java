// Stand-in for AndroidUtilCode's ArrayUtils: array to string and to list.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** An array's elements in brackets (nested and primitive arrays too), else String.valueOf. */
    public static String toString(Object array) {
        String wrapped = Arrays.deepToString(new Object[]{array});
        return wrapped.substring(1, wrapped.length() - 1);
    }

    /** A modifiable list of the elements. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
