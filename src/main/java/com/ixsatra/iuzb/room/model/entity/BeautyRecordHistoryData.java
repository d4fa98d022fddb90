/*
 * Groups ComposerNode sets: a list of default menu sets, a separate professional set, a
 * professional flag and a default index. Both collections are seeded from the BeautyDataManager
 * singleton when an instance is created, and the setters replace them outright.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode;
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager;

import java.util.List;
import java.util.Set;

public class BeautyRecordHistoryData extends BaseEntity {
    /**
     * These initializers run at every construction, before any setter, so creating an instance
     * calls BeautyDataManager.INSTANCE twice; the getters return whatever collections it handed
     * back, with no copy made in this class.
     */
    private List<Set<ComposerNode>> appDefaultMenuList = BeautyDataManager.INSTANCE.getAppDefaultMenuList();
    private boolean isProfessional;
    /**
     * defaultIndex starts at 0 and is never checked against the size of appDefaultMenuList, so any
     * value passed to the setter is stored as given.
     */
    private int defaultIndex;
    private Set<ComposerNode> professionalData = BeautyDataManager.INSTANCE.getAppDefaultProDataSet();

    public List<Set<ComposerNode>> getAppDefaultMenuList() {
        return appDefaultMenuList;
    }

    public void setAppDefaultMenuList(List<Set<ComposerNode>> appDefaultMenuList) {
        this.appDefaultMenuList = appDefaultMenuList;
    }

    public boolean isProfessional() {
        return isProfessional;
    }

    public void setProfessional(boolean professional) {
        isProfessional = professional;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public Set<ComposerNode> getProfessionalData() {
        return professionalData;
    }

    public void setProfessionalData(Set<ComposerNode> professionalData) {
        this.professionalData = professionalData;
    }

    @Override
    public String toString() {
        // Prints each collection through its own toString, so the output grows with the number of
        // nodes held.
        return "BeautyRecordHistoryData{" +
                "appDefaultMenuList=" + appDefaultMenuList +
                ", isProfessional=" + isProfessional +
                ", defaultIndex=" + defaultIndex +
                ", professionalData=" + professionalData +
                '}';
    }
}
