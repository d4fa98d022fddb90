/*
 * Wraps an SVGAImageView, inflated from the shared SVGA layout, that plays one animation fetched
 * from a URL a single time and then clears it. play parses the file asynchronously and starts the
 * animation when parsing completes. An optional SvgaPlayCallback, set through setSvgaPlayCallback,
 * hears when playback ends or parsing fails.
 */
package com.ixsatra.iuzb.room.widget.svga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.room.R;

import java.net.MalformedURLException;
import java.net.URL;

public class EmojSvgaView extends FrameLayout {
    SVGAImageView svgaImage = null;
    private static final String TAG = "ManyMicMultipleItemAdap";
    private SvgaPlayCallback callback;

    public EmojSvgaView(@NonNull Context context) {
        this(context, null);
    }

    public EmojSvgaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojSvgaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_live_svga_layout, this, true);
        svgaImage = findViewById(R.id.il_gift_one_svga);
        // One loop plus clear-after-stop means each play shows the animation once and leaves the
        // view empty afterwards.
        svgaImage.setLoops(1);
        svgaImage.setClearsAfterStop(true);
        svgaImage.setCallback(new SVGACallback() {

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                // Clears the last frame before the callback hears that playback ended.
                svgaImage.stopAnimation(true);
                if(callback != null){
                    callback.onFinished();
                }
            }

            @Override
            public void onRepeat() {
            }
        });

    }

    /**
     * Each call makes a new parser and starts an independent load. A malformed url is caught
     * below, and then nothing plays and the callback is not told.
     */
    public void play(String url) {
        //初始化解析文件SVGAParser
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImage.setVideoItem(videoItem);
                    svgaImage.startAnimation();
                    Logger.logError(TAG,"onComplete");
                }

                @Override
                public void onError() {
                    // Only a failed download or parse reaches callback.onError.
                    Logger.logError(TAG,"onError");
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    public void stop(){
        // Stops the running animation; whether the frame is cleared follows the clearsAfterStop
        // setting made in initView.
        svgaImage.stopAnimation();
    }

    public void setSvgaPlayCallback(SvgaPlayCallback callback){
        // Only one callback is kept; a new one replaces the old, and null turns notifications off.
        this.callback = callback;
    }
}
