/*
 * Downloads badge, car, picture-gift and video-gift files into local folders as queued background
 * work. Static enqueue helpers put a task name, and sometimes an id, into an Intent, and
 * onHandleWork dispatches on it: a single task fetches one file, and a list task requests a
 * resource list from the API. Each list response is parsed on its own Thread subclass, which
 * compares the server version with the one saved in preferences, saves the new version and hands
 * each new or changed item to a shared thread pool. Every file goes through downloadFile, which
 * checks the target stays inside its folder, creates an empty file and enqueues an OkHttp download
 * that fills or deletes it.
 */
package com.ixsatra.iuzb.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.SafeJobIntentService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.network.HeaderInterceptor;
import com.ixsatra.iuzb.user.model.entity.CarResourceEntity;
import com.ixsatra.iuzb.user.model.entity.VideoGiftResourceEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用资源任务处理
 */
public class AppResourceJobService extends SafeJobIntentService {
    private static final String TAG = "AppResourceJobService";

    /**
     * Preference key for the last badge list version handled; BadgeThread reads it with a default
     * of -1, so any server version of 0 or more triggers a first download.
     */
    public static final String KEY_LOCAL_VERSION = "KEY_LOCAL_VERSION";
    /**
     * Preference key for the car list version, read and written only by CarThread.
     */
    public static final String KEY_LOCAL_CAR_VERSION = "KEY_LOCAL_CAR_VERSION";
    /**
     * Video gift version key, kept apart from the picture gift version although both lists come
     * from the same endpoint, so each pass decides on its own whether to run.
     */
    public static final String KEY_LOCAL_VIDEO_GIFT_VERSION = "KEY_LOCAL_VIDEO_GIFT_VERSION";
    /**
     * Holds the raw gift_list JSON array from the last video pass; the next pass parses it into
     * VideoGiftResourceEntity objects to find gifts whose version is unchanged.
     */
    public static final String KEY_LOCAL_VIDEO_GIFT_LIST_DATA = "KEY_LOCAL_VIDEO_GIFT_LIST_DATA";
    /**
     * Holds the raw carList array from the last car pass, used to skip cars whose addtime has not
     * changed.
     */
    public static final String KEY_LOCAL_CAR_LIST_DATA = "KEY_LOCAL_CAR_LIST_DATA";

    public static final String KEY_LOCAL_PIC_GIFT_VERSION = "KEY_LOCAL_PIC_GIFT_VERSION";
    public static final String KEY_LOCAL_PIC_GIFT_LIST_DATA = "KEY_LOCAL_PIC_GIFT_LIST_DATA";
    /**
     * Intent extra for a single id: a String for the single-badge task and an int for the
     * single-car task, so readers must use the matching getter.
     */
    public static final String KEY_BADGE_ID = "KEY_BADGE_ID";
    public static final String KEY_CAR_ID = "KEY_BADGE_ID";
    /**
     * Int gift id for the single picture and single video gift tasks; 0, the read default, makes
     * the task return.
     */
    public static final String KEY_GIFT_ID = "KEY_GIFT_ID";

    /**
     * For the single-car task, true fetches the car image and false, the default, fetches the car
     * video.
     */
    public static final String KEY_IS_RELOAD_IMG = "KEY_IS_RELOAD_IMG";

