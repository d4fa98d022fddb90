/*
 * Holds a response whose voice_official field lists RecordVoiceEntity items. It is read-only and
 * null when absent.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.RecordVoiceEntity;

import java.util.List;

public class RecordVoiceReposData extends BaseEntity {
    private List<RecordVoiceEntity> voice_official;

    public List<RecordVoiceEntity> getVoice_official() {
        return voice_official;
    }
}
