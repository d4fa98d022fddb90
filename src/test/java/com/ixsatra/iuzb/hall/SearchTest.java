/*
 * Covers the search screen end to end. It seeds rooms on the server under fresh users, then checks
 * the recommended list, a search by room name and a search by room number. It then checks the
 * history a relaunched screen shows. The search helper types into the field and presses the search
 * icon, as a user would.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.api.HallApi;
import com.ixsatra.iuzb.hall.ui.activitys.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class SearchTest extends HallJobTest {

    /**
     * J14: the recommended rooms go on where the hall's modules end (their 14 rooms); a room is
     * found by its name and by its number; the next visit lists the words searched.
     */
    @Test
    public void searchFindsRoomByNameAndNumber() {
        // Thirteen new users each open one room: phones 13900003010 to 13900003022, rooms "房0" to
        // "房12". blockingFirst makes each request finish before the next login.
        for (int i = 0; i < 13; i++) {
            loginNew("139000030" + (10 + i));
            RetrofitManager.getInstance().create(HallApi.class).openVoiceRoom(1, "房" + i, 0).blockingFirst();
        }
        login("13800000004");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup();
        SearchActivity search = screen.get();
        RecyclerView recommended = search.findViewById(R.id.search_rv_cachfollow);
        waitFor(() -> recommended.getAdapter().getItemCount() > 0, 5000);
        // Only the first row's text is compared, and the adapter must hold exactly one item, "房2".
        assertEquals(List.of("房2"), texts(recommended).subList(0, 1));
        assertEquals(1, recommended.getAdapter().getItemCount());
        RecyclerView results = search.findViewById(R.id.rv_follow);

        // A name search: "歌房" must match exactly one room.
        search("歌房", search);
        waitFor(() -> results.getVisibility() == View.VISIBLE && texts(results).contains("小雨的歌房"), 5000);
        assertEquals(1, results.getAdapter().getItemCount());

        // A number search, on the same results list; the wait is for the other room's title to
        // replace the first result.
        search("2003", search);
        waitFor(() -> texts(results).contains("糖糖的小屋"), 5000);
        assertEquals(1, results.getAdapter().getItemCount());

        // The first screen goes through pause, stop and destroy before the second launch, so the
        // history shown comes from a new activity instance.
        screen.pause().stop().destroy();
        SearchActivity again = launch(SearchActivity.class, new Intent(app, SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.search_rlv_history);
        waitFor(() -> history.getChildCount() == 2, 1000);
        // The newest search comes first: "2003" was searched after "歌房".
        assertEquals(List.of("2003", "歌房"), texts(history));
    }

    /**
     * The text goes into the search field before the icon is clicked, since the click starts the
     * search with whatever the field holds.
     */
    private static void search(String words, SearchActivity search) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        search.findViewById(R.id.iv_search).performClick();
    }
}
