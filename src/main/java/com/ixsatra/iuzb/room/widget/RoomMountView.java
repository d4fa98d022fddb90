/*
 * Plays a single-loop SVGA entrance animation for users entering a room, choosing the asset from
 * the entrant's noble level, and keeps entries that arrive during playback in a FIFO queue.
 * enqueueMount filters entries and passes them to showOrQueue, which either starts playMount at
 * once or appends to pendingRooms. The finish and decode-error callbacks clear isPlaying and call
 * playNext, which pops the oldest waiting entry and plays it. The isPlaying flag is the only
 * coordination between these paths.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.R;

import java.util.ArrayDeque;

public class RoomMountView extends LinearLayout {


    /**
     * Created lazily in enqueueMount; playNext checks it for null.
     */
    private ArrayDeque<EnterRoom> pendingRooms;
    private SVGAParser parser;
    private SVGAImageView mountEffect;
    private boolean isPlaying;
    private static final String TAG = "RoomMountView";

    public RoomMountView(Context context) {
        super(context);
        initView();
    }

    public RoomMountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomMountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_mount, this);
        parser = new SVGAParser(getContext());
        mountEffect = findViewById(R.id.mountEffect);
        // One loop means onFinished fires after a single pass, and that callback moves the queue
        // forward.
        mountEffect.setLoops(1);
    }


    public void playMount(EnterRoom enterRoom) {
        int nobleLevel = enterRoom.getNobleLevel();
        String path = "";
        // Levels 3–4, 5–6, 7 and 8 each map to an asset. Level 2 passes the enqueue filter but
        // matches nothing here, and so does any level above 8.
        if (nobleLevel == 3 || nobleLevel == 4) {
            path = "jiuweitianhu.svga";
        } else if (nobleLevel == 5 || nobleLevel == 6) {
            path = "tianma.svga";
        } else if (nobleLevel == 7) {
            path = "xiongshi.svga";
        } else if (nobleLevel == 8) {
            path = "qilin.svga";
        }
        // An entry with no asset is skipped, the next queued one is tried, and isPlaying is left
        // unchanged.
        if (TextUtils.isEmpty(path)) { playNext(); return; }
        isPlaying = true;
        parser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable imageDrawable = new SVGADrawable(videoItem);
                mountEffect.setImageDrawable(imageDrawable);
                mountEffect.startAnimation();
                // Already set before parsing starts, so later entries queue while an asset is
                // still loading.
                isPlaying = true;
            }

            @Override
            public void onError() {
                isPlaying = false;
                playNext();
            }
        });
        // Registered on every playMount call, replacing the previous callback on the same view.
        mountEffect.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                //播放完毕, 继续下一条 MOUNT
                isPlaying = false;
                playNext();
            }

            @Override
            public void onRepeat() {

            }
        });

    }


    public void enqueueMount(final EnterRoom roomCallback) {
        if(roomCallback==null)return;
        // Entries with a noble level below 2 are dropped, as are stealth entrants (isStealth ==
        // 1).
        if(roomCallback.getNobleLevel() < 2)return;//不是贵族
        if (roomCallback.getIsStealth() == 1) return;
        if (pendingRooms == null) {
            pendingRooms = new ArrayDeque<>();
        }
        showOrQueue(roomCallback);
    }

    public void showOrQueue(EnterRoom enterRoom) {
        if (!isPlaying) {
            playMount(enterRoom);
        } else {
            // Once the size exceeds 30, the oldest entry is dropped before adding. At 30 the add
            // brings the size to 31; at 31 one entry is polled and one added, so the queue never
            // holds more than 31.
            if (pendingRooms.size() > 30) {
                pendingRooms.pollFirst();
            }
            pendingRooms.addLast(enterRoom);
        }
    }

    private void playNext() {
        if (pendingRooms != null) {
            final EnterRoom enterRoom = pendingRooms.pollFirst();
            if (enterRoom != null) {
                playMount(enterRoom);
            }
        }
    }
}
