package com.ixsatra.app.common.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public final class SvgaUtils {

    private SvgaUtils() {
    }

    /**
     * Sizes the frame view to avatarSize * scale pixels, then parses the SVGA animation at url and
     * plays it there. A bad URL or a file that fails to parse leaves the view empty.
     */
    public static void loadAvatarFrame(Context context, String url, SVGAImageView view, int avatarSize, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int size = (int) (avatarSize * scale);
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }
        try {
            new SVGAParser(context).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    view.setVideoItem(videoItem);
                    view.startAnimation();
                }

                @Override
                public void onError() {
                    view.setImageDrawable(null);
                }
            });
        } catch (MalformedURLException e) {
            view.setImageDrawable(null);
        }
    }
}
