package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FloatingLuckGift extends
        GeneratedMessageLite<FloatingLuckGift,
                FloatingLuckGift.Builder> implements
        FloatingLuckGiftOrBuilder {
    private FloatingLuckGift() {
        activityName_ = "";
    }

    public static final int FROM_USER_FIELD_NUMBER = 1;
    private com.ixsatra.room.pb.SocketUser fromUser_;

    /**
     * <pre>
     *送幸运礼物的用户
     * </pre>
     *
     * <code>.SocketUser from_user = 1;</code>
     */
    @Override
    public boolean hasFromUser() {
        return fromUser_ != null;
    }

    /**
     * <pre>
     *送幸运礼物的用户
     * </pre>
     *
     * <code>.SocketUser from_user = 1;</code>
     */
    @Override
    public com.ixsatra.room.pb.SocketUser getFromUser() {
        return fromUser_ == null ? com.ixsatra.room.pb.SocketUser.getDefaultInstance() : fromUser_;
    }

    /**
     * <pre>
     *送幸运礼物的用户
     * </pre>
     *
     * <code>.SocketUser from_user = 1;</code>
     */
    private void setFromUser(com.ixsatra.room.pb.SocketUser value) {
        value.getClass();
        fromUser_ = value;

    }

    // 合并用户
    private void mergeFromUser(com.ixsatra.room.pb.SocketUser value) {
        value.getClass();
        if (fromUser_ != null &&
                fromUser_ != com.ixsatra.room.pb.SocketUser.getDefaultInstance()) {
            fromUser_ =
                    com.ixsatra.room.pb.SocketUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
            fromUser_ = value;
        }

    }

    /**
     * <pre>
     *送幸运礼物的用户
     * </pre>
     *
     * <code>.SocketUser from_user = 1;</code>
     */
    private void clearFromUser() {
        fromUser_ = null;
    }

    public static final int GIFT_FIELD_NUMBER = 2;
    private com.ixsatra.room.pb.GameGift gift_;

    /**
     * <code>.GameGift gift = 2;</code>
     */
    @Override
    public boolean hasGift() {
        return gift_ != null;
    }

    /**
     * <code>.GameGift gift = 2;</code>
     */
    @Override
    public com.ixsatra.room.pb.GameGift getGift() {
        return gift_ == null ? com.ixsatra.room.pb.GameGift.getDefaultInstance() : gift_;
    }

    /**
     * <code>.GameGift gift = 2;</code>
     */
    private void setGift(com.ixsatra.room.pb.GameGift value) {
        value.getClass();
        gift_ = value;

    }

    /**
     * <code>.GameGift gift = 2;</code>
     */
    private void mergeGift(com.ixsatra.room.pb.GameGift value) {
        value.getClass();
        if (gift_ != null &&
                gift_ != com.ixsatra.room.pb.GameGift.getDefaultInstance()) {
            gift_ =
                    com.ixsatra.room.pb.GameGift.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
            gift_ = value;
        }

    }

    /**
     * <code>.GameGift gift = 2;</code>
     */
    private void clearGift() {
        gift_ = null;
    }

    public static final int MULTIPLES_FIELD_NUMBER = 3;
    private com.ixsatra.room.pb.SendLuckGiftGive multiples_;

    /**
     * <code>.SendLuckGiftGive multiples = 3;</code>
     */
    @Override
    public boolean hasMultiples() {
        return multiples_ != null;
    }

    /**
     * <code>.SendLuckGiftGive multiples = 3;</code>
     */
    @Override
    public com.ixsatra.room.pb.SendLuckGiftGive getMultiples() {
        return multiples_ == null ? com.ixsatra.room.pb.SendLuckGiftGive.getDefaultInstance() : multiples_;
    }

    /**
     * <code>.SendLuckGiftGive multiples = 3;</code>
     */
    private void setMultiples(com.ixsatra.room.pb.SendLuckGiftGive value) {
        value.getClass();
        multiples_ = value;

    }

    /**
     * <code>.SendLuckGiftGive multiples = 3;</code>
     */
    private void mergeMultiples(com.ixsatra.room.pb.SendLuckGiftGive value) {
        value.getClass();
        if (multiples_ != null &&
                multiples_ != com.ixsatra.room.pb.SendLuckGiftGive.getDefaultInstance()) {
            multiples_ =
                    com.ixsatra.room.pb.SendLuckGiftGive.newBuilder(multiples_).mergeFrom(value).buildPartial();
        } else {
            multiples_ = value;
        }

    }

    /**
     * <code>.SendLuckGiftGive multiples = 3;</code>
     */
    private void clearMultiples() {
        multiples_ = null;
    }

    public static final int GETS_FIELD_NUMBER = 4;
    private com.ixsatra.room.pb.SendLuckGiftAward gets_;

    /**
     * <code>.SendLuckGiftAward gets = 4;</code>
     */
    @Override
    public boolean hasGets() {
        return gets_ != null;
    }

    /**
     * <code>.SendLuckGiftAward gets = 4;</code>
     */
    @Override
    public com.ixsatra.room.pb.SendLuckGiftAward getGets() {
        return gets_ == null ? com.ixsatra.room.pb.SendLuckGiftAward.getDefaultInstance() : gets_;
    }

    /**
     * <code>.SendLuckGiftAward gets = 4;</code>
     */
    private void setGets(com.ixsatra.room.pb.SendLuckGiftAward value) {
        value.getClass();
        gets_ = value;

    }

    /**
     * <code>.SendLuckGiftAward gets = 4;</code>
     */
    private void mergeGets(com.ixsatra.room.pb.SendLuckGiftAward value) {
        value.getClass();
        if (gets_ != null &&
                gets_ != com.ixsatra.room.pb.SendLuckGiftAward.getDefaultInstance()) {
            gets_ =
                    com.ixsatra.room.pb.SendLuckGiftAward.newBuilder(gets_).mergeFrom(value).buildPartial();
        } else {
            gets_ = value;
        }

    }

    /**
     * <code>.SendLuckGiftAward gets = 4;</code>
     */
    private void clearGets() {
        gets_ = null;
    }

    public static final int AWARD_FIELD_NUMBER = 5;
    private com.ixsatra.room.pb.SendLuckGiftAward award_;

    /**
     * <code>.SendLuckGiftAward award = 5;</code>
     */
    @Override
    public boolean hasAward() {
        return award_ != null;
    }

    /**
     * <code>.SendLuckGiftAward award = 5;</code>
     */
    @Override
    public com.ixsatra.room.pb.SendLuckGiftAward getAward() {
        return award_ == null ? com.ixsatra.room.pb.SendLuckGiftAward.getDefaultInstance() : award_;
    }

    /**
     * <code>.SendLuckGiftAward award = 5;</code>
     */
    private void setAward(com.ixsatra.room.pb.SendLuckGiftAward value) {
        value.getClass();
        award_ = value;

    }

    /**
     * <code>.SendLuckGiftAward award = 5;</code>
     */
    private void mergeAward(com.ixsatra.room.pb.SendLuckGiftAward value) {
        value.getClass();
        if (award_ != null &&
                award_ != com.ixsatra.room.pb.SendLuckGiftAward.getDefaultInstance()) {
            award_ =
                    com.ixsatra.room.pb.SendLuckGiftAward.newBuilder(award_).mergeFrom(value).buildPartial();
        } else {
            award_ = value;
        }

    }

    /**
     * <code>.SendLuckGiftAward award = 5;</code>
     */
    private void clearAward() {
        award_ = null;
    }

    public static final int ACTIVITY_NAME_FIELD_NUMBER = 6;
    private String activityName_;

    /**
     * <pre>
     * 活动名
     * </pre>
     *
     * <code>string activity_name = 6;</code>
     */
    @Override
    public String getActivityName() {
        return activityName_;
    }

    /**
     * <pre>
     * 活动名
     * </pre>
     *
     * <code>string activity_name = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getActivityNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(activityName_);
    }

    /**
     * <pre>
     * 活动名
     * </pre>
     *
     * <code>string activity_name = 6;</code>
     */
    private void setActivityName(
            String value) {
        value.getClass();
        activityName_ = value;
    }

    /**
     * <pre>
     * 活动名
     * </pre>
     *
     * <code>string activity_name = 6;</code>
     */
    private void clearActivityName() {

        activityName_ = getDefaultInstance().getActivityName();
    }

    /**
     * <pre>
     * 活动名
     * </pre>
     *
     * <code>string activity_name = 6;</code>
     */
    private void setActivityNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        activityName_ = value.toStringUtf8();

    }

    public static FloatingLuckGift parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingLuckGift parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingLuckGift parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingLuckGift parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingLuckGift parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingLuckGift parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingLuckGift parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingLuckGift parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingLuckGift parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingLuckGift parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingLuckGift parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingLuckGift parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FloatingLuckGift prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code FloatingLuckGift}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FloatingLuckGift, Builder> implements
            FloatingLuckGiftOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        @Override
        public boolean hasFromUser() {
            return instance.hasFromUser();
        }

        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        @Override
        public com.ixsatra.room.pb.SocketUser getFromUser() {
            return instance.getFromUser();
        }

        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        public Builder setFromUser7(com.ixsatra.room.pb.SocketUser value) {
            copyOnWrite();
            instance.setFromUser(value);
            return this;
        }

        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        public Builder setFromUser6(
                com.ixsatra.room.pb.SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setFromUser(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        public Builder mergeFromUser4(com.ixsatra.room.pb.SocketUser value) {
            copyOnWrite();
            instance.mergeFromUser(value);
            return this;
        }

        /**
         * <pre>
         *送幸运礼物的用户
         * </pre>
         *
         * <code>.SocketUser from_user = 1;</code>
         */
        public Builder clearFromUser4() {
            copyOnWrite();
            instance.clearFromUser();
            return this;
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        @Override
        public boolean hasGift() {
            return instance.hasGift();
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        @Override
        public com.ixsatra.room.pb.GameGift getGift() {
            return instance.getGift();
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        public Builder setGift4(com.ixsatra.room.pb.GameGift value) {
            copyOnWrite();
            instance.setGift(value);
            return this;
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        public Builder setGift4(
                com.ixsatra.room.pb.GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setGift(builderForValue.build());
            return this;
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        public Builder mergeGift4(com.ixsatra.room.pb.GameGift value) {
            copyOnWrite();
            instance.mergeGift(value);
            return this;
        }

        /**
         * <code>.GameGift gift = 2;</code>
         */
        public Builder clearGift4() {
            copyOnWrite();
            instance.clearGift();
            return this;
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        @Override
        public boolean hasMultiples() {
            return instance.hasMultiples();
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        @Override
        public com.ixsatra.room.pb.SendLuckGiftGive getMultiples() {
            return instance.getMultiples();
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        public Builder setMultiples2(com.ixsatra.room.pb.SendLuckGiftGive value) {
            copyOnWrite();
            instance.setMultiples(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        public Builder setMultiples2(
                com.ixsatra.room.pb.SendLuckGiftGive.Builder builderForValue) {
            copyOnWrite();
            instance.setMultiples(builderForValue.build());
            return this;
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        public Builder mergeMultiples2(com.ixsatra.room.pb.SendLuckGiftGive value) {
            copyOnWrite();
            instance.mergeMultiples(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftGive multiples = 3;</code>
         */
        public Builder clearMultiples2() {
            copyOnWrite();
            instance.clearMultiples();
            return this;
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        @Override
        public boolean hasGets() {
            return instance.hasGets();
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        @Override
        public com.ixsatra.room.pb.SendLuckGiftAward getGets() {
            return instance.getGets();
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        public Builder setGets2(com.ixsatra.room.pb.SendLuckGiftAward value) {
            copyOnWrite();
            instance.setGets(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        public Builder setGets2(
                com.ixsatra.room.pb.SendLuckGiftAward.Builder builderForValue) {
            copyOnWrite();
            instance.setGets(builderForValue.build());
            return this;
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        public Builder mergeGets2(com.ixsatra.room.pb.SendLuckGiftAward value) {
            copyOnWrite();
            instance.mergeGets(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftAward gets = 4;</code>
         */
        public Builder clearGets2() {
            copyOnWrite();
            instance.clearGets();
            return this;
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        @Override
        public boolean hasAward() {
            return instance.hasAward();
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        @Override
        public com.ixsatra.room.pb.SendLuckGiftAward getAward() {
            return instance.getAward();
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        public Builder setAward2(com.ixsatra.room.pb.SendLuckGiftAward value) {
            copyOnWrite();
            instance.setAward(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        public Builder setAward3(
                com.ixsatra.room.pb.SendLuckGiftAward.Builder builderForValue) {
            copyOnWrite();
            instance.setAward(builderForValue.build());
            return this;
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        public Builder mergeAward2(com.ixsatra.room.pb.SendLuckGiftAward value) {
            copyOnWrite();
            instance.mergeAward(value);
            return this;
        }

        /**
         * <code>.SendLuckGiftAward award = 5;</code>
         */
        public Builder clearAward2() {
            copyOnWrite();
            instance.clearAward();
            return this;
        }

        /**
         * <pre>
         * 活动名
         * </pre>
         *
         * <code>string activity_name = 6;</code>
         */
        @Override
        public String getActivityName() {
            return instance.getActivityName();
        }

        /**
         * <pre>
         * 活动名
         * </pre>
         *
         * <code>string activity_name = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getActivityNameBytes() {
            return instance.getActivityNameBytes();
        }

        /**
         * <pre>
         * 活动名
         * </pre>
         *
         * <code>string activity_name = 6;</code>
         */
        public Builder setActivityName2(
                String value) {
            copyOnWrite();
            instance.setActivityName(value);
            return this;
        }

        /**
         * <pre>
         * 活动名
         * </pre>
         *
         * <code>string activity_name = 6;</code>
         */
        public Builder clearActivityName2() {
            copyOnWrite();
            instance.clearActivityName();
            return this;
        }

        /**
         * <pre>
         * 活动名
         * </pre>
         *
         * <code>string activity_name = 6;</code>
         */
        public Builder setActivityNameBytes2(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setActivityNameBytes(value);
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
                return new FloatingLuckGift();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fromUser_",
                        "gift_",
                        "multiples_",
                        "gets_",
                        "award_",
                        "activityName_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003" +
                                "\t\u0004\t\u0005\t\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FloatingLuckGift> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingLuckGift.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FloatingLuckGift>(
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


    private static final FloatingLuckGift DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new FloatingLuckGift();
        GeneratedMessageLite.registerDefaultInstance(
                FloatingLuckGift.class, DEFAULT_INSTANCE);
    }

    public static FloatingLuckGift getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FloatingLuckGift> PARSER;

    public static Parser<FloatingLuckGift> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
