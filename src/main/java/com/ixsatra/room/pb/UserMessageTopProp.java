package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * One prop awarded by a UserMessageTop.
 */
public final class UserMessageTopProp extends
        GeneratedMessageLite<UserMessageTopProp, UserMessageTopProp.Builder> implements
        ResourceOrBuilder {
    private UserMessageTopProp() {
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private long type_;

    @Override
    public long getType() {
        return type_;
    }

    private void setType(long value) {
        type_ = value;
    }

    public static final int RESOURCE_FIELD_NUMBER = 2;
    private String resource_ = "";

    @Override
    public String getResource() {
        return resource_;
    }

    @Override
    public ByteString getResourceBytes() {
        return ByteString.copyFromUtf8(resource_);
    }

    private void setResource(String value) {
        resource_ = value;
    }

    public static final int COUNT_FIELD_NUMBER = 3;
    private long count_;

    @Override
    public long getCount() {
        return count_;
    }

    private void setCount(long value) {
        count_ = value;
    }

    public static final int RESOURCE_TYPE_FIELD_NUMBER = 4;
    private long resourceType_;

    @Override
    public long getResourceType() {
        return resourceType_;
    }

    private void setResourceType(long value) {
        resourceType_ = value;
    }

    public static final int NAME_FIELD_NUMBER = 5;
    private String name_ = "";

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(String value) {
        name_ = value;
    }

    public static UserMessageTopProp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<UserMessageTopProp, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(long value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setResource(String value) {
            copyOnWrite();
            instance.setResource(value);
            return this;
        }

        public Builder setCount(long value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }

        public Builder setResourceType(long value) {
            copyOnWrite();
            instance.setResourceType(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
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
                return new UserMessageTopProp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "type_",
                        "resource_",
                        "count_",
                        "resourceType_",
                        "name_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u0208\u0003\u0003\u0004\u0003\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserMessageTopProp> parser = PARSER;
                if (parser == null) {
                    synchronized (UserMessageTopProp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<UserMessageTopProp>(DEFAULT_INSTANCE);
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

    private static final UserMessageTopProp DEFAULT_INSTANCE;

    static {
        UserMessageTopProp defaultInstance = new UserMessageTopProp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserMessageTopProp.class, defaultInstance);
    }

    public static UserMessageTopProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserMessageTopProp> PARSER;
}
