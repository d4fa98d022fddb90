/*
 * Maps MusicEntity objects to rows of MUSIC_ENTITY and back for greenDAO, with the url string as
 * primary key. Each field's ordinal in Properties fixes its place everywhere else: the column
 * order in createTable, the 1-based bind index (ordinal + 1) in both bindValues overloads, and the
 * cursor position (offset + ordinal) in readEntity. Booleans are stored as 1 or 0, text columns
 * may be NULL and numeric columns are NOT NULL. Adding a field means changing all of these places
 * in step.
 */
package com.ixsatra.iuzb.room.thirdpart.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixsatra.iuzb.room.model.entity.MusicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "MUSIC_ENTITY": one row per music file, keyed by its url. Listed is the
 * entity's my-list flag (isAddMyList) and ListOrder the time it was added (addTime).
 */
public class MusicEntityDao extends AbstractDao<MusicEntity, String> {

    public static final String TABLENAME = "MUSIC_ENTITY";

    /** Properties of entity MusicEntity; use them to create queries. */
    public static class Properties {
        /**
         * Url is the only property whose primary-key flag is true.
         */
        public static final Property Url = new Property(0, String.class, "url", true, "URL");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public static final Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public static final Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public static final Property Size = new Property(5, long.class, "size", false, "SIZE");
        public static final Property MusicType = new Property(6, int.class, "musicType", false, "MUSIC_TYPE");
        public static final Property OnlineMusic = new Property(7, boolean.class, "onlineMusic", false, "ONLINE_MUSIC");
        public static final Property UploadNickName = new Property(8, String.class, "uploadNickName", false, "UPLOAD_NICK_NAME");
        public static final Property UploadState = new Property(9, int.class, "uploadState", false, "UPLOAD_STATE");
        public static final Property UploadProgress = new Property(10, int.class, "uploadProgress", false, "UPLOAD_PROGRESS");
        /**
         * Queries name these columns Listed and ListOrder, although the entity fields they map are
         * isAddMyList and addTime.
         */
        public static final Property Listed = new Property(11, boolean.class, "isAddMyList", false, "IS_ADD_MY_LIST");
        public static final Property ListOrder = new Property(12, long.class, "addTime", false, "ADD_TIME");
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table throws an SQL error; onCreate
        // passes false because it runs only on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As primary key, URL rejects a second row with the same url on a plain insert; only the
        // text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"ARTIST\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"MUSIC_TYPE\" INTEGER NOT NULL ," +
                "\"ONLINE_MUSIC\" INTEGER NOT NULL ," +
                "\"UPLOAD_NICK_NAME\" TEXT," +
                "\"UPLOAD_STATE\" INTEGER NOT NULL ," +
                "\"UPLOAD_PROGRESS\" INTEGER NOT NULL ," +
                "\"IS_ADD_MY_LIST\" INTEGER NOT NULL ," +
                "\"ADD_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // The statement is reused from one entity to the next, so clearing first leaves a skipped
        // null text parameter NULL instead of keeping the previous entity's value. Example: a row
        // with a title followed by one whose title is null would otherwise store the first title
        // twice.
        stmt.clearBindings();
        // Index 1 is the url, ordinal 0; each bind index below is the property ordinal plus one.
        stmt.bindString(1, entity.getUrl());
        bindText(stmt, 2, entity.getTitle());
        bindText(stmt, 3, entity.getArtist());
        bindText(stmt, 4, entity.getAlbum());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getMusicType());
        // Booleans are stored as 1 for true and 0 for false.
        stmt.bindLong(8, entity.isOnlineMusic() ? 1L : 0L);
        bindText(stmt, 9, entity.getUploadNickName());
        stmt.bindLong(10, entity.getUploadState());
        stmt.bindLong(11, entity.getUploadProgress());
        stmt.bindLong(12, entity.getIsAddMyList() ? 1L : 0L);
        stmt.bindLong(13, entity.getAddTime());
    }

    /**
     * Skips null so the parameter keeps the NULL left by clearBindings.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for the raw Android statement; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getUrl());
        bindText(stmt, 2, entity.getTitle());
        bindText(stmt, 3, entity.getArtist());
        bindText(stmt, 4, entity.getAlbum());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getSize());
        stmt.bindLong(7, entity.getMusicType());
        stmt.bindLong(8, entity.isOnlineMusic() ? 1L : 0L);
        bindText(stmt, 9, entity.getUploadNickName());
        stmt.bindLong(10, entity.getUploadState());
        stmt.bindLong(11, entity.getUploadProgress());
        stmt.bindLong(12, entity.getIsAddMyList() ? 1L : 0L);
        stmt.bindLong(13, entity.getAddTime());
    }

    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the url in the row's first column, at offset.
        return cursor.getString(offset);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        MusicEntity entity = new MusicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        entity.setUrl(cursor.getString(offset));
        // Nullable text columns are checked with isNull so that NULL comes back as null; the NOT
        // NULL numeric columns are read directly.
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        entity.setMusicType(cursor.getInt(offset + 6));
        // Any nonzero stored value reads back as true, and 0 as false.
        entity.setOnlineMusic(cursor.getShort(offset + 7) != 0);
        entity.setUploadNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadState(cursor.getInt(offset + 9));
        entity.setUploadProgress(cursor.getInt(offset + 10));
        entity.setIsAddMyList(cursor.getShort(offset + 11) != 0);
        entity.setAddTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // The key is the entity's own url, not the SQLite row id, so rowId plays no part in it.
        return entity.getUrl();
    }

    @Override
    public String getKey(MusicEntity entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
