// Stand-in for AlphaPlayer: the video to play: a base directory and one file (with its scale type) per screen orientation.
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

public class DataSource {
    private String baseDir = "";
    private String portraitPath;
    private ScaleType portraitScaleType = ScaleType.ScaleToFill;
    private String landscapePath;
    private ScaleType landscapeScaleType = ScaleType.ScaleToFill;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir == null ? "" : baseDir;
        return this;
    }

    public DataSource setPortraitPath(String path, int scaleType) {
        portraitPath = path;
        portraitScaleType = ScaleType.of(scaleType);
        return this;
    }

    public DataSource setLandscapePath(String path, int scaleType) {
        landscapePath = path;
        landscapeScaleType = ScaleType.of(scaleType);
        return this;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath);
    }

    public String getPath(boolean portrait) {
        return baseDir + (portrait ? portraitPath : landscapePath);
    }

    public ScaleType getScaleType(boolean portrait) {
        return portrait ? portraitScaleType : landscapeScaleType;
    }
}
