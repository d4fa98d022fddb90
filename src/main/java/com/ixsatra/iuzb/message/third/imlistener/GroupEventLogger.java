/*
 * Logs three group events from the IM SDK: a REST custom-data push, members entering and a member
 * leaving. Each handler calls the base listener first and then writes one error-level line; no
 * state is kept.
 */
package com.ixsatra.iuzb.message.third.imlistener;

import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import java.util.List;

public class GroupEventLogger extends V2TIMGroupListener {
    private final static String TAG = "a";

    @Override
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
        super.onReceiveRESTCustomData(groupID, customData);
        Logger.logError(TAG, "onReceiveRESTCustomData");
    }

    @Override
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        super.onMemberEnter(groupID, memberList);
        // Only the group ID is logged; the member list is not read.
        Logger.logError(TAG, "onMemberEnter = " + groupID);
    }

    @Override
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
        super.onMemberLeave(groupID, member);
        Logger.logError(TAG, "---onMemberLeave-----");
    }
}
