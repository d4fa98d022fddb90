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
import java.util.Objects;

public final class UserUpgrade extends
        GeneratedMessageLite<UserUpgrade, UserUpgrade.UpgradeBuilder> implements
        UserInfoOrBuilder {
    private UserUpgrade() {
        avatar_ = "";
        nickname_ = "";
    }

    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     *
     * @return The uid.
     */
    @Override
    public long getUid() {
        return uid_;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     *
     * @param value The uid to set.
     */
    private void setUid(long value) {

        uid_ = value;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 uid = 1;</code>
     */
    private void clearUid() {

        uid_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    /**
     * <code>uint32 type = 2;</code>
     *
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }

    /**
     * <code>uint32 type = 2;</code>
     *
     * @param value The type to set.
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <code>uint32 type = 2;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int WEALTH_LEVEL_FIELD_NUMBER = 3;
    private int wealthLevel_;

    /**
     * <pre>
     * 财富等级
     * </pre>
     *
     * <code>uint32 wealth_level = 3;</code>
     *
     * @return The wealthLevel.
     */
    @Override
    public int getWealthLevel() {
        return wealthLevel_;
    }

    /**
     * <pre>
     * 财富等级
     * </pre>
     *
     * <code>uint32 wealth_level = 3;</code>
     *
     * @param value The wealthLevel to set.
     */
    private void setWealthLevel(int value) {

        wealthLevel_ = value;
    }

    /**
     * <pre>
     * 财富等级
     * </pre>
     *
     * <code>uint32 wealth_level = 3;</code>
     */
    private void clearWealthLevel() {

        wealthLevel_ = 0;
    }

    public static final int CREDIT_LEVEL_FIELD_NUMBER = 4;
    private int creditLevel_;

    /**
     * <pre>
     * 信用等级
     * </pre>
     *
     * <code>uint32 credit_level = 4;</code>
     *
     * @return The creditLevel.
     */
    @Override
    public int getCreditLevel() {
        return creditLevel_;
    }

    /**
     * <pre>
     * 信用等级
     * </pre>
     *
     * <code>uint32 credit_level = 4;</code>
     *
     * @param value The creditLevel to set.
     */
    private void setCreditLevel(int value) {

        creditLevel_ = value;
    }

    /**
     * <pre>
     * 信用等级
     * </pre>
     *
     * <code>uint32 credit_level = 4;</code>
     */
    private void clearCreditLevel() {

        creditLevel_ = 0;
    }

    public static final int TIME_FIELD_NUMBER = 5;
    private long time_;

    /**
     * <code>uint64 time = 5;</code>
     *
     * @return The time.
     */
    @Override
    public long getTime() {
        return time_;
    }

    /**
     * <code>uint64 time = 5;</code>
     *
     * @param value The time to set.
     */
    private void setTime(long value) {

        time_ = value;
    }

    /**
     * <code>uint64 time = 5;</code>
     */
    private void clearTime() {

        time_ = 0L;
    }

    public static final int AVATAR_FIELD_NUMBER = 6;
    private String avatar_;

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 6;</code>
     *
     * @return The avatar.
     */
    @Override
    public String getAvatar() {
        return avatar_;
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 6;</code>
     *
     * @return The bytes for avatar.
     */
    @Override
    public ByteString
    getAvatarBytes() {
        return ByteString.copyFromUtf8(avatar_);
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 6;</code>
     *
     * @param value The avatar to set.
     */
    private void setAvatar(
            String value) {
        Objects.requireNonNull(value);

        avatar_ = value;
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 6;</code>
     */
    private void clearAvatar() {

        avatar_ = getDefaultInstance().getAvatar();
    }

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar = 6;</code>
     *
     * @param value The bytes for avatar to set.
     */
    private void setAvatarBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        avatar_ = value.toStringUtf8();

    }

    public static final int NICKNAME_FIELD_NUMBER = 7;
    private String nickname_;

    /**
     * <pre>
     * 昵称
     * </pre>
     *
     * <code>string nickname = 7;</code>
     *
     * @return The nickname.
     */
    @Override
    public String getNickname() {
        return nickname_;
    }

    /**
     * <pre>
     * 昵称
     * </pre>
     *
     * <code>string nickname = 7;</code>
     *
     * @return The bytes for nickname.
     */
    @Override
    public ByteString
    getNicknameBytes() {
        return ByteString.copyFromUtf8(nickname_);
    }

    /**
     * <pre>
     * 昵称
     * </pre>
     *
     * <code>string nickname = 7;</code>
     *
     * @param value The nickname to set.
     */
    private void setNickname(
            String value) {
        Objects.requireNonNull(value);

        nickname_ = value;
    }

    /**
     * <pre>
     * 昵称
     * </pre>
     *
     * <code>string nickname = 7;</code>
     */
    private void clearNickname() {

        nickname_ = getDefaultInstance().getNickname();
    }

    /**
     * <pre>
     * 昵称
     * </pre>
     *
     * <code>string nickname = 7;</code>
     *
     * @param value The bytes for nickname to set.
     */
    private void setNicknameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        nickname_ = value.toStringUtf8();

    }

    public static UserUpgrade parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserUpgrade parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserUpgrade parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserUpgrade parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserUpgrade parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserUpgrade parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserUpgrade parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserUpgrade parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserUpgrade parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserUpgrade parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserUpgrade parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserUpgrade parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpgradeBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UpgradeBuilder newBuilder(UserUpgrade prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class UpgradeBuilder extends
            GeneratedMessageLite.Builder<
                    UserUpgrade, UpgradeBuilder> implements
            UserInfoOrBuilder {
        // Construct using com.ixsatra.room.pb.UserUpgrade.newBuilder()
        private UpgradeBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 uid = 1;</code>
         *
         * @return The uid.
         */
        @Override
        public long getUid() {
            return instance.getUid();
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 uid = 1;</code>
         *
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>uint64 uid = 1;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }


        /**
         * <code>uint32 type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public int getType() {
            return instance.getType();
        }

        /**
         * <code>uint32 type = 2;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>uint32 type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }


        /**
         * <pre>
         * 财富等级
         * </pre>
         *
         * <code>uint32 wealth_level = 3;</code>
         *
         * @return The wealthLevel.
         */
        @Override
        public int getWealthLevel() {
            return instance.getWealthLevel();
        }

        /**
         * <pre>
         * 财富等级
         * </pre>
         *
         * <code>uint32 wealth_level = 3;</code>
         *
         * @param value The wealthLevel to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setWealthLevel(int value) {
            copyOnWrite();
            instance.setWealthLevel(value);
            return this;
        }

        /**
         * <pre>
         * 财富等级
         * </pre>
         *
         * <code>uint32 wealth_level = 3;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearWealthLevel() {
            copyOnWrite();
            instance.clearWealthLevel();
            return this;
        }


        /**
         * <pre>
         * 信用等级
         * </pre>
         *
         * <code>uint32 credit_level = 4;</code>
         *
         * @return The creditLevel.
         */
        @Override
        public int getCreditLevel() {
            return instance.getCreditLevel();
        }

        /**
         * <pre>
         * 信用等级
         * </pre>
         *
         * <code>uint32 credit_level = 4;</code>
         *
         * @param value The creditLevel to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setCreditLevel(int value) {
            copyOnWrite();
            instance.setCreditLevel(value);
            return this;
        }

        /**
         * <pre>
         * 信用等级
         * </pre>
         *
         * <code>uint32 credit_level = 4;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearCreditLevel() {
            copyOnWrite();
            instance.clearCreditLevel();
            return this;
        }


        /**
         * <code>uint64 time = 5;</code>
         *
         * @return The time.
         */
        @Override
        public long getTime() {
            return instance.getTime();
        }

        /**
         * <code>uint64 time = 5;</code>
         *
         * @param value The time to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        /**
         * <code>uint64 time = 5;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }


        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 6;</code>
         *
         * @return The avatar.
         */
        @Override
        public String getAvatar() {
            return instance.getAvatar();
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 6;</code>
         *
         * @return The bytes for avatar.
         */
        @Override
        public ByteString
        getAvatarBytes() {
            return instance.getAvatarBytes();
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 6;</code>
         *
         * @param value The avatar to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setAvatar(
                String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 6;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearAvatar() {
            copyOnWrite();
            instance.clearAvatar();
            return this;
        }

        /**
         * <pre>
         * 头像
         * </pre>
         *
         * <code>string avatar = 6;</code>
         *
         * @param value The bytes for avatar to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setAvatarBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAvatarBytes(value);
            return this;
        }


        /**
         * <pre>
         * 昵称
         * </pre>
         *
         * <code>string nickname = 7;</code>
         *
         * @return The nickname.
         */
        @Override
        public String getNickname() {
            return instance.getNickname();
        }

        /**
         * <pre>
         * 昵称
         * </pre>
         *
         * <code>string nickname = 7;</code>
         *
         * @return The bytes for nickname.
         */
        @Override
        public ByteString
        getNicknameBytes() {
            return instance.getNicknameBytes();
        }

        /**
         * <pre>
         * 昵称
         * </pre>
         *
         * <code>string nickname = 7;</code>
         *
         * @param value The nickname to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setNickname(
                String value) {
            copyOnWrite();
            instance.setNickname(value);
            return this;
        }

        /**
         * <pre>
         * 昵称
         * </pre>
         *
         * <code>string nickname = 7;</code>
         *
         * @return This builder for chaining.
         */
        public UpgradeBuilder clearNickname() {
            copyOnWrite();
            instance.clearNickname();
            return this;
        }

        /**
         * <pre>
         * 昵称
         * </pre>
         *
         * <code>string nickname = 7;</code>
         *
         * @param value The bytes for nickname to set.
         * @return This builder for chaining.
         */
        public UpgradeBuilder setNicknameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNicknameBytes(value);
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
                return new UserUpgrade();
            }
            case NEW_BUILDER: {
                return new UpgradeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "type_",
                        "wealthLevel_",
                        "creditLevel_",
                        "time_",
                        "avatar_",
                        "nickname_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0003\u0002\u000b" +
                                "\u0003\u000b\u0004\u000b\u0005\u0003\u0006\u0208\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserUpgrade> parser = PARSER;
                if (parser == null) {
                    synchronized (UserUpgrade.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserUpgrade>(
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


    private static final UserUpgrade DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserUpgrade();
        GeneratedMessageLite.registerDefaultInstance(
                UserUpgrade.class, DEFAULT_INSTANCE);
    }

    public static UserUpgrade getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserUpgrade> PARSER;

    public static Parser<UserUpgrade> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