    // The system property iu.server (see ApiConfig) points the resource files at that server's files/.
    private static final String CDN = System.getProperty("iu.server") != null ? System.getProperty("iu.server") + "files/" : "http://file1.cdn.example/";
    /**
     * Badge and gift file URLs append an id and a suffix to these bases, for example gift id 88
     * with suffix _s becomes the gift base followed by 88_s.
     */
    public static final String BASE_GIFT_URL = CDN + "gift/";
    public static final String BASE_BADGE_URL = CDN + "badge/";
    /**
     * Takes an int id and a suffix string: id 88 with _art gives the gift base plus 88_art.
     */
    public static final String BASE_GIFT_URL_FORMAT = CDN + "gift/%d%s";
    /**
     * Car video pattern taking the id and an extension, so id 15 with mp4 ends in 15.mp4; the list
     * pass builds its URLs from baseUrl in the response instead.
     */
    public static final String BASE_CAR_URL = "http://headimg.cdn.example/car/carpath/%d.%s";
    /**
     * Car image pattern used only by the single-car task; id 15 with png ends in s_15.png.
     */
    public static final String BASE_CAR_IMG_URL = "http://headimg.cdn.example/car/carimg/s_%d.%s";
    /**
     * Intent extra naming the task onHandleWork runs; each enqueue helper sets it to one of the
     * TASK_ values.
     */
    public static final String KEY_TASK = "KEY_TASK";
    public static final String TASK_DOWNLOAD_BADGE = "TASK_DOWNLOAD_BADGE";
    public static final String TASK_DOWNLOAD_ZUO_JIA = "TASK_DOWNLOAD_ZUO_JIA";

    public static final String TASK_DOWNLOAD_PIC_GIFT = "TASK_DOWNLOAD_PIC_GIFT";
    public static final String TASK_DOWNLOAD_VIDEO_GIFT = "TASK_DOWNLOAD_VIDEO_GIFT";
    public static final String TASK_DOWNLOAD_SINGLE_BADGE = "TASK_DOWNLOAD_SINGLE_BADGE";
    public static final String TASK_DOWNLOAD_SINGLE_CAR = "TASK_DOWNLOAD_SINGLE_CAR";
    public static final String TASK_DOWNLOAD_SINGLE_PIC_GIFT = "TASK_DOWNLOAD_SINGLE_PIC_GIFT";
    public static final String TASK_DOWNLOAD_SINGLE_GIFT = "TASK_DOWNLOAD_SINGLE_GIFT";
    /**
     * Every enqueue helper passes this same id, since work for one JobIntentService class must
     * share one job id.
     */
    private static final int JOB_ID = 1000;
    /**
     * One client per service instance; all list requests and file downloads run through it
     * asynchronously.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Badge images and car images both land in this folder under the app cache.
     */
    private File fileCacheDir;
    private File videoGiftCacheDir;
    private File zuojiaCacheDir;
    private File pngGiftCacheDir;
    /**
     * Static, so the 20 threads outlive each service instance and every instance queues onto the
     * same pool.
     */
    private static final Executor SHARED_CAR_RESOURCE_EXECUTOR = Executors.newFixedThreadPool(20);
    private Executor carResourceExecutor;
    /**
     * Set by the single-badge task and read later by BadgeThread once the badge list arrives; null
     * or empty means no single reload.
     */
    private String reloadBadgeId;

