// Stand-in for AndroidUtilCode's device MAC lookup (obfuscated name aq): the MAC address of wlan0, or "".
package com.blankj.utilcode.util;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class aq {
    private aq() {
    }

    /** getMacAddress() */
    public static String i() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }
}
