/*
 * Picks a CamcorderProfile for a camera. With quality ids given to the constructor, it returns the
 * first one the camera supports. With no ids, it prefers 480P, then 720P, then QUALITY_HIGH. The
 * list of profiles passed in is not consulted. The camera info is stored in a field that the
 * int-array lookup reads, so that lookup depends on a prior selection call.
 */
package com.webank.mbank.wecamera.h.a;

import android.media.CamcorderProfile;

import com.webank.mbank.wecamera.config.f;

import java.util.List;

/**
 * Find a suitable camcorder profile.
 */

public class d implements f {
    private int[] a;
    /**
     * Camera info from the last selection call, read by a(int...) when it looks up profiles.
     */
    private com.webank.mbank.wecamera.c.f b;

    @Override
    public Object b(List items, com.webank.mbank.wecamera.c.f cameraInfo) {
        return a(items, cameraInfo);
    }

    /**
     * With no arguments this is an empty array, which selects the default order.
     */
    public d(int... profileId) {
        this.a = profileId;
    }

    public CamcorderProfile a(List<CamcorderProfile> camcorderProfiles, com.webank.mbank.wecamera.c.f cameraInfo) {
        this.b = cameraInfo;
        if (a != null && a.length > 0) {
            return a(a);
        } else {
            // All four arguments are evaluated first, so QUALITY_HIGH is fetched even when 480P
            // exists. E.g. a camera with 720P but no 480P: the first is null, so the 720P profile
            // is returned.
            return a(a(cameraInfo, CamcorderProfile.QUALITY_480P),
                    a(cameraInfo, CamcorderProfile.QUALITY_720P),
                    a(cameraInfo, CamcorderProfile.QUALITY_HIGH),
                    CamcorderProfile.get(cameraInfo.d(), CamcorderProfile.QUALITY_HIGH));
        }
    }

    private CamcorderProfile a(com.webank.mbank.wecamera.c.f cameraInfo, int quality) {
        if (CamcorderProfile.hasProfile(cameraInfo.d(), quality)) {
            return CamcorderProfile.get(cameraInfo.d(), quality);
        }
        return null;
    }

    /**
     * Reads the field b for the camera, so it must follow a call to a(List, cameraInfo).
     */
    public CamcorderProfile a(int... qualityId) {
        if (qualityId == null || qualityId.length == 0) {
            return null;
        }

        for (int i = 0; i < qualityId.length; i++) {
            CamcorderProfile camcorderProfile = a(b, qualityId[i]);
            if (camcorderProfile != null) {
                return camcorderProfile;
            }
        }

        // When no requested quality exists, the camera's QUALITY_HIGH profile is the fallback.
        return CamcorderProfile.get(b.d(), CamcorderProfile.QUALITY_HIGH);
    }

    /**
     * Returns the first non-null profile in argument order, or null if all are null.
     */
    public CamcorderProfile a(CamcorderProfile... qualityId) {
        if (qualityId == null || qualityId.length == 0) {
            return null;
        }

        for (int i = 0; i < qualityId.length; i++) {
            if (qualityId[i] != null) {
                return qualityId[i];
            }
        }

        return null;
    }
}
