/*
 * Response payload carrying the game list. GameInfoModel reads the public list field directly, and
 * a null list there counts as no result and is posted as null.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.List;

public class GameInfoRespData extends BaseRespData {
    public List<GameInfoEntity> list;

    public List<GameInfoEntity> getList() {
        return list;
    }

    public void setList(List<GameInfoEntity> list) {
        this.list = list;
    }
}
