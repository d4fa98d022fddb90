package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;

public final class FloatingGame extends
        GeneratedMessageLite<FloatingGame, FloatingGame.Builder> implements
        GameGiftMessageOrBuilder {
    private FloatingGame() {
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
    private void clearFromUser() {  fromUser_ = null;
 }

    public static final int GIFT_FIELD_NUMBER = 2;
    private GameGift gift_;
    @Override
    public boolean hasGift() {
        return gift_ != null;
    }
    @Override
    public GameGift getGift() {
        return gift_ == null ? GameGift.getDefaultInstance() : gift_;
    }
    private void setGift(GameGift value) {
        value.getClass();
        gift_ = value;

    }
    private void mergeGift(GameGift value) {
        value.getClass();
        if (gift_ != null && gift_ != GameGift.getDefaultInstance()) {
            gift_ =
                    GameGift.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
            gift_ = value;
        }

    }
    private void clearGift() {  gift_ = null;
 }

    public static final int GAME_FIELD_NUMBER = 3;
    private GameInfo game_;
    @Override
    public boolean hasGame() {
        return game_ != null;
    }
    @Override
    public GameInfo getGame() {
        return game_ == null ? GameInfo.getDefaultInstance() : game_;
    }
    private void setGame(GameInfo value) {
        value.getClass();
        game_ = value;

    }
    private void mergeGame(GameInfo value) {
        value.getClass();
        if (game_ != null && game_ != GameInfo.getDefaultInstance()) {
            game_ =
                    GameInfo.newBuilder(game_).mergeFrom(value).buildPartial();
        } else {
            game_ = value;
        }

    }
    private void clearGame() {  game_ = null;
 }

    public static FloatingGame parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatingGame parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatingGame parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatingGame parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatingGame parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatingGame parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatingGame parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatingGame parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FloatingGame parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatingGame parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FloatingGame parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatingGame parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FloatingGame prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FloatingGame, Builder> implements
            GameGiftMessageOrBuilder {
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
        public boolean hasGift() {
            return instance.hasGift();
        }
    @Override
        public GameGift getGift() {
            return instance.getGift();
        }
        public Builder setGift(GameGift value) {
            copyOnWrite();
            instance.setGift(value);
            return this;
            }
        public Builder setGift(
                GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setGift(builderForValue.build());
            return this;
            }
        public Builder mergeGift(GameGift value) {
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
        public boolean hasGame() {
            return instance.hasGame();
        }
    @Override
        public GameInfo getGame() {
            return instance.getGame();
        }
        public Builder setGame(GameInfo value) {
            copyOnWrite();
            instance.setGame(value);
            return this;
            }
        public Builder setGame(
                GameInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setGame(builderForValue.build());
            return this;
            }
        public Builder mergeGame(GameInfo value) {
            copyOnWrite();
            instance.mergeGame(value);
            return this;
            }
        public Builder clearGame() {
            copyOnWrite();
            instance.clearGame();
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
                return new FloatingGame();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names and the encoded schema used by the lite runtime
                Object[] objects = new Object[] {
                        "fromUser_",
                        "gift_",
                        "game_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t" +
                                "\u0003\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<FloatingGame> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingGame.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FloatingGame>(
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


    private static final com.ixsatra.room.pb.FloatingGame DEFAULT_INSTANCE;
    static {
        FloatingGame defaultInstance = new FloatingGame();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                FloatingGame.class, defaultInstance);
    }

    public static com.ixsatra.room.pb.FloatingGame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FloatingGame> PARSER;

    public static com.google.protobuf.Parser<FloatingGame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
