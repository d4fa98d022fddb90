/*
 * Keeps a row of viewer avatars ordered by wealth level, highest first. addEnterUser turns away a
 * newcomer when the list is long and the newcomer ranks below the seventh shown user, and it skips
 * users already present by uid. Otherwise it copies the list, appends the newcomer, sorts the copy
 * and swaps it in. convert marks the first three positions with gold, silver and bronze medals and
 * border colours.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveRoomUserAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {
    private final Context mContext;

    private final ComparatorViewer mComparatorViewer;

    public LiveRoomUserAdapter(Context context) {
        super(R.layout.room_live_recycler_item_user, null);
        mContext = context;
        mComparatorViewer = new ComparatorViewer();
    }

    public void addEnterUser(UserEntity userEntity) {
        List<UserEntity> datas = getData();
        // With 8 or more users shown and the seventh (index 6) at wealth level 20, a newcomer at
        // level 15 is dropped. A newcomer at level 20 or higher goes on to the duplicate check.
        if (datas != null) {
            //size>7 && 入场的用户 小 已经在显示的第7个用户 则不显示
            if (datas.size() > 7 && datas.get(6).getWealth_level() > userEntity.getWealth_level()) {
                return;
            }
            //如果用户已经存在，则不需要再添加
            for (UserEntity user : datas) {
                if (user.getUid() == userEntity.getUid()) {
                    return;
                }
            }
            //先加入临时的List，然后进行排序
            List<UserEntity> users = new ArrayList<>(datas);
            users.add(userEntity);
            Collections.sort(users, mComparatorViewer);
            setNewInstance(users);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        int position = helper.getLayoutPosition();
        CircularImageView circularImageView = (CircularImageView) helper.getView(R.id.iv_head);

        ImageView ivRanking = (ImageView) helper.getView(R.id.iv_ranking);
        ImageLoader.getInstance().load(mContext, item.getHeadimage(), circularImageView);
        if (position == 0) {
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.room_color_f9bf46));
            ivRanking.setImageResource(R.mipmap.live_room_icon_gold_medal);
            ivRanking.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(R.mipmap.live_room_icon_silver_medal);
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.room_color_c3cbef));
        } else if (position == 2) {
            ivRanking.setImageResource(R.mipmap.live_room_icon_bronze_medal);
            ivRanking.setVisibility(View.VISIBLE);
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.room_color_de9368));
        } else {
            // INVISIBLE keeps the medal's layout space, and the white border resets rows recycled
            // from the top three.
            ivRanking.setVisibility(View.INVISIBLE);
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Orders by wealth level, highest first; equal levels compare as 0, so their order comes only
     * from the stable sort.
     */
    public class ComparatorViewer implements Comparator<UserEntity> {
        public int compare(UserEntity first, UserEntity second) {
            if (first.getWealth_level() > second.getWealth_level()) {
                return -1;
            } else if (first.getWealth_level() < second.getWealth_level()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
