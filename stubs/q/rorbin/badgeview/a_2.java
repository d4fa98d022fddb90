// Stand-in for QBadgeView: Badge under its obfuscated name; a_3 is its drag listener (a(state, badge, target) = onDragStateChanged).
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 {
    interface a_3 {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void a(int dragState, a_2 badge, View targetView);
    }
}
