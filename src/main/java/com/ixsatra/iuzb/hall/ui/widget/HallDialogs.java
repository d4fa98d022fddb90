/*
 * Holds BuildRoomDialog, a bottom sheet where the user picks a topic tag from a four-column grid,
 * types or fetches a random title, and then creates or enters a room. Data comes in through three
 * EventBus keys. The hall-title payload fills the tags, the preselection, the button label and the
 * title. The random-title payload fills the edit box, and the room-into payload opens the room and
 * closes the dialog. bindViewModel must run before the build or refresh button is pressed, because
 * both click paths send their requests through the view model; hallTag, selectedIndex, randomTitle
 * and dismissed are the state shared between the observers and the click handlers.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.BuildRoomInfoEntity;
import com.ixsatra.iuzb.hall.model.entity.HallTagEntity;
import com.ixsatra.iuzb.hall.model.entity.RandomTitleEntity;
import com.ixsatra.iuzb.hall.model.entity.RoomIntoEntity;
import com.ixsatra.iuzb.hall.ui.adapter.BuildRoomNewAdapter;
import com.ixsatra.iuzb.hall.ui.vm.HallKeys;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;
import com.ixsatra.iuzb.hall.util.SpacesItemDecoration;

import java.util.List;

public class HallDialogs {


    /**
     * Bottom dialog for picking a topic tag and title, then creating or entering a room. Its state
     * comes from EventBus keys observed for the activity's lifecycle until the dialog is dismissed.
     */
    public static final class BuildRoomDialog extends CommonDialogs.DialogBuilder<BuildRoomDialog>
            implements View.OnClickListener {
        private RecyclerView micList;
        private TextView updateText;
        private LinearLayout updateLayout;
        private EditText titleEdit;
        private TextView buildRoomButton;
        private TextView numberWords;
        private TextView numberWordsRight;
        private ImageView refreshIcon;
        private BuildRoomNewAdapter adapter;
        /**
         * Latest hall-title payload; onClick reads its room status, rid and tag list, so it must
         * have arrived before either button is pressed.
         */
        private HallTagEntity hallTag;
        private BuildRoomInfoEntity buildRoomInfo;
        private BaseDialog baseDialog;
        /**
         * Adapter position of the chosen tag, or -1 while none is chosen; the build button stays
         * disabled and refresh shows a toast while it is -1.
         */
        private int selectedIndex = -1;
        private int initialIndex = -1;
        private final Context context;

        /**
         * Last random-title payload, stored even when it has no title; the refresh animation
         * checks it to decide when to stop spinning.
         */
        RandomTitleEntity randomTitle;

        private HallViewModel viewModel;

        /**
         * Set once dismiss has run, so a room-into event that arrives afterwards does not open a
         * room from a closed dialog.
         */
        private boolean dismissed;

        public BuildRoomDialog(FragmentActivity activity) {
            super(activity);
            context = activity;
            setBackgroundDimEnabled(true);
            // Dimming is enabled but with amount 0, so the window behind stays fully visible while
            // outside touches still cancel the dialog.
            setBackgroundDimAmount(0.0f);
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.hall_dialog_user_build_room);

            observeEvents(activity);
            initViews(activity);
            setupListeners();
            // Starts false so room-into events are acted on until dismiss runs.
            dismissed = false;
        }

        public void hideKeyboard(){
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide request uses the title field's window token, so it only works while that
            // field is still attached to the dialog window.
            if (inputMethodManager.isActive()){
                inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        @Override
        protected void dismiss() {
            // The keyboard is hidden before super.dismiss tears the window down, while titleEdit
            // still has a valid window token.
            hideKeyboard();
            super.dismiss();
            // Marks the dialog closed so onRoomInto ignores any later event.
            dismissed = true;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        public BuildRoomDialog bindViewModel(AbsViewModel viewModel) {
            // The cast means any view model other than HallViewModel throws ClassCastException; a
            // null argument skips the fetch but leaves the click handlers without a view model.
            this.viewModel = (HallViewModel) viewModel;
            if (this.viewModel != null) {
                // Requests data under the same hallTitle key that observeEvents listens on, so the
                // result arrives through applyHallTag.
                this.viewModel.fetchByKeyword(HallViewModel.hallTitle);
            }
            return this;
        }

        private void startRefreshAnimation() {
            // Spins the refresh icon in 300 ms turns. With repeat count 5 it runs at most six
            // turns, or 1.8 s, and it cancels at the first repeat where randomTitle is non-null.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation",
                    0f, 360f);
            rotationAnimator.setRepeatCount(5);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (randomTitle != null) {
                        rotationAnimator.cancel();
                    }
                }
            });
        }

        private void initViews(Context context) {
            micList = (RecyclerView) findViewById(R.id.rv_mic_list);
            titleEdit = (EditText) findViewById(R.id.et_title);
            updateText = (TextView) findViewById(R.id.tv_update);
            updateLayout = (LinearLayout) findViewById(R.id.ll_update);
            buildRoomButton = (TextView) findViewById(R.id.tv_build_room);
            numberWords = (TextView) findViewById(R.id.tv_number_words);
            numberWordsRight = (TextView) findViewById(R.id.tv_number_words_right);

            buildRoomButton.setOnClickListener(this);
            updateLayout.setOnClickListener(this);

            adapter = new BuildRoomNewAdapter(context);
            refreshIcon = (ImageView) findViewById(R.id.iv_refresh);

            micList.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(12.0f)));

            // Four tag cells per row, spaced 12 dp apart by the decoration above.
            micList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            micList.setAdapter(adapter);

            titleEdit.addTextChangedListener(titleWatcher);
            // Both actions start disabled until a tag is chosen, either by a tap or by a matching
            // tag_id in the hall-title payload.
            buildRoomButton.setEnabled(false);
            updateLayout.setEnabled(false);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                onTagItemClick(adapter, view, position);
            });
        }

        private void onTagItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Returns early when ClickUtils reports a fast double click on this item view.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            this.adapter.setSelectedPosition(position);
            // A full refresh lets every cell redraw against the new selected position, clearing
            // the previous highlight.
            this.adapter.notifyDataSetChanged();

            selectedIndex = position;

            setUpdateEnabled(true);
            // Example: tapping a tag while the title is empty leaves the button disabled, and
            // typing one character then enables it through titleWatcher.
            buildRoomButton.setEnabled(titleEdit.getText().toString().length() > 0 && selectedIndex != -1);
        }

        private void observeEvents(Context context) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            // When no lifecycle owner can be obtained, none of the three observers is registered
            // and the dialog never receives tags, titles or room entries.
            if (owner != null) {
                owner = untilDismissed(owner);
                EventBus.getInstance()
                        .with(HallViewModel.hallTitle, HallTagEntity.class)
                        .observe(owner, new Observer() {
                            @Override
                            public void onChanged(Object o) {
                                applyHallTag((HallTagEntity) o);
                            }

                            public void applyHallTag(HallTagEntity it) {
                                hallTag = it;
                                // Room type 2 skips the preselection, the label and the title
                                // setup, so the grid is not given this payload's tags.
                                if (hallTag.getRoom().getRoom_type() == 2) {
                                    return;
                                }
                                List<HallTagEntity.HallTagInfo> tags = it.getTags();
                                // Preselects the tag whose tag_id equals the room's string tag_id
                                // parsed as an int. For example, room tag_id "7" against tags [3,
                                // 7, 9] selects index 1. If several tags match, the last one wins,
                                // and a non-numeric tag_id throws NumberFormatException.
                                for (int i = 0; i < tags.size(); i++) {
                                    if (it.getRoom().getTag_id() != null && tags.get(i).getTag_id() == Integer.parseInt(it.getRoom().getTag_id())) {
                                        selectedIndex = i;
                                        adapter.setSelectedPosition(selectedIndex);
                                        updateLayout.setEnabled(true);
                                        setUpdateEnabled(true);
                                    }
                                }

                                // Status 0 labels the button for creating a room and status 1 for
                                // entering one; any other status keeps the current label.
                                if (it.getRoom().getStatus() == 0) {
                                    buildRoomButton.setText("创建房间");
                                } else if (it.getRoom().getStatus() == 1) {
                                    buildRoomButton.setText("进入房间");
                                }
                                // The new list is set after setSelectedPosition, so the
                                // preselected index applies to these items.
                                adapter.setNewInstance(it.getTags());
                                // A null or empty topic title leaves whatever the edit box already
                                // holds.
                                if (it.getRoom().getTopic_title() == null) return;
                                if (TextUtils.isEmpty(it.getRoom().getTopic_title()) == false) {
                                    titleEdit.setText(it.getRoom().getTopic_title());
                                }
                            }
                        });

                EventBus.getInstance()
                        .with(HallKeys.randomTitle, RandomTitleEntity.class)
                        .observe(owner, it -> onRandomTitle(it));

                EventBus.getInstance()
                        .with(HallKeys.roomInto, RoomIntoEntity.class)
                        .observe(owner, it -> onRoomInto(it));
            }
        }

        private void onRandomTitle(RandomTitleEntity it) {
            // Stored before the checks, so a non-null entity stops the refresh spin even when its
            // title is empty.
            randomTitle = it;
            if (it == null) {
                return;
            }
            if (TextUtils.isEmpty(it.getTitle()) == true) return;
            titleEdit.setText(it.getTitle());
            numberWords.setText(it.getTitle().length() + "");
        }

        private void onRoomInto(RoomIntoEntity entity) {
            if (entity == null) {
                return;
            }
            // A closed dialog must not start entering a room.
            if (dismissed) {
                return;
            }
            RoomEnterUtils.enterRoom(getContext(), entity.getRoom().getRid(), entity.getRoom().getRoom_type(), true);
            dismiss();
        }

        private final TextWatcher titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String title = s.toString();
                // The counter and its right-hand label show only while there is text, and the
                // button text colour switches between active and muted to match.
                if (s.length() > 0) {
                    numberWords.setVisibility(View.VISIBLE);
                    numberWordsRight.setVisibility(View.VISIBLE);
                    buildRoomButton.setTextColor(context.getResources().getColor(R.color.iu_color_btn_text_color));
                } else {
                    numberWords.setVisibility(View.GONE);
                    numberWordsRight.setVisibility(View.GONE);
                    buildRoomButton.setTextColor(context.getResources().getColor(R.color.color_575761));
                }
                numberWords.setText(title.length() + "");
                // Example: typing "hi" shows "2" and enables the button only if selectedIndex is
                // not -1.
                buildRoomButton.setEnabled(s.length() > 0 && selectedIndex != -1);
            }
        };

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_build_room) {
                // Status 0 sends the chosen tag's id, the typed title and the room rid through
                // fetchWithSort; selectedIndex is not -1 here because the button is only enabled
                // once a tag is chosen.
                if (hallTag.getRoom().getStatus() == 0) {
                    int tagId = adapter.getItem(selectedIndex).getTag_id();
                    viewModel.fetchWithSort(tagId, titleEdit.getText().toString(), hallTag.getRoom().getRid());
                } else if (hallTag.getRoom().getStatus() == 1) {
                    // Status 1 enters the existing room directly and closes the dialog without a
                    // request.
                    RoomEnterUtils.enterRoom(getContext(), hallTag.getRoom().getRid(), hallTag.getRoom().getRoom_type(), true, "-1", "");
                    dismiss();
                } else if (hallTag.getRoom().getStatus() == 2) {
                    ToastUtils.showShort("房间已关闭");
                }
            } else if (v.getId() == R.id.ll_update) {
                // Refresh needs a chosen tag. Its id is read from hallTag's tag list, which is the
                // same list handed to the adapter in applyHallTag.
                if (selectedIndex == -1) {
                    ToastUtils.showShort("请选择一个主题吧");
                    return;
                }
                // The spin starts before the request so that it runs until a random title arrives
                // or six turns pass.
                startRefreshAnimation();
                viewModel.fetchDetail(hallTag.getTags().get(selectedIndex).getTag_id());
            }
        }

        /**
         * Switches the refresh action between an active style (button text colour, black icon) and
         * an inactive grey style. In this class it is only called with true; the initial disabled
         * state is set directly in initViews.
         */
        private void setUpdateEnabled(boolean flag) {
            updateLayout.setEnabled(flag);
            if (flag) {
                int color = getResources().getColor(R.color.iu_color_btn_text_color);
                updateText.setTextColor(color);
                refreshIcon.setBackgroundResource(R.mipmap.icon_build_room_refresh_black);
            } else {
                int color = getResources().getColor(R.color.color_666666);
                updateText.setTextColor(color);
                refreshIcon.setBackgroundResource(R.mipmap.icon_build_room_refresh);
            }
        }

        private void styleSelected(TextView view) {
            view.setTextColor(getResources().getColor(R.color.color_0d0d04));
            view.setBackgroundResource(R.drawable.drawable_common_btn_yellow_bg);
        }

        private void styleUnselected(TextView view) {
            view.setTextColor(getResources().getColor(R.color.iu_color_text_level_2_dark));
            view.setBackground(null);
        }

        public BuildRoomDialog self() {
            return this;
        }

        private void setupListeners() {
        }

        public BuildRoomDialog onHallTag(HallTagEntity hallTag) {
            return this;
        }
    }
}
