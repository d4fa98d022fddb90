package com.ixsatra.iuzb.room.model.entity.im;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.room.pb.SocketUser;

/**
 * One room chat message: its type, the parsed room.pb body and the sender.
 * lineCount -1 means not measured yet; welcomed stays true until the welcome icon is clicked.
 */
public class ChatMsgEntity extends BaseEntity {
    public int type;
    public Object pbBody;
    public SocketUser socketUser;
    private int lineCount = -1;
    private boolean welcomed = true;
    private String time;

    public int getType() {
        return type;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public boolean isWelcomed() {
        return welcomed;
    }

    public void setWelcomed(boolean welcomed) {
        this.welcomed = welcomed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
