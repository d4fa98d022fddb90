// Stand-in for AlphaPlayer: the controller as the app drives it, under its obfuscated member names.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    /** setPlayerAction */
    void a(IPlayerAction playerAction);

    /** setMonitor */
    void a(IMonitor monitor);

    /** start */
    void a(DataSource dataSource);

    /** attachAlphaView */
    void a(ViewGroup parent);

    /** detachAlphaView */
    void b(ViewGroup parent);

    /** stop */
    void c();

    /** reset */
    void d();

    /** release */
    void e();
}
