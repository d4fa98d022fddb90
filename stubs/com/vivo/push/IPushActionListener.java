// Stand-in for Vivo push: hears the state of a push switch; 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
