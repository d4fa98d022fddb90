package com.ixsatra.room.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class GiftSend extends
        GeneratedMessageLite<GiftSend, GiftSend.Builder> implements
        GiftSendOrBuilder {
    private GiftSend() {
        toUser_ = emptyProtobufList();
    }

    public static final int ROOM_FIELD_NUMBER = 1;
    private GiftRoom room_;

    /**
     * 房间
     */
    @Override
    public boolean hasRoom() {
        return room_ != null;
    }

    /**
     * 房间
     */
    @Override
    public GiftRoom getRoom() {
        return room_ == null ? GiftRoom.getDefaultInstance() : room_;
    }

    /**
     * 房间
     */
    private void setRoom(GiftRoom value) {
        value.getClass();
        room_ = value;

    }

    /**
     * 房间
     */
    private void mergeRoom(GiftRoom value) {
        value.getClass();
        if (room_ != null &&
                room_ != GiftRoom.getDefaultInstance()) {
            room_ =
                    GiftRoom.newBuilder(room_).mergeFrom(value).buildPartial();
        } else {
            room_ = value;
        }

    }

    /**
     * 房间
     */
    private void clearRoom() {
        room_ = null;
    }

    public static final int FROM_USER_FIELD_NUMBER = 2;
    private SocketUser fromUser_;

    /**
     * 发送者
     */
    @Override
    public boolean hasFromUser() {
        return fromUser_ != null;
    }

    /**
     * 发送者
     */
    @Override
    public SocketUser getFromUser() {
        return fromUser_ == null ? SocketUser.getDefaultInstance() : fromUser_;
    }

    /**
     * 发送者
     */
    private void setFromUser(SocketUser value) {
        value.getClass();
        fromUser_ = value;

    }

    /**
     * 发送者
     */
    private void mergeFromUser(SocketUser value) {
        value.getClass();
        if (fromUser_ != null &&
                fromUser_ != SocketUser.getDefaultInstance()) {
            fromUser_ =
                    SocketUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
            fromUser_ = value;
        }

    }

    /**
     * 发送者
     */
    private void clearFromUser() {
        fromUser_ = null;
    }

    public static final int TO_USER_FIELD_NUMBER = 3;
    private Internal.ProtobufList<SocketUser> toUser_;

    /**
     * 接受者列表
     */
    @Override
    public List<SocketUser> getToUserList() {
        return toUser_;
    }

    /**
     * 接受者列表
     */
    public List<? extends RoomUserInfoOrBuilder>
    getToUserOrBuilderList() {
        return toUser_;
    }

    /**
     * 接受者列表
     */
    @Override
    public int getToUserCount() {
        return toUser_.size();
    }

    /**
     * 接受者列表
     */
    @Override
    public SocketUser getToUser(int index) {
        return toUser_.get(index);
    }

    /**
     * 接受者列表
     */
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

    /**
     * 接受者列表
     */
    private void setToUser(
            int index, SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.set(index, value);
    }

    /**
     * 接受者列表
     */
    private void addToUser(SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.add(value);
    }

    /**
     * 接受者列表
     */
    private void addToUser(
            int index, SocketUser value) {
        value.getClass();
        ensureToUserIsMutable();
        toUser_.add(index, value);
    }

    /**
     * 接受者列表
     */
    private void addAllToUser(
            Iterable<? extends SocketUser> values) {
        ensureToUserIsMutable();
        AbstractMessageLite.addAll(
                values, toUser_);
    }

    /**
     * 接受者列表
     */
    private void clearToUser() {
        toUser_ = emptyProtobufList();
    }

    /**
     * 接受者列表
     */
    private void removeToUser(int index) {
        ensureToUserIsMutable();
        toUser_.remove(index);
    }

    public static final int GIFT_FIELD_NUMBER = 4;
    private Gift gift_;

    /**
     * 礼物
     */
    @Override
    public boolean hasGift() {
        return gift_ != null;
    }

    /**
     * 礼物
     */
    @Override
    public Gift getGift() {
        return gift_ == null ? Gift.getDefaultInstance() : gift_;
    }

    /**
     * 礼物
     */
    private void setGift(Gift value) {
        value.getClass();
        gift_ = value;

    }

    /**
     * 礼物
     */
    private void mergeGift(Gift value) {
        value.getClass();
        if (gift_ != null &&
                gift_ != Gift.getDefaultInstance()) {
            gift_ =
                    Gift.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
            gift_ = value;
        }

    }

    /**
     * 礼物
     */
    private void clearGift() {
        gift_ = null;
    }

    public static final int IS_ALL_FIELD_NUMBER = 5;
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

    public static final int TIME_FIELD_NUMBER = 6;
    private long time_;

    @Override
    public long getTime() {
        return time_;
    }

    private void setTime(long value) {

        time_ = value;
    }

    private void clearTime() {

        time_ = 0L;
    }

    public static GiftSend parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GiftSend parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GiftSend parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GiftSend parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static GiftSend parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GiftSend parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GiftSend parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GiftSend parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GiftSend parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GiftSend parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GiftSend parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GiftSend parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GiftSend prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    GiftSend, Builder> implements
            GiftSendOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * 房间
         */
        @Override
        public boolean hasRoom() {
            return instance.hasRoom();
        }

        /**
         * 房间
         */
        @Override
        public GiftRoom getRoom() {
            return instance.getRoom();
        }

        /**
         * 房间
         */
        public Builder setRoom(GiftRoom value) {
            copyOnWrite();
            instance.setRoom(value);
            return this;
        }

        /**
         * 房间
         */
        public Builder setRoom(
                GiftRoom.Builder builderForValue) {
            copyOnWrite();
            instance.setRoom(builderForValue.build());
            return this;
        }

        /**
         * 房间
         */
        public Builder mergeRoom(GiftRoom value) {
            copyOnWrite();
            instance.mergeRoom(value);
            return this;
        }

        /**
         * 房间
         */
        public Builder clearRoom() {
            copyOnWrite();
            instance.clearRoom();
            return this;
        }


        /**
         * 发送者
         */
        @Override
        public boolean hasFromUser() {
            return instance.hasFromUser();
        }

        /**
         * 发送者
         */
        @Override
        public SocketUser getFromUser() {
            return instance.getFromUser();
        }

        /**
         * 发送者
         */
        public Builder setFromUser(SocketUser value) {
            copyOnWrite();
            instance.setFromUser(value);
            return this;
        }

        /**
         * 发送者
         */
        public Builder setFromUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setFromUser(builderForValue.build());
            return this;
        }

        /**
         * 发送者
         */
        public Builder mergeFromUser(SocketUser value) {
            copyOnWrite();
            instance.mergeFromUser(value);
            return this;
        }

        /**
         * 发送者
         */
        public Builder clearFromUser() {
            copyOnWrite();
            instance.clearFromUser();
            return this;
        }


        /**
         * 接受者列表
         */
        @Override
        public List<SocketUser> getToUserList() {
            return Collections.unmodifiableList(
                    instance.getToUserList());
        }

        /**
         * 接受者列表
         */
        @Override
        public int getToUserCount() {
            return instance.getToUserCount();
        }
        /**
         * 接受者列表
         */
        @Override
        public SocketUser getToUser(int index) {
            return instance.getToUser(index);
        }
        /**
         * 接受者列表
         */
        public Builder setToUser(
                int index, SocketUser value) {
            copyOnWrite();
            instance.setToUser(index, value);
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder setToUser(
                int index, SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setToUser(index,
                    builderForValue.build());
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder addToUser(SocketUser value) {
            copyOnWrite();
            instance.addToUser(value);
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder addToUser(
                int index, SocketUser value) {
            copyOnWrite();
            instance.addToUser(index, value);
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder addToUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.addToUser(builderForValue.build());
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder addToUser(
                int index, SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.addToUser(index,
                    builderForValue.build());
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder addAllToUser(
                Iterable<? extends SocketUser> values) {
            copyOnWrite();
            instance.addAllToUser(values);
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder clearToUser() {
            copyOnWrite();
            instance.clearToUser();
            return this;
        }
        /**
         * 接受者列表
         */
        public Builder removeToUser(int index) {
            copyOnWrite();
            instance.removeToUser(index);
            return this;
        }


        /**
         * 礼物
         */
        @Override
        public boolean hasGift() {
            return instance.hasGift();
        }

        /**
         * 礼物
         */
        @Override
        public Gift getGift() {
            return instance.getGift();
        }

        /**
         * 礼物
         */
        public Builder setGift(Gift value) {
            copyOnWrite();
            instance.setGift(value);
            return this;
        }

        /**
         * 礼物
         */
        public Builder setGift(
                Gift.Builder builderForValue) {
            copyOnWrite();
            instance.setGift(builderForValue.build());
            return this;
        }

        /**
         * 礼物
         */
        public Builder mergeGift(Gift value) {
            copyOnWrite();
            instance.mergeGift(value);
            return this;
        }

        /**
         * 礼物
         */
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


        @Override
        public long getTime() {
            return instance.getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GiftSend();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "room_",
                        "fromUser_",
                        "toUser_",
                        SocketUser.class,
                        "gift_",
                        "isAll_",
                        "time_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\t\u0002" +
                                "\t\u0003\u001b\u0004\t\u0005\u000b\u0006\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GiftSend> parser = PARSER;
                if (parser == null) {
                    synchronized (GiftSend.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GiftSend>(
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


    private static final GiftSend DEFAULT_INSTANCE;
    static {
        GiftSend defaultInstance = new GiftSend();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GiftSend.class, defaultInstance);
    }

    public static GiftSend getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GiftSend> PARSER;

    public static Parser<GiftSend> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
