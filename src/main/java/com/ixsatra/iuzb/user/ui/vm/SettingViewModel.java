/*
 * A view model for settings actions that forwards each request to FriendRepository. Most calls are
 * labeled with one of the public tag fields created when the instance is built. Some calls take no
 * tag, and uploadAvatar hands a listener straight through instead. Two methods read the current
 * user from AppGlobalState: submitFeedback checks it for null first, and fetchUserInfo needs it to
 * be set.
 */
package com.ixsatra.iuzb.user.ui.vm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.model.repository.FriendRepository;
import com.ixsatra.iuzb.user.utils.download.FileDownloadTask;

import java.util.List;

public class SettingViewModel extends AbsViewModel<FriendRepository> {
    /**
     * Each tag is made once per instance at field initialization. tokenCache comes from
     * EventKeys.newTag while the others come from newKey.
     */
    public String clearCacheTag = EventKeys.newKey();
    public String updateTag = EventKeys.newKey();
    public String accountTag = EventKeys.newKey();
    public String uidTag = EventKeys.newKey();
    public String soundTag = EventKeys.newKey();
    public String noticeTag = EventKeys.newKey();
    public String privacyTag = EventKeys.newKey();
    public String protocolTag = EventKeys.newKey();
    public String feedbackTag = EventKeys.newKey();
    public String loginOutTag = EventKeys.newKey();
    public String pushTag = EventKeys.newKey();
    public String uploadTag = EventKeys.newKey();
    public String tokenCache = EventKeys.newTag();
    public final String imageTag = EventKeys.newKey();
    public final String feedbackTypeTag = EventKeys.newKey();
    public final String policyTag = EventKeys.newKey();

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void clearCache() {
        mRepository.checkUserState(clearCacheTag);
    }

    public void checkVersion() {
        mRepository.fetchFileUrl(updateTag);
    }

    /**
     * The listener is passed on, so results reach the caller through it rather than through a tag.
     */
    public void uploadAvatar(String path, Context context, FileDownloadTask.OnDownFileListener listener) {
        mRepository.downloadFile(path, context, listener);
    }

    public void logout() {
        mRepository.fetchPrivacy(loginOutTag);
    }

    public void updatePushSetting(int growth, int month, int rankingList) {
        mRepository.updateTrueLoveSettings(pushTag, growth, month, rankingList);
    }

    public void fetchUserInfo() {
        // Precondition: a current user must be set, because getUid is called on it directly.
        mRepository.fetchUserById(AppGlobalState.getCurrentUser().getUid(), uidTag);
    }

    public void submitFeedback(String content, String phone, String image, String audio) {
        // With no current user, nothing is sent and a short toast saying the feedback succeeded is
        // shown instead.
        if (AppGlobalState.getCurrentUser() != null) {
            mRepository.submitRecordInfo(feedbackTag, content, phone, image, audio, AppGlobalState.getCurrentUser().getUid());
        } else {
            ToastUtils.showShort("反馈成功！");
        }
    }

    public void uploadSound(String path) {
        // The extension is the text after the last dot: "/a/voice.aac" gives "aac". With no dot,
        // lastIndexOf returns -1 and the whole path is used; a trailing dot gives an empty string.
        int index = path.lastIndexOf(".");
        String end = path.substring(index + 1);
        mRepository.fetchQiniuToken(path, end, "sound");
    }

    public void fetchPrivacyPolicy() {
        mRepository.fetchVoiceRecords();
    }

    public void fetchUserProtocol() {
        mRepository.checkAnchorApply();
    }

    public void fetchFaq() {
        mRepository.checkFamilyApply();
    }

    /**
     * Labeled with imageTag; the list, type and upload flag go through unchanged.
     */
    public void uploadImages(List<String> urlList, String type, boolean upload) {
        mRepository.updateBatchStatus(urlList, type, imageTag, upload);
    }

    public void submitFeedbackWithType(String contact, String email, String content, String image) {
        // The last argument is always 1.
        mRepository.updateSwitchFlag(contact, email, feedbackTypeTag, content, image, 1);
    }

    public void setPushEnabled() {
        // Passes tokenCache with true.
        mRepository.fetchMineInfo(tokenCache, true);
    }

    public void removeAccount() {
        mRepository.fetchOnlineService(policyTag);
    }
}
