/*
 * An immutable banner record: time, user name, image and name are each set once by the constructor
 * and only read afterwards.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class StoreTipBanner extends BaseEntity{
    private final String time;
    private final String userName;
    private final String img;
    private final String name;

    public StoreTipBanner(String time, String userName, String img, String name) {
        this.time = time;
        this.userName = userName;
        this.img = img;
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    /**
     * Quotes every field. For example, time "t", user "u", img "i" and name "n" print as
     * StoreTipBanner{time='t', userName='u', img='i', name='n'}, and a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "StoreTipBanner{" +
                "time='" + time + '\'' +
                ", userName='" + userName + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
