/*
 * Describes one game entry in the list that GameInfoModel fetches, caches as JSON in AppSettings
 * and posts to listeners. Most fields match JSON keys by their own names, but game_name and
 * game_url are bound to "name" and "url" instead. Several values that read like numbers are
 * Strings, and every accessor passes its value through unchanged.
 */
package com.ixsatra.iuzb.common.model.entity;

import com.google.gson.annotations.SerializedName;

public class GameInfoEntity extends BaseEntity {

    private String game_id;
    /**
     * Under Gson the key is "name", not game_name, so {"name":"X"} fills game_name with X.
     * GameInfoModel's cache uses the same key, so it reads back the same way.
     */
    @SerializedName("name")
    private String game_name;
    /**
     * Bound to the JSON key "url" in the same way that game_name is bound to "name".
     */
    @SerializedName("url")
    private String game_url;
    private String package_name;
    private String app_name;
    private String app_download_url;
    private String version_info;
    /**
     * Kept as a String, so any check on it has to compare text rather than a boolean.
     */
    private String is_force_update;
    private String limitlevel;
    private String icon_url;
    /**
     * An int, so it reads as 0 when the key is missing.
     */
    private int game_type;

    private String launch_activity_name;
    private int show_type;
    /**
     * A String, so comparing two versions directly sorts by text: "10" sorts before "9".
     */
    private String version_code;
    private String support_version;

    private String show_position;
    /**
     * Also a String, so sorting on it as text puts "10" ahead of "2".
     */
    private String show_sort;
    private String game_desc;
    private String backpic_url;

    private String time;
    /**
     * Reads as 0 when absent, the same as an explicit 0.
     */
    private int is_luck_day;

    public int getIs_luck_day() {
        return is_luck_day;
    }

    public void setIs_luck_day(int is_luck_day) {
        this.is_luck_day = is_luck_day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    /**
     * Holds the value read from the JSON key "name".
     */
    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(String limitlevel) {
        this.limitlevel = limitlevel;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    /**
     * Holds the value read from the JSON key "url".
     */
    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getLaunch_activity_name() {
        return launch_activity_name;
    }

    public void setLaunch_activity_name(String launch_activity_name) {
        this.launch_activity_name = launch_activity_name;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getSupport_version() {
        return support_version;
    }

    public void setSupport_version(String support_version) {
        this.support_version = support_version;
    }

    public String getShow_position() {
        return show_position;
    }

    public void setShow_position(String show_position) {
        this.show_position = show_position;
    }

    public String getShow_sort() {
        return show_sort;
    }

    public void setShow_sort(String show_sort) {
        this.show_sort = show_sort;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public String getBackpic_url() {
        return backpic_url;
    }

    public void setBackpic_url(String backpic_url) {
        this.backpic_url = backpic_url;
    }
}
