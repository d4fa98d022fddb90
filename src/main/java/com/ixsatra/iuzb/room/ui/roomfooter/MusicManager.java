/*
 * Reads the device's audio library, filters it down to music tracks, and provides helpers to
 * cache, search, merge and format those tracks. A single lazily created instance is shared.
 * queryLocalMusic is the only data source: getAllMusic copies its result and searchMusic filters
 * that copy, so every search re-reads the media store. The cache is the list serialized to JSON
 * and stored in shared preferences under one fixed key; it is separate from the query. The list
 * helpers change the list passed to them in place and return that same list.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicManager {

    private static MusicManager instance;
    /**
     * There is only one key, so each save overwrites the whole cached list.
     */
    private final String cacheKey = "music_key";

    private MusicManager() {
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized(MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    public List<MusicEntity> queryLocalMusic() {

        // Queries external audio with every column, in the media store's default sort order.
        Cursor cursor = Utils.getApp().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, // 生成查询的URI
                null, // 查询数据所占的列，如果写null就代表返回所有列的数据（全查），不建议
                null, // 查询语句，相当于sql语句的where，在该语句中可以使用？用selectionArgs中的内容填充
                null, // 查询条件中"?"对应的内容
                // 排序规则，
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        List<MusicEntity> musicList = new ArrayList<>();

        if (cursor.moveToFirst()) { // 将游标移动到第一个位置
            // Loops over the row count and calls moveToNext at the end of each pass, including
            // passes whose row is skipped.
            for (int i = 0; i < cursor.getCount(); i++) {
                MusicEntity music = new MusicEntity();
                // 在cursor对象中，数据是从第一列开始，一列一列按行存储的，知道列名，就能取出对应的数据
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)); // 音乐id
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));// 音乐标题
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));// 艺术家
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));// 时长
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)); // 文件大小

                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)); // 文件路径

                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));// 专辑名
                long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));// 专辑id
                int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));// 是否为音乐
                // Rows not flagged as music are dropped. Duration is in milliseconds, so only
                // tracks longer than eight seconds are kept; for example, a 7,500 ms clip is
                // skipped.
                if (isMusic != 0)// 只把音乐添加到集合当中
                {
                    if (duration > 8000) {
                        music.setId(id);
                        music.setTitle(title);
                        music.setArtist(artist);
                        music.setDuration(duration);
                        music.setSize(size);
                        music.setUrl(url);
                        music.setAlbum(album);// 专辑名
                        music.setAlbum_id(album_id);
                        musicList.add(music);
                    }
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return musicList;
    }

    public void saveMusicCache(List<MusicEntity> musicList) {
        String json = new Gson().toJson(musicList);
        SPUtils.getInstance().put(cacheKey, json);
    }

    public List<MusicEntity> loadMusicCache() {
        String json = SPUtils.getInstance().getString(cacheKey);
        List<MusicEntity> musicList = null;
        // With nothing saved, the method returns Collections.emptyList(), which can't be added to.
        // Callers must copy it before passing it to addMissing or removeAll.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<MusicEntity>>() {
            }.getType();
            musicList = new Gson().fromJson(json, type);
        } else {
            musicList = Collections.emptyList();
        }
        return musicList;
    }

    public List<MusicEntity> getAllMusic() {
        List<MusicEntity> musicList = new ArrayList<>();
        List<MusicEntity> list = queryLocalMusic();
        musicList.addAll(list);
        return musicList;
    }

    public List<MusicEntity> searchMusic(String keyword) {
        List<MusicEntity> allData = getAllMusic(); // 默认从本地获取
        List<MusicEntity> list = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            MusicEntity music = allData.get(i);
            // A title match counts only for tracks not marked as selected, while an artist match
            // counts either way. Both are case-sensitive substring checks.
            if ((music.getTitle().contains(keyword) && !music.isSelect()) || music.getArtist().contains(keyword)) {
                list.add(music);
            }
        }
        return list;
    }

    public List<MusicEntity> addMissing(List<MusicEntity> list, List<MusicEntity> listToAppend) {
        for (int i = 0; i < listToAppend.size(); i++) {
            MusicEntity entity = listToAppend.get(i);
            // Presence is checked with contains, so duplicates are judged by MusicEntity's equals.
            // An entry repeated inside listToAppend is added only once.
            if (!list.contains(entity)) {
                list.add(entity);
            }
        }
        return list;
    }

    public List<MusicEntity> removeAll(List<MusicEntity> list, List<MusicEntity> listToRemove) {
        for (int i = 0; i < listToRemove.size(); i++) {
            MusicEntity entity = listToRemove.get(i);
            if (list.contains(entity)) {
                // remove drops only the first equal entry, so a duplicate already in the list
                // survives one pass.
                list.remove(entity);
            }
        }
        return list;
    }

    public String formatDuration(long duration) {
        // Rounds to whole seconds before splitting into minutes and seconds. For example, 125,400
        // ms rounds to 125 s and shows as "2分05秒", while 59,600 ms rounds to 60 s and shows as
        // "1分00秒".
        long minute = Math.round(duration / 1000.0) / 60;
        long seconds = Math.round(duration / 1000.0) % 60;
        // 分钟
        String music_time = minute + "分";
        // 秒
        if (seconds < 10) {
            // Pads single-digit seconds to two digits.
            music_time += "0";
        }
        music_time += seconds + "秒";
        return music_time;
    }
}