    /**
     * Queues a badge list pass; badge files are fetched only when the server version is above the
     * saved one.
     */
    public static void enqueueWork(Context context) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_BADGE);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a picture gift list pass, fetching small images for gifts that are new or whose
     * version changed.
     */
    public static void enqueuePicGiftWork(Context context) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_PIC_GIFT);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a car list pass, fetching an image and a video for each new or changed car.
     */
    public static void enqueueZuoJiaWork(Context context) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_ZUO_JIA);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a video gift list pass; only gifts with restype 2 get a video download.
     */
    public static void enqueueVideoGiftWork(Context context) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_VIDEO_GIFT);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a badge list request that also re-downloads this one badge id, even when the list
     * version has not changed.
     */
    public static void enqueueReloadWork(Context context, String id) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_BADGE);
        work.putExtra(KEY_BADGE_ID, id);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * The car id goes in as an int under KEY_BADGE_ID; isReloadImg picks the image over the video.
     */
    public static void enqueueReloadCarWork(Context context, int id, boolean isReloadImg) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_CAR);
        work.putExtra(KEY_BADGE_ID, id);
        work.putExtra(KEY_IS_RELOAD_IMG, isReloadImg);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a re-download of one gift's video; a zero id makes the task do nothing.
     */
    public static void enqueueReloadGiftWork(Context context, int id) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_GIFT);
        work.putExtra(KEY_GIFT_ID, id);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    /**
     * Queues a re-download of one gift's small picture; a zero id is ignored.
     */
    public static void enqueueReloadGiftPicWork(Context context, int id) {
        Intent work = new Intent();
        work.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_PIC_GIFT);
        work.putExtra(KEY_GIFT_ID, id);
        enqueueWork(context, AppResourceJobService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Badge and car images go in a badgeResource folder under the cache; the other three
        // folders come from FileUtils paths.
        String cachePath = getCacheDir().getAbsolutePath();
        this.fileCacheDir = new File(cachePath, "badgeResource/");
        // Folders are made before any task runs because downloadFile only creates files; if a
        // folder is missing, createNewFile throws and that file is skipped.
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs();
        }

        this.zuojiaCacheDir = new File(FileUtils.getCarVideoPath(this));
        this.videoGiftCacheDir = new File(FileUtils.getGiftVideoPath(this));
        this.pngGiftCacheDir = new File(FileUtils.getGiftPicPath(this));

        if (!zuojiaCacheDir.exists()) {
            zuojiaCacheDir.mkdirs();
        }
        if (!videoGiftCacheDir.exists()) {
            videoGiftCacheDir.mkdirs();
        }
        if (!pngGiftCacheDir.exists()) {
            pngGiftCacheDir.mkdirs();
        }
        // One pool of 20 threads, shared by all service instances, carries all single and list
        // downloads. Each downloadFile call only enqueues an OkHttp request and returns.
        this.carResourceExecutor = SHARED_CAR_RESOURCE_EXECUTOR;
        Logger.logVerbose(TAG, fileCacheDir.getAbsolutePath());
        Logger.logVerbose(TAG, pngGiftCacheDir.getAbsolutePath());
        Logger.logVerbose(TAG, videoGiftCacheDir.getAbsolutePath());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // List tasks return once their request is enqueued and single tasks once work is handed to
        // the pool, so the job can end before any file is written.
        String task = intent.getStringExtra(KEY_TASK);
        switch (task) {
            case TASK_DOWNLOAD_BADGE: {
                getBadgeResource();
                break;
            }
            case TASK_DOWNLOAD_PIC_GIFT: {
                // 图片礼物
                getPicGiftResource();
                break;
            }
            case TASK_DOWNLOAD_SINGLE_PIC_GIFT: {
                // 单个图片礼物
                int id = intent.getIntExtra(KEY_GIFT_ID, 0);
                if (id == 0) {
                    return;
                }
                // Example: id 88 gives the gift base plus 88_s, saved as 88.png in the picture
                // gift folder, the same name the picture list pass uses.
                String smallGiftUrl = String.format(BASE_GIFT_URL_FORMAT, id, "_s");
                carResourceExecutor.execute(()-> {
                    downloadFile(pngGiftCacheDir, id + ".png", smallGiftUrl);
                });
                break;
            }
            case TASK_DOWNLOAD_VIDEO_GIFT: {
                // 动画礼物
                getVideoGiftResource();
                break;
            }
            case TASK_DOWNLOAD_SINGLE_GIFT: {
                // 单个动画礼物
                int id = intent.getIntExtra(KEY_GIFT_ID, 0);
                if (id == 0) {
                    return;
                }
                // Id 88 gives the gift base plus 88_art, saved as 88.mp4, replacing what the video
                // list pass wrote for that gift.
                String artGiftUrl = String.format(BASE_GIFT_URL_FORMAT, id, "_art");
                carResourceExecutor.execute(()-> {
                    downloadFile(videoGiftCacheDir, id + ".mp4", artGiftUrl);
                });
                break;
            }
            case TASK_DOWNLOAD_ZUO_JIA: {
                getZuoJiaResource();
                break;
            }
            case TASK_DOWNLOAD_SINGLE_CAR: {
                int id = intent.getIntExtra(KEY_BADGE_ID, 0);
                // An image reload goes to the badge/car image folder as id.png; otherwise the
                // video goes to the car video folder as id.mp4.
                if (intent.getBooleanExtra(KEY_IS_RELOAD_IMG, false)) {
                    String carImgUrl = String.format(BASE_CAR_IMG_URL, id, "png");
                    carResourceExecutor.execute(() -> downloadFile(fileCacheDir, id + ".png", carImgUrl));
                } else {
                    String carVideoUrl = String.format(BASE_CAR_URL, id, "mp4");
                    carResourceExecutor.execute(() -> downloadFile(zuojiaCacheDir, id + ".mp4", carVideoUrl));
                }
                break;
            }
            case TASK_DOWNLOAD_SINGLE_BADGE: {
                // Kept on the instance because BadgeThread reads it only after the asynchronous
                // list response arrives.
                this.reloadBadgeId = intent.getStringExtra(KEY_BADGE_ID);
                getBadgeResource();
                break;
            }
            default:
        }
    }

    /**
     * Requests the badge list with the shared headers; the body is read on the OkHttp callback
     * thread and parsed on a new BadgeThread.
     */
    private void getBadgeResource() {
        final String url = ApiConstants.BASE_URL + "v1/resource/badge";

        Request request = getResDownloadRequest(url);

        okHttpClient.newCall(request).enqueue(new Callback() {
            // A failed request is dropped, and because the saved version is untouched, the next
            // badge pass repeats the full check.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // No body leaves nothing to parse, so the pass ends with nothing stored.
                if (response.body() == null) {
                    return;
                }
                String r = response.body().string();
                BadgeThread thread = new BadgeThread(r);
                thread.start();
            }
        });
    }

    /**
     * Builds a GET carrying the headers from HeaderInterceptor.buildHeaders, keyed by a
     * transaction id made from the current time in milliseconds.
     */
    private Request getResDownloadRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        String txId = String.valueOf(System.currentTimeMillis());
        Map<String, String> headers = HeaderInterceptor.buildHeaders(txId);
        // Keys are trimmed and values passed through escapeHeaderValue before addHeader; an empty
        // map gives a request with no extra headers.
        if (!headers.isEmpty()) {
            Iterator<String> iterator = headers.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                builder.addHeader(key.trim(), HeaderInterceptor.escapeHeaderValue(headers.get(key)));
            }
        }

        return builder.build();
    }

    /**
     * Fetches the car list with a plain request that carries none of the shared headers; the raw
     * body is logged and handed to a CarThread.
     */
    public void getZuoJiaResource() {
        final String url = ApiConstants.BASE_URL + "/common/appResource/getCarResource";

        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                String r = response.body().string();
                Logger.logVerbose(TAG, r);
                CarThread thread = new CarThread(r);
                thread.start();
            }
        });
    }

    /**
     * Same endpoint as getPicGiftResource; the two passes differ only in their version key, record
     * key and the files they fetch.
     */
    public void getVideoGiftResource() {
        final String url = ApiConstants.BASE_URL + "v1/resource/gift";

        Request request = getResDownloadRequest(url);

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                String r = response.body().string();
                Logger.logVerbose(TAG, r);
                VideoGiftThread thread = new VideoGiftThread(r);
                thread.start();
            }
        });
    }

    /**
     * Reads the same gift list as the video pass but fetches a small image for every changed gift
     * whatever its restype.
     */
    public void getPicGiftResource() {
        final String url = ApiConstants.BASE_URL + "v1/resource/gift";

        Request request = getResDownloadRequest(url);

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                String r = response.body().string();
                Logger.logVerbose(TAG, r);
                PicGiftThread thread = new PicGiftThread(r);
                thread.start();
            }
        });
    }

    /**
     * Returns as soon as the download is enqueued, so the target exists as an empty file until the
     * response is written or the file is deleted.
     */
    public void downloadFile(File fileDir, String fileName, String fileUrl) {
        if (fileDir == null) {
            return;
        }
        File targetFile = new File(fileDir, fileName);
        // A name that resolves outside fileDir, such as ../x.png, which points at the parent
        // folder, is skipped without a download.
        if (!isInsideDir(fileDir, targetFile)) {
            return;
        }
        // 第一次下载文件
        if (!targetFile.exists()) {
            try {
                // The empty target is created before the request; the download callback later
                // overwrites or deletes it.
                targetFile.createNewFile();
                downloadResourceWrite2File(targetFile, fileUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // 覆盖旧文件
            try {
                // The old file is deleted first, so while the download runs the resource is an
                // empty file rather than its previous content.
                targetFile.delete();
                targetFile.createNewFile();
                downloadResourceWrite2File(targetFile, fileUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links; the trailing separator makes
     * a sibling such as /cache/badgeResourceX fail against /cache/badgeResource. Any IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts an asynchronous GET and returns at once; the callback thread writes the body into
     * targetFile or deletes it.
     */
    public void downloadResourceWrite2File(final File targetFile, String fileUrl) {
        Logger.logError(TAG, "开始下载:" + fileUrl);
        // Setting Accept-Encoding stops OkHttp adding gzip itself and stripping the length, so
        // contentLength below holds the server's Content-Length for the size check.
        final Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "identity").url(fileUrl).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
                // On a network failure the empty file made by downloadFile is removed, leaving no
                // zero-byte resource behind.
                if (targetFile != null) {
                    targetFile.delete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // contentLength is -1 when the server sends no length, which also falls under
                    // the 30-byte limit below and deletes the file.
                    long total = response.body().contentLength();
                    Logger.logVerbose(TAG, "文件长度：" + total);
                    is = response.body().byteStream();
                    // 如果文件大小只有几字节，删除
                    if (total <= 30 || !response.isSuccessful()) {
                        // Error statuses are deleted too, so only a successful response is written
                        // to disk.
                        Logger.logVerbose(TAG, "删除无效文件：" + targetFile.getName());
                        targetFile.delete();
                    } else {
                        // The empty file is opened for overwrite and filled in 2048-byte chunks
                        // until read returns -1.
                        fos = new FileOutputStream(targetFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        Logger.logError(TAG, "onResponse: finish：" + targetFile.getName());
                    }
                } catch (Exception e) {
                    // Any error while copying deletes the partial file.
                    Logger.logError(TAG, "onResponse: exception" + e.getMessage());
                    targetFile.delete();
                } finally {
                    // Streams are closed in finally on every path; an IOException from close
                    // propagates out of onResponse.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    /**
     * Parses the badge list response off the network thread and downloads each badge image when
     * the server version is newer.
     */
    class BadgeThread extends Thread {
        private final String responseJson;
        private final String badgeUrlFormat;
        private final String pngNameFormat;

        {
            // A badge URL is the badge base, the dress id and _b: id 305 gives base plus 305_b,
            // saved as 305.png.
            badgeUrlFormat = "%s%s_b";
            pngNameFormat = "%s.png";
        }

        public BadgeThread(String responseJson) {
            this.responseJson = responseJson;
        }

        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                JSONObject dataObj = jsonObject.optJSONObject("data");

                if (dataObj == null) {
                    return;
                }

                // The cast needs an Integer version; any other type throws ClassCastException,
                // which the catch below turns into an ended pass.
                int newVersion = (int) dataObj.opt("version");
                int localVersion = PrefsHolder.PreferenceStore.getInt2(KEY_LOCAL_VERSION, -1);

                // 需要重新下载的单个徽章
                if (!TextUtils.isEmpty(reloadBadgeId)) {
                    // This reload runs before the version check, so a single badge is fetched
                    // again even when the list is current.
                    String formatUrl = String.format(badgeUrlFormat, BASE_BADGE_URL, reloadBadgeId);
                    String pngName = String.format(pngNameFormat, reloadBadgeId);
                    Logger.logError(TAG, "重新下载Badge:=" + reloadBadgeId);
                    downloadFile(fileCacheDir, pngName, formatUrl);
                }
                // A missing badge_list throws here and ends the pass, after any single reload has
                // already started.
                JSONArray list = dataObj.getJSONArray("badge_list");
                // Example: saved 3 and server 3 returns here; saved -1, meaning no pass has run
                // yet, and server 0 downloads all.
                if (localVersion >= newVersion) {
                    return;
                }
                String dress_id;
                String formatUrl;
                String pngName;
                // The new version is saved before downloads start, so a file that fails is not
                // fetched again by a list pass until the server version rises.
                PrefsHolder.PreferenceStore.putInt2(KEY_LOCAL_VERSION, newVersion);

                for (int i = 0; i < list.length(); i++) {
                    dress_id = list.getJSONObject(i).getString("dress_id");
                    formatUrl = String.format(badgeUrlFormat, BASE_BADGE_URL, dress_id);
                    pngName = String.format(pngNameFormat, dress_id);
                    // Called directly on this thread rather than through the pool, since
                    // downloadFile only enqueues and returns.
                    downloadFile(fileCacheDir, pngName, formatUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses the car list and, for each car whose addtime differs from the stored record,
     * downloads its image and video.
     */
    class CarThread extends Thread {
        private final String responseJson;

        /**
         * These join the response's baseUrl or imgUrl with the car id with no separator: baseUrl B
         * and car 15 give B15.mp4, so the base must end with its own separator.
         */
        String videoUrlFormat = "%s%s.mp4";
        String mp4NameFormat = "%s.mp4";
        String imageUrlFormat = "%s%s.png";
        String pngNameFormat = "%s.png";

        public CarThread(String responseJson) {
            this.responseJson = responseJson;
        }

        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                JSONObject dataObj = jsonObject.optJSONObject("data");

                if (dataObj == null) {
                    return;
                }
                String baseUrl = (String) dataObj.opt("baseUrl");
                String imgUrl = (String) dataObj.opt("imgUrl");
                // The version needs the same Integer cast as the badge pass.
                int newVersion = (int) dataObj.opt("version");
                int localVersion = PrefsHolder.PreferenceStore.getInt2(KEY_LOCAL_CAR_VERSION, -1);
                Logger.logVerbose(TAG, "localversion:" + localVersion);
                Logger.logVerbose(TAG, "version:" + newVersion);

                JSONArray list = dataObj.getJSONArray("carList");

                // Only a strictly higher server version continues; carList is read first, so a
                // missing list ends the pass even when the version is current.
                if (localVersion >= newVersion) {
                    return;
                }

                // 本地文件记录
                String carListJson = PrefsHolder.PreferenceStore.getString3(KEY_LOCAL_CAR_LIST_DATA);
                Logger.logVerbose(TAG, "data:localCarList" + carListJson);
                List<CarResourceEntity> resourceBeanList = null;

                // Until a car pass has saved a record, the list stays null and findCarResource
                // treats every car as new.
                if (!TextUtils.isEmpty(carListJson)) {
                    resourceBeanList = GsonUtils.fromJson(carListJson,
                        new TypeToken<List<CarResourceEntity>>() {}.getType());
                }
                Logger.logVerbose(TAG, "data:resourceBeanList" + resourceBeanList);

                // As with badges, the version is saved before any download is queued.
                PrefsHolder.PreferenceStore.putInt2(KEY_LOCAL_CAR_VERSION, newVersion);

                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);
                    int carId = jsonObject1.getInt("car_id");
                    // addtime is read as an int and widened to long to compare with the stored
                    // entity.
                    long addTime = jsonObject1.getInt("addtime");

                    CarResourceEntity carResourceEntity = findCarResource(carId, resourceBeanList);
                    // Example: stored car 12 with addtime 1000 and server car 12 with 1000 is
                    // skipped; addtime 1200, or an unseen car 15, queues both files.
                    if (carResourceEntity != null && carResourceEntity.getAddtime() == addTime) {
                        Logger.logVerbose(TAG, "data:没有修改，继续遍历下一个");
                        continue;
                    }
                    Logger.logVerbose(TAG, "data:不存在，或者需要更新");
                    String videoUrl = String.format(videoUrlFormat, baseUrl, carId);
                    String mp4Name = String.format(mp4NameFormat, carId);

                    String carImgUrl = String.format(imageUrlFormat, imgUrl, carId);
                    String pngName = String.format(pngNameFormat, carId);

                    // The pool thread runs downloadCarFiles, which only enqueues the two requests.
                    carResourceExecutor.execute(() -> downloadCarFiles(pngName, carImgUrl, mp4Name, videoUrl));
                }

                // 更新本地记录
                PrefsHolder.PreferenceStore.putString2(KEY_LOCAL_CAR_LIST_DATA, list.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The image goes to the badge/car image folder as id.png and the video to the car video
         * folder as id.mp4.
         */
        private void downloadCarFiles(String pngName, String carImgUrl, String mp4Name, String videoUrl) {
            downloadFile(fileCacheDir, pngName, carImgUrl);
            downloadFile(zuojiaCacheDir, mp4Name, videoUrl);
        }

    }

    /**
     * Parses the gift list for the video pass, compares each gift's version with the stored record
     * and queues a video for each changed gift with restype 2.
     */
    class VideoGiftThread extends Thread {
        private final String responseJson;

        /**
         * Gift id 88 gives the gift base plus 88_art, saved as 88.mp4.
         */
        String giftUrlFormat = "%s%s_art";
        String mp4NameFormat = "%s.mp4";

        public VideoGiftThread(String responseJson) {
            this.responseJson = responseJson;
        }

        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                JSONObject dataObj = jsonObject.optJSONObject("data");

                if (dataObj == null) {
                    return;
                }

                int newVersion = (int) dataObj.opt("version");
                int localVersion = PrefsHolder.PreferenceStore.getInt2(KEY_LOCAL_VIDEO_GIFT_VERSION, -1);
                Logger.logError(TAG, "video localversion:" + localVersion);
                Logger.logError(TAG, "video version:" + newVersion);

                JSONArray list = dataObj.getJSONArray("gift_list");

                if (localVersion >= newVersion) {
                    return;
                }

                // 本地文件记录
                String videoGiftListJson = PrefsHolder.PreferenceStore.getString3(KEY_LOCAL_VIDEO_GIFT_LIST_DATA);
                Logger.logVerbose(TAG, "video :localVideoGiftList" + videoGiftListJson);
                List<VideoGiftResourceEntity> resourceBeanList = null;

                if (!TextUtils.isEmpty(videoGiftListJson)) {
                    resourceBeanList = GsonUtils.fromJson(videoGiftListJson,
                            new TypeToken<List<VideoGiftResourceEntity>>() {
                            }.getType());
                }
                Logger.logVerbose(TAG, "video:resourceBeanList" + resourceBeanList);

                PrefsHolder.PreferenceStore.putInt2(KEY_LOCAL_VIDEO_GIFT_VERSION, newVersion);

                // Every entry is recorded at the end, so a gift with another restype is remembered
                // and not checked again until its version changes.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);
                    String gid = jsonObject1.getString("gid");
                    int v = jsonObject1.getInt("version");
                    int resType = jsonObject1.getInt("restype");
                    VideoGiftResourceEntity videoGiftResourceEntity = findVideoGiftResource(gid, resourceBeanList);
                    // 如果存在了，且版本号没有变
                    if (videoGiftResourceEntity != null
                            && videoGiftResourceEntity.getVersion() == v) {
                        Logger.logVerbose(TAG, "data:没有修改，继续遍历下一个");
                        continue;
                    }
                    // 只下载 restype 为 2 的礼物视频
                    if (resType == 2) {
                        Logger.logVerbose(TAG, "data:不存在，或者需要更新");
                        String giftUrl = String.format(giftUrlFormat, BASE_GIFT_URL, gid);
                        String mp4Name = String.format(mp4NameFormat, gid);
                        carResourceExecutor.execute(() -> {
                            downloadVideoGift(mp4Name, giftUrl);
                        });
                    }
                }
                // The raw gift_list becomes the new record; the picture pass saves the same list
                // under its own key.
                PrefsHolder.PreferenceStore.putString2(KEY_LOCAL_VIDEO_GIFT_LIST_DATA, list.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void downloadVideoGift(String mp4Name, String giftUrl) {
            downloadFile(videoGiftCacheDir, mp4Name, giftUrl);
        }
    }

    /**
     * Picture pass over the gift list, with the same version and record logic as the video pass,
     * but every changed gift gets a small image.
     */
    class PicGiftThread extends Thread {
        private final String responseJson;

        /**
         * Gift id 88 gives the gift base plus 88_s, saved as 88.png.
         */
        String giftUrlFormat = "%s%s_s";
        String pngNameFormat = "%s.png";

        public PicGiftThread(String responseJson) {
            this.responseJson = responseJson;
        }

        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                JSONObject dataObj = jsonObject.optJSONObject("data");

                if (dataObj == null) {
                    return;
                }

                int newVersion = (int) dataObj.opt("version");
                int localVersion = PrefsHolder.PreferenceStore.getInt2(KEY_LOCAL_PIC_GIFT_VERSION, -1);
                Logger.logError(TAG, "video localversion:" + localVersion);
                Logger.logError(TAG, "video version:" + newVersion);

                JSONArray list = dataObj.getJSONArray("gift_list");

                if (localVersion >= newVersion) {
                    return;
                }

                // 本地文件记录
                String picGiftListJson = PrefsHolder.PreferenceStore.getString3(KEY_LOCAL_PIC_GIFT_LIST_DATA);
                Logger.logVerbose(TAG, "video :localVideoGiftList" + picGiftListJson);
                // Picture records reuse VideoGiftResourceEntity, as only gid and version are
                // compared.
                List<VideoGiftResourceEntity> resourceBeanList = null;

                if (!TextUtils.isEmpty(picGiftListJson)) {
                    resourceBeanList = GsonUtils.fromJson(picGiftListJson,
                            new TypeToken<List<VideoGiftResourceEntity>>() {
                            }.getType());
                }
                Logger.logVerbose(TAG, "video:resourceBeanList" + resourceBeanList);

                PrefsHolder.PreferenceStore.putInt2(KEY_LOCAL_PIC_GIFT_VERSION, newVersion);

                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject1 = list.getJSONObject(i);
                    String gid = jsonObject1.getString("gid");
                    int v = jsonObject1.getInt("version");
                    // Each entry must carry an integer restype; without one getInt throws and the
                    // catch ends the pass before the record is saved.
                    jsonObject1.getInt("restype");
                    VideoGiftResourceEntity videoGiftResourceEntity = findVideoGiftResource(gid, resourceBeanList);
                    // 如果存在了，且版本号没有变
                    if (videoGiftResourceEntity != null
                            && videoGiftResourceEntity.getVersion() == v) {
                        Logger.logVerbose(TAG, "data:没有修改，继续遍历下一个");
                        continue;
                    }
                    Logger.logVerbose(TAG, "data:不存在，或者需要更新");
                    String giftUrl = String.format(giftUrlFormat, BASE_GIFT_URL, gid);
                    String pngName = String.format(pngNameFormat, gid);
                    carResourceExecutor.execute(() -> downloadGift(pngName, giftUrl));
                }

                // 更新记录
                PrefsHolder.PreferenceStore.putString2(KEY_LOCAL_PIC_GIFT_LIST_DATA, list.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void downloadGift(String pngName, String giftUrl) {
            downloadFile(pngGiftCacheDir, pngName, giftUrl);
        }

    }

    /**
     * A linear scan returns the first entity with the car id; a null or empty list gives null,
     * which the car pass reads as a car to download.
     */
    public CarResourceEntity findCarResource(int target, List<CarResourceEntity> resultList) {
        if (ObjectUtils.isEmpty(resultList)) {
            return null;
        }

        for (CarResourceEntity ldb : resultList) {
            if (ldb.getCar_id() == target) {
                return ldb;
            }
        }
        return null;
    }

    /**
     * Matches gid with TextUtils.equals, so a null gid on either side compares without throwing;
     * the first match wins, and a null or empty list gives null.
     */
    public VideoGiftResourceEntity findVideoGiftResource(String target, List<VideoGiftResourceEntity> resultList) {
        if (ObjectUtils.isEmpty(resultList)) {
            return null;
        }

        for (VideoGiftResourceEntity ldb : resultList) {
            if (TextUtils.equals(ldb.getGid(), target)) {
                return ldb;
            }
        }
        return null;
    }

}
