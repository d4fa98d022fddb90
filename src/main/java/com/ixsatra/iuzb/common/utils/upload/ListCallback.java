package com.ixsatra.iuzb.common.utils.upload;

import java.util.List;

/**
 * list is null on failure; on success it holds exactly two strings.
 */
public interface ListCallback {
    void onListResult(boolean success, List list);//依次为 photourl 和 third
}
