package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 32: a red pack of redPackType was sent in the room.
 */
public final class RoomSendRedPack extends
        GeneratedMessageLite<RoomSendRedPack, RoomSendRedPack.Builder> implements
        RedPackOrBuilder {
    private RoomSendRedPack() {
    }

    public static final int RED_PACK_TYPE_FIELD_NUMBER = 1;
    private long redPackType_;

    @Override
    public long getRedPackType() {
        return redPackType_;
    }

    private void setRedPackType(long value) {
        redPackType_ = value;
    }

    public static RoomSendRedPack parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<RoomSendRedPack, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRedPackType(long value) {
            copyOnWrite();
            instance.setRedPackType(value);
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
                return new RoomSendRedPack();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "redPackType_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000" +
                                "\u0001\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RoomSendRedPack> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomSendRedPack.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<RoomSendRedPack>(DEFAULT_INSTANCE);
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

    private static final RoomSendRedPack DEFAULT_INSTANCE;

    static {
        RoomSendRedPack defaultInstance = new RoomSendRedPack();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RoomSendRedPack.class, defaultInstance);
    }

    public static RoomSendRedPack getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RoomSendRedPack> PARSER;
}
