// Stand-in for AndroidUtilCode's ArrayUtils (obfuscated name e): array to string and to list.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class e {
    private e() {
    }

    /** toString(Object): an array's elements in brackets (nested and primitive arrays too), else String.valueOf. */
    public static String c(Object array) {
        String wrapped = Arrays.deepToString(new Object[]{array});
        return wrapped.substring(1, wrapped.length() - 1);
    }

    /** asList(T...): a modifiable list of the elements. */
    @SafeVarargs
    public static <T> List<T> d(T... array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
