package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 12: user uid moves from seat fromMicId to seat toMicId.
 */
public final class ChangeMicPosition extends
        GeneratedMessageLite<ChangeMicPosition, ChangeMicPosition.Builder> implements
        ChangeMicPositionOrBuilder {
    private ChangeMicPosition() {
    }

    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;

    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {
        uid_ = value;
    }

    public static final int FROM_MIC_ID_FIELD_NUMBER = 2;
    private int fromMicId_;

    @Override
    public int getFromMicId() {
        return fromMicId_;
    }

    private void setFromMicId(int value) {
        fromMicId_ = value;
    }

    public static final int TO_MIC_ID_FIELD_NUMBER = 3;
    private int toMicId_;

    @Override
    public int getToMicId() {
        return toMicId_;
    }

    private void setToMicId(int value) {
        toMicId_ = value;
    }

    public static ChangeMicPosition parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ChangeMicPosition, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public Builder setFromMicId(int value) {
            copyOnWrite();
            instance.setFromMicId(value);
            return this;
        }

        public Builder setToMicId(int value) {
            copyOnWrite();
            instance.setToMicId(value);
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
                return new ChangeMicPosition();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "fromMicId_",
                        "toMicId_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u000b\u0003\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ChangeMicPosition> parser = PARSER;
                if (parser == null) {
                    synchronized (ChangeMicPosition.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<ChangeMicPosition>(DEFAULT_INSTANCE);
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

    private static final ChangeMicPosition DEFAULT_INSTANCE;

    static {
        ChangeMicPosition defaultInstance = new ChangeMicPosition();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ChangeMicPosition.class, defaultInstance);
    }

    public static ChangeMicPosition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChangeMicPosition> PARSER;
}
