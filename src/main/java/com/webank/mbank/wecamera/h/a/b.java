/*
 * Holds a mutable video recording configuration built through chained setters, each of which
 * returns this. It carries the camera config, a fixed file name or a file-name selector, a
 * CamcorderProfile selector, a feature selector, size, frame rate and bit rate, record mode and
 * orientation, a profile strategy, a maximum duration with its unit, and a list of extra config
 * items. Numeric values default to -1, meaning not set. The profile selector starts as a d with no
 * ids, and the strategy can never be replaced by null. New instances come from the static factory
 * o().
 */
package com.webank.mbank.wecamera.h.a;

import android.media.CamcorderProfile;

import com.webank.mbank.wecamera.h.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Video recording config.
 */
public class b {
    /**
     * camera config
     **/
    private f e;

    /**
     * Recording target filename
     **/
    private String c;

    /**
     * Recording target filename selector
     **/
    private com.webank.mbank.wecamera.config.f<String> n;

    /**
     * Recording profile selector
     **/
    private com.webank.mbank.wecamera.config.f<CamcorderProfile> f = new d();

    /**
     * Recording camera feature selector
     **/
    private com.webank.mbank.wecamera.config.f<com.webank.mbank.wecamera.config.feature.b> k;

    /**
     * Video width
     **/
    private int g = -1;

    /**
     * Video height
     **/
    private int h = -1;

    /**
     * Frame rate
     **/
    private int i = -1;

    /**
     * Bit rate
     **/
    private int j = -1;

    /**
     * Record mode
     **/
    private int l = 1;

    /**
     * Profile strategy, never null
     **/
    private c d = new a();

    /**
     * Record orientation
     **/
    private int m = 1;

    /**
     * max record duration.
     **/
    private long a;
    /**
     * time unit of the max record duration.
     **/
    private TimeUnit b = TimeUnit.MILLISECONDS;

    /**
     * extra config items
     */
    private List<com.webank.mbank.wecamera.config.d> o = new ArrayList<>();

    /**
     * Null items are ignored and an item already present by equals() is not added again, so the
     * list keeps the first-insertion order without duplicates.
     */
    public void a(com.webank.mbank.wecamera.config.d configItem) {
        if (configItem == null) {
            return;
        }

        if (!o.contains(configItem)) {
            o.add(configItem);
        }
    }

    public com.webank.mbank.wecamera.config.f<String> a() {
        return n;
    }

    public b a(com.webank.mbank.wecamera.config.f<String> fileNameSelector) {
        this.n = fileNameSelector;
        return this;
    }

    public int b() {
        return l;
    }

    public b a(int recordMode) {
        this.l = recordMode;
        return this;
    }

    public int c() {
        return m;
    }

    public b b(int recordOrientation) {
        this.m = recordOrientation;
        return this;
    }

    /**
     * Returns the field itself, so changes a caller makes to this list change the config.
     */
    public List<com.webank.mbank.wecamera.config.d> d() {
        return o;
    }

    public com.webank.mbank.wecamera.config.f<com.webank.mbank.wecamera.config.feature.b> e() {
        return k;
    }

    public b b(com.webank.mbank.wecamera.config.f<com.webank.mbank.wecamera.config.feature.b> featureSelector) {
        this.k = featureSelector;
        return this;
    }

    public int f() {
        return i;
    }

    public b c(int frameRate) {
        this.i = frameRate;
        return this;
    }

    public int g() {
        return j;
    }

    public b d(int bitRate) {
        this.j = bitRate;
        return this;
    }

    public int h() {
        return g;
    }

    public b e(int videoWidth) {
        this.g = videoWidth;
        return this;
    }

    public c i() {
        return d;
    }

    /**
     * A null strategy leaves the current one in place, so i() never returns null.
     */
    public b a(c profileStrategy) {
        if(profileStrategy!=null) {
            this.d = profileStrategy;
        }
        return this;
    }

    public int j() {
        return h;
    }

    public b f(int videoHeight) {
        this.h = videoHeight;
        return this;
    }

    public f k() {
        return e;
    }

    public b a(f cameraConfig) {
        this.e = cameraConfig;
        return this;
    }

    public com.webank.mbank.wecamera.config.f<CamcorderProfile> l() {
        return f;
    }

    /**
     * Unlike the strategy, null is accepted here, after which l() returns null.
     */
    public b c(com.webank.mbank.wecamera.config.f<CamcorderProfile> profileSelector) {
        this.f = profileSelector;
        return this;
    }

    /**
     * Shorthand for a duration in milliseconds.
     */
    public b a(long recordDuration) {
        return a(recordDuration, TimeUnit.MILLISECONDS);
    }

    public b a(long recordDuration, TimeUnit timeUnit) {
        // Only negative values are rejected. Zero passes, as does the default of 0 when no
        // duration is set.
        if (recordDuration < 0) {
            throw new IllegalArgumentException("recordDuration must > 0");
        }

        this.a = recordDuration;
        this.b = timeUnit;
        return this;
    }

    public long m() {
        // Converts the stored duration to milliseconds, e.g. a(15, TimeUnit.SECONDS) gives 15000.
        // TimeUnit.convert saturates at Long.MAX_VALUE instead of overflowing.
        return TimeUnit.MILLISECONDS.convert(a, b);
    }

    public String n() {
        return c;
    }

    /**
     * Sets a fixed file name, separate from the selector set by a(f). A bare null argument is
     * ambiguous among the a overloads and needs a cast.
     */
    public b a(String fileName) {
        this.c = fileName;
        return this;
    }

    /**
     * A fresh config with defaults: profile selector d with no ids, strategy a, record mode and
     * orientation 1, size, frame rate and bit rate -1.
     */
    public static b o() {
        return new b();
    }
}
