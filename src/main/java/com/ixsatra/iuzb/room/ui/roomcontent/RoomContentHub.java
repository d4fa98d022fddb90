/*
 * Process-wide singleton hub that passes room events on to views. Audio volume goes to one content
 * listener and then to one head-view listener. Room info goes to every registered RoomControl, in
 * the order they were added. The list is guarded by its own lock, while each single listener is a
 * plain field replaced by its setter. release drops every reference and the singleton, so the next
 * getInstance builds a new hub.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.headview.ILiveRoomHeadViewListener;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容Block的集散中心
 */
public class RoomContentHub {

    private ILiveRoomHeadViewListener headViewListener;
    private RoomContentListener contentListener;
    /**
     * addListener rejects a listener already present, as judged by contains.
     */
    private final List<RoomControl> listeners = new ArrayList<>();


    private static volatile RoomContentHub instance;

    private RoomContentHub() {
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is created even when
     * the first calls run at the same time.
     */
    public static RoomContentHub getInstance() {
        if (instance == null) {
            synchronized (RoomContentHub.class) {
                if (instance == null) {
                    instance = new RoomContentHub();
                }
            }
        }
        return instance;
    }

    public void addListener(RoomControl listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public void removeListener(RoomControl listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    // 内容监听为空时不再分发给headView
    public void dispatchVolumeInfo(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (contentListener == null) {
            return;
        }
        //分发给内容
        contentListener.onAudioVolume(speakers);

        if (headViewListener == null) {
            return;
        }
        //分发给headView
        headViewListener.onAudioVolume(speakers);
    }

    /**
     * Each listener receives the same entity while the list lock is held, so concurrent
     * addListener or removeListener calls wait until the loop ends.
     */
    public void dispatchRoomInfo(RoomInfoEntity entity, boolean isParty) {
        synchronized (listeners) {
            for (RoomControl listener : listeners) {
                listener.updateRoomInfo(entity);
            }
        }
    }

    public void setContentListener(RoomContentListener contentListener) {
        // only one live room content block
        this.contentListener = contentListener;
    }

    public void setHeadViewListener(ILiveRoomHeadViewListener headViewListener) {
        Logger.logError("setiLiveRoomHeadViewListener", "setiLiveRoomHeadViewListener");
        this.headViewListener = headViewListener;
    }


    public void release() {
        if (contentListener != null) {
            contentListener = null;
        }
        if (headViewListener != null) {
            headViewListener = null;
        }
        if (listeners != null) {
            synchronized (listeners) {
                listeners.clear();
            }
        }
        // Code still holding the old reference keeps an emptied hub, while getInstance creates a
        // fresh one.
        instance = null;
    }


}
