package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * An amount won or paid in a lucky-gift round.
 */
public final class SendLuckGiftAward extends
        GeneratedMessageLite<SendLuckGiftAward, SendLuckGiftAward.Builder> implements
        MoneyOrBuilder {
    private SendLuckGiftAward() {
    }

    public static final int MONEY_FIELD_NUMBER = 1;
    private long money_;

    @Override
    public long getMoney() {
        return money_;
    }

    private void setMoney(long value) {
        money_ = value;
    }

    public static SendLuckGiftAward parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SendLuckGiftAward prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SendLuckGiftAward, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setMoney(long value) {
            copyOnWrite();
            instance.setMoney(value);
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
                return new SendLuckGiftAward();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "money_",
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
                com.google.protobuf.Parser<SendLuckGiftAward> parser = PARSER;
                if (parser == null) {
                    synchronized (SendLuckGiftAward.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<SendLuckGiftAward>(DEFAULT_INSTANCE);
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

    private static final SendLuckGiftAward DEFAULT_INSTANCE;

    static {
        SendLuckGiftAward defaultInstance = new SendLuckGiftAward();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SendLuckGiftAward.class, defaultInstance);
    }

    public static SendLuckGiftAward getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SendLuckGiftAward> PARSER;
}
