package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 2: user uid leaves the room. vNum is the room's online count after it.
 */
public final class LeaveRoom extends
        GeneratedMessageLite<LeaveRoom, LeaveRoom.Builder> implements
        ScoreOrBuilder {
    private LeaveRoom() {
    }

    public static final int R_NUM_FIELD_NUMBER = 1;
    private int rNum_;

    @Override
    public int getRNum() {
        return rNum_;
    }

    private void setRNum(int value) {
        rNum_ = value;
    }

    public static final int V_NUM_FIELD_NUMBER = 2;
    private int vNum_;

    @Override
    public int getVNum() {
        return vNum_;
    }

    private void setVNum(int value) {
        vNum_ = value;
    }

    public static final int UID_FIELD_NUMBER = 3;
    private long uid_;

    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {
        uid_ = value;
    }

    public static LeaveRoom parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<LeaveRoom, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRNum(int value) {
            copyOnWrite();
            instance.setRNum(value);
            return this;
        }

        public Builder setVNum(int value) {
            copyOnWrite();
            instance.setVNum(value);
            return this;
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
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
                return new LeaveRoom();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "rNum_",
                        "vNum_",
                        "uid_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000" +
                                "\u0001\u000b\u0002\u000b\u0003\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LeaveRoom> parser = PARSER;
                if (parser == null) {
                    synchronized (LeaveRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<LeaveRoom>(DEFAULT_INSTANCE);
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

    private static final LeaveRoom DEFAULT_INSTANCE;

    static {
        LeaveRoom defaultInstance = new LeaveRoom();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LeaveRoom.class, defaultInstance);
    }

    public static LeaveRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LeaveRoom> PARSER;
}
