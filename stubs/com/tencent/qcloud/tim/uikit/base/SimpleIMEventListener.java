// Stand-in for the customised TUIKit (SimpleIMEventListener): an IMEventListener to override only the events wanted.
package com.tencent.qcloud.tim.uikit.base;

public class SimpleIMEventListener extends IMEventListener {
}
