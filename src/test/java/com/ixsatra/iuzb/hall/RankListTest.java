/*
 * Opens the Home fragment's rank icon and follows the route to the board screen. The test checks
 * the started intent's target class and its "url" extra. It then launches RankListWebViewActivity
 * with that same intent and confirms its WebView loaded exactly that URL. The recursive find
 * helper reaches the WebView from the activity's root view, since only the root's id is known.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.activitys.RankListWebViewActivity;

import org.junit.Test;

public class RankListTest extends HallJobTest {

    /** J15: the rank icon on Home opens the charm and wealth board, the H5 page of the app's web host. */
    @Test
    public void rankIconOpensTheBoard() {
        login("13800000004");
        loadTabTitles();
        Fragment home = CcRouter.getHomeFragment();
        host(home);
        // The fragment must be hosted first so getView() returns its inflated layout and the icon
        // can be found and clicked.
        home.getView().findViewById(R.id.iv_list).performClick();

        Intent next = nextStarted();
        assertEquals(RankListWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The URL is passed as the assertion message, so a failing run prints the address that was
        // actually sent.
        assertTrue(url, url.contains("mobileapp/#/charmwealth/index_1?top="));
        // Launching with the same intent lets the activity read the same "url" extra, so the load
        // checked below reflects what Home passed.
        RankListWebViewActivity board = launch(RankListWebViewActivity.class, next);
        WebView web = find(board.findViewById(R.id.rootView));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first, pre-order search that returns the first WebView met, checking the view itself
     * before its children in index order; it returns null when the subtree holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
