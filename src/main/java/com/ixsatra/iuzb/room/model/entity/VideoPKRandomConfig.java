package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Reply of v1/room/video/getPKConf: the topics and punishments a PK offers at random.
 */
public class VideoPKRandomConfig extends BaseEntity {

    private Conf conf;

    public Conf getConf() {
        return conf;
    }

    public static class Conf {
        private List<String> topic;
        private List<String> punish;

        public List<String> getTopic() {
            return topic;
        }

        public List<String> getPunish() {
            return punish;
        }
    }
}
