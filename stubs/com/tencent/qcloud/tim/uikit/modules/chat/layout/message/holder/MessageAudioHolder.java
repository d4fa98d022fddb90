// Stand-in for the customised TUIKit (MessageAudioHolder): a voice message; a tap plays it or stops the playing one.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageAudioHolder extends MessageTextHolder {

    public MessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        super.layoutVariableViews(msg, position);
        final V2TIMSoundElem sound = msg.getTimMessage().getSoundElem();
        msgBodyText.setText("\u25B6 " + sound.getDuration() + "\"");
        msgBodyText.setOnClickListener(v -> {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                return;
            }
            AudioPlayer.getInstance().startPlay(sound.getPath(), success -> {
            });
        });
    }
}
