package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 20: the wallet of user uid as of timestamp.
 */
public final class SyncUserWallet extends
        GeneratedMessageLite<SyncUserWallet, SyncUserWallet.Builder> implements
        TokenOrBuilder {
    private SyncUserWallet() {
    }

    public static final int TOKENCOIN_FIELD_NUMBER = 1;
    private long tokencoin_;

    @Override
    public long getTokencoin() {
        return tokencoin_;
    }

    private void setTokencoin(long value) {
        tokencoin_ = value;
    }

    public static final int MONEY_FIELD_NUMBER = 2;
    private long money_;

    @Override
    public long getMoney() {
        return money_;
    }

    private void setMoney(long value) {
        money_ = value;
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

    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private long timestamp_;

    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    public static SyncUserWallet parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SyncUserWallet, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTokencoin(long value) {
            copyOnWrite();
            instance.setTokencoin(value);
            return this;
        }

        public Builder setMoney(long value) {
            copyOnWrite();
            instance.setMoney(value);
            return this;
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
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
                return new SyncUserWallet();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "tokencoin_",
                        "money_",
                        "uid_",
                        "timestamp_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u0003\u0003\u0003\u0004\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SyncUserWallet> parser = PARSER;
                if (parser == null) {
                    synchronized (SyncUserWallet.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<SyncUserWallet>(DEFAULT_INSTANCE);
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

    private static final SyncUserWallet DEFAULT_INSTANCE;

    static {
        SyncUserWallet defaultInstance = new SyncUserWallet();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SyncUserWallet.class, defaultInstance);
    }

    public static SyncUserWallet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SyncUserWallet> PARSER;
}
