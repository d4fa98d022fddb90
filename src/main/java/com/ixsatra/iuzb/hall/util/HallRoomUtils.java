/*
 * Turns server room and tab data into the flat row lists and tab arrays that the hall screens
 * show. Real rooms and synthetic rows share one entity type. The private factories build the
 * synthetic rows, each with item_count 2: a header (item_type 1), a banner (2) and a placeholder
 * (3). buildRecommendList, buildModList and buildMod2List all read entity.getMod() and differ in
 * which mods they expand and where shared rows repeat. The tab helpers return arrays whose index 0
 * is a fixed first tab, followed by the server tabs in order.
 */
package com.ixsatra.iuzb.hall.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.HomeVpTitleEntity;
import com.ixsatra.iuzb.hall.model.entity.BuildRoomInfoEntity;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;

import java.util.ArrayList;
import java.util.List;

public class HallRoomUtils {
    public static final String EVENT_KEY = EventKeys.getKey();

    /**
     * Marks the row as a built room and maps its tag to a game id; Long.parseLong throws
     * NumberFormatException when rid is not a decimal number.
     */
    public static HallHomeRoomEntity buildRoomToEntity(BuildRoomInfoEntity entity) {
        HallHomeRoomEntity homeRoomEntity = new HallHomeRoomEntity();
        homeRoomEntity.setBuildRoom(true);
        homeRoomEntity.setGameId(getGameId(entity.getTag()));
        homeRoomEntity.setRid(Long.parseLong(entity.getRid()));
        homeRoomEntity.setStatus(entity.getStatus());
        return homeRoomEntity;
    }

    /**
     * Exact, case-sensitive match: "heartgame" gives 1, "teamgame" gives 2, and anything else,
     * null included, gives 0.
     */
    public static int getGameId(String gameTag) {
        if ("heartgame".equals(gameTag)) {
            return 1;
        } else if ("teamgame".equals(gameTag)) {
            return 2;
        } else {
            return 0;
        }
    }


    public static boolean isAnchor() {
        return AppGlobalState.getCurrentUser().getIs_anchor() == 1;
    }

    /**
     * The array is one longer than the list because index 0 holds the fixed "关注" tab; for example,
     * server titles A and B give [关注, A, B].
     */
    public static String[] getTabTitles(List<HomeVpTitleEntity> titleEntities) {
        String[] allTitles = new String[titleEntities.size() + 1];
        allTitles[0] = "关注";

        for (int i = 0; i < titleEntities.size(); i++) {
            allTitles[i + 1] = titleEntities.get(i).getClass_name();
        }

        return allTitles;
    }


    /**
     * Kept parallel to getTabTitles: index 0 is 0 for the fixed first tab, and index i+1 carries
     * entity i's is_special_open value.
     */
    public static Integer[] getTabSpecialFlags(List<HomeVpTitleEntity> titleEntities) {
        Integer[] specialFlags = new Integer[titleEntities.size() + 1];
        specialFlags[0] = 0;
        for (int i = 0; i < titleEntities.size(); i++) {
            specialFlags[i + 1] = titleEntities.get(i).getIs_special_open();
        }
        return specialFlags;
    }

    /**
     * A null mod list gives an empty list. A mod's rooms are added only when ObjectUtils.isEmpty(data) is false,
     * and filterCode 1 drops their header. The banner goes after index 1's rooms even when that
     * mod added nothing.
     */
    public static List<HallHomeRoomEntity> buildRecommendList(IuHallHomeRecommendRespData entity, int filterCode, int iterationCount) {
        List<IuHallHomeRecommendRespData.ModDTO> resp = entity.getMod();
        List<HallHomeRoomEntity> roomEntities = new ArrayList<>();
        if (resp == null) {
            return roomEntities;
        }

        for (int index = 0; index < resp.size(); index++) {
            if (!ObjectUtils.isEmpty(resp.get(index).getData())) {
                if (filterCode != 1) {
                    roomEntities.add(toModEntity(resp.get(index)));
                }
                roomEntities.addAll(resp.get(index).getData());
            }
            // 在第二个对象（索引为 1）后面插入 banner 对象
            if (index == 1 && entity.getBanner() != null) {
                roomEntities.add(toBannerEntity(entity.getBanner()));
            }
        }
        return roomEntities;
    }

