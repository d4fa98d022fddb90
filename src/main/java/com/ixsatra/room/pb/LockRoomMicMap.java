package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * One seat of LockRoomMic: isLock is 1 when seat micId is locked.
 */
public final class LockRoomMicMap extends
        GeneratedMessageLite<LockRoomMicMap, LockRoomMicMap.Builder> implements
        MicLockOrBuilder {
    private LockRoomMicMap() {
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

    public static final int IS_LOCK_FIELD_NUMBER = 2;
    private int isLock_;

    @Override
    public int getIsLock() {
        return isLock_;
    }

    private void setIsLock(int value) {
        isLock_ = value;
    }

    public static LockRoomMicMap parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<LockRoomMicMap, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setMicId(int value) {
            copyOnWrite();
            instance.setMicId(value);
            return this;
        }

        public Builder setIsLock(int value) {
            copyOnWrite();
            instance.setIsLock(value);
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
                return new LockRoomMicMap();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "micId_",
                        "isLock_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000" +
                                "\u0001\u000b\u0002\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LockRoomMicMap> parser = PARSER;
                if (parser == null) {
                    synchronized (LockRoomMicMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<LockRoomMicMap>(DEFAULT_INSTANCE);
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

    private static final LockRoomMicMap DEFAULT_INSTANCE;

    static {
        LockRoomMicMap defaultInstance = new LockRoomMicMap();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LockRoomMicMap.class, defaultInstance);
    }

    public static LockRoomMicMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LockRoomMicMap> PARSER;
}
