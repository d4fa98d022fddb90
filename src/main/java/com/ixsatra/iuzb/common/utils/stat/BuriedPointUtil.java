/*
 * Builds the payloads for analytics events: buildStatParams maps a numeric event type to an event
 * key from StatEventKeys plus a JSON parameter string. To get that string it picks one of three
 * builders, each of which fills a BuriedPointEntity and serializes it with Gson.
 * buildTypeOrUidJson stores either a recommendation type name, decoded by getRecommendTypeName, or
 * a uid. buildRankJson and buildActivityJson set a uid plus one extra field. All members are
 * static and keep no state, and each builder makes a new Gson per call.
 */
package com.ixsatra.iuzb.common.utils.stat;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixsatra.iuzb.common.model.entity.BuriedPointEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuriedPointUtil {

    /**
     * Matches the whole string against digits only, so "0042" passes and "-1" or "1.5" fail; the
     * star also lets the empty string pass, and Pattern.matcher needs a non-null argument, which
     * is why callers check emptiness first.
     */
    public static boolean isNumeric(String string) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(string);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static String buildTypeOrUidJson(long roomId, String type) {
        BuriedPointEntity buriedPointEntity = new BuriedPointEntity();
        // Emptiness is tested before isNumeric because isNumeric accepts "" and cannot take null.
        // A non-numeric type falls back to the uid: (0, "abc") returns "", while (123, "abc") sets
        // uid "123" and returns JSON.
        if (TextUtils.isEmpty(type) || !isNumeric(type)) {
            if (roomId != 0) {
                buriedPointEntity.setUid(roomId + "");
                return new Gson().toJson(buriedPointEntity);
            }
            return "";
        } else {
            // Only digits reach here, so parseInt succeeds unless the value exceeds int range, in
            // which case it throws NumberFormatException. Numbers outside 0 to 3 still produce
            // JSON with an empty type name: "2" gives "recommend", "7" gives "".
            int stype = Integer.parseInt(type);
            buriedPointEntity.setType(getRecommendTypeName(stype));
            return new Gson().toJson(buriedPointEntity);
        }
    }

    public static String buildActivityJson(long uid, String activity_name) {
        BuriedPointEntity buriedPointEntity = new BuriedPointEntity();
        // A zero uid or an empty activity_name is simply not set, so (0, "") still serializes an
        // entity instead of returning "" as buildTypeOrUidJson does.
        if (uid != 0) {
            buriedPointEntity.setUid(uid + "");
        }
        if (!TextUtils.isEmpty(activity_name)) {
            buriedPointEntity.setActivity_name(activity_name);
        }
        return new Gson().toJson(buriedPointEntity);
    }

    public static String buildRankJson(long uid, String rank_type) {
        BuriedPointEntity buriedPointEntity = new BuriedPointEntity();
        if (uid != 0) {
            buriedPointEntity.setUid(uid + "");
        }
        if (!TextUtils.isEmpty(rank_type)) {
            buriedPointEntity.setRank_type(rank_type);
        }
        return new Gson().toJson(buriedPointEntity);
    }

    /**
     * Any value outside 0 to 3 maps to the empty string.
     */
    public static String getRecommendTypeName(int type) {
        if (type == 0) {
            return "hot";
        } else if (type == 1) {
            return "fresh";
        } else if (type == 2) {
            return "recommend";
        } else if (type == 3) {
            return "search";
        }
        return "";
    }

    /**
     * Maps 0, 1 and 2 to the day, week and month receive keys; any other value gives the empty
     * string.
     */
    public static String getIuRecvEventKey(int type) {
        if (type == 0) {
            return StatEventKeys.IU_RECV_DAY_KEY;
        } else if (type == 1) {
            return StatEventKeys.IU_RECV_WEEK_KEY;
        } else if (type == 2) {
            return StatEventKeys.IU_RECV_MONTH_KEY;
        }
        return "";
    }

    //返回 first eventKey second eventParams
    public static List<String> buildStatParams(int type, String type_id, Long uid) {
        // Types 0 to 4 use buildTypeOrUidJson, 5 uses buildRankJson, and 7, 8, 27 and 28 use
        // buildActivityJson, all with the given uid. Types 16 and 17 pass 0 instead, so only
        // type_id is recorded. The other listed types leave the params empty. The Long uid is
        // unboxed for the calls that use it. An unknown type returns ["", ""].
        Log.e("返回统计参数", type + "  " + uid);
        List<String> list = new ArrayList<>();
        String eventKey = "";
        String eventParams = "";
        if (type == 0) {
            eventKey = StatEventKeys.RECOMMEND_USER_LIST_TYPE;
            eventParams = BuriedPointUtil.buildTypeOrUidJson(uid, type_id);
        } else if (type == 1) {
            eventKey = StatEventKeys.RECOMMEND_ROOM_LIST_TYPE;
            eventParams = BuriedPointUtil.buildTypeOrUidJson(uid, type_id);
        } else if (type == 2) {
            eventKey = StatEventKeys.FEED_LIST_TYPE;
            eventParams = BuriedPointUtil.buildTypeOrUidJson(uid, type_id);
        } else if (type == 3) {
            eventKey = StatEventKeys.USER_DETAIL_TYPE;
            eventParams = BuriedPointUtil.buildTypeOrUidJson(uid, type_id);
        } else if (type == 4) {
            eventKey = StatEventKeys.USER_CHAT_TYPE;
            eventParams = BuriedPointUtil.buildTypeOrUidJson(uid, type_id);
        } else if (type == 5) {
            eventKey = StatEventKeys.RANK_LIST_TYPE;
            eventParams = BuriedPointUtil.buildRankJson(uid, type_id);
        } else if (type == 6) {
            eventKey = StatEventKeys.PLAN_TYPE;
        } else if (type == 7) {
            eventKey = StatEventKeys.ACTIVITY_TYPE;
            eventParams = BuriedPointUtil.buildActivityJson(uid, type_id);
        } else if (type == 8) {
            eventKey = StatEventKeys.NEARBY_TYPE;
            eventParams = BuriedPointUtil.buildActivityJson(uid, type_id);
        } else if (type == 9) {
            eventKey = StatEventKeys.RECOMMEND_USER_EVENT;
        } else if (type == 10) {
            eventKey = StatEventKeys.ROOM_USER_IN_ROOM_EVENT;
        } else if (type == 11) {
            eventKey = StatEventKeys.FEED_LIST_EVENT;
        } else if (type == 12) {
            eventKey = StatEventKeys.USER_DETAIL_EVENT;
        } else if (type == 13) {
            eventKey = StatEventKeys.NEARBY_LIST_EVENT;
        } else if (type == 14) {
            eventKey = StatEventKeys.RECOMMEND_USER_TYPE;
        } else if (type == 15) {
            eventKey = StatEventKeys.ROOM_USER_IN_ROOM_TYPE;
        } else if (type == 16) {
            eventKey = StatEventKeys.RANK_LIST_EVENT;
            eventParams = BuriedPointUtil.buildRankJson(0L, type_id);
        } else if (type == 17) {
            eventKey = StatEventKeys.ACTIVITY_EVENT;
            eventParams = BuriedPointUtil.buildActivityJson(0L, type_id);
        } else if (type == 18) {
            eventKey = StatEventKeys.NEARBY_EVENT;
        } else if (type == 19) {
            eventKey = StatEventKeys.TASK_EVENT;
        } else if (type == 20) {
            eventKey = StatEventKeys.QUICK_MATCHING_EVENT;
        } else if (type == 21) {
            eventKey = StatEventKeys.PRIVATE_MSG_EVENT;
        } else if (type == 22) {
            eventKey = StatEventKeys.NOTICE_EVENT;
        } else if (type == 23) {
            eventKey = StatEventKeys.FEED_LIST_ALT_EVENT;
        } else if (type == 24) {
            eventKey = StatEventKeys.FEED_INFO_EVENT;
        } else if (type == 25) {
            eventKey = StatEventKeys.VISIT_EVENT;
        } else if (type == 26) {
            eventKey = StatEventKeys.FEED_COMMENT_EVENT;
        } else if (type == 27) {
            eventKey = StatEventKeys.FEED_DETAIL_EVENT;
            eventParams = BuriedPointUtil.buildActivityJson(uid, type_id);
        } else if (type == 28) {
            eventKey = StatEventKeys.FEED_COMMONT_EVENT;
            eventParams = BuriedPointUtil.buildActivityJson(uid, type_id);
        } else if (type == 29) {
            eventKey = StatEventKeys.PREPARE_ROOM_EVENT;
        }
        // The list always has exactly two entries in this order, so callers read index 0 as the
        // event key and index 1 as the params.
        list.add(eventKey);
        list.add(eventParams);
        return list;
    }
}
