/*
 * Forwards music requests for a room to RoomRemoteSource, each tagged with an event key so
 * observers can match results. Both play setters use keyPlay, so their results share one key, and
 * updateMusic reports the current position, file id and name under keyMusic.
 */
package com.ixsatra.iuzb.room.ui;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeyFactory;
import com.ixsatra.iuzb.room.model.source.RoomRemoteSource;

public class MusicViewModel extends AbsViewModel<RoomRemoteSource> {

    public final String keyState = EventKeyFactory.newKey();
    public final String keyPlay = EventKeyFactory.newKey();
    public final String keyMusic = EventKeyFactory.newKey();

    public MusicViewModel(Application application) {
        super(application);
    }

    public void setPlaying(boolean isPlay) {
        mRepository.fetchRecommendMusic(keyPlay, isPlay);
    }

    public void setPlayingSource(boolean isPlay, String rid) {
        mRepository.fetchMusicList(keyPlay, rid, isPlay);
    }

    public void updateMusic(int currentPos, String fileId, String name, String rid) {
        mRepository.reportRoom(keyMusic, currentPos, fileId, name, rid);
    }

}
