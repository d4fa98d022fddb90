/*
 * Drives the hall's list screens: each fetch method forwards a page, tag, type or filter to one
 * HallRepository load call, mostly adding the instance's sessionId as the last argument. Most
 * fields are public and start from EventKeys.defaultKey(), so callers can set sessionId and the
 * filters before fetching. The static fields are shared by every instance and are reset whenever a
 * new instance is constructed. Two methods read and clear a flag held by the UserConfig singleton
 * rather than by the view model.
 */
package com.ixsatra.iuzb.hall.ui.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;
import com.ixsatra.iuzb.hall.model.impl.HallRepository;

public class HallViewModel extends AbsViewModel<HallRepository> {

    public String keyword = EventKeys.defaultKey();

    public String title = EventKeys.defaultKey();

    public String region = EventKeys.defaultKey();

    public String category = EventKeys.defaultKey();

    public String tagName = EventKeys.defaultKey();

    public String cover = EventKeys.defaultKey();

    public String nickname = EventKeys.defaultKey();

    public String hostId = EventKeys.defaultKey();

    public String roomName = EventKeys.defaultKey();

    public String language;

    public String notice;

    public String avatar;

    public String city;

    public String coverUrl;

    public String sortKey;

    public String filterKey;

    public String tagFilter;
    public String ageFilter;
    public String genderFilter;
    public String levelFilter;

    public String roomType;

    public String sessionId;
    public String token;
    public String deviceId;
    public String channel;

    /**
     * Static, so fetchByCode in every instance reads the same value, and each constructor call
     * resets it.
     */
    public static String defaultRoomCode;

    public static String defaultTitle;

    public static String hallTitle;

    public String version;

    public static String[] tabTitles;

    /**
     * Fills the fields left unset above: the six sort and filter fields use EventKeys.keyOf(""),
     * and the rest use defaultKey(). Because hallTitle, defaultRoomCode and defaultTitle are
     * static, creating a second instance overwrites values that a first instance may have changed.
     * tabTitles is not assigned here.
     */
    public HallViewModel(@NonNull Application application) {
        super(application);
        hallTitle = EventKeys.defaultKey();
        language = EventKeys.defaultKey();
        notice = EventKeys.defaultKey();
        avatar = EventKeys.defaultKey();
        city = EventKeys.defaultKey();
        coverUrl = EventKeys.defaultKey();
        sortKey = EventKeys.keyOf("");
        filterKey = EventKeys.keyOf("");
        tagFilter = EventKeys.keyOf("");
        ageFilter = EventKeys.keyOf("");
        genderFilter = EventKeys.keyOf("");
        levelFilter = EventKeys.keyOf("");
        roomType = EventKeys.defaultKey();
        sessionId = EventKeys.defaultKey();
        token = EventKeys.defaultKey();
        deviceId = EventKeys.defaultKey();
        channel = EventKeys.defaultKey();
        defaultRoomCode = EventKeys.defaultKey();
        defaultTitle = EventKeys.defaultKey();
        version = EventKeys.defaultKey();
    }

    public void fetchByKeyword(String key) {
        mRepository.loadVoicePrepare(key);
    }

    public void fetchPage(int page) {
        mRepository.loadVoiceRecommend(page, sessionId);
    }

    public void fetchNextPage(int page) {
        mRepository.loadVideoRecommend(page, sessionId);
    }

    public void fetchByTag(int page, String tagId) {
        mRepository.loadTabRecommend(page, tagId, sessionId);
    }

    /**
     * Type 1 selects the followed voice list. Every other value, including 0 or a negative number,
     * falls to the video list, and the type is passed through unchanged in both cases.
     */
    public void fetchByType(int page, int type) {
        if (type == 1) {
            mRepository.loadFollowVoiceList(page, type, sessionId);
        } else {
            mRepository.loadFollowVideoList(page, type, sessionId);
        }
    }

    public void refreshList(int page) {
        mRepository.loadAudioList(page, sessionId);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either is replaced by sessionId. For example,
     * fetchFiltered(2, 3, null) loads page 2 with cat 3 and the session id as the filter.
     */
    public void fetchFiltered(int page, int cat, String filterParam) {
        if (TextUtils.isEmpty(filterParam)) {
            filterParam = sessionId;
        }
        mRepository.loadVideoList(page, cat, filterParam);
    }

    /**
     * Same fallback as fetchFiltered, but the request goes to loadVoiceList instead of
     * loadVideoList.
     */
    public void fetchFilteredWithDefault(int page, int cat, String filterParam) {
        if (TextUtils.isEmpty(filterParam)) {
            filterParam = sessionId;
        }
        mRepository.loadVoiceList(page, cat, filterParam);
    }

    public void fetchDetail(int page) {
        mRepository.loadRandomTitle(page);
    }

    public void fetchWithSort(int page, String sort, int filter) {
        mRepository.openVoiceRoom(page, sort, filter);
    }

    /**
     * Reads the isUserOnePage flag from the UserConfig singleton, and resetMuteState below writes
     * false to the same flag, so the state is kept app-wide rather than per view model.
     */
    public boolean isMuted() {
        return UserConfig.getInstance().isUserOnePage();
    }

    public void resetMuteState() {
        UserConfig.getInstance().setUserOnePage(Boolean.valueOf(false));
    }

    public void fetchByName(String name) {
        mRepository.loadSignInfo(name);
    }

    /**
     * Unlike the other fetches, this passes the static defaultRoomCode instead of sessionId as the
     * third argument.
     */
    public void fetchByCode(int page, int type) {
        mRepository.submitSignIn(page, type, defaultRoomCode);
    }

    public void fetchSeats(int page) {
        mRepository.loadRecommendDay(page, sessionId);
    }

    public void fetchRank(int page) {
        mRepository.loadHotDay(page, sessionId);
    }

    public void fetchOnline(int page) {
        mRepository.loadFreshDay(page, sessionId);
    }

    public void onResume() {
    }
}
