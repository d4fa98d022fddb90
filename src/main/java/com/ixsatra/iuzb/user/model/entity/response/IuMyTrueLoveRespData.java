/*
 * Holds a response listing true-love fan entries under true_love. The list is read-only and null
 * when absent.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;

import java.util.List;

public class IuMyTrueLoveRespData extends BaseEntity {
    private List<IuTrueLoveFansEntity> true_love;

    public List<IuTrueLoveFansEntity> getTrue_love() {
        return true_love;
    }
}
