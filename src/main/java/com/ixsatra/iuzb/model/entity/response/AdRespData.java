/*
 * Response payload that carries a list of AdvertiseEntity items in ad_list, on top of the shared
 * fields inherited from BaseRespData.
 */
package com.ixsatra.iuzb.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.model.entity.AdvertiseEntity;

import java.util.List;

public class AdRespData extends BaseRespData {
    List<AdvertiseEntity> ad_list;

    public List<AdvertiseEntity> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdvertiseEntity> ad_list) {
        this.ad_list = ad_list;
    }
}
