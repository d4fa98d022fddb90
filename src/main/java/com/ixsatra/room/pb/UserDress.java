package com.ixsatra.room.pb;

public final class UserDress extends
        com.google.protobuf.GeneratedMessageLite<
                UserDress, UserDress.Builder> implements
        DressOrBuilder {
    private UserDress() {
        name_ = "";
        explain_ = "";
        textUnlink_ = "";
        textLink_ = "";
        backimage_ = "";
    }

    public static final int ACTION_FIELD_NUMBER = 1;
    private int action_;
    @Override
    public int getAction() {
        return action_;
    }
    private void setAction(int value) {

        action_ = value;
    }
    private void clearAction() {

        action_ = 0;
    }

    public static final int DRESS_ID_FIELD_NUMBER = 2;
    private long dressId_;
    @Override
    public long getDressId() {
        return dressId_;
    }
    private void setDressId(long value) {

        dressId_ = value;
    }
    private void clearDressId() {

        dressId_ = 0L;
    }

    public static final int DRESS_TYPE_FIELD_NUMBER = 3;
    private int dressType_;
    @Override
    public int getDressType() {
        return dressType_;
    }
    private void setDressType(int value) {

        dressType_ = value;
    }
    private void clearDressType() {

        dressType_ = 0;
    }

    public static final int RATIO_FIELD_NUMBER = 4;
    private float ratio_;
    @Override
    public float getRatio() {
        return ratio_;
    }
    private void setRatio(float value) {

        ratio_ = value;
    }
    private void clearRatio() {

        ratio_ = 0F;
    }

    public static final int NAME_FIELD_NUMBER = 5;
    private java.lang.String name_;
    @Override
    public java.lang.String getName() {
        return name_;
    }
    @Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    private void setName(
            java.lang.String value) {
        value.getClass();

        name_ = value;
    }
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int EXPLAIN_FIELD_NUMBER = 6;
    private java.lang.String explain_;
    @Override
    public java.lang.String getExplain() {
        return explain_;
    }
    @Override
    public com.google.protobuf.ByteString
    getExplainBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(explain_);
    }
    private void setExplain(
            java.lang.String value) {
        value.getClass();

        explain_ = value;
    }
    private void clearExplain() {

        explain_ = getDefaultInstance().getExplain();
    }
    private void setExplainBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        explain_ = value.toStringUtf8();

    }

    public static final int PRICE_FIELD_NUMBER = 7;
    private int price_;
    @Override
    public int getPrice() {
        return price_;
    }
    private void setPrice(int value) {

        price_ = value;
    }
    private void clearPrice() {

        price_ = 0;
    }

    public static final int DAY_FIELD_NUMBER = 8;
    private int day_;
    @Override
    public int getDay() {
        return day_;
    }
    private void setDay(int value) {

        day_ = value;
    }
    private void clearDay() {

        day_ = 0;
    }

    public static final int OPEN_TYPE_FIELD_NUMBER = 9;
    private int openType_;
    @Override
    public int getOpenType() {
        return openType_;
    }
    private void setOpenType(int value) {

        openType_ = value;
    }
    private void clearOpenType() {

        openType_ = 0;
    }

    public static final int TEXT_UNLINK_FIELD_NUMBER = 10;
    private java.lang.String textUnlink_;
    @Override
    public java.lang.String getTextUnlink() {
        return textUnlink_;
    }
    @Override
    public com.google.protobuf.ByteString
    getTextUnlinkBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(textUnlink_);
    }
    private void setTextUnlink(
            java.lang.String value) {
        value.getClass();

        textUnlink_ = value;
    }
    private void clearTextUnlink() {

        textUnlink_ = getDefaultInstance().getTextUnlink();
    }
    private void setTextUnlinkBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        textUnlink_ = value.toStringUtf8();

    }

    public static final int TEXT_LINK_FIELD_NUMBER = 11;
    private java.lang.String textLink_;
    @Override
    public java.lang.String getTextLink() {
        return textLink_;
    }
    @Override
    public com.google.protobuf.ByteString
    getTextLinkBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(textLink_);
    }
    private void setTextLink(
            java.lang.String value) {
        value.getClass();

        textLink_ = value;
    }
    private void clearTextLink() {

        textLink_ = getDefaultInstance().getTextLink();
    }
    private void setTextLinkBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        textLink_ = value.toStringUtf8();

    }

    public static final int JUMP_TYPE_FIELD_NUMBER = 12;
    private int jumpType_;
    @Override
    public int getJumpType() {
        return jumpType_;
    }
    private void setJumpType(int value) {

        jumpType_ = value;
    }
    private void clearJumpType() {

        jumpType_ = 0;
    }

    public static final int BACKIMAGE_FIELD_NUMBER = 13;
    private java.lang.String backimage_;
    @Override
    public java.lang.String getBackimage() {
        return backimage_;
    }
    @Override
    public com.google.protobuf.ByteString
    getBackimageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(backimage_);
    }
    private void setBackimage(
            java.lang.String value) {
        value.getClass();

        backimage_ = value;
    }
    private void clearBackimage() {

        backimage_ = getDefaultInstance().getBackimage();
    }
    private void setBackimageBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        backimage_ = value.toStringUtf8();

    }

    public static com.ixsatra.room.pb.UserDress parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserDress parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserDress parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.ixsatra.room.pb.UserDress parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.ixsatra.room.pb.UserDress prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.ixsatra.room.pb.UserDress, Builder> implements
            com.ixsatra.room.pb.DressOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getAction() {
            return instance.getAction();
        }
        public Builder setAction(int value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        @Override
        public long getDressId() {
            return instance.getDressId();
        }
        public Builder setDressId(long value) {
            copyOnWrite();
            instance.setDressId(value);
            return this;
        }
        public Builder clearDressId() {
            copyOnWrite();
            instance.clearDressId();
            return this;
        }

        @Override
        public int getDressType() {
            return instance.getDressType();
        }
        public Builder setDressType(int value) {
            copyOnWrite();
            instance.setDressType(value);
            return this;
        }
        public Builder clearDressType() {
            copyOnWrite();
            instance.clearDressType();
            return this;
        }

        @Override
        public float getRatio() {
            return instance.getRatio();
        }
        public Builder setRatio(float value) {
            copyOnWrite();
            instance.setRatio(value);
            return this;
        }
        public Builder clearRatio() {
            copyOnWrite();
            instance.clearRatio();
            return this;
        }

        @Override
        public java.lang.String getName() {
            return instance.getName();
        }
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        public Builder setName(
                java.lang.String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }
        public Builder setNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        @Override
        public java.lang.String getExplain() {
            return instance.getExplain();
        }
        @Override
        public com.google.protobuf.ByteString
        getExplainBytes() {
            return instance.getExplainBytes();
        }
        public Builder setExplain(
                java.lang.String value) {
            copyOnWrite();
            instance.setExplain(value);
            return this;
        }
        public Builder clearExplain() {
            copyOnWrite();
            instance.clearExplain();
            return this;
        }
        public Builder setExplainBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExplainBytes(value);
            return this;
        }

        @Override
        public int getPrice() {
            return instance.getPrice();
        }
        public Builder setPrice(int value) {
            copyOnWrite();
            instance.setPrice(value);
            return this;
        }
        public Builder clearPrice() {
            copyOnWrite();
            instance.clearPrice();
            return this;
        }

        @Override
        public int getDay() {
            return instance.getDay();
        }
        public Builder setDay(int value) {
            copyOnWrite();
            instance.setDay(value);
            return this;
        }
        public Builder clearDay() {
            copyOnWrite();
            instance.clearDay();
            return this;
        }

        @Override
        public int getOpenType() {
            return instance.getOpenType();
        }
        public Builder setOpenType(int value) {
            copyOnWrite();
            instance.setOpenType(value);
            return this;
        }
        public Builder clearOpenType() {
            copyOnWrite();
            instance.clearOpenType();
            return this;
        }

        @Override
        public java.lang.String getTextUnlink() {
            return instance.getTextUnlink();
        }
        @Override
        public com.google.protobuf.ByteString
        getTextUnlinkBytes() {
            return instance.getTextUnlinkBytes();
        }
        public Builder setTextUnlink(
                java.lang.String value) {
            copyOnWrite();
            instance.setTextUnlink(value);
            return this;
        }
        public Builder clearTextUnlink() {
            copyOnWrite();
            instance.clearTextUnlink();
            return this;
        }
        public Builder setTextUnlinkBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextUnlinkBytes(value);
            return this;
        }

        @Override
        public java.lang.String getTextLink() {
            return instance.getTextLink();
        }
        @Override
        public com.google.protobuf.ByteString
        getTextLinkBytes() {
            return instance.getTextLinkBytes();
        }
        public Builder setTextLink(
                java.lang.String value) {
            copyOnWrite();
            instance.setTextLink(value);
            return this;
        }
        public Builder clearTextLink() {
            copyOnWrite();
            instance.clearTextLink();
            return this;
        }
        public Builder setTextLinkBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextLinkBytes(value);
            return this;
        }

        @Override
        public int getJumpType() {
            return instance.getJumpType();
        }
        public Builder setJumpType(int value) {
            copyOnWrite();
            instance.setJumpType(value);
            return this;
        }
        public Builder clearJumpType() {
            copyOnWrite();
            instance.clearJumpType();
            return this;
        }

        @Override
        public java.lang.String getBackimage() {
            return instance.getBackimage();
        }
        @Override
        public com.google.protobuf.ByteString
        getBackimageBytes() {
            return instance.getBackimageBytes();
        }
        public Builder setBackimage(
                java.lang.String value) {
            copyOnWrite();
            instance.setBackimage(value);
            return this;
        }
        public Builder clearBackimage() {
            copyOnWrite();
            instance.clearBackimage();
            return this;
        }
        public Builder setBackimageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBackimageBytes(value);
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
                return new com.ixsatra.room.pb.UserDress();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "action_",
                        "dressId_",
                        "dressType_",
                        "ratio_",
                        "name_",
                        "explain_",
                        "price_",
                        "day_",
                        "openType_",
                        "textUnlink_",
                        "textLink_",
                        "jumpType_",
                        "backimage_",
                };
                java.lang.String info =
                        "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u000b\u0002\u0002\u0003\u000b\u0004\u0001" +
                                "\u0005\u0208\u0006\u0208\u0007\u000b\b\u000b\t\u000b\n\u0208\u000b\u0208\f\u000b\r\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.ixsatra.room.pb.UserDress> parser = PARSER;
                if (parser == null) {
                    synchronized (com.ixsatra.room.pb.UserDress.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.ixsatra.room.pb.UserDress>(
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


    private static final com.ixsatra.room.pb.UserDress DEFAULT_INSTANCE;
    static {
        UserDress defaultInstance = new UserDress();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UserDress.class, defaultInstance);
    }

    public static com.ixsatra.room.pb.UserDress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.ixsatra.room.pb.UserDress> PARSER;

    public static com.google.protobuf.Parser<com.ixsatra.room.pb.UserDress> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
