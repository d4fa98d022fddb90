package com.ixsatra.iuzb.common.widget.banner.live;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One room banner (the "activity" list of a room). type: 0 charge package, 1 first charge, 2 game
 * page, 3 web page, 4 event; show_type: 0 one-bag banner, 1 charge banner.
 */
public class BannerBean extends BaseEntity {

    public String title;
    public String url;
    private String img_url;
    private int type;
    private int show_type;
    private boolean game;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getType() {
        return type;
    }

    public int getShow_type() {
        return show_type;
    }

    public boolean isGame() {
        return game;
    }
}
