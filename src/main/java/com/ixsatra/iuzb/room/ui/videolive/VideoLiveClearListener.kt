/*
 * Implements ClearEventListener with empty start and end callbacks, so clear events do nothing.
 */
package com.ixsatra.iuzb.room.ui.videolive

import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearEventListener

class VideoLiveClearListener internal constructor(): ClearEventListener {
    override fun onClearStart() {
    }

    override fun onClearEnd() {
    }
}
