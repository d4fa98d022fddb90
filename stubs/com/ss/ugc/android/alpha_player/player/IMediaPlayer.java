// Stand-in for AlphaPlayer: IMediaPlayer, the media player the controller drives (the app's AlphaMediaPlayer implements it).
package com.ss.ugc.android.alpha_player.player;

import java.io.IOException;

public interface IMediaPlayer {
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    void setListener(Listener listener);

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    int getVideoWidth();

    int getVideoHeight();
}
