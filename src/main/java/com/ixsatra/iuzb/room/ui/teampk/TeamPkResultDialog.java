/*
 * A centered dialog showing one team's result after a PK. The caller sets win and left on the
 * builder. When the dialog shows, updateUi picks the win or lose artwork, copies that team's four
 * seats from RoomManager's mic list into the adapter, and fills the MVP head from findMvp or a
 * placeholder. Because all of this is built on show, the setters must be called before the dialog
 * is shown.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class TeamPkResultDialog extends DialogFragment {


    public static class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener{

        /**
         * win selects the artwork; left selects which range of seats belongs to the team.
         */
        private boolean win;
        private boolean left;

        private ImageView backgroundImage;
        private RecyclerView micList;
        private TeamPkResultAdapter resultAdapter;
        private ImageView mvpHead;
        private ImageView resultIcon;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_team_pk_result);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.0F);
            initViews();

            addOnShowListener(this::onDialogShow);
        }

        public Builder setWin(boolean win){
            this.win = win;
            return this;
        }

        public Builder setLeft(boolean left){
            this.left = left;
            return this;
        }

        private void updateUi(){
            Logger.logError("updateUi", "isWin = " + win + "isLeft = " + left);
            // The placeholder head is chosen with the rest of the artwork, so it matches the
            // result even when no seat is taken.
            int rsHeadIcon = 0;
            if (win){
                rsHeadIcon = R.mipmap.icon_team_pk_result_mvp_no_set_win;
                backgroundImage.setImageResource(R.mipmap.dialog_team_pk_win_bg);
                resultIcon.setImageResource(R.mipmap.icon_team_pk_result_win_head);

            }else{
                rsHeadIcon = R.mipmap.icon_team_pk_result_mvp_no_set_lose;
                backgroundImage.setImageResource(R.mipmap.dialog_team_pk_lose_bg);
                resultIcon.setImageResource(R.mipmap.icon_team_pk_result_fail_head);
            }

            List<MicInfoEntity> micInfoEntities = buildMicList();
            // findMvp reads the adapter's data, so the list has to be set before it runs.
            resultAdapter.setNewInstance(micInfoEntities);
            resultAdapter.setWin(this.win);
            MicInfoEntity mvp = findMvp();
            if (mvp != null){
                ImageLoader.getInstance().loadGif(getContext(), mvp.getHeadimage(), mvpHead);
            }else{
                // The placeholder goes on the background, while a found MVP is loaded into the
                // image content.
                mvpHead.setBackgroundResource(rsHeadIcon);
            }
        }

        private void initViews() {
            backgroundImage = findViewById(R.id.iv_room_chat_bg);
            micList = findViewById(R.id.rv_mic_list);
            micList = findViewById(R.id.rv_mic_list);
            mvpHead = findViewById(R.id.iv_pk_head);
            resultIcon = findViewById(R.id.iv_pk_result);
            View closeView = findViewById(R.id.iv_close);
            closeView.setOnClickListener(this);

            resultAdapter = new TeamPkResultAdapter();
            micList.setLayoutManager(new LinearLayoutManager(getContext()));
            micList.setAdapter(resultAdapter);
        }

        // left team sits on mics 1-4, right team on mics 5-8
        private List<MicInfoEntity> buildMicList(){
            // The room's mic list must hold at least nine entries, or get throws
            // IndexOutOfBoundsException; index 0 belongs to neither team.
            List<MicInfoEntity> micInfoEntities = new ArrayList<>();
            List<MicInfoEntity> origDataList = RoomManager.getInstance().getMicList();
            if (this.left){
                micInfoEntities.add(origDataList.get(1));
                micInfoEntities.add(origDataList.get(2));
                micInfoEntities.add(origDataList.get(3));
                micInfoEntities.add(origDataList.get(4));
            }else{
                micInfoEntities.add(origDataList.get(5));
                micInfoEntities.add(origDataList.get(6));
                micInfoEntities.add(origDataList.get(7));
                micInfoEntities.add(origDataList.get(8));
            }

            return micInfoEntities;
        }

        /**
         * Returns the first seat with hatGrade above 0. If there is none, it falls back to the
         * first seat with uid above 0, so empty seats marked -1 are never picked, and it returns
         * null when no seat qualifies. Example: uids -1, 12, 30 with hat grades 0, 0, 2 pick the
         * third seat; with all grades 0 the second seat is picked.
         */
        private MicInfoEntity findMvp(){
            MicInfoEntity mvp = null;
            MicInfoEntity firstSet = null;
            List<MicInfoEntity> micInfoEntities = resultAdapter.getData();
            for (int i=0; i<micInfoEntities.size(); i++){
                MicInfoEntity micInfoEntity = micInfoEntities.get(i);
                // The fallback is recorded before the hat check, so a seat examined on the same
                // pass as the break still counts.
                if (firstSet == null && micInfoEntity.getUid() > 0){
                    firstSet = micInfoEntity;
                }
                if (micInfoEntity.getHatGrade() > 0){
                    mvp = micInfoEntity;
                    break;
                }
            }
            if (mvp == null){
                mvp = firstSet;
            }
            return mvp;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }

        private void onDialogShow(BaseDialog dialog) {
            updateUi();
        }
    }
}
