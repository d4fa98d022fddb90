package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 6: user uid takes seat micId, with the seat's state after it.
 */
public final class SuccessUpMic extends
        GeneratedMessageLite<SuccessUpMic, SuccessUpMic.Builder> implements
        MicSeatOrBuilder {
    private SuccessUpMic() {
    }

    public static final int MIC_ID_FIELD_NUMBER = 1;
    private int micId_;

    @Override
    public int getMicId() {
        return micId_;
    }

    private void setMicId(int value) {
        micId_ = value;
    }

    public static final int UID_FIELD_NUMBER = 2;
    private long uid_;

    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {
        uid_ = value;
    }

    public static final int NICK_FIELD_NUMBER = 3;
    private String nick_ = "";

    @Override
    public String getNick() {
        return nick_;
    }

    @Override
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    private void setNick(String value) {
        nick_ = value;
    }

    public static final int AVATAR_FIELD_NUMBER = 4;
    private String avatar_ = "";

    @Override
    public String getAvatar() {
        return avatar_;
    }

    @Override
    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(avatar_);
    }

    private void setAvatar(String value) {
        avatar_ = value;
    }

    public static final int MIC_APPLY_COUNT_FIELD_NUMBER = 5;
    private int micApplyCount_;

    @Override
    public int getMicApplyCount() {
        return micApplyCount_;
    }

    private void setMicApplyCount(int value) {
        micApplyCount_ = value;
    }

    public static final int MIC_MUTE_FIELD_NUMBER = 6;
    private int micMute_;

    @Override
    public int getMicMute() {
        return micMute_;
    }

    private void setMicMute(int value) {
        micMute_ = value;
    }

    public static final int MIC_INCOME_FIELD_NUMBER = 7;
    private int micIncome_;

    @Override
    public int getMicIncome() {
        return micIncome_;
    }

    private void setMicIncome(int value) {
        micIncome_ = value;
    }

    public static final int IS_INVITE_MIC_FIELD_NUMBER = 8;
    private int isInviteMic_;

    @Override
    public int getIsInviteMic() {
        return isInviteMic_;
    }

    private void setIsInviteMic(int value) {
        isInviteMic_ = value;
    }

    public static final int AVATAR_FRAME_FIELD_NUMBER = 9;
    private long avatarFrame_;

    @Override
    public long getAvatarFrame() {
        return avatarFrame_;
    }

    private void setAvatarFrame(long value) {
        avatarFrame_ = value;
    }

    public static final int FRAME_RATIO_FIELD_NUMBER = 10;
    private float frameRatio_;

    @Override
    public float getFrameRatio() {
        return frameRatio_;
    }

    private void setFrameRatio(float value) {
        frameRatio_ = value;
    }

    public static SuccessUpMic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SuccessUpMic, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setMicId(int value) {
            copyOnWrite();
            instance.setMicId(value);
            return this;
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public Builder setNick(String value) {
            copyOnWrite();
            instance.setNick(value);
            return this;
        }

        public Builder setAvatar(String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }

        public Builder setMicApplyCount(int value) {
            copyOnWrite();
            instance.setMicApplyCount(value);
            return this;
        }

        public Builder setMicMute(int value) {
            copyOnWrite();
            instance.setMicMute(value);
            return this;
        }

        public Builder setMicIncome(int value) {
            copyOnWrite();
            instance.setMicIncome(value);
            return this;
        }

        public Builder setIsInviteMic(int value) {
            copyOnWrite();
            instance.setIsInviteMic(value);
            return this;
        }

        public Builder setAvatarFrame(long value) {
            copyOnWrite();
            instance.setAvatarFrame(value);
            return this;
        }

        public Builder setFrameRatio(float value) {
            copyOnWrite();
            instance.setFrameRatio(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SuccessUpMic();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "micId_",
                        "uid_",
                        "nick_",
                        "avatar_",
                        "micApplyCount_",
                        "micMute_",
                        "micIncome_",
                        "isInviteMic_",
                        "avatarFrame_",
                        "frameRatio_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000" +
                                "\u0001\u000b\u0002\u0003\u0003\u0208\u0004\u0208\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u0003\n\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SuccessUpMic> parser = PARSER;
                if (parser == null) {
                    synchronized (SuccessUpMic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<SuccessUpMic>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final SuccessUpMic DEFAULT_INSTANCE;

    static {
        SuccessUpMic defaultInstance = new SuccessUpMic();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SuccessUpMic.class, defaultInstance);
    }

    public static SuccessUpMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SuccessUpMic> PARSER;
}
