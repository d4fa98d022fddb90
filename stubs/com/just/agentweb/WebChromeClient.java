// Stand-in for AgentWeb: the chrome client a caller hands to AgentWeb (the platform one).
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
