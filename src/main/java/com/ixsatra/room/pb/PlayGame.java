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

/**
 * <pre>
 *玩法
 * </pre>
 *
 * Protobuf type {@code PlayGame}
 */
public final class PlayGame extends
        GeneratedMessageLite<PlayGame, PlayGame.PlayGameBuilder> implements
        GameActivityOrBuilder {
    private PlayGame() {
        gift_ = emptyProtobufList();
        activityName_ = "";
    }

    public static final int FROM_USER_FIELD_NUMBER = 1;
    private SocketUser fromUser_;
    /**
     * <code>.SocketUser from_user = 1;</code>
     */
    @Override
    public boolean hasFromUser() {
        return fromUser_ != null;
    }
    /**
     * <code>.SocketUser from_user = 1;</code>
     */
    @Override
    public SocketUser getFromUser() {
        return fromUser_ == null ? SocketUser.getDefaultInstance() : fromUser_;
    }
    /**
     * <code>.SocketUser from_user = 1;</code>
     */
    private void setFromUser(SocketUser value) {
        value.getClass();
        fromUser_ = value;
    }
    /**
     * <code>.SocketUser from_user = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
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
     * <code>.SocketUser from_user = 1;</code>
     */
    private void clearFromUser() {  fromUser_ = null;
    }

    public static final int GIFT_FIELD_NUMBER = 2;
    private Internal.ProtobufList<GameGift> gift_;
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    @Override
    public List<GameGift> getGiftList() {
        return gift_;
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    public List<? extends GiftItemOrBuilder>
    getGiftOrBuilderList() {
        return gift_;
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    @Override
    public int getGiftCount() {
        return gift_.size();
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    @Override
    public GameGift getGift(int index) {
        return gift_.get(index);
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    public GiftItemOrBuilder getGiftOrBuilder(
            int index) {
        return gift_.get(index);
    }
    private void ensureGiftIsMutable() {
        Internal.ProtobufList<GameGift> tmp = gift_;
        if (!tmp.isModifiable()) {
            gift_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void setGift(
            int index, GameGift value) {
        value.getClass();
        ensureGiftIsMutable();
        gift_.set(index, value);
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void addGift(GameGift value) {
        value.getClass();
        ensureGiftIsMutable();
        gift_.add(value);
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void addGift(
            int index, GameGift value) {
        value.getClass();
        ensureGiftIsMutable();
        gift_.add(index, value);
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void addAllGift(
            Iterable<? extends GameGift> values) {
        ensureGiftIsMutable();
        AbstractMessageLite.addAll(
                values, gift_);
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void clearGift() {
        gift_ = emptyProtobufList();
    }
    /**
     * <code>repeated .GameGift gift = 2;</code>
     */
    private void removeGift(int index) {
        ensureGiftIsMutable();
        gift_.remove(index);
    }

    public static final int GAME_FIELD_NUMBER = 3;
    private GameInfo game_;
    /**
     * <pre>
     *当前玩法
     * </pre>
     *
     * <code>.GameInfo game = 3;</code>
     */
    @Override
    public boolean hasGame() {
        return game_ != null;
    }
    /**
     * <pre>
     *当前玩法
     * </pre>
     *
     * <code>.GameInfo game = 3;</code>
     */
    @Override
    public GameInfo getGame() {
        return game_ == null ? GameInfo.getDefaultInstance() : game_;
    }
    /**
     * <pre>
     *当前玩法
     * </pre>
     *
     * <code>.GameInfo game = 3;</code>
     */
    private void setGame(GameInfo value) {
        value.getClass();
        game_ = value;
    }
    /**
     * <pre>
     *当前玩法
     * </pre>
     *
     * <code>.GameInfo game = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeGame(GameInfo value) {
        value.getClass();
        if (game_ != null &&
                game_ != GameInfo.getDefaultInstance()) {
            game_ =
                    GameInfo.newBuilder(game_).mergeFrom(value).buildPartial();
        } else {
            game_ = value;
        }
    }
    /**
     * <pre>
     *当前玩法
     * </pre>
     *
     * <code>.GameInfo game = 3;</code>
     */
    private void clearGame() {  game_ = null;
    }

    public static final int AWARD_FIELD_NUMBER = 4;
    private GameGift award_;
    /**
     * <pre>
     *中奖礼物信息
     * </pre>
     *
     * <code>.GameGift award = 4;</code>
     */
    @Override
    public boolean hasAward() {
        return award_ != null;
    }
    /**
     * <pre>
     *中奖礼物信息
     * </pre>
     *
     * <code>.GameGift award = 4;</code>
     */
    @Override
    public GameGift getAward() {
        return award_ == null ? GameGift.getDefaultInstance() : award_;
    }
    /**
     * <pre>
     *中奖礼物信息
     * </pre>
     *
     * <code>.GameGift award = 4;</code>
     */
    private void setAward(GameGift value) {
        value.getClass();
        award_ = value;
    }
    /**
     * <pre>
     *中奖礼物信息
     * </pre>
     *
     * <code>.GameGift award = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeAward(GameGift value) {
        value.getClass();
        if (award_ != null &&
                award_ != GameGift.getDefaultInstance()) {
            award_ =
                    GameGift.newBuilder(award_).mergeFrom(value).buildPartial();
        } else {
            award_ = value;
        }
    }
    /**
     * <pre>
     *中奖礼物信息
     * </pre>
     *
     * <code>.GameGift award = 4;</code>
     */
    private void clearAward() {  award_ = null;
    }

    public static final int ACTIVITY_NAME_FIELD_NUMBER = 5;
    private String activityName_;
    /**
     * <pre>
     *活动名称
     * </pre>
     *
     * <code>string activity_name = 5;</code>
     */
    @Override
    public String getActivityName() {
        return activityName_;
    }
    /**
     * <pre>
     *活动名称
     * </pre>
     *
     * <code>string activity_name = 5;</code>
     */
    @Override
    public ByteString
    getActivityNameBytes() {
        return ByteString.copyFromUtf8(activityName_);
    }
    /**
     * <pre>
     *活动名称
     * </pre>
     *
     * <code>string activity_name = 5;</code>
     */
    private void setActivityName(
            String value) {
        value.getClass();
        activityName_ = value;
    }
    /**
     * <pre>
     *活动名称
     * </pre>
     *
     * <code>string activity_name = 5;</code>
     */
    private void clearActivityName() {
        activityName_ = getDefaultInstance().getActivityName();
    }
    /**
     * <pre>
     *活动名称
     * </pre>
     *
     * <code>string activity_name = 5;</code>
     */
    private void setActivityNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        activityName_ = value.toStringUtf8();
    }

    public static PlayGame parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PlayGame parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PlayGame parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PlayGame parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PlayGame parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PlayGame parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PlayGame parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PlayGame parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PlayGame parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PlayGame parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PlayGame parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PlayGame parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayGameBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static PlayGameBuilder newBuilder(PlayGame prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *玩法
     * </pre>
     *
     * Protobuf type {@code PlayGame}
     */
    @SuppressWarnings("ProtoBufferExtendsGeneratedMessage")
    public static final class PlayGameBuilder extends
            GeneratedMessageLite.Builder<
                    PlayGame, PlayGameBuilder> implements
            GameActivityOrBuilder {
        private PlayGameBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        @Override
        public boolean hasFromUser() {
            return instance.hasFromUser();
        }
        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        @Override
        public SocketUser getFromUser() {
            return instance.getFromUser();
        }
        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        public PlayGameBuilder setFromUser10(SocketUser value) {
            copyOnWrite();
            instance.setFromUser(value);
            return this;
        }
        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        public PlayGameBuilder setFromUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setFromUser(builderForValue.build());
            return this;
        }
        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        public PlayGameBuilder mergeFromUser6(SocketUser value) {
            copyOnWrite();
            instance.mergeFromUser(value);
            return this;
        }
        /**
         * <code>.SocketUser from_user = 1;</code>
         */
        public PlayGameBuilder clearFromUser6() {  copyOnWrite();
            instance.clearFromUser();
            return this;
        }

        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        @Override
        public List<GameGift> getGiftList() {
            return Collections.unmodifiableList(
                    instance.getGiftList());
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        @Override
        public int getGiftCount() {
            return instance.getGiftCount();
        }/**
         * <code>repeated .GameGift gift = 2;</code>
         */
        @Override
        public GameGift getGift(int index) {
            return instance.getGift(index);
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder setGift7(
                int index, GameGift value) {
            copyOnWrite();
            instance.setGift(index, value);
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder setGift6(
                int index, GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setGift(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder addGift5(GameGift value) {
            copyOnWrite();
            instance.addGift(value);
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder addGift3(
                int index, GameGift value) {
            copyOnWrite();
            instance.addGift(index, value);
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder addGift4(
                GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.addGift(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder addGift2(
                int index, GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.addGift(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder addAllGift2(
                Iterable<? extends GameGift> values) {
            copyOnWrite();
            instance.addAllGift(values);
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder clearGift6() {
            copyOnWrite();
            instance.clearGift();
            return this;
        }
        /**
         * <code>repeated .GameGift gift = 2;</code>
         */
        public PlayGameBuilder removeGift2(int index) {
            copyOnWrite();
            instance.removeGift(index);
            return this;
        }

        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        @Override
        public boolean hasGame() {
            return instance.hasGame();
        }
        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        @Override
        public GameInfo getGame() {
            return instance.getGame();
        }
        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        public PlayGameBuilder setGame5(GameInfo value) {
            copyOnWrite();
            instance.setGame(value);
            return this;
        }
        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        public PlayGameBuilder setGame(
                GameInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setGame(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        public PlayGameBuilder mergeGame4(GameInfo value) {
            copyOnWrite();
            instance.mergeGame(value);
            return this;
        }
        /**
         * <pre>
         *当前玩法
         * </pre>
         *
         * <code>.GameInfo game = 3;</code>
         */
        public PlayGameBuilder clearGame4() {  copyOnWrite();
            instance.clearGame();
            return this;
        }

        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        @Override
        public boolean hasAward() {
            return instance.hasAward();
        }
        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        @Override
        public GameGift getAward() {
            return instance.getAward();
        }
        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        public PlayGameBuilder setAward5(GameGift value) {
            copyOnWrite();
            instance.setAward(value);
            return this;
        }
        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        public PlayGameBuilder setAward4(
                GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setAward(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        public PlayGameBuilder mergeAward3(GameGift value) {
            copyOnWrite();
            instance.mergeAward(value);
            return this;
        }
        /**
         * <pre>
         *中奖礼物信息
         * </pre>
         *
         * <code>.GameGift award = 4;</code>
         */
        public PlayGameBuilder clearAward3() {  copyOnWrite();
            instance.clearAward();
            return this;
        }

        /**
         * <pre>
         *活动名称
         * </pre>
         *
         * <code>string activity_name = 5;</code>
         */
        @Override
        public String getActivityName() {
            return instance.getActivityName();
        }
        /**
         * <pre>
         *活动名称
         * </pre>
         *
         * <code>string activity_name = 5;</code>
         */
        @Override
        public ByteString
        getActivityNameBytes() {
            return instance.getActivityNameBytes();
        }
        /**
         * <pre>
         *活动名称
         * </pre>
         *
         * <code>string activity_name = 5;</code>
         */
        public PlayGameBuilder setActivityName3(
                String value) {
            copyOnWrite();
            instance.setActivityName(value);
            return this;
        }
        /**
         * <pre>
         *活动名称
         * </pre>
         *
         * <code>string activity_name = 5;</code>
         */
        public PlayGameBuilder clearActivityName3() {
            copyOnWrite();
            instance.clearActivityName();
            return this;
        }
        /**
         * <pre>
         *活动名称
         * </pre>
         *
         * <code>string activity_name = 5;</code>
         */
        public PlayGameBuilder setActivityNameBytes3(
                ByteString value) {
            copyOnWrite();
            instance.setActivityNameBytes(value);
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
                return new PlayGame();
            }
            case NEW_BUILDER: {
                return new PlayGameBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "fromUser_",
                        "gift_",
                        GameGift.class,
                        "game_",
                        "award_",
                        "activityName_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\t\u0002\u001b" +
                                "\u0003\t\u0004\t\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PlayGame> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayGame.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PlayGame>(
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


    private static final PlayGame DEFAULT_INSTANCE;
    static {
        PlayGame defaultInstance = new PlayGame();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PlayGame.class, defaultInstance);
    }

    public static PlayGame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PlayGame> PARSER;

    public static com.google.protobuf.Parser<PlayGame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
