/*
 * Shows the avatars of up to four online users in four overlapping slots. The full user list,
 * capped at 15 entries, is kept in memory. setData replaces the list, while addUser and removeUser
 * edit it, and every path redraws through refreshHeads. Each of the first four users is shown
 * either by a fixed placeholder image or by a head image loaded through ImageLoader. addUser and
 * removeUser skip the redraw when the change lies beyond the fourth position.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class ThreeHeadOverlapLayout extends FrameLayout {

    /**
     * Order matters: the first four entries fill the four slots, and addUser inserts at a position
     * given by each user's idx.
     */
    private final List<UserInfoOnlineEntity> onlineUsers = new LinkedList<>();
    private ViewGroup slotOne;
    private ViewGroup slotTwo;
    private ViewGroup slotThree;
    private ViewGroup slotFour;
    private CircularImageView headOne;
    private CircularImageView headTwo;
    private CircularImageView headThree;
    private CircularImageView headFour;

    public ThreeHeadOverlapLayout(Context context) {
        this(context, null);
    }

    public ThreeHeadOverlapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeHeadOverlapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated detached and then added, so the fragment's root becomes the single child of
        // this FrameLayout before the slot views are looked up.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_three_head_overlap_layuot, null, false);
        addView(root);

        slotOne = findViewById(R.id.fl_one);
        slotTwo = findViewById(R.id.fl_two);
        slotThree = findViewById(R.id.fl_three);
        slotFour = findViewById(R.id.fl_four);

        headOne = findViewById(R.id.civ_head_one);
        headTwo = findViewById(R.id.civ_head_two);
        headThree = findViewById(R.id.civ_head_three);
        headFour = findViewById(R.id.civ_head_four);
    }

    /**
     * 重置显示的用户
     */
    public void setData(List<UserInfoOnlineEntity> users) {
        // A null or empty list is ignored, which leaves the previous users on screen; removeUser
        // is the only way to empty the list.
        if (ObjectUtils.isEmpty(users)) return;
        onlineUsers.clear();
        onlineUsers.addAll(users);
        refreshHeads();
    }

    /**
     * Slot n is shown only when there are at least n users. With an empty list all slots are
     * hidden.
     */
    private void refreshHeads() {
        if (onlineUsers.size() == 1) {
            slotOne.setVisibility(VISIBLE);
            slotTwo.setVisibility(GONE);
            slotThree.setVisibility(GONE);
            slotFour.setVisibility(GONE);

            // A stealth flag of 1 shows the fixed placeholder instead of loading that user's head
            // image. Hidden slots keep whatever image they last held.
            if (onlineUsers.get(0).getUser().getIs_stealth() == 1) {
                headOne.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(0).getUser().getHeadimage(), headOne);
            }

        }
        else if (onlineUsers.size() == 2) {
            slotOne.setVisibility(VISIBLE);
            slotTwo.setVisibility(VISIBLE);
            slotThree.setVisibility(GONE);
            slotFour.setVisibility(GONE);

            if (onlineUsers.get(0).getUser().getIs_stealth() == 1) {
                headOne.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(0).getUser().getHeadimage(), headOne);
            }

            if (onlineUsers.get(1).getUser().getIs_stealth() == 1) {
                headTwo.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(1).getUser().getHeadimage(), headTwo);
            }
        }
        else if (onlineUsers.size() == 3) {
            slotFour.setVisibility(GONE);
            slotOne.setVisibility(VISIBLE);
            slotTwo.setVisibility(VISIBLE);
            slotThree.setVisibility(VISIBLE);

            if (onlineUsers.get(0).getUser().getIs_stealth() == 1) {
                headOne.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(0).getUser().getHeadimage(), headOne);
            }

            if (onlineUsers.get(1).getUser().getIs_stealth() == 1) {
                headTwo.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(1).getUser().getHeadimage(), headTwo);
            }

            if (onlineUsers.get(2).getUser().getIs_stealth() == 1) {
                headThree.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(2).getUser().getHeadimage(), headThree);
            }

        }
        else if (onlineUsers.size() > 3) {
            slotFour.setVisibility(VISIBLE);
            slotOne.setVisibility(VISIBLE);
            slotTwo.setVisibility(VISIBLE);
            slotThree.setVisibility(VISIBLE);

            if (onlineUsers.get(0).getUser().getIs_stealth() == 1) {
                headOne.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(0).getUser().getHeadimage(), headOne);
            }

            if (onlineUsers.get(1).getUser().getIs_stealth() == 1) {
                headTwo.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(1).getUser().getHeadimage(), headTwo);
            }

            if (onlineUsers.get(2).getUser().getIs_stealth() == 1) {
                headThree.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(2).getUser().getHeadimage(), headThree);
            }

            if (onlineUsers.get(3).getUser().getIs_stealth() == 1) {
                headFour.setImageResource(R.mipmap.icon_head_image_shenmiren);
            }
            else {
                ImageLoader.getInstance().loadGif(getContext(), onlineUsers.get(3).getUser().getHeadimage(), headFour);
            }
        }
        else {
            slotOne.setVisibility(GONE);
            slotTwo.setVisibility(GONE);
            slotThree.setVisibility(GONE);
            slotFour.setVisibility(GONE);
        }
    }

    /**
     * 用户离开房间，刷新头像列表
     *
     * @param uid 离开房间的用户id
     */
    public void removeUser(long uid) {
        if (onlineUsers != null) {
            Logger.logError("--room_head--", uid + "");
            // The probe holds only the uid, so indexOf and remove find an entry only if
            // UserInfoOnlineEntity.equals matches on that field.
            UserInfoOnlineEntity vo = new UserInfoOnlineEntity();
            UserInfoOnlineEntity.User temp = new UserInfoOnlineEntity.User();
            temp.setUid(uid);
            vo.setUser(temp);

            int index = onlineUsers.indexOf(vo);
            onlineUsers.remove(vo);

            // Removing beyond the fourth position, or removing an unknown uid, leaves the shown
            // slots unchanged, so the redraw is skipped.
            if (index < 0 || index > 3) return;
        }
        refreshHeads();
    }

    /**
     * 增加一个用户到头像列表
     */
    public void addUser(UserInfoOnlineEntity vo) {
        Logger.logError("--head--", vo.getUser().getIdx() + "");
        int idx = vo.getUser().getIdx();
        // A position above 15, or a user already in the list by equals, is ignored.
        if (idx > 15 || onlineUsers.contains(vo)) {
            return;
        }

        // A position past the end appends instead. For example, with 2 users and idx 7, the user
        // lands at position 2, and idx becomes 2 so the redraw check uses the real position.
        if (idx > onlineUsers.size() - 1) {
            onlineUsers.add(vo);
            idx = onlineUsers.size() - 1;
        }
        else {
            onlineUsers.add(idx, vo);
        }
        // Inserting into a full list of 15 pushes it to 16, and the last entry is dropped to keep
        // it at 15.
        if (onlineUsers.size() > 15) {
            onlineUsers.remove(onlineUsers.size() - 1);
        }
        // Only positions 0 to 3 are visible, so inserting further back needs no redraw.
        if (idx < 0 || idx > 3) return;

        refreshHeads();
    }
}
