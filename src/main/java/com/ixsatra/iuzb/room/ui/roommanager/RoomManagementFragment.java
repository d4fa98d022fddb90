/*
 * Edits one room's settings: a title of up to 10 characters, an announcement of up to 250, a topic
 * tag picked from a grid, and a cover image chosen with EasyPhotos and cropped with UCrop. Room
 * data arrives through the roomManageInfo bus event. It fills the editors and records the saved
 * title and text, which hasUnsavedChanges compares against. Saving runs through saveRoom. If a
 * cropped cover is pending, saveRoom uploads it first and passes the uploader's result string to
 * submitRoom; otherwise it submits with an empty cover string. A non-null roomInfoSaved response
 * then closes the activity.
 */
package com.ixsatra.iuzb.room.ui.roommanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.RoomManageInfoEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.utils.callback.Checker;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.TopicAdapter;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class RoomManagementFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, Checker {

    /**
     * Root for crop output. It is evaluated when the class loads, so AppGlobalState.appContext
     * must already be set the first time this class is used.
     */
    public static final String filesDirPath = AppGlobalState.appContext.getFilesDir().getAbsolutePath();
    /**
     * Appended to filesDirPath with its leading slash, so crop files land in a crop_images folder
     * under the app's files directory.
     */
    public  static final String cropDirName = "/crop_images";

    private TextView changeThumView;

    /**
     * Room id taken from the "manager_rid" argument. It is sent with the view model requests and
     * forwarded to the manager list page.
     */
    private int managerRid;
    private int roomType;
    private int modId;
    /**
     * Parsed by RoomUtils.parseGameType in handleResponse to choose the exit path after a save.
     */
    private String roomMode;

    private ConstraintLayout managerLayout;
    private TextView countView;
    private TextView saveView;
    private EditText titleEdit;
    private EditText topicEdit;
    /**
     * Title and announcement as last loaded by fillRoomInfo; hasUnsavedChanges compares the
     * editors against these two values. Both are null until room info arrives.
     */
    private String savedTitle;
    private String savedTopic;
    private RecyclerView micList;

    /**
     * Created empty in initView and forwarded as the "manager_list" argument when the manager page
     * opens.
     */
    private ArrayList<MyManagerEntity> managers;

    private TextView roomNumView;
    private TextView topicNumView;

    private TopicAdapter topicAdapter;
    /**
     * Local path of the cropped cover waiting to be uploaded. While it is non-empty, saveRoom
     * uploads before submitting and hasUnsavedChanges reports a change. Nothing shown here clears
     * it after an upload.
     */
    private String coverPath;
    private ImageView thumView;
    private TextView statusView;
    private View shadowView;

    private TextView selectTopicView;

    /**
     * Adapter position of the chosen tag. It stays -1 until a tag is tapped or fillRoomInfo finds
     * the room's current tag, and submitRoom refuses to send while it is -1.
     */
    private int selectedTagIndex = -1;
    private ImageView leftButton;
    private TextView unusedTextView = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_management;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Each of the three ints defaults to 0 when its key is absent.
        managerRid = arguments.getInt("manager_rid",0);
        roomType = arguments.getInt("room_type",0);
        modId = arguments.getInt("mod_id",0);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        changeThumView = (TextView) findView(R.id.tv_change_thum);
        thumView = (ImageView) findView(R.id.iv_thum);
        leftButton = (ImageView) findView(R.id.iv_left_btn);
        managerLayout = (ConstraintLayout) findView(R.id.cl_manager);
        countView = (TextView) findView(R.id.tv_count);
        saveView = (TextView) findView(R.id.tv_save);
        titleEdit = (EditText) findView(R.id.et_title);
        topicEdit = (EditText) findView(R.id.et_topic);
        statusView = (TextView) findView(R.id.tv_status);
        shadowView = findView(R.id.view_shadow);

        selectTopicView = (TextView) findView(R.id.tv_select_topic);
        micList = (RecyclerView) findView(R.id.rv_mic_list);
        roomNumView = (TextView) findView(R.id.tv_room_num);
        topicNumView = (TextView) findView(R.id.tv_topic_num);

        managers = new ArrayList<>();


        // setFlags replaces every paint flag with the underline flag alone, which also clears
        // anti-aliasing; the next line turns it back on.
        changeThumView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeThumView.getPaint().setAntiAlias(true);

        // All five views share this fragment's onClick, which branches on the view id.
        managerLayout.setOnClickListener(this);
        changeThumView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        thumView.setOnClickListener(this);


        // The watchers are attached before any text is loaded, so the setText calls in
        // fillRoomInfo also run them and refresh the counters and the save state.
        addTextWatchers();
        initTopicList();
        mViewModel.setSeatVoice(managerRid);


        // Room types without a topic list also hide the topic editor and its counters. For these
        // types submitRoom still needs a tag unless RoomUtils.isFloatLive() is true.
        if(RoomUtils.isRoleOne(roomType)){
            micList.setVisibility(View.VISIBLE);
            selectTopicView.setVisibility(View.VISIBLE);
        }
        else{
            micList.setVisibility(View.GONE);
            selectTopicView.setVisibility(View.GONE);
            topicNumView.setVisibility(View.GONE);
            topicEdit.setVisibility(View.GONE);
            findView(R.id.room_topic).setVisibility(View.GONE);
            findView(R.id.tvTopicNum2).setVisibility(View.GONE);
        }
    }

    /**
     * Four-column tag grid. A tap stores the position, which submitRoom uses to read the tag back,
     * and the tag id, which the adapter reads. It then redraws every cell so the previous choice
     * is redrawn as well.
     */
    private void initTopicList() {
        topicAdapter = new TopicAdapter();
        micList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        micList.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtils judges too quick after the last one are dropped.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                RoomManageInfoEntity.TagListBean item = topicAdapter.getItem(position);
                selectedTagIndex = position;
                topicAdapter.selectedTagId = item.getTag_id();
                topicAdapter.notifyDataSetChanged();
                updateSaveButton();
            }
        });
    }

    private void addTextWatchers() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor instead of s because setText below replaces the text. Example:
                // pasting 12 characters into an empty field gives length 12 with the cursor at 12.
                // The text is cut to its first 10 characters, and since 12 is past 10 the cursor
                // moves to 10 and a toast appears.
                Editable editable = titleEdit.getText();
                int len = editable.length();

                if (len > 10) {
                    // The cursor end is taken before truncation so it can be restored afterwards.
                    // Typing at position 3 of a full field gives length 11 with the cursor at 4.
                    // The cut then drops the last character, the cursor stays at 4, and no toast
                    // is shown.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 10);
                    // setText runs this watcher again with exactly 10 characters. That nested call
                    // skips the trim and updates the counter, and this outer call then finishes
                    // with the shortened text.
                    titleEdit.setText(newStr);
                    editable = titleEdit.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastUtils.showShort("\u623f\u95f4\u6807\u9898\u6700\u591a10\u4e2a\u5b57\u54e6");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
                // The counter shows the current length, which is at most 10 once trimming has run.
                roomNumView.setText( "" + titleEdit.getText().toString().length());
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        topicEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = topicEdit.getText();
                int len = editable.length();
                // Same trimming and cursor handling as the title, with a 250-character limit and a
                // separate toast.
                if (len > 250) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 250);
                    topicEdit.setText(newStr);
                    editable = topicEdit.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastUtils.showShort("\u623f\u95f4\u516c\u544a\u6700\u591a250\u4e2a\u5b57\u54e6");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }

                // Kept in step with every edit, including edits made through setText when room
                // info loads.
                topicNumView.setText( "" + topicEdit.getText().toString().length());
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        // The result of a save; handleResponse decides whether to post an update event before
        // closing.
        EventBus.get().with(EventKeys.roomInfoSaved, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse bResp) {
                handleResponse(bResp);
            }
        });

        EventBus.get().with(EventKeys.roomManageInfo, RoomManageInfoEntity.class).observe(this, new Observer<RoomManageInfoEntity>() {
            @Override
            public void onChanged(RoomManageInfoEntity entity) {
                fillRoomInfo(entity);
            }
        });

        // Carries the new manager count, which the manager list page posts after a removal
        // followed by a reload.
        EventBus.get().with(EventKeys.uiKey, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateCount(integer);
            }
        });
    }

    /**
     * A null response is ignored and any non-null one finishes the activity. For game type 1 or 2,
     * an update event for that kind is posted first unless modId is the matching heart or PK mod.
     * Example: type 2 with a PK modId finishes at once, while type 2 with another modId posts
     * roomKindTwoUpdated and then finishes at the end.
     */
    private void handleResponse(BaseResponse bResp){
        if(bResp != null){
            if(RoomUtils.parseGameType(roomMode) == 1){
               if(RoomModHelper.isHeartModId(modId)){
                   getActivity().finish();
                   return;
               }else{
                   EventBus.get().post(EventKeys.roomKindOneUpdated, Boolean.valueOf(true));
               }
            }else if(RoomUtils.parseGameType(roomMode) == 2){
                if(RoomModHelper.isPkModId(modId)){
                    getActivity().finish();
                    return;
                }else{
                    EventBus.get().post(EventKeys.roomKindTwoUpdated, Boolean.valueOf(true));
                }

            }
            getActivity().finish();
        }

    }

    /**
     * Needs getRoom(), its topic, its tag id and getTag_list() to be non-null. The loop keeps the
     * last index whose tag id matches; if none matches, selectedTagIndex keeps its previous value.
     */
    private void fillRoomInfo(RoomManageInfoEntity info){
        if(info != null){
            // These setText calls run the watchers, which update the counters and call
            // updateSaveButton.
            titleEdit.setText(info.getRoom().getTopic().getTitle());
            topicEdit.setText(info.getRoom().getTopic().getContent());

            savedTitle = info.getRoom().getTopic().getTitle();
            savedTopic = info.getRoom().getTopic().getContent();
            // Set before setNewInstance so the tag list is first drawn with the room's current tag
            // id already in place.
            topicAdapter.selectedTagId = info.getRoom().getTag_id();
            topicAdapter.setNewInstance(info.getTag_list());
            countView.setText("" + info.getRoom().getManager_count());

            for(int i =0;i<info.getTag_list().size(); i++){
                if(info.getRoom().getTag_id().equals(info.getTag_list().get(i).getTag_id())){
                    selectedTagIndex = i;
                }
            }

            // Corners rounded to 8 dp; the no-cover icon stands in when the cover is absent or
            // fails to load.
            ImageLoader.getInstance().loadInSize(getContext(), info.getRoom().getCover(), thumView, SizeUtils.dp2px(8), R.mipmap.icon_room_manager_no_cover);

            // 1为在审
            if(info.getIs_check() == 1){
                // uploadCover also shows this status label after a successful upload.
                statusView.setVisibility(View.VISIBLE);
                shadowView.setBackgroundResource(R.drawable.shape_live_room_manage_thum_bg_checked);
            }
            else{
                statusView.setVisibility(View.GONE);
                shadowView.setBackgroundResource(R.drawable.shape_live_room_manage_thum_bg_normal);
            }

            // Run again here because the tag id was set after the watchers last fired.
            updateSaveButton();
        }
    }

    private void updateCount(Integer integer){
        if(integer != null){
            // A null count is skipped and the label keeps its old value.
            countView.setText("" + integer);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_change_thum || v.getId() == R.id.iv_thum){
            // Request code 101 is matched in onActivityResult. A count of 1 keeps the result list
            // to a single photo.
            EasyPhotos.createAlbum(this
                    ,true
                    ,false
                    , ImageEngineProvider.getEngine())
                    .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
                    .setCount(1)
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(101);


        }
        else if(v.getId() == R.id.cl_manager){
            // 去管理员页面
            Bundle bundle = new Bundle();
            // The manager page reads these two keys in its handleArguments.
            bundle.putInt("manager_rid", managerRid);
            bundle.putParcelableArrayList("manager_list", managers);
            SubPageActivity.startSubPageActivity(getContext(), RoomManagerFragment.class, bundle);
        }
        else if(v.getId() == R.id.iv_left_btn){
            // Asks for confirmation only when title, announcement or cover differ; otherwise it
            // closes right away.
            if(hasUnsavedChanges()){
                confirmExit();
            }
            else{
                getActivity().finish();
            }
        }
        else if(v.getId() == R.id.tv_save){
            // The selected state is managed by updateSaveButton; a tap while unselected only shows
            // a toast.
            if(saveView.isSelected()){
                saveRoom();
            }
            else{
                ToastUtils.showShort("\u60a8\u8fd8\u6ca1\u6709\u8fdb\u884c\u4fee\u6539");
            }
        }
    }

    /**
     * With no pending cover, submits with an empty cover string. Otherwise the upload callback
     * calls submitRoom on success, and nothing is submitted if the upload fails.
     */
    private void saveRoom(){
        if(TextUtils.isEmpty(coverPath)){
            submitRoom("");
        }
        else{
            uploadCover(coverPath, "room_cover");
        }
    }

    /**
     * The crop uses a fixed 1.4:1 ratio with free-style cropping off. The result comes back to
     * this fragment's onActivityResult under UCrop.REQUEST_CROP and is written to a generated .jpg
     * name under the crop folder.
     */
    private void startCrop(Uri uri){
        String imageName = PhotoFileUtils.createFileName("jpg");
        File file = PhotoFileUtils.createFile(filesDirPath + cropDirName + File.separator + imageName);
        Uri destinationUri = Uri.fromFile(file);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.color_181818));
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.color_181818));
        options.setFreeStyleCropEnabled(false);
        options.setToolbarWidgetColor(ActivityCompat.getColor(getContext(), com.ixsatra.iuzb.common.R.color.white));

        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back);

        UCrop.of(uri, destinationUri)
                .withAspectRatio(1.4f, 1) // 比例
                .withOptions(options) //设置样式
                .start(getContext(), this); //设置要跳转的fragment

        if(file.exists()){
            file.delete();
        }
    }

    /**
     * A title is required in every mode. In float-live mode the tag and announcement are sent as
     * empty strings. Otherwise a tag must be chosen, and its id is read back through
     * selectedTagIndex, so that index must still be valid for the adapter's current data.
     */
    private void submitRoom(String coverUrl){
        String title = titleEdit.getText().toString();
        String topic = topicEdit.getText().toString();
        if(TextUtils.isEmpty(title)){
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u6807\u9898");
            return;
        }

        if(RoomUtils.isFloatLive()){
            mViewModel.sendRoomCommand(managerRid, "", coverUrl, title, "");
            return;
        }

        if(TextUtils.isEmpty(topicAdapter.selectedTagId) || selectedTagIndex == -1){
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u4e3b\u9898");
            return;
        }

        RoomManageInfoEntity.TagListBean tag = topicAdapter.getItem(selectedTagIndex);
        mViewModel.sendRoomCommand(managerRid, tag.getTag_id(), coverUrl, title, topic);
    }


    /**
     * One method handles both steps. The picker result (101) starts a crop, which later returns
     * here under UCrop.REQUEST_CROP. There the cropped path is stored and previewed. A crop error
     * shows UCrop's message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK  && requestCode == UCrop.REQUEST_CROP){
            if(data == null){
                return;
            }

            final Uri resultUri = UCrop.getOutput(data);
            // Only stored and previewed here; the upload waits until the user saves.
            coverPath = resultUri.getPath();

            ImageLoader.getInstance().loadWithFallback(getContext(), coverPath, thumView, SizeUtils.dp2px(8));


        }else if(resultCode == UCrop.RESULT_ERROR){
            if(data == null){
                return;
            }

            ToastUtils.showShort(UCrop.getError(data).getMessage());
        }

        if(requestCode == 101){
            if(data == null){
                return;
            }

            // Takes the first returned photo, which is the only one because the picker allows a
            // single selection.
            Photo photo = (Photo) data.getParcelableArrayListExtra("keyOfEasyPhotosResult").get(0);
            Uri uri = photo.uri;
            startCrop(uri);
        }
    }

    /**
     * Shows a loading dialog while the upload runs. On success it previews the local file, shows
     * the review status label and submits with the uploader's result string; on failure it only
     * shows a toast and logs.
     */
    private void uploadCover(final String filePath, String fileType){
        if(TextUtils.isEmpty(coverPath)){
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5c01\u9762");
            return;
        }

        LoadingDialog.show(getContext(), "\u5c01\u9762\u4e0a\u4f20\u4e2d...");
        QiniuUploader.getInstance().uploadFile(filePath, fileType, new QiniuUploader.UploadResultListener() {
            @Override
            public void uploadResult(boolean b, int i, String s) {
                // Dismissed first so that both outcomes close the dialog.
                LoadingDialog.dismiss();
                if (b) {
                    Logger.logError("\u4e0a\u4f20\u6210\u529f!");
                    ToastUtils.showShort("\u5df2\u4e0a\u4f20\uff0c\u540e\u53f0\u5ba1\u6838\u901a\u8fc7\u540e\u5c55\u793a");
                    ImageLoader.getInstance().loadWithFallback(getContext(), filePath, thumView, SizeUtils.dp2px(8));
                    statusView.setVisibility(View.VISIBLE);
                    submitRoom(s);
                } else {
                    ToastUtils.showShort("\u4e0a\u4f20\u5931\u8d25");
                    Logger.logError("\u4e0a\u4f20\u5931\u8d25!");
                }
            }
        });
    }

    @Override
    public boolean check() {
        // Returns true when the confirm dialog is shown, or false after finishing the activity
        // directly.
        if(hasUnsavedChanges()){
            confirmExit();
            return true;
        }
        else{
            getActivity().finish();
        }
        return false;
    }

    /**
     * Confirm starts a save and dismisses the dialog; the activity closes later, when the
     * roomInfoSaved response arrives. If submitRoom stops for a missing title or tag, the dialog
     * is gone and the page stays open. Cancel closes without saving.
     */
    private void confirmExit() {
        new TwoButtonMessageDialog.Builder(getActivity()).setMessage("\u662f\u5426\u4fdd\u5b58\u6539\u52a8\uff1f").setCancelText("\u4e0d\u4fdd\u5b58").setConfirmText("\u4fdd\u5b58")
                .setListener(new TwoButtonMessageDialog.TextConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // 保存
                        saveRoom();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // 退出
                        getActivity().finish();
                    }
                }).show();
    }

    /**
     * A pending cover counts as a change even when the title and text match. The tag is not
     * compared, so picking only a different tag leaves this false.
     */
    public boolean hasUnsavedChanges() {
        return !TextUtils.equals(savedTitle, titleEdit.getText().toString())
                || !TextUtils.equals(savedTopic, topicEdit.getText().toString())
                || !TextUtils.isEmpty(coverPath);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    private void updateSaveButton() {
        // The save button is selected whenever any of title, announcement or tag id is non-empty,
        // whether or not it differs from the loaded values. So it is already selected once a room
        // with a title has loaded.
        boolean noRoom = TextUtils.isEmpty(titleEdit.getText().toString());
        boolean noTopic = TextUtils.isEmpty(topicEdit.getText().toString());
        boolean noTag = TextUtils.isEmpty(topicAdapter.selectedTagId);
        if(noRoom && noTopic && noTag){
            saveView.setSelected(false);
        }
        else{
            saveView.setSelected(true);
        }
    }
}
