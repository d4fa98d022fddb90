// Stand-in for Umeng link (UMLinkListener): hears the path and parameters of an opened link.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri data);

    void onError(String error);
}
