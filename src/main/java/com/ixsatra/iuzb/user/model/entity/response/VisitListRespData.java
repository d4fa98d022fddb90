/*
 * Holds a response with a list of HomeViewerEntity visitors. The list is null when absent.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.HomeViewerEntity;

import java.util.List;

public class VisitListRespData extends BaseEntity {
    private List<HomeViewerEntity> list;

    public List<HomeViewerEntity> getList() {
        return list;
    }
}
