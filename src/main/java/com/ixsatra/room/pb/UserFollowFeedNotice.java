package com.ixsatra.room.pb;

public final class UserFollowFeedNotice extends
        com.google.protobuf.GeneratedMessageLite<
                UserFollowFeedNotice, UserFollowFeedNotice.Builder> implements
        UserIdOrBuilder {
    private UserFollowFeedNotice() {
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
    private void clearUid() {

        uid_ = 0L;
    }

    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserFollowFeedNotice parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.ixsatra.room.pb.UserFollowFeedNotice prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.ixsatra.room.pb.UserFollowFeedNotice, Builder> implements
            UserIdOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getUid() {
            return instance.getUid();
        }
        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.ixsatra.room.pb.UserFollowFeedNotice();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "uid_",
                };
                java.lang.String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.ixsatra.room.pb.UserFollowFeedNotice> parser = PARSER;
                if (parser == null) {
                    synchronized (com.ixsatra.room.pb.UserFollowFeedNotice.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.ixsatra.room.pb.UserFollowFeedNotice>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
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


    private static final com.ixsatra.room.pb.UserFollowFeedNotice DEFAULT_INSTANCE;
    static {
        UserFollowFeedNotice defaultInstance = new UserFollowFeedNotice();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UserFollowFeedNotice.class, defaultInstance);
    }

    public static com.ixsatra.room.pb.UserFollowFeedNotice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.ixsatra.room.pb.UserFollowFeedNotice> PARSER;

    public static com.google.protobuf.Parser<com.ixsatra.room.pb.UserFollowFeedNotice> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
