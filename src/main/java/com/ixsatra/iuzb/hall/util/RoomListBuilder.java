/*
 * Builds the home room list from one HomeIndexEntity as three titled sections: two featured rooms,
 * two newcomer rooms, then the hot list. buildRoomList first computes recommendRooms, the hot
 * rooms whose ids are not among the featured or newcomer rooms, which fill a section that has only
 * one room. Each section step records the ids it shows in usedRoomIds, and the hot section skips
 * those ids, so the steps must run in the order buildRoomList uses. The shared singleton keeps
 * this state between calls, and the featured step clears usedRoomIds at the start of each build.
 */
package com.ixsatra.iuzb.hall.util;

import android.text.TextUtils;

import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;
import com.ixsatra.iuzb.hall.model.entity.HomeIndexEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class RoomListBuilder {
    private List<HallHomeRoomEntity> recommendRooms;
    /**
     * Ids of the rooms already placed in the current build, compared after narrowing rid to int.
     */
    private final  HashSet<Integer> usedRoomIds = new HashSet<>();

    private int featuredCount;
    private int newcomerCount;
    private int recommendCount;

    public static RoomListBuilder instance;

    private RoomListBuilder() {
    }

    public static RoomListBuilder getInstance() {
        if(instance == null) {
            synchronized(RoomListBuilder.class){
                if(instance == null) {
                    instance = new RoomListBuilder();
                }
            }
        }
        return instance;
    }


    public List<HallHomeRoomEntity> buildRoomList(HomeIndexEntity entity) {
        recommendRooms = filterRecommendRooms(entity);
        ArrayList<HallHomeRoomEntity> roomHomeList = new ArrayList<>();

        addFeaturedRooms(entity, roomHomeList);
        addNewcomerRooms(entity, roomHomeList);
        addRecommendRooms(entity, roomHomeList);

        return roomHomeList;
    }

    /**
     * Clearing happens here rather than in buildRoomList, so each build starts from an empty set
     * only because this step runs first.
     */
    private void addFeaturedRooms(HomeIndexEntity entity, List<HallHomeRoomEntity> roomHomeList) {
        if (usedRoomIds != null && !usedRoomIds.isEmpty()) {
            usedRoomIds.clear();
        }
        featuredCount = entity.getFeaturedRoom().size();
        // No header is added when there are no featured rooms.
        if (featuredCount > 0) {
            HallHomeRoomEntity roomHomeEntity = new HallHomeRoomEntity();
            roomHomeEntity.setTypeTitle("官方推荐");
            roomHomeList.add(roomHomeEntity);

            int[] randomIndices = pickTwoRandomIndices(featuredCount);
            // With one featured room, the second slot goes to recommendRooms[0]; that filler id is
            // recorded so the hot section does not show it again.
            if (featuredCount == 1) {
                // 若台上只有一个官方房间，要求使用官方的一间，还有一间使用热门的第一个有效数据；
                roomHomeList.add(entity.getFeaturedRoom().get(0));
                usedRoomIds.add((int) entity.getFeaturedRoom().get(0).getRid());

                if (recommendRooms.size() > 0) {
                    roomHomeList.add(recommendRooms.get(0));
                    usedRoomIds.add((int) recommendRooms.get(0).getRid());
                }
            } else {
                // With two rooms the indices are 0 and 1; with more they are two distinct random
                // positions, so the rooms shown can change between builds.
                roomHomeList.add(entity.getFeaturedRoom().get(randomIndices[0]));
                roomHomeList.add(entity.getFeaturedRoom().get(randomIndices[1]));

                usedRoomIds.add((int) entity.getFeaturedRoom().get(randomIndices[0]).getRid());
                usedRoomIds.add((int) entity.getFeaturedRoom().get(randomIndices[1]).getRid());
            }
        }
    }

    private void addNewcomerRooms(HomeIndexEntity entity, List<HallHomeRoomEntity> roomHomeList) {
        newcomerCount = entity.getNewcomerRoom().size();
        if (newcomerCount > 0) {
            HallHomeRoomEntity roomHomeEntity = new HallHomeRoomEntity();
            roomHomeEntity.setTypeTitle("最新入驻");
            roomHomeList.add(roomHomeEntity);

            int[] randomIndices = pickTwoRandomIndices(newcomerCount);
            // The filler is added only if recommendRooms has at least two rooms. It is index 1
            // when the featured section held exactly one room and so already used index 0;
            // otherwise it is index 0. For example, featured [F], newcomer [N] and recommendRooms
            // [a, b, c] give F, a, N, b.
            if (newcomerCount == 1) {
                roomHomeList.add(entity.getNewcomerRoom().get(0));

                if (recommendRooms.size() > 1) {
                    if (entity.getFeaturedRoom().size() == 1) {
                        roomHomeList.add(recommendRooms.get(1));
                        usedRoomIds.add((int) recommendRooms.get(1).getRid());
                    } else {
                        roomHomeList.add(recommendRooms.get(0));
                        usedRoomIds.add((int) recommendRooms.get(0).getRid());
                    }
                }

                usedRoomIds.add((int) entity.getNewcomerRoom().get(0).getRid());
            } else {
                roomHomeList.add(entity.getNewcomerRoom().get(randomIndices[0]));
                roomHomeList.add(entity.getNewcomerRoom().get(randomIndices[1]));

                usedRoomIds.add((int) entity.getNewcomerRoom().get(randomIndices[0]).getRid());
                usedRoomIds.add((int) entity.getNewcomerRoom().get(randomIndices[1]).getRid());
            }
        }
    }

    private void addRecommendRooms(HomeIndexEntity entity, List<HallHomeRoomEntity> roomHomeList) {
        recommendCount = entity.getRecommendRoom().size();
        if (recommendCount > 0) {
            HallHomeRoomEntity roomHomeEntity = new HallHomeRoomEntity();
            roomHomeEntity.setTypeTitle("热门");
            roomHomeList.add(roomHomeEntity);

            // Walks the raw hot list, not recommendRooms, and skips only ids recorded in
            // usedRoomIds. A featured or newcomer room that was left out of its own section can
            // still appear here, and the header is added even when every entry is skipped.
            for (int i = 0; i < recommendCount; i++) {
                if (!usedRoomIds.contains((int) entity.getRecommendRoom().get(i).getRid())) {
                    roomHomeList.add(entity.getRecommendRoom().get(i));
                }
            }
        }
    }

    /**
     * Callers pass a count of at least 1. A count of 1 gives [0, 0] and 2 gives [0, 1], because
     * the untouched slot keeps its default 0. For larger counts the second index is redrawn until
     * it differs from the first.
     */
    private int[] pickTwoRandomIndices(int count) {
        int[] randomIndices = new int[2];
        if (count <= 2) {
            randomIndices[count - 1] = count - 1;
        } else {
            Random random = new Random();
            randomIndices[0] = random.nextInt(count);
            randomIndices[1] = random.nextInt(count);
            while (randomIndices[0] == randomIndices[1]) {
                randomIndices[1] = random.nextInt(count);
            }
        }
        return randomIndices;
    }

    /**
     * Returns the hot rooms, in their original order, whose ids are not among the featured or
     * newcomer rooms; duplicates within the hot list are kept.
     */
    private List<HallHomeRoomEntity> filterRecommendRooms(HomeIndexEntity entity) {
        List<HallHomeRoomEntity> duplicateRooms = new ArrayList<>();
        List<HallHomeRoomEntity> uniqueRooms = new ArrayList<>();
        HashSet<Integer> uniqueRoomIds = new HashSet<>();

        if (entity.getFeaturedRoom().size() > 0) {
            duplicateRooms.addAll(entity.getFeaturedRoom());
        }
        if (entity.getNewcomerRoom().size() > 0) {
            duplicateRooms.addAll(entity.getNewcomerRoom());
        }

        for (HallHomeRoomEntity room : duplicateRooms) {
            uniqueRoomIds.add((int) room.getRid());
        }

        for (HallHomeRoomEntity room : entity.getRecommendRoom()) {
            if (!uniqueRoomIds.contains((int) room.getRid())) {
                uniqueRooms.add(room);
            }
        }

        return uniqueRooms;
    }


    /**
     * With adjustPosition the lookup shifts back by one, so position 3 reads data.get(2); null or
     * empty data gives null, and an index out of range throws.
     */
    public HallHomeRoomEntity getRoomAt(int position, List<HallHomeRoomEntity> data, boolean adjustPosition) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        return adjustPosition ? data.get(position - 1) : data.get(position);
    }

    /**
     * Checks getTitle_name, not the typeTitle that this class sets on its section headers, and
     * returns false when getRoomAt gives null.
     */
    public boolean hasTitleAt(int position, List<HallHomeRoomEntity> data, boolean adjustPosition) {
        HallHomeRoomEntity roomHomeEntity = getRoomAt(position, data, adjustPosition);
        if (roomHomeEntity == null) {
            return false;
        }
        return !TextUtils.isEmpty(roomHomeEntity.getTitle_name());
    }

}
