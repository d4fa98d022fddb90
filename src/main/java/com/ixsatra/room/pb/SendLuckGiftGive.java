package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * One lucky-gift hit: count gifts won at the given multiple.
 */
public final class SendLuckGiftGive extends
        GeneratedMessageLite<SendLuckGiftGive, SendLuckGiftGive.Builder> implements
        MultipleOrBuilder {
    private SendLuckGiftGive() {
    }

    public static final int MULTIPLE_FIELD_NUMBER = 1;
    private int multiple_;

    @Override
    public int getMultiple() {
        return multiple_;
    }

    private void setMultiple(int value) {
        multiple_ = value;
    }

    public static final int COUNT_FIELD_NUMBER = 2;
    private int count_;

    @Override
    public int getCount() {
        return count_;
    }

    private void setCount(int value) {
        count_ = value;
    }

    public static SendLuckGiftGive parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SendLuckGiftGive prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SendLuckGiftGive, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setMultiple(int value) {
            copyOnWrite();
            instance.setMultiple(value);
            return this;
        }

        public Builder setCount(int value) {
            copyOnWrite();
            instance.setCount(value);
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
                return new SendLuckGiftGive();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "multiple_",
                        "count_",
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
                com.google.protobuf.Parser<SendLuckGiftGive> parser = PARSER;
                if (parser == null) {
                    synchronized (SendLuckGiftGive.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<SendLuckGiftGive>(DEFAULT_INSTANCE);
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

    private static final SendLuckGiftGive DEFAULT_INSTANCE;

    static {
        SendLuckGiftGive defaultInstance = new SendLuckGiftGive();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SendLuckGiftGive.class, defaultInstance);
    }

    public static SendLuckGiftGive getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SendLuckGiftGive> PARSER;
}
