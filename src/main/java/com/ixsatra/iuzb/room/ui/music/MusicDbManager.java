/*
 * Keeps one process-wide greenDAO session over the "iu_music.db" SQLite file and runs insert,
 * delete and query operations on music entities. The single instance is built lazily by
 * getInstance. Its constructor opens the writable database through the DevOpenHelper, creates a
 * DaoMaster and a session from it, and caches the MusicEntityDao that every public method then
 * uses.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.thirdpart.greendao.DaoMaster;
import com.ixsatra.iuzb.room.thirdpart.greendao.DaoSession;
import com.ixsatra.iuzb.room.thirdpart.greendao.MusicEntityDao;

import java.util.List;

public class MusicDbManager {

    private static volatile MusicDbManager instance;
    private final Context context;
    /**
     * Not final because getWritableDb creates it lazily on first use.
     */
    private DaoMaster.DevOpenHelper dbHelper;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;
    private final MusicEntityDao musicEntityDao;

    /**
     * Double-checked locking relies on the volatile field. Only the first caller's application
     * context is kept, and it is held for the life of the instance; later contexts are ignored.
     */
    public static MusicDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicDbManager.class) {
                if (instance == null) {
                    instance = new MusicDbManager(context);
                }
            }
        }
        return instance;
    }

    private MusicDbManager(Context context) {
        this.context = context.getApplicationContext();
        // Must come after the context is stored, because the helper is built from that application
        // context.
        daoMaster = new DaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
        musicEntityDao = daoSession.getMusicEntityDao();
    }

    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "iu_music.db", null);
        }

        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        return writableDatabase;
    }

    public void insert(MusicEntity musicEntity) {
        // A row with the same key is overwritten instead of raising a constraint error, so calling
        // this again with an existing entity updates it.
        musicEntityDao.insertOrReplace(musicEntity);
    }

    public void deleteByUrl(MusicEntity musicEntity) {
        // Matches on the Url column rather than the primary key, so every row sharing this URL is
        // removed; the SQL delete does not detach entity objects the session already holds.
        musicEntityDao.queryBuilder().where(MusicEntityDao.Properties.Url.eq(musicEntity.getUrl()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<MusicEntity> queryByUrl(String url) {
        // Can return several rows when more than one entry shares the URL, and returns an empty
        // list when none match.
        List<MusicEntity> work = musicEntityDao.queryBuilder()
                .where(MusicEntityDao.Properties.Url.eq(url))
                .list();
        return work;
    }

    public List<MusicEntity> queryAll() {
        // Despite the name, only rows with Listed set to true are returned, sorted by ListOrder in
        // ascending order.
        List<MusicEntity> musicList = musicEntityDao.queryBuilder().where(MusicEntityDao.Properties.Listed.eq(true))
                .orderAsc(MusicEntityDao.Properties.ListOrder)
                .list();
        return musicList;
    }
}
