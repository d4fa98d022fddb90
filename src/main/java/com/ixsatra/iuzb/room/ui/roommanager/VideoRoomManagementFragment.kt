/*
 * Lets the user edit a video room's title and its horizontal and vertical cover images, then saves
 * them. initView binds the views and asks the view model for the room's current info, and an
 * observer then fills in the title and the existing cover URLs. Choosing a cover opens the album
 * picker, then a fixed-ratio crop, and onActivityResult keeps the cropped file's local path for a
 * preview. On save, any covers chosen locally are uploaded first, with uploadTimes counting
 * successes, and the view model save runs only once every upload has finished. A second observer
 * handles the save result, and currentSelectRequestCode carries which cover is being changed from
 * the picker result to the crop result.
 */
package com.ixsatra.iuzb.room.ui.roommanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.LiveBus
import com.ixsatra.iuzb.common.base.AppConfig
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.image.ImageEngineProvider
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.inline.dp2px
import com.ixsatra.iuzb.common.utils.inter.FragmentBackPressListener
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils
import com.ixsatra.iuzb.room.R
import com.ixsatra.iuzb.room.model.entity.VideoRoomManagerChangeEntity
import com.ixsatra.iuzb.room.model.entity.response.VideoRoomManagementEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.util.RoomConstants
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Also serves as the click listener for its own buttons and as the back-press listener, so both
 * the toolbar back button and the system back route to the same exit dialog.
 */
