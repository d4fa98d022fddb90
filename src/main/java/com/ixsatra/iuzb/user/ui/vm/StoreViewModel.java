/*
 * A view model for store screens that forwards each request to FriendRepository. Where the call
 * takes a tag, it passes one of the public tag fields created per instance through
 * EventKeys.newTag. Several methods share a tag: three use rankTag and two use noticeTag. Some
 * calls take no tag, and refreshStore passes an empty string where other callers pass a tag.
 */
package com.ixsatra.iuzb.user.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.user.model.repository.FriendRepository;

import java.util.Map;

public class StoreViewModel extends AbsViewModel<FriendRepository> {

    /**
     * Created once per instance; they are public so screens can read the same values.
     */
    public String shopTag = EventKeys.newTag();
    public String bannerTag = EventKeys.newTag();
    public String goodsTag = EventKeys.newTag();
    public String orderTag = EventKeys.newTag();
    public String couponTag = EventKeys.newTag();
    public String addressTag = EventKeys.newTag();
    public String categoryTag = EventKeys.newTag();
    public String searchTag = EventKeys.newTag();
    public String cartTag = EventKeys.newTag();
    public String favTag = EventKeys.newTag();
    public String rankTag = EventKeys.newTag();
    public String noticeTag = EventKeys.newTag();
    public String listTag = EventKeys.newTag();
    public String detailTag = EventKeys.newTag();
    public String priceTag = EventKeys.newTag();
    public String stockTag = EventKeys.newTag();
    public String saleTag = EventKeys.newTag();
    public String refundTag = EventKeys.newTag();
    public String helpTag = EventKeys.newTag();

    public StoreViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCategory(int dressType) {
        // The int dressType goes through with categoryTag.
        mRepository.fetchMutualFollow(dressType, categoryTag);
    }

    public void updateGoodsCount(long count, long dressType, String dressId) {
        // All three values go through as given, with no tag.
        mRepository.buyOrGiftDress(count, dressType, dressId);
    }

    /**
     * fetchRankList, fetchRankDetail and fetchRankHistory all pass rankTag, so the three calls
     * carry the same label.
     */
    public void fetchRankList() {
        mRepository.fetchDressCategory(rankTag);
    }

    public void fetchRankDetail() {
        mRepository.fetchDressTypes(rankTag);
    }

    public void fetchRankHistory() {
        mRepository.fetchDressSubCategory(rankTag);
    }

    /**
     * loadNotice and loadNoticeDetail both pass noticeTag.
     */
    public void loadNotice() {
        mRepository.fetchMineDressTypes(noticeTag);
    }

    public void loadNoticeDetail() {
        mRepository.fetchMineDressSubCategories(noticeTag);
    }

    public void submitOrder(int count, Map<String, String> options) {
        // The count and options map go through as given, labeled with priceTag.
        mRepository.wearDresses(count, options, priceTag);
    }

    public void refreshStore() {
        // An empty string goes in the place where other calls pass a tag, together with true.
        mRepository.fetchMineInfo("",true);
    }

    public void fetchHelp() {
        mRepository.fetchNewDresses(helpTag);
    }

    public void loadCart() {
        // No tag is passed.
        mRepository.fetchWallet();
    }
}
