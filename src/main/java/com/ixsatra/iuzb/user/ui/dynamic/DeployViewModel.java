/*
 * Prepares a feed post for the server. uploadMedia derives file extensions and asks
 * MediaUploadRepository to upload the chosen files. submitDeploy turns the uploaded entities,
 * text, ids and tags into the request that submitFeed sends. uploadFeedFile uploads a single path
 * under the "feed" category together with its entity.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ArrayUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.user.model.entity.LocalDeployMediaEntity;
import com.ixsatra.iuzb.user.model.repository.MediaUploadRepository;
import com.ixsatra.user.utils.MediaListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeployViewModel extends AbsViewModel<MediaUploadRepository> {


    public DeployViewModel(Application application) {
        super(application);
    }

    public void uploadMedia(List<LocalDeployMediaEntity> files, int type) {
        List<String> types = new ArrayList<>();
        for (LocalDeployMediaEntity item : files) {
            if (item.mediaType != LocalDeployMediaEntity.TYPE_ADD && item != null && !TextUtils.isEmpty(item.fileName)) {
                // The extension is everything after the last dot, so "clip.mp4" gives "mp4"; a
                // name with no dot gives lastIndexOf -1, and the whole name is kept.
                int index = item.fileName.lastIndexOf(".");
                String s = item.fileName.substring(index + 1);
                types.add(s);
            }
        }
        if (type == LocalDeployMediaEntity.TYPE_VIDEO) {
            // The video path uploads with only the first collected extension, so at least one file
            // must pass the filter above.
            mRepository.uploadFirstMedia(files, types.get(0));
        } else if (type == LocalDeployMediaEntity.TYPE_PIC) {
            mRepository.uploadMediaWithTokens(files, types);
        }

    }

    public void submitDeploy(List<LocalDeployMediaEntity> files, String content, String idStr, String tagStr) {
        // Every request carries text and type. Which media fields follow depends on the type code
        // MediaListUtils returns, and any other code adds nothing more.
        int uploadFileType = MediaListUtils.getUploadType(content, files);
        Map<String, String> map = new HashMap<>();
        map.put("text", content);
        map.put("type", uploadFileType + "");
        LocalDeployMediaEntity item;
        // 2：图片，3：视频，4：音频
        switch (uploadFileType) {
            case 2:
                for (int i = 0; i < files.size(); i++) {
                    item = files.get(i);
                    if (item.url != null) {
                        // Keys use the 1-based list index and entries without a url are skipped,
                        // so the numbers can have gaps: files a, b (no url), c give image[1] and
                        // image[3].
                        map.put("image[" + (i + 1) + "][idx]", (i + 1) + "");
                        map.put("image[" + (i + 1) + "][url]", item.url);
                        map.put("image[" + (i + 1) + "][width]", item.width);
                        map.put("image[" + (i + 1) + "][height]", item.height);
                    }
                }
                break;
            case 3:
                item = files.get(0);
                map.put("video[url]", item.url);
                map.put("video[width]", item.width);
                map.put("video[height]", item.height);
                map.put("video[duration]", item.duration);
                map.put("video[image_url]", item.image_url);
                break;
            case 4:
                item = files.get(0);
                map.put("audio[url]", item.url);
                map.put("audio[duration]", item.duration);
                map.put("audio[is_sync]", item.is_sync + "");
                break;
        }
        // Split drops trailing empty strings. "a_===_b" gives [a, b]; "" gives [""], which becomes
        // a null list below; "_===_" gives an empty array, which is also sent as null.
        String[] idArr = idStr.split("_===_");
        String[] tagArr = tagStr.split("_===_");
        List<String> ids = (idArr.length == 1 && "".equals(idArr[0])) ? null : ArrayUtils.asList(idArr);
        List<String> tags = (tagArr.length == 1 && "".equals(tagArr[0])) ? null : ArrayUtils.asList(tagArr);

        mRepository.submitFeed(map, idArr.length == 0 ? null : ids, tagArr.length == 0 ? null : tags);
    }

    public void uploadFeedFile(String path, LocalDeployMediaEntity item) {
        int index = path.lastIndexOf(".");
        String type = path.substring(index + 1);

        mRepository.uploadMediaEntry(path, type, "feed", item);
    }
}
