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

public final class FloatingGiftSendUser extends
        GeneratedMessageLite<FloatingGiftSendUser, FloatingGiftSendUser.UserBuilder> implements
        FloatingGiftSendUserOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 3;
    public static final int IS_STEALTH_FIELD_NUMBER = 7;
    public static final int NICK_FIELD_NUMBER = 2;
    private static final FloatingGiftSendUser DEFAULT_INSTANCE;
    private static volatile Parser<FloatingGiftSendUser> PARSER = null;
    public static final int UID_FIELD_NUMBER = 1;
    private String avatar_ = "";
    private int isStealth_;
    private String nick_ = "";
    private long uid_;

    private FloatingGiftSendUser() {
    }

    @Override
    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void clearUid() {
        this.uid_ = 0;
    }

    @Override
    public String getNick() {
        return this.nick_;
    }

    @Override
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(this.nick_);
    }

    private void setNick(String value) {
        if (value != null) {
            this.nick_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    private void setNickBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.nick_ = value.toStringUtf8();
    }

    @Override
    public String getAvatar() {
        return this.avatar_;
    }

    @Override
    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(this.avatar_);
    }

    private void setAvatar(String value) {
        if (value != null) {
            this.avatar_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void setAvatarBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.avatar_ = value.toStringUtf8();
    }

    @Override
    public int getIsStealth() {
        return this.isStealth_;
    }

    private void setIsStealth(int value) {
        this.isStealth_ = value;
    }

    private void clearIsStealth() {
        this.isStealth_ = 0;
    }

    public static FloatingGiftSendUser parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendUser parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendUser parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendUser parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendUser parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendUser parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendUser parseFrom(InputStream input) throws IOException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendUser parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSendUser parseDelimitedFrom(InputStream input) throws IOException {
        return (FloatingGiftSendUser) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendUser parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendUser) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSendUser parseFrom(CodedInputStream input) throws IOException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendUser parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendUser) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserBuilder newBuilder() {
        return (UserBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserBuilder newBuilder(FloatingGiftSendUser prototype) {
        return (UserBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FloatingGiftSendUser();
            case NEW_BUILDER:
                return new UserBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0007\u0004\0\0\0\u0001\u0003\u0002\u0208\u0003\u0208\u0007\u000b", new Object[]{"uid_", "nick_", "avatar_", "isStealth_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FloatingGiftSendUser> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingGiftSendUser.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static FloatingGiftSendUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FloatingGiftSendUser> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        FloatingGiftSendUser user = new FloatingGiftSendUser();
        DEFAULT_INSTANCE = user;
        GeneratedMessageLite.registerDefaultInstance(FloatingGiftSendUser.class, user);
    }

    public static final class UserBuilder extends GeneratedMessageLite.Builder<FloatingGiftSendUser, UserBuilder> implements FloatingGiftSendUserOrBuilder {
        private UserBuilder() {
            super(FloatingGiftSendUser.DEFAULT_INSTANCE);
        }

        @Override
        public long getUid() {
            return ((FloatingGiftSendUser) this.instance).getUid();
        }

        public UserBuilder setUid(long value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setUid(value);
            return this;
        }

        public UserBuilder clearUid() {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).clearUid();
            return this;
        }

        @Override
        public String getNick() {
            return ((FloatingGiftSendUser) this.instance).getNick();
        }

        @Override
        public ByteString getNickBytes() {
            return ((FloatingGiftSendUser) this.instance).getNickBytes();
        }

        public UserBuilder setNick(String value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setNick(value);
            return this;
        }

        public UserBuilder clearNick() {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).clearNick();
            return this;
        }

        public UserBuilder setNickBytes(ByteString value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setNickBytes(value);
            return this;
        }

        @Override
        public String getAvatar() {
            return ((FloatingGiftSendUser) this.instance).getAvatar();
        }

        @Override
        public ByteString getAvatarBytes() {
            return ((FloatingGiftSendUser) this.instance).getAvatarBytes();
        }

        public UserBuilder setAvatar(String value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setAvatar(value);
            return this;
        }

        public UserBuilder clearAvatar() {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).clearAvatar();
            return this;
        }

        public UserBuilder setAvatarBytes(ByteString value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setAvatarBytes(value);
            return this;
        }

        @Override
        public int getIsStealth() {
            return ((FloatingGiftSendUser) this.instance).getIsStealth();
        }

        public UserBuilder setIsStealth(int value) {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).setIsStealth(value);
            return this;
        }

        public UserBuilder clearIsStealth() {
            copyOnWrite();
            ((FloatingGiftSendUser) this.instance).clearIsStealth();
            return this;
        }
    }
}
