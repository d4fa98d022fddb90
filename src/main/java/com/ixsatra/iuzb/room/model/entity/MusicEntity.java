/*
 * Carries one song's metadata, upload progress and list flags between screens as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. Equality and hashing use url alone, so list lookups match songs by url whatever
 * their title, select or play state.
 */
package com.ixsatra.iuzb.room.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song: a local file or one from the online library, with its upload state (0 not uploaded,
 * 1 uploading, 2 done, 3 failed) and whether it is on my play list. Two entries with the same url
 * are the same song. Handed to the upload screen and service as a Parcelable.
 */
public class MusicEntity implements Parcelable {
    private long id;
    private String title;
    private String artist;
    private String album;
    private long album_id;
    /**
     * url is the song's identity: equals and hashCode use it alone. Changing it after the entity
     * is added to a hash set or used as a map key means that collection can no longer find the
     * entry.
     */
    private String url;
    private long duration;
    private long size;
    private String sizeStr;
    private int musicType;
    private boolean onlineMusic;
    private String uploadNickName;
    private int uploadState;
    private int uploadProgress;
    private boolean isAddMyList;
    private long addTime;
    private boolean select;
    private boolean playStatus;

    /**
     * Empty constructor for building a song field by field with the setters; every field starts at
     * its default.
     */
    public MusicEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side but not the other shifts every later read and garbles the rebuilt entity.
     */
    protected MusicEntity(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        album_id = in.readLong();
        url = in.readString();
        duration = in.readLong();
        size = in.readLong();
        sizeStr = in.readString();
        musicType = in.readInt();
        // Each boolean travels as one byte: any nonzero byte reads true, matching the 1 or 0 that
        // writeToParcel writes.
        onlineMusic = in.readByte() != 0;
        uploadNickName = in.readString();
        uploadState = in.readInt();
        uploadProgress = in.readInt();
        isAddMyList = in.readByte() != 0;
        addTime = in.readLong();
        select = in.readByte() != 0;
        playStatus = in.readByte() != 0;
    }

    /**
     * The static Parcelable factory. The platform calls createFromParcel to rebuild an entity and
     * newArray to size typed arrays.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    /**
     * flags is not used. Null strings pass through writeString and come back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(album_id);
        dest.writeString(url);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeString(sizeStr);
        dest.writeInt(musicType);
        dest.writeByte((byte) (onlineMusic ? 1 : 0));
        dest.writeString(uploadNickName);
        dest.writeInt(uploadState);
        dest.writeInt(uploadProgress);
        dest.writeByte((byte) (isAddMyList ? 1 : 0));
        dest.writeLong(addTime);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (playStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicEntity)) {
            return false;
        }
        String other = ((MusicEntity) o).url;
        // A null-safe url comparison: two songs without a url equal each other, and a null url
        // never equals a non-null one. For example, a local entry and an online entry with the
        // same url compare equal.
        return url == null ? other == null : url.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same url gives the same hash and a null url gives 0, so HashSet and
        // HashMap keep one entry per url.
        return url == null ? 0 : url.hashCode();
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public boolean isOnlineMusic() {
        return onlineMusic;
    }

    public void setOnlineMusic(boolean onlineMusic) {
        this.onlineMusic = onlineMusic;
    }

    public String getUploadNickName() {
        return uploadNickName;
    }

    public void setUploadNickName(String uploadNickName) {
        this.uploadNickName = uploadNickName;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * getIsAddMyList and isAddMyList both return the same isAddMyList field.
     */
    public boolean getIsAddMyList() {
        return isAddMyList;
    }

    public boolean isAddMyList() {
        return isAddMyList;
    }

    public void setIsAddMyList(boolean isAddMyList) {
        this.isAddMyList = isAddMyList;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }
}