    public static List<HallHomeRoomEntity> buildModList(IuHallHomeRecommendRespData entity) {
        List<IuHallHomeRecommendRespData.ModDTO> resp = entity.getMod();
        List<HallHomeRoomEntity> roomEntities = new ArrayList<>();
        List<HallHomeRoomEntity> recommendList = new ArrayList<>();

        if (resp.isEmpty()) {
            return roomEntities;
        }

        // recommendList takes at most the first six rooms of mod 1; for example, ten rooms give
        // r1..r6. If mod 1 is empty, later mods get only their header.
        if (resp.size() > 1 && !resp.get(1).getData().isEmpty()) {
            for (int i = 0; i < resp.get(1).getData().size(); i++) {
                if (i < 6) {
                    recommendList.add(resp.get(1).getData().get(i));
                }
            }
        }

        // Mod 0 gets a type-3 placeholder when ObjectUtils.isEmpty(data) is true; otherwise it gets its header and
        // its rooms. Every later mod gets its own header followed by the same recommendList. For
        // example, 3 mods give [h0, mod0 rooms, h1, r1..r6, h2, r1..r6].
        for (int i = 0; i < resp.size(); i++) {
            if (i == 0) {
                if (ObjectUtils.isEmpty(resp.get(i).getData())) {
                    roomEntities.add(buildEmptyEntity());
                } else {
                    roomEntities.add(toModEntity(resp.get(i)));
                    roomEntities.addAll(resp.get(i).getData());
                }
            } else {
                roomEntities.add(toModEntity(resp.get(i)));
                // addAll reuses the same room objects, so each room in recommendList appears once
                // under every mod after mod 0.
                roomEntities.addAll(recommendList);
            }
        }
        return roomEntities;
    }

    /**
     * Reads mod 2 directly, so a response with fewer than three mods throws
     * IndexOutOfBoundsException; the header matches toModEntity's, and the rooms are appended
     * without an empty check.
     */
    public static List<HallHomeRoomEntity> buildMod2List(IuHallHomeRecommendRespData entity) {
        List<HallHomeRoomEntity> roomEntities = new ArrayList<>();
        HallHomeRoomEntity entity2 = new HallHomeRoomEntity();
        IuHallHomeRecommendRespData.ModDTO resp = entity.getMod().get(2);
        entity2.setIcon_url(resp.getIcon());
        entity2.setItem_count(2);
        entity2.setItem_type(1);
        entity2.setTitle_name(resp.getTitle());
        roomEntities.add(entity2);
        roomEntities.addAll(resp.getData());
        return roomEntities;
    }

    /**
     * Header row for a mod: copies its icon and title and sets item_type 1.
     */
    private static HallHomeRoomEntity toModEntity(IuHallHomeRecommendRespData.ModDTO resp) {
       HallHomeRoomEntity entity = new HallHomeRoomEntity();
       entity.setItem_count(2);
       entity.setIcon_url(resp.getIcon());
       entity.setItem_type(1);
       entity.setTitle_name(resp.getTitle());
       return entity;
    }

    private static HallHomeRoomEntity toBannerEntity(List<IuHallHomeRecommendRespData.BannerDTO> entity) {
        HallHomeRoomEntity roomEntity = new HallHomeRoomEntity();
        roomEntity.setItem_count(2);
        roomEntity.setItem_type(2); // 设置为banner项
        roomEntity.setBanner(entity); // 设置banner数据

        return roomEntity;
    }

    /**
     * Placeholder row with item_type 3 and no title or icon; buildModList uses it when mod 0 has
     * no rooms.
     */
    private static HallHomeRoomEntity buildEmptyEntity() {
        HallHomeRoomEntity entity = new HallHomeRoomEntity();
        entity.setItem_count(2);
        entity.setItem_type(3);
        return entity;
    }

}
