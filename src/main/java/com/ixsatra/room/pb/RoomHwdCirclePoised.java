package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 31: the state of the room's lucky circle; endtime is when the current round ends.
 */
public final class RoomHwdCirclePoised extends
        GeneratedMessageLite<RoomHwdCirclePoised, RoomHwdCirclePoised.Builder> implements
        LuckGiftOrBuilder {
    private RoomHwdCirclePoised() {
    }

    public static final int ISLUCK_FIELD_NUMBER = 1;
    private int isluck_;

    @Override
    public int getIsluck() {
        return isluck_;
    }

    private void setIsluck(int value) {
        isluck_ = value;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    public static final int RATIO_FIELD_NUMBER = 3;
    private int ratio_;

    @Override
    public int getRatio() {
        return ratio_;
    }

    private void setRatio(int value) {
        ratio_ = value;
    }

    public static final int SCORE_FIELD_NUMBER = 4;
    private int score_;

    @Override
    public int getScore() {
        return score_;
    }

    private void setScore(int value) {
        score_ = value;
    }

    public static final int LUCKTIME_FIELD_NUMBER = 5;
    private long lucktime_;

    @Override
    public long getLucktime() {
        return lucktime_;
    }

    private void setLucktime(long value) {
        lucktime_ = value;
    }

    public static final int ENDTIME_FIELD_NUMBER = 6;
    private long endtime_;

    @Override
    public long getEndtime() {
        return endtime_;
    }

    private void setEndtime(long value) {
        endtime_ = value;
    }

    public static final int GIFT_NAME_FIELD_NUMBER = 7;
    private String giftName_ = "";

    @Override
    public String getGiftName() {
        return giftName_;
    }

    @Override
    public ByteString getGiftNameBytes() {
        return ByteString.copyFromUtf8(giftName_);
    }

    private void setGiftName(String value) {
        giftName_ = value;
    }

    public static final int GIFT_ID_FIELD_NUMBER = 8;
    private int giftId_;

    @Override
    public int getGiftId() {
        return giftId_;
    }

    private void setGiftId(int value) {
        giftId_ = value;
    }

    public static RoomHwdCirclePoised parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<RoomHwdCirclePoised, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setIsluck(int value) {
            copyOnWrite();
            instance.setIsluck(value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setRatio(int value) {
            copyOnWrite();
            instance.setRatio(value);
            return this;
        }

        public Builder setScore(int value) {
            copyOnWrite();
            instance.setScore(value);
            return this;
        }

        public Builder setLucktime(long value) {
            copyOnWrite();
            instance.setLucktime(value);
            return this;
        }

        public Builder setEndtime(long value) {
            copyOnWrite();
            instance.setEndtime(value);
            return this;
        }

        public Builder setGiftName(String value) {
            copyOnWrite();
            instance.setGiftName(value);
            return this;
        }

        public Builder setGiftId(int value) {
            copyOnWrite();
            instance.setGiftId(value);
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
                return new RoomHwdCirclePoised();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "isluck_",
                        "type_",
                        "ratio_",
                        "score_",
                        "lucktime_",
                        "endtime_",
                        "giftName_",
                        "giftId_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000" +
                                "\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u0003\u0006\u0003\u0007\u0208\b\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RoomHwdCirclePoised> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomHwdCirclePoised.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<RoomHwdCirclePoised>(DEFAULT_INSTANCE);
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

    private static final RoomHwdCirclePoised DEFAULT_INSTANCE;

    static {
        RoomHwdCirclePoised defaultInstance = new RoomHwdCirclePoised();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RoomHwdCirclePoised.class, defaultInstance);
    }

    public static RoomHwdCirclePoised getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RoomHwdCirclePoised> PARSER;
}