class VideoRoomManagementFragment : AbsLifecycleFragment<RoomViewModel>(), View.OnClickListener,
        FragmentBackPressListener {
    companion object {
        /**
         * Absolute path of the app's internal files directory, under which cropped images are
         * written.
         */
        val SDCardRoot = AppConfig.context.filesDir.absolutePath

        /**
         * Hosts this fragment in SubPageActivity. The bundle keys must match those read in
         * getIntentData, and an empty title means the server's title is shown instead.
         */
        fun openActivity(rid: Int, context: Context?, title: String = "") {
            val bundle = Bundle()
            bundle.putInt("manager_rid", rid)
            bundle.putString("room_title", title)
            SubPageActivity.startSubPageActivity(context, VideoRoomManagementFragment::class.java, bundle)
        }

        const val CROP_IMAGE_CACHE_DIR = "/crop_images"
        /**
         * Request codes for the album picker, telling apart whether the horizontal (101) or the
         * vertical (102) cover is being replaced.
         */
        const val SELECT_HORIZONTAL_IMAGE_REQUEST_CODE = 101
        const val SELECT_VER_IMAGE_REQUEST_CODE = 102
    }

    private var ivBack: ImageView? = null

    private var verticalImageView: ImageView? = null
    private var horizontalImageView: ImageView? = null
    private var tvSave: TextView? = null
    private var verticalTvReview: TextView? = null
    private var horizontalTvReview: TextView? = null
    private var horizontalTvChange: TextView? = null
    private var verticalTvChange: TextView? = null
    private var etTitle: EditText? = null
    private var tvRoomNum: TextView? = null
    private var roomId = 0
    /**
     * Set when the picker returns and read when the crop returns, because the crop result alone
     * does not say which cover it belongs to.
     */
    private var currentSelectRequestCode = 0
    /**
     * Successful uploads in the current save, compared against the expected count by
     * isUploadCoverFinish.
     */
    private var uploadTimes = 0
    /**
     * Title passed by the caller; when non-empty it takes precedence over the server title.
     */
    private var initialTitle = ""
    private var originalTitle: String? = ""//the originalTitle from server
    /**
     * A non-empty local path means that cover was changed and must be uploaded before saving. The
     * matching server path then receives the uploaded URL.
     */
    private var newHorizontalLocalPath: String? = ""//the selected pic form local
    private var newHorizontalImgPath: String? = ""//the pic on server
    private var newVerticalImgPath: String? = ""//the pic on server
    private var newVerticalLocalPath: String? = null//the selected pic form local
    private var pendingTitle: String = ""
    override fun getLayoutResId(): Int {
        return R.layout.fragment_video_room_management
    }

    override fun getIntentData(bundle: Bundle) {
        super.getIntentData(bundle)
        // Keys match those written by openActivity.
        roomId = bundle.getInt("manager_rid")
        initialTitle = bundle.getString("room_title", "")
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        ivBack = findViewById(R.id.iv_left_btn) as ImageView?
        tvSave = findViewById(R.id.tv_save) as TextView?
        etTitle = findViewById(R.id.et_title) as EditText?
        tvRoomNum = findViewById(R.id.tv_room_num) as TextView?
        horizontalTvReview = findViewById(R.id.horizontalTvReview) as TextView?
        horizontalImageView = findViewById(R.id.horizontalImageView) as ImageView?
        horizontalTvChange = findViewById(R.id.horizontalTvChange) as TextView?
        verticalTvReview = findViewById(R.id.verticalTvReview) as TextView?
        verticalImageView = findViewById(R.id.verticalImageView) as ImageView?
        verticalTvChange = findViewById(R.id.verticalTvChange) as TextView?
        ivBack?.setOnClickListener(this)
        tvSave?.setOnClickListener(this)
        horizontalImageView?.setOnClickListener(this)
        horizontalTvChange?.setOnClickListener(this)
        verticalImageView?.setOnClickListener(this)
        verticalTvChange?.setOnClickListener(this)

        // The watcher is attached here so that the later setText from the room-info observer also
        // updates the counter and the save button.
        addEtTextWatcher()
        mViewModel!!.requestVideoRoomManageInfo(roomId)
    }

    private fun addEtTextWatcher() {
        // Caps the title at 10 characters. Example: with "abcdefghij" and the cursor at the end,
        // typing one more character gives length 11, the text is cut to the first 10, and the
        // cursor (11) is clamped to 10 with a toast. When pasting in the middle, the tail is cut
        // off, the cursor stays where it was, and no toast is shown. The inner setText fires this
        // callback again, but the length is then 10, so it does not recurse.
        etTitle!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editable = etTitle!!.text
                val onTextLengthListener = editable.length
                if (onTextLengthListener > 10) {
                    var selEndIndex = Selection.getSelectionEnd(editable)
                    val str = editable.toString()
                    //截取新字符串
                    val newStr = str.substring(0, 10)
                    etTitle!!.setText(newStr)
                    val newEditable = etTitle!!.text
                    //新字符串的长度
                    val newLen = newEditable.length
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = newEditable.length
                        ToastUtils.showShort("房间标题最多10个字哦")
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(newEditable, selEndIndex)
                }
                // Counter shows the current length, 0 to 10.
                tvRoomNum!!.text = etTitle!!.text.toString().length.toString()
                updateSaveBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun addObserver() {
        super.addObserver()
        //获取房间管理的信息
        LiveBus.getInstance().with(mViewModel!!.roomManageInfoEventKey, VideoRoomManagementEntity::class.java)
                .observe(this, Observer { roomManageInfoEntity ->
                    originalTitle = roomManageInfoEntity.title
                    // A caller-supplied title wins over the server title, so originalTitle can
                    // differ from what is displayed.
                    etTitle!!.setText(if (initialTitle.isNotEmpty()) initialTitle else originalTitle)
                    // A cover is only replaced when the server URL is non-empty. The review label
                    // is shown only when status equals 0.
                    if (!roomManageInfoEntity.cover_erect.url.isNullOrEmpty()) {
                        newVerticalImgPath = roomManageInfoEntity.cover_erect.url
                        ImageLoader.getInstance().loadWithRadius(context, newVerticalImgPath, verticalImageView, dp2px(8).toFloat())
                        verticalTvReview?.visibility = if (roomManageInfoEntity.cover_erect.status == 0) View.VISIBLE else View.GONE
                    }
                    if (!roomManageInfoEntity.cover.url.isNullOrEmpty()) {
                        newHorizontalImgPath = roomManageInfoEntity.cover.url
                        ImageLoader.getInstance().loadWithRadius(context, newHorizontalImgPath, horizontalImageView, dp2px(8).toFloat())
                        horizontalTvReview?.visibility = if (roomManageInfoEntity.cover.status == 0) View.VISIBLE else View.GONE
                    }
                })

        // Save result. Either way the loading dialog closes. On success, the new vertical cover
        // URL and trimmed title are broadcast and the page closes. On failure, the counter is
        // reset so a retry starts from zero.
        LiveBus.getInstance().with(mViewModel!!.saveRoomManageEventKey, Boolean::class.java)
                .observe(this, Observer {
                    LoadingDialog.dismiss()
                    if (it) {
                        LiveBus.getInstance().post(RoomConstants.VIDEO_ROOM_MANAGE_CHANGE, VideoRoomManagerChangeEntity(newVerticalImgPath, etTitle?.text.toString().trim()))
                        ToastUtils.showShort("保存成功")
                        finishHostActivity()
                    } else {
                        uploadTimes = 0
                    }
                })

    }

    private fun selectImage(requestCode: Int) {
        // Opens the album for a single photo with the puzzle and clean menus off. The choice comes
        // back through onActivityResult with the given request code.
        EasyPhotos.createAlbum(this, true, false, ImageEngineProvider.instance)
                .setFileProviderAuthority(AppConfig.fileProviderAuthority)
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(requestCode)
    }

    /**
     * 保存房间管理信息
     */
    private fun saveManage() {
        when {
            // The blank check runs before the loading dialog is shown, so a rejected save leaves
            // no dialog open.
            etTitle?.text.toString().isBlank() -> {
                ToastUtils.showShort("标题不能为空")
                return
            }
        }
        LoadingDialog.show(context, "正在保存...")
        // If neither cover was changed, uploads are skipped and the existing server URLs are saved
        // as they are.
        if ((newHorizontalLocalPath.isNullOrEmpty() && newVerticalLocalPath.isNullOrEmpty())) {
            saveVideoRoomManageInfo()
        } else {
            uploadCoverImg("room_cover")
        }
    }

    private fun cropImage(uri: Uri, imageRatio: Float) {
        // The cropped output goes to a generated jpg name inside the crop_images folder under
        // SDCardRoot.
        val fileSuffix = PhotoFileUtils.generateFileName("jpg")
        val file: File = PhotoFileUtils.createFile(SDCardRoot + CROP_IMAGE_CACHE_DIR + File.separator + fileSuffix)
        val destinationUri: Uri = Uri.fromFile(file)
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarColor(ActivityCompat.getColor(requireContext(), com.ixsatra.iuzb.common.R.color.color_181818))
        options.setStatusBarColor(ActivityCompat.getColor(requireContext(), com.ixsatra.iuzb.common.R.color.color_181818))
        options.setFreeStyleCropEnabled(false)
        options.setToolbarWidgetColor(ActivityCompat.getColor(requireContext(), com.ixsatra.iuzb.common.R.color.white))
        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back)
        //通过图片的宽高比进行剪裁
        UCrop.of(uri, destinationUri)
                .withAspectRatio(imageRatio, 1f)
                .withOptions(options)
                .start(requireContext(), this)
        if (file.exists()) {
            file.delete()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch below reads data, so a result without an intent is ignored.
        if (data == null) return
        when {
            resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP -> {
                val resultUri: Uri? = UCrop.getOutput(data)
                // Any request code other than horizontal is treated as vertical. Only the preview
                // is updated here; uploading waits until save.
                if (currentSelectRequestCode == SELECT_HORIZONTAL_IMAGE_REQUEST_CODE) {
                    newHorizontalLocalPath = resultUri!!.path
                    ImageLoader.getInstance().loadWithRadius(context, newHorizontalLocalPath, horizontalImageView, dp2px(8).toFloat())
                } else {
                    newVerticalLocalPath = resultUri!!.path
                    ImageLoader.getInstance().loadWithRadius(context, newVerticalLocalPath, verticalImageView, dp2px(8).toFloat())
                }
            }
            resultCode == UCrop.RESULT_ERROR -> {
                // Shows the crop library's error message.
                val cropError: Throwable = UCrop.getError(data)!!
                ToastUtils.showShort(cropError.message)
            }
            requestCode == SELECT_HORIZONTAL_IMAGE_REQUEST_CODE || requestCode == SELECT_VER_IMAGE_REQUEST_CODE -> {
                // Remembers which cover was picked, takes the first (and only) photo and starts
                // the crop with that cover's ratio.
                currentSelectRequestCode = requestCode
                val selectedPhotos: java.util.ArrayList<Photo> = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")!!
                val cropUri: Uri = selectedPhotos[0].uri
                cropImage(cropUri, if (requestCode == SELECT_HORIZONTAL_IMAGE_REQUEST_CODE) 1.4f else 0.75f)
            }
        }
    }

    /**
     * 上传封面图
     */
    private fun uploadCoverImg(path: String) {
        // The counter is reset for this save. Each successful upload's callback increments it, and
        // whichever finishes last triggers the save. Example: with both covers changed, the save
        // waits for a count of 2; with only the vertical one changed, it waits for 1.
        uploadTimes = 0
        if (!newHorizontalLocalPath.isNullOrEmpty()) {
            QiniuUploader.getInstance().uploadFile(newHorizontalLocalPath, path) { isSuccess, _, url ->
                if (isSuccess) {
                    newHorizontalImgPath = url
                    uploadTimes++
                    if (isUploadCoverFinish()) {
                        saveVideoRoomManageInfo()
                    }
                } else {
                    // On a failed upload, the counter resets, the loading dialog closes and a
                    // toast is shown, so no save is sent from this path.
                    uploadTimes = 0
                    LoadingDialog.dismiss()
                    ToastUtils.showShort("图片上传失败")
                }
            }
        }
        if (!newVerticalLocalPath.isNullOrEmpty()) {
            QiniuUploader.getInstance().uploadFile(newVerticalLocalPath, path) { isSuccess, _, url ->
                if (isSuccess) {
                    newVerticalImgPath = url
                    uploadTimes++
                    if (isUploadCoverFinish()) {
                        saveVideoRoomManageInfo()
                    }
                } else {
                    uploadTimes = 0
                    LoadingDialog.dismiss()
                    ToastUtils.showShort("图片上传失败")
                }
            }
        }
    }

    /**
     * 通知后台保存修改数据
     */
    private fun saveVideoRoomManageInfo() {
        // Sends the title with the current cover URLs, which are either the server ones loaded
        // earlier or the freshly uploaded ones. The outcome arrives through the
        // saveRoomManageEventKey observer.
        mViewModel?.saveRoomManageInfo(etTitle?.text.toString(), newHorizontalImgPath, newVerticalImgPath)
    }

    private fun isUploadCoverFinish(): Boolean {
        // The expected count comes from how many local paths are set: 2 if both covers changed,
        // otherwise 1.
        return if (!newHorizontalLocalPath.isNullOrEmpty() && !newVerticalLocalPath.isNullOrEmpty()) {
            uploadTimes == 2
        } else {
            uploadTimes == 1
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left_btn -> {
                showExitConfirmDialog()
            }
            R.id.tv_save -> {
                saveManage()
            }
            R.id.horizontalTvChange, R.id.horizontalImageView -> {
                selectImage(SELECT_HORIZONTAL_IMAGE_REQUEST_CODE)
            }
            R.id.verticalTvChange, R.id.verticalImageView -> {
                selectImage(SELECT_VER_IMAGE_REQUEST_CODE)
            }
        }
    }

    /**
     * Returning true consumes the back press, so leaving is decided by the dialog.
     */
    override fun onBackPress(): Boolean {
        showExitConfirmDialog()
        return true
    }

    /**
     * 退出确认dialog
     */
    private fun showExitConfirmDialog() {
        // Confirm runs the normal save, and the page only closes if that save succeeds. Cancel
        // closes the host activity without saving.
        TwoButtonMessageDialog.Builder(activity).setTipMessage("是否保存改动？").setCancel("不保存").setConfirm("保存")
                .setListener(object : TwoButtonMessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        dialog?.dismiss()
                        saveManage()
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                        dialog?.dismiss()
                        activity!!.finish()
                    }
                }).show()
    }

    /**
     * 有无修改
     */
    val isHaveChange: Boolean
        get() = !TextUtils.equals(originalTitle, etTitle!!.text.toString()) || !TextUtils.isEmpty(pendingTitle)

    override fun initImmersionBar() {
        // Keeps content out from under the status bar, which gets light text on the primary color.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init()
    }

    private fun updateSaveBtnStatus() {
        // The selected state only signals that the title is non-blank. Clicks are not blocked,
        // which is why saveManage repeats the check.
        val canSave = etTitle!!.text.toString().isNotBlank()
        tvSave!!.isSelected = canSave
    }
}
