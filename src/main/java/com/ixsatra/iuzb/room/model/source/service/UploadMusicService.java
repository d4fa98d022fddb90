/*
 * Uploads local music files in the background, one per start intent, and tracks how many are still
 * pending. onStartCommand reads a music entity from the intent and hands it to MusicUploader with
 * its file extension. A single shared callback then records each step in MusicDbManager and posts
 * MusicEvent.CHANGED. After a file upload succeeds, it registers the track's metadata, the
 * returned URL and an MD5 of the local file through RoomApiService. The service stops itself once
 * the pending count drops to zero.
 */
package com.ixsatra.iuzb.room.model.source.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixsatra.iuzb.arch.mvvm.event.EventDispatcher;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.network.ApiRequestHelper;
import com.ixsatra.iuzb.common.network.HttpCallbacks;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.UploadMusicEntity;
import com.ixsatra.iuzb.room.model.entity.UploadMusicResponseEntity;
import com.ixsatra.iuzb.room.ui.music.MusicDbManager;
import com.ixsatra.iuzb.room.ui.music.MusicEvent;
import com.ixsatra.iuzb.room.ui.music.MusicUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class UploadMusicService extends Service {
   private static final String TAG = "UploadMusicService";
   public static final String UPLOAD_MUSIC = "com.ixsatra.iuzb.room.model.source.service.UploadMusicService";

   /**
    * Number of uploads started but not yet finished. Each start command adds one and each terminal
    * callback subtracts one, so the service keeps running until the last of several concurrent
    * uploads ends.
    */
   private int uploadCount = 0;

   private MusicUploader.UploadCallback uploadMusicListener;

   @Override
   public void onCreate() {
      super.onCreate();


      // Built once in onCreate, so onStartCommand can rely on it being set and every upload shares
      // it.
      uploadMusicListener = new MusicUploader.UploadCallback() {
         @Override
         public void onProgress(MusicEntity entity, double percent) {
            entity.setUploadState(1);
            // The percent is treated as a fraction, so 0.456 becomes 45 after the int cast
            // truncates it.
            entity.setUploadProgress((int) (percent * 100));
            // Progress is persisted on every tick, not only at the end.
            MusicDbManager.getInstance(UploadMusicService.this).insert(entity);
            EventDispatcher.getInstance().post(MusicEvent.CHANGED, entity);
         }

         @Override
         public void onUploadSuccess(String result, MusicEntity entity, boolean b) {
            if (b) {
               // If Gson yields null, the failure path runs instead, which still decrements the
               // pending count.
               UploadMusicResponseEntity responseEntity = new Gson().fromJson(result, UploadMusicResponseEntity.class);
               if (responseEntity == null) {
                  onUploadFailed(entity, b);
                  return;
               }
               entity.setUploadState(2);
               MusicDbManager.getInstance(UploadMusicService.this).insert(entity);
               EventDispatcher.getInstance().post(MusicEvent.CHANGED, entity);

               // This is the second step. The metadata request carries the server URL from the
               // response and the MD5 of the file at the entity's local URL, which is null if that
               // file could not be read.
               ApiRequestHelper.request(RetrofitManager.getInstance().create(RoomApiService.class).uploadMusic(entity.getTitle(), entity.getArtist(), entity.getSize(), entity.getDuration(), responseEntity.getUrl(), UploadMusicService.this.getMd5OfFile(entity.getUrl())), UploadMusicEntity.class, new HttpCallbacks.HttpCallback<UploadMusicEntity>() {
                  @Override
                  public void onSuccess(UploadMusicEntity uploadMusicEntity) {
                     ToastUtils.showShort(entity.getTitle() + "上传成功");
                     entity.setUploadState(2);
                     MusicDbManager.getInstance(UploadMusicService.this).insert(entity);
                     // The count is decremented on both outcomes of the metadata request, so a
                     // failure still lets the service stop.
                     uploadCount--;
                     if (uploadCount <= 0) {
                        stopSelf();
                     }
                  }

                  @Override
                  public void onFailure(String errorMsg) {
                     Log.e("上传成功", "上传onFail");
                     ToastUtils.showShort(errorMsg);
                     entity.setUploadState(3);
                     MusicDbManager.getInstance(UploadMusicService.this).insert(entity);
                     EventDispatcher.getInstance().post(MusicEvent.CHANGED, entity);
                     uploadCount--;
                     if (uploadCount <= 0) {
                        stopSelf();
                     }
                  }
               });
            }
         }

         @Override
         public void onUploadFailed(MusicEntity entity, boolean b) {
            ToastUtils.showShort("上传失败");
            entity.setUploadState(3);
            EventDispatcher.getInstance().post(MusicEvent.CHANGED, entity);
            MusicDbManager.getInstance(UploadMusicService.this).insert(entity);
            uploadCount--;
            if (uploadCount <= 0) {
               stopSelf();
            }
         }
      };
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      if (intent != null) {
         MusicEntity music = intent.getParcelableExtra("music");
         // The extension is the text after the last dot, so "song.mp3" gives "mp3". With no dot,
         // lastIndexOf returns -1 and the whole URL is used.
         String ext = music.getUrl().substring(music.getUrl().lastIndexOf(".") + 1);
         MusicUploader.upload(music, uploadMusicListener, ext);
         uploadCount++;
      }
      // The default start mode of Service is kept.
      return super.onStartCommand(intent, flags, startId);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Logger.logError(TAG, "UploadMusicService destroy");
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   /** Get md5
    * @param filePath  文件路径
    */
   public String getMd5OfFile(String filePath) {
      InputStream inputStream = null;
      StringBuffer sb = null;
      try {
         inputStream = new FileInputStream(new File(filePath));
         MessageDigest digest = MessageDigest.getInstance("MD5");

         // The file is read in 1 KB chunks, so it is never loaded into memory whole.
         byte[] buffer = new byte[1024];
         int len;
         while ((len = inputStream.read(buffer)) != -1) {
            digest.update(buffer, 0, len);
         }
         byte[] fileMd5 = digest.digest();
         sb = new StringBuffer();
         for (byte b : fileMd5) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, -1 gives "ff" and
            // 10 gives "a", which is padded to "0a", so the result is always 32 hex characters.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
               hex = "0" + hex;
            }
            sb.append(hex);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The stream is closed whether hashing succeeded or threw.
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      // sb is only assigned after the digest completes, so any exception, such as a missing file,
      // yields null.
      return sb == null ? null : sb.toString();
   }
}
