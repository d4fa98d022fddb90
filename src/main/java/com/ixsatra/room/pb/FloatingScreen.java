package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FloatingScreen extends
        GeneratedMessageLite<FloatingScreen, FloatingScreen.ScreenBuilder> implements
        FloatingMessageOrBuilder {
    private FloatingScreen() {
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {

        type_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    public static final int ROOM_FIELD_NUMBER = 2;
    private FloatingRoom room_;

    @Override
    public boolean hasRoom() {
        return room_ != null;
    }

    @Override
    public FloatingRoom getRoom() {
        return room_ == null ? FloatingRoom.getDefaultInstance() : room_;
    }

    private void setRoom(FloatingRoom value) {
        value.getClass();
        room_ = value;

    }

    private void mergeRoom(FloatingRoom value) {
        value.getClass();
        if (room_ != null &&
                room_ != FloatingRoom.getDefaultInstance()) {
            room_ =
                    FloatingRoom.newBuilder(room_).mergeFrom(value).buildPartial();
        } else {
            room_ = value;
        }

    }

    private void clearRoom() {
        room_ = null;

    }

    public static final int GIFT_SEND_FIELD_NUMBER = 3;
    private FloatingGiftSend giftSend_;

    @Override
    public boolean hasGiftSend() {
        return giftSend_ != null;
    }

    @Override
    public FloatingGiftSend getGiftSend() {
        return giftSend_ == null ? FloatingGiftSend.getDefaultInstance() : giftSend_;
    }

    private void setGiftSend(FloatingGiftSend value) {
        value.getClass();
        giftSend_ = value;

    }

    private void mergeGiftSend(FloatingGiftSend value) {
        value.getClass();
        if (giftSend_ != null &&
                giftSend_ != FloatingGiftSend.getDefaultInstance()) {
            giftSend_ =
                    FloatingGiftSend.newBuilder(giftSend_).mergeFrom(value).buildPartial();
        } else {
            giftSend_ = value;
        }

    }

    private void clearGiftSend() {
        giftSend_ = null;

    }

    public static final int GAME_FIELD_NUMBER = 4;
    private FloatingGame game_;

    @Override
    public boolean hasGame() {
        return game_ != null;
    }

    @Override
    public FloatingGame getGame() {
        return game_ == null ? FloatingGame.getDefaultInstance() : game_;
    }

    private void setGame(FloatingGame value) {
        value.getClass();
        game_ = value;

    }

    private void mergeGame(FloatingGame value) {
        value.getClass();
        if (game_ != null &&
                game_ != FloatingGame.getDefaultInstance()) {
            game_ =
                    FloatingGame.newBuilder(game_).mergeFrom(value).buildPartial();
        } else {
            game_ = value;
        }

    }

    private void clearGame() {
        game_ = null;

    }

    public static final int LUCK_GIFT_FIELD_NUMBER = 5;
    private FloatingLuckGift luckGift_;

    @Override
    public boolean hasLuckGift() {
        return luckGift_ != null;
    }

    @Override
    public FloatingLuckGift getLuckGift() {
        return luckGift_ == null ? FloatingLuckGift.getDefaultInstance() : luckGift_;
    }

    private void setLuckGift(FloatingLuckGift value) {
        value.getClass();
        luckGift_ = value;

    }

    private void mergeLuckGift(FloatingLuckGift value) {
        value.getClass();
        if (luckGift_ != null &&
                luckGift_ != FloatingLuckGift.getDefaultInstance()) {
            luckGift_ =
                    FloatingLuckGift.newBuilder(luckGift_).mergeFrom(value).buildPartial();
        } else {
            luckGift_ = value;
        }

    }

    private void clearLuckGift() {
        luckGift_ = null;

    }

    public static FloatingScreen parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingScreen parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingScreen parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingScreen parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingScreen parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingScreen parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingScreen parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FloatingScreen parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingScreen parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingScreen parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingScreen parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static FloatingScreen parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScreenBuilder newBuilder() {
        return (ScreenBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ScreenBuilder newBuilder(FloatingScreen prototype) {
        return (ScreenBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class ScreenBuilder extends
            GeneratedMessageLite.Builder<
                    FloatingScreen, FloatingScreen.ScreenBuilder> implements
            FloatingMessageOrBuilder {
        private ScreenBuilder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getType() {
            return instance.getType();
        }

        public ScreenBuilder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public ScreenBuilder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public boolean hasRoom() {
            return instance.hasRoom();
        }

        @Override
        public FloatingRoom getRoom() {
            return instance.getRoom();
        }

        public ScreenBuilder setRoom(FloatingRoom value) {
            copyOnWrite();
            instance.setRoom(value);
            return this;
        }

        public ScreenBuilder setRoom(
                FloatingRoom.Builder builderForValue) {
            copyOnWrite();
            instance.setRoom(builderForValue.build());
            return this;
        }

        public ScreenBuilder mergeRoom(FloatingRoom value) {
            copyOnWrite();
            instance.mergeRoom(value);
            return this;
        }

        public ScreenBuilder clearRoom() {
            copyOnWrite();
            instance.clearRoom();
            return this;
        }

        @Override
        public boolean hasGiftSend() {
            return instance.hasGiftSend();
        }

        @Override
        public FloatingGiftSend getGiftSend() {
            return instance.getGiftSend();
        }

        public ScreenBuilder setGiftSend(FloatingGiftSend value) {
            copyOnWrite();
            instance.setGiftSend(value);
            return this;
        }

        public ScreenBuilder setGiftSend(
                FloatingGiftSend.Builder builderForValue) {
            copyOnWrite();
            instance.setGiftSend(builderForValue.build());
            return this;
        }

        public ScreenBuilder mergeGiftSend(FloatingGiftSend value) {
            copyOnWrite();
            instance.mergeGiftSend(value);
            return this;
        }

        public ScreenBuilder clearGiftSend() {
            copyOnWrite();
            instance.clearGiftSend();
            return this;
        }

        @Override
        public boolean hasGame() {
            return instance.hasGame();
        }

        @Override
        public FloatingGame getGame() {
            return instance.getGame();
        }

        public ScreenBuilder setGame(FloatingGame value) {
            copyOnWrite();
            instance.setGame(value);
            return this;
        }

        public ScreenBuilder setGame(
                FloatingGame.Builder builderForValue) {
            copyOnWrite();
            instance.setGame(builderForValue.build());
            return this;
        }

        public ScreenBuilder mergeGame(FloatingGame value) {
            copyOnWrite();
            instance.mergeGame(value);
            return this;
        }

        public ScreenBuilder clearGame() {
            copyOnWrite();
            instance.clearGame();
            return this;
        }

        @Override
        public boolean hasLuckGift() {
            return instance.hasLuckGift();
        }

        @Override
        public FloatingLuckGift getLuckGift() {
            return instance.getLuckGift();
        }

        public ScreenBuilder setLuckGift(FloatingLuckGift value) {
            copyOnWrite();
            instance.setLuckGift(value);
            return this;
        }

        public ScreenBuilder setLuckGift(
                FloatingLuckGift.Builder builderForValue) {
            copyOnWrite();
            instance.setLuckGift(builderForValue.build());
            return this;
        }

        public ScreenBuilder mergeLuckGift(FloatingLuckGift value) {
            copyOnWrite();
            instance.mergeLuckGift(value);
            return this;
        }

        public ScreenBuilder clearLuckGift() {
            copyOnWrite();
            instance.clearLuckGift();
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
                return new FloatingScreen();
            }
            case NEW_BUILDER: {
                return new ScreenBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "type_",
                        "room_",
                        "giftSend_",
                        "game_",
                        "luckGift_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002" +
                                "\t\u0003\t\u0004\t\u0005\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FloatingScreen> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingScreen.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FloatingScreen>(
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


    private static final FloatingScreen DEFAULT_INSTANCE;

    static {
        FloatingScreen defaultInstance = new FloatingScreen();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                FloatingScreen.class, defaultInstance);
    }

    public static FloatingScreen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FloatingScreen> PARSER;

    public static Parser<FloatingScreen> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
