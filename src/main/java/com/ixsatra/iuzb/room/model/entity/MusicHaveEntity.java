/*
 * Groups a MusicEntity with two Music holders, music and musicInfo, each of which exposes only a
 * music_id. All three stay null until their setters are called.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class MusicHaveEntity extends BaseEntity {


    private MusicEntity musicEntity;
    private Music music;
    private Music musicInfo;

    public MusicEntity getMusicEntity() {
        return musicEntity;
    }

    public void setMusicEntity(MusicEntity musicEntity) {
        this.musicEntity = musicEntity;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public Music getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(Music musicInfo) {
        this.musicInfo = musicInfo;
    }

    /**
     * An inner class, not a static one, so each Music instance must be created through an
     * enclosing MusicHaveEntity, as in outer.new Music().
     */
    public class Music extends BaseEntity {
        private int music_id;

        public int getMusic_id() {
            return music_id;
        }

        public void setMusic_id(int music_id) {
            this.music_id = music_id;
        }
    }
}
