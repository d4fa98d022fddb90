/*
 * Callback contract for third-party login: qqCallBack and wxLoginCallBack deliver the same seven
 * strings (openId, token, expire, gender, nickName, headPic, unionId), and onCancel reports an
 * abandoned attempt by a type string.
 */
package com.ixsatra.iuzb.user.ui.login.callback;

/**
 * 三方登录状态监听
 */
public interface ThirdLoginListener {

  void qqCallBack(String openId, String token, String expire, final String gender, final String nickName,
                  final String headPic, final String unionId);

  void onCancel(String type);

  void wxLoginCallBack(String openId, String token, String expire, final String gender, final String nickName,
                       final String headPic, final String unionId);
}
