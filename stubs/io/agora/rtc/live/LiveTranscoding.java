// Stand-in for Agora RTC 3.x (io.agora.rtc): the CDN transcoding layout that the app fills in.
package io.agora.rtc.live;

public class LiveTranscoding {

    /** One user's box in the transcoded picture. */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
        public int audioChannel;
    }
}
