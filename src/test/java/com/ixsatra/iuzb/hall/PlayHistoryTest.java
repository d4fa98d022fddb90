/*
 * Records room visits for a freshly registered user through a small Retrofit interface that calls
 * the room-entry endpoint. It then opens HistoryFragment in SubPageActivity and reads the owner
 * nicknames from the rows, expecting the most recently entered room first.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.dynamic.HistoryFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PlayHistoryTest extends HallJobTest {

    /** The room entry the room screen makes (v1/room/enterRoom), for a user who has been in rooms. */
    interface RoomEntry {
        /**
         * The path is relative to the base URL RetrofitManager is set up with, and rid is sent as
         * a query parameter.
         */
        @GET("v1/room/enterRoom")
        Observable<BaseResponse<Object>> enter(@Query("rid") String rid);
    }

    /** J18: the play history (cpt_user "go_history" shows it on a sub page) lists the rooms visited, latest first. */
    @Test
    public void historyListsRoomsVisitedLatestFirst() {
        // A new account has no earlier visits, so the history can hold only the two entries made
        // below.
        loginNew("13900000300");
        RoomEntry rooms = RetrofitManager.getInstance().create(RoomEntry.class);
        rooms.enter("20001").blockingFirst();
        // Room 20002 is entered last, so the assertion expects its owner first.
        rooms.enter("20002").blockingFirst();

        Intent intent = new Intent(app, SubPageActivity.class)
                .putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, HistoryFragment.class)
                .putExtra(SubPageActivity.KEY_BUNDLE, new Bundle());
        SubPageActivity page = launch(SubPageActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.rv_list_follow);
        // Waits up to five seconds for exactly two rows to bind.
        waitFor(() -> list.getChildCount() == 2, 5000);
        List<String> owners = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            owners.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_nick_name)).getText().toString());
        }
        assertEquals(List.of("阿杰", "小雨"), owners);
    }
}
