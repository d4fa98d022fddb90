// Stand-in for SVGAPlayer: SVGAParser under its obfuscated name; g.d is its completion, g.a.b() the shared parser that a(Context) sets up.
package com.opensource.svgaplayer;

import android.content.Context;

public class g extends SVGAParser {

    public interface d {
        /** onComplete */
        void a(i videoItem);

        /** onError */
        default void a() {
        }
    }

    public static class a {
        private static final g SHARED = new g(null);

        /** shareParser */
        public static g b() {
            return SHARED;
        }
    }

    public g(Context context) {
        super(context);
    }

    /** init: gives the shared parser its context. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** decodeFromAssets */
    public void a(String assetName, d completion) {
        a(assetName, new ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                completion.a((i) videoItem);
            }

            @Override
            public void onError() {
                completion.a();
            }
        });
    }
}
