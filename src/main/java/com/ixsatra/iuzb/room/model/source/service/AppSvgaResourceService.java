/*
 * Downloads four SVGA effect animations into a local cache directory. An intent carrying the
 * download task starts an asynchronous request for the animation list from the app's API. A worker
 * thread parses the JSON response and compares it with the JSON saved in preferences on the
 * previous run. With no saved copy it downloads all four effects; otherwise it downloads only
 * those whose URL changed or whose cached file is missing or empty. A synchronized
 * pending-download counter, shared by the worker thread and the download callbacks, stops the
 * service when it drops to zero.
 */
package com.ixsatra.iuzb.room.model.source.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.app.common.utils.PrefsHolder.AppSettings;
import com.ixsatra.app.common.utils.PrefsHolder.PreferenceStore;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.room.util.SvgaResourceUtil;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.room.model.entity.HeartResultSvgaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppSvgaResourceService extends IntentService {
    private static final String TAG = "AppSvgaResourceService";

    public static final String KEY_TASK = "KEY_TASK";

    /**
     * Callers must put this constant's value under KEY_TASK; onHandleIntent's switch matches the
     * string value, not the constant name.
     */
    public static final String TASK_DOWNLOAD_SVGA = "TASK_DOWNLOAD_BADGE";
    /**
     * Preference key holding the raw JSON of the latest animation list; the next run parses it to
     * find which effects changed.
     */
    public static final String KEY_HEART_RESULT_SVGA = "KEY_HEART_RESULT_SVGA";

    /**
     * One client serves both the list request and every file download.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Assigned in onStartCommand, which runs before the intent reaches onHandleIntent on the
     * worker thread, so downloads always see it set.
     */
    private File fileCacheDir;

    /**
     * Pending downloads plus any hold taken by a running SvgaDownloadThread; read and written only
     * through the two synchronized methods below.
     */
    private int downloadCount = 0;

    public AppSvgaResourceService() {
        super("svga_resource_download_thread");
    }

    private synchronized void addDownloads(int count) {
        downloadCount += count;
    }

    /**
     * Called once per finished download and once when the worker releases its hold. Example: the
     * hold (1) plus two changed effects (2) gives 3; after both downloads and the release it
     * reaches 0 and stopSelf runs.
     */
    private synchronized void finishDownload() {
        downloadCount--;
        if (downloadCount <= 0) {
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resolved on every start command; mkdirs also creates any missing parent directories.
        fileCacheDir = new File(SvgaResourceUtil.getSvgaDir(this));
        if(!fileCacheDir.exists()){
            fileCacheDir.mkdirs();
        }

        // The super call queues the intent for onHandleIntent on the IntentService worker thread,
        // which is why the directory is prepared first.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.logError(TAG,"onHandleIntent");
        if (intent == null) {
            return;
        }

        String task = intent.getStringExtra(KEY_TASK);
        // Only TASK_DOWNLOAD_SVGA triggers work; any other task value is ignored.
        switch (task) {
            default:
                break;
            case TASK_DOWNLOAD_SVGA:
                getBadgeResource();
                break;
        }
    }

    private void getBadgeResource() {
        Logger.logError(TAG,"getBadgeResource");
        // enqueue runs the request on OkHttp's own threads, so onHandleIntent returns before the
        // response arrives.
        Request request = new Request.Builder().url(ApiConstants.BASE_URL + "/common/appResource/getAnimation").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;

                // string() reads the whole body; parsing and file work then move to a new thread
                // instead of staying in this callback.
                String json = response.body().string();
                //进行下载
                new SvgaDownloadThread(json).start();
            }
        });
    }

    /**
     * Parses the fresh animation list in its constructor, on the OkHttp callback thread, then
     * decides in run which of the four effects to download.
     */
    class SvgaDownloadThread extends Thread {
        private final String json;

        private final HeartResultSvgaEntity heartResult;

        public SvgaDownloadThread(String json) {
            this.json = json;

            Type type = new TypeToken<BaseResponse<HeartResultSvgaEntity>>() {
            }.getType();
            BaseResponse<HeartResultSvgaEntity> baseResponse = new Gson().fromJson(json, type);
            // Gson returns null for empty JSON, and a response without data gives null too; run
            // treats a null heartResult as nothing to do.
            heartResult = baseResponse == null ? null : baseResponse.getData();
        }

        @Override
        public void run() {
            // Nothing was parsed, so the service stops without touching the counter or the saved
            // JSON.
            if (heartResult == null) {
                stopSelf();
                return;
            }
            // Held until every download is enqueued, so early completions cannot stop the service.
            addDownloads(1);
            // The empty default marks a first run with no saved list.
            String cachedJson = PreferenceStore.getString2(KEY_HEART_RESULT_SVGA, "");

            // Cache names come from the plain effect URLs, while the URL downloaded is the
            // aspect-ratio variant, so each variant is stored under the name derived from the
            // plain URL.
            String effect1Name = SvgaResourceUtil.getFileName(heartResult.getEffect1());
            String effect2Name = SvgaResourceUtil.getFileName(heartResult.getEffect2());
            String effect3Name = SvgaResourceUtil.getFileName(heartResult.getEffect3());
            String effect4Name = SvgaResourceUtil.getFileName(heartResult.getEffect4());
            if(TextUtils.isEmpty(cachedJson)){
                //没有缓存记录，直接下载全部并初始化数量
                // One pending download per effect. Each enqueued download decrements this once
                // when it finishes.
                addDownloads(4);
                downloadFile(fileCacheDir, effect1Name, getRightFfSvgaName(heartResult.getEffect1()));
                downloadFile(fileCacheDir, effect2Name, getRightFfSvgaName(heartResult.getEffect2()));
                downloadFile(fileCacheDir, effect3Name, getRightFfSvgaName(heartResult.getEffect3()));
                downloadFile(fileCacheDir, effect4Name, getRightFfSvgaName(heartResult.getEffect4()));
            }else{
                Type type = new TypeToken<BaseResponse<HeartResultSvgaEntity>>() {
                }.getType();
                BaseResponse<HeartResultSvgaEntity> baseResponse = new Gson().fromJson(cachedJson, type);
                HeartResultSvgaEntity heartResultCache = baseResponse.getData();

                File effect1 = new File(fileCacheDir, effect1Name);
                // Redownloads when the URL differs from the saved list or the file is missing or
                // zero bytes. Example: same URL, but an earlier empty response left a 0-byte file,
                // so length() <= 0 triggers a new download. The counter rises before the enqueue
                // so the callback's decrement cannot come first.
                if(!heartResult.getEffect1().equals(heartResultCache.getEffect1()) ||
                        !effect1.exists() || effect1.length() <= 0){
                    addDownloads(1);
                    downloadFile(fileCacheDir, effect1Name, getRightFfSvgaName(heartResult.getEffect1()));
                }

                File effect2 = new File(fileCacheDir, effect2Name);
                if(!heartResult.getEffect2().equals(heartResultCache.getEffect2()) ||
                        !effect2.exists() || effect2.length() <= 0){
                    addDownloads(1);
                    downloadFile(fileCacheDir, effect2Name, getRightFfSvgaName(heartResult.getEffect2()));
                }

                File effect3 = new File(fileCacheDir, effect3Name);
                if(!heartResult.getEffect3().equals(heartResultCache.getEffect3()) ||
                        !effect3.exists() || effect3.length() <= 0){
                    addDownloads(1);
                    downloadFile(fileCacheDir, effect3Name, getRightFfSvgaName(heartResult.getEffect3()));
                }

                File effect4 = new File(fileCacheDir, effect4Name);
                if(!heartResult.getEffect4().equals(heartResultCache.getEffect4()) ||
                        !effect4.exists() || effect4.length() <= 0){
                    addDownloads(1);
                    downloadFile(fileCacheDir, effect4Name, getRightFfSvgaName(heartResult.getEffect4()));
                }
            }

            // Saved once the downloads are enqueued, not once they finish, so the next run relies
            // on the existence and size checks to catch incomplete files.
            PreferenceStore.putString2(KEY_HEART_RESULT_SVGA, json);

            // Releases the hold taken at the start; stops the service if no download remains.
            finishDownload();
        }
    }

    /**
     * Both branches leave an empty target file before the download is enqueued, so an old file is
     * replaced rather than appended to; a null directory skips the download.
     */
    public void downloadFile(File file, String fileName, String url) {//下载
        if (file != null) {
            File moveFile = new File(file, fileName);
            Log.e(TAG, moveFile.getAbsolutePath());
            if(!moveFile.exists()){
                try {
                    moveFile.createNewFile();

                    downloadResourceWrite2File(moveFile, url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    moveFile.delete();
                    moveFile.createNewFile();

                    downloadResourceWrite2File(moveFile, url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void downloadResourceWrite2File(File targetFile, String url) {
        // Asking for identity encoding keeps contentLength equal to the bytes read, which the size
        // check and progress log below rely on.
        Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int responseCode = response.code();
                // Only status 200 writes a file; any other code closes the response and counts the
                // download as finished.
                if (responseCode == 200) {//成功
                    long total = 0;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    long fileSize = 0;
                    try {
                        fileSize = response.body().contentLength();
                        is = response.body().byteStream();

                        // An unknown (-1) or zero length skips writing. The file stays as the
                        // empty one downloadFile created, so the next run downloads it again
                        // because its length is 0.
                        if (fileSize <= 0) {
                            //没有内容，由finally关闭流并减少计数
                            return;
                        }

                        fos = new FileOutputStream(targetFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;
                            // Logs a percentage, total / fileSize * 100; for example 1024 of 4096
                            // bytes logs 25.0.
                            Log.e(TAG, "onResponse: " + (total * 1.0f / fileSize * 100f));
                        }

                        fos.flush();
                        Log.e(TAG, "onResponse: finish");
                        Logger.logError(TAG,"下载完成"+url );
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: exception" + e.getMessage());
                        // The partial file is removed, so the next run's existence check downloads
                        // it again.
                        targetFile.delete();
                    } finally {
                        if (is != null) is.close();
                        if (fos != null) fos.close();

                        // Runs after a write, an empty body or an exception alike, so each
                        // response reaching this branch decrements the counter once.
                        finishDownload();
                    }
                } else {
                    response.close();
                    finishDownload();
                }
            }
        });
    }

    /**
     * 根据宽高比选择对应尺寸的svga文件名
     */
    private String getRightFfSvgaName(String name){
        // A positive saved ratio wins; otherwise the screen's width/height ratio is used. The name
        // must be longer than five characters, because the last five (".svga") are cut before the
        // size suffix is added. Example: 1080/2340 ≈ 0.46 gives "_50", so "heart.svga" becomes
        // "heart_50.svga"; 1080/1920 = 0.5625 is above 0.56 and at most 0.62, so it gives "_62".
        double radio = AppSettings.getInstance().getFindFriendSvgaRadio();
        if(radio <= 0){
            //没有保存的比例时，使用屏幕宽高比
            int height = DisplayUtils.Companion.getScreenHeight(this);
            radio = DisplayUtils.Companion.getScreenWidth(this) / (float)height;
        }

        if(radio > 0){
            StringBuilder builder = new StringBuilder(name.substring(0, name.length() - 5));
            if(radio <= 0.5){
                builder.append("_50");
            }else if(radio <= 0.56f){
                builder.append("_56");
            }else if(radio <= 0.62f){
                builder.append("_62");
            }else if(radio <= 0.68f){
                builder.append("_68");
            }else if(radio > 0.68f){
                builder.append("_72");
            }
            builder.append(".svga");
            return builder.toString();
        }else{
            return name;
        }
    }
}
