package com.ixsatra.room.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.util.List;

public final class FloatingGiftSend extends
        GeneratedMessageLite<FloatingGiftSend, FloatingGiftSend.Builder> implements
        GiftSendToUsersOrBuilder {
    private FloatingGiftSend() {
        toUser_ = emptyProtobufList();
    }

    public static final int FROM_USER_FIELD_NUMBER = 1;
    private SocketUser fromUser_;

    @Override
    public boolean hasFromUser() {
        return fromUser_ != null;
    }

    @Override
    public SocketUser getFromUser() {
        return fromUser_ == null ? SocketUser.getDefaultInstance() : fromUser_;
    }

    private void setFromUser(SocketUser value) {
        value.getClass();
        fromUser_ = value;

    }

    private void mergeFromUser(SocketUser value) {
        value.getClass();
        if (fromUser_ != null && fromUser_ != SocketUser.getDefaultInstance()) {
            fromUser_ =
                    SocketUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
            fromUser_ = value;
        }

    }

    private void clearFromUser() {
        fromUser_ = null;
    }

    public static final int TO_USER_FIELD_NUMBER = 2;
    private Internal.ProtobufList<SocketUser> toUser_;

    @Override
    public List<SocketUser> getToUserList() {
        return toUser_;
    }

    public List<? extends RoomUserInfoOrBuilder>
    getToUserOrBuilderList() {
        return toUser_;
    }

    @Override
    public int getToUserCount() {
        return toUser_.size();
    }

    @Override
    public SocketUser getToUser(int index) {
        return toUser_.get(index);
    }

    public RoomUserInfoOrBuilder getToUserOrBuilder(
            int index) {
        return toUser_.get(index);
    }

    private void ensureToUserIsMutable() {
        Internal.ProtobufList<SocketUser> tmp = toUser_;
        if (!tmp.isModifiable()) {
            toUser_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setToUser(
            int index, SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.set(index, value);
    }

    private void addToUser(SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.add(value);
    }

    private void addToUser(
            int index, SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.add(index, value);
    }

    private void addAllToUser(
            Iterable<? extends SocketUser> values) {
        ensureToUserIsMutable();
        AbstractMessageLite.addAll(
                values, toUser_);
    }

    private void clearToUser() {
        toUser_ = emptyProtobufList();
    }

    private void removeToUser(int index) {
        ensureToUserIsMutable();
        toUser_.remove(index);
    }

    public static final int GIFT_FIELD_NUMBER = 3;
    private FloatingGiftSendGift gift_;

    @Override
    public boolean hasGift() {
        return gift_ != null;
    }

    @Override
    public FloatingGiftSendGift getGift() {
        return gift_ == null ? FloatingGiftSendGift.getDefaultInstance() : gift_;
    }

    private void setGift(FloatingGiftSendGift value) {
        value.getClass();
        gift_ = value;

    }

    private void mergeGift(FloatingGiftSendGift value) {
        value.getClass();
        if (gift_ != null && gift_ != FloatingGiftSendGift.getDefaultInstance()) {
            gift_ =
                    FloatingGiftSendGift.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
            gift_ = value;
        }

    }

    private void clearGift() {
        gift_ = null;
    }

    public static final int IS_ALL_FIELD_NUMBER = 4;
    private int isAll_;

    @Override
    public int getIsAll() {
        return isAll_;
    }

    private void setIsAll(int value) {

        isAll_ = value;
    }

    private void clearIsAll() {

        isAll_ = 0;
    }

    public static FloatingGiftSend parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSend parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSend parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSend parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSend parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSend parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSend parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSend parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSend parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSend parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSend parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSend parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FloatingGiftSend prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FloatingGiftSend, Builder> implements
            GiftSendToUsersOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasFromUser() {
            return instance.hasFromUser();
        }

        @Override
        public SocketUser getFromUser() {
            return instance.getFromUser();
        }

        public Builder setFromUser(SocketUser value) {
            copyOnWrite();
            instance.setFromUser(value);
            return this;
        }

        public Builder setFromUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setFromUser(builderForValue.build());
            return this;
        }

        public Builder mergeFromUser(SocketUser value) {
            copyOnWrite();
            instance.mergeFromUser(value);
            return this;
        }

        public Builder clearFromUser() {
            copyOnWrite();
            instance.clearFromUser();
            return this;
        }

        @Override
        public List<SocketUser> getToUserList() {
            return java.util.Collections.unmodifiableList(
                    instance.getToUserList());
        }

        @Override
        public int getToUserCount() {
            return instance.getToUserCount();
        }

        @Override
        public SocketUser getToUser(int index) {
            return instance.getToUser(index);
        }

        public Builder setToUser(
                int index, SocketUser value) {
            copyOnWrite();
            instance.setToUser(index, value);
            return this;
        }

        public Builder setToUser(
                int index, SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setToUser(index, builderForValue.build());
            return this;
        }

        public Builder addToUser(SocketUser value) {
            copyOnWrite();
            instance.addToUser(value);
            return this;
        }

        public Builder addToUser(
                int index, SocketUser value) {
            copyOnWrite();
            instance.addToUser(index, value);
            return this;
        }

        public Builder addToUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.addToUser(builderForValue.build());
            return this;
        }

        public Builder addToUser(
                int index, SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.addToUser(index, builderForValue.build());
            return this;
        }

        public Builder addAllToUser(
                Iterable<? extends SocketUser> values) {
            copyOnWrite();
            instance.addAllToUser(values);
            return this;
        }

        public Builder clearToUser() {
            copyOnWrite();
            instance.clearToUser();
            return this;
        }

        public Builder removeToUser(int index) {
            copyOnWrite();
            instance.removeToUser(index);
            return this;
        }

        @Override
        public boolean hasGift() {
            return instance.hasGift();
        }

        @Override
        public FloatingGiftSendGift getGift() {
            return instance.getGift();
        }

        public Builder setGift(FloatingGiftSendGift value) {
            copyOnWrite();
            instance.setGift(value);
            return this;
        }

        public Builder setGift(
                FloatingGiftSendGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setGift(builderForValue.build());
            return this;
        }

        public Builder mergeGift(FloatingGiftSendGift value) {
            copyOnWrite();
            instance.mergeGift(value);
            return this;
        }

        public Builder clearGift() {
            copyOnWrite();
            instance.clearGift();
            return this;
        }

        @Override
        public int getIsAll() {
            return instance.getIsAll();
        }

        public Builder setIsAll(int value) {
            copyOnWrite();
            instance.setIsAll(value);
            return this;
        }

        public Builder clearIsAll() {
            copyOnWrite();
            instance.clearIsAll();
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
                return new FloatingGiftSend();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = new Object[]{
                        "fromUser_",
                        "toUser_",
                        SocketUser.class,
                        "gift_",
                        "isAll_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\t\u0002\u001b" +
                                "\u0003\t\u0004\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<FloatingGiftSend> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingGiftSend.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FloatingGiftSend>(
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


    private static final com.ixsatra.room.pb.FloatingGiftSend DEFAULT_INSTANCE;

    static {
        FloatingGiftSend defaultInstance = new FloatingGiftSend();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                FloatingGiftSend.class, defaultInstance);
    }

    public static com.ixsatra.room.pb.FloatingGiftSend getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FloatingGiftSend> PARSER;

    public static com.google.protobuf.Parser<FloatingGiftSend> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
