// Stand-in for Vivo push (UPSNotificationMessage): a notification that Vivo push showed.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
