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

public final class AllowMic extends GeneratedMessageLite<AllowMic, AllowMic.AllowMicBuilder> implements AllowMicOrBuilder {
    public static final int NICK_FIELD_NUMBER = 1;
    public static final int ALLOW_MIC_FIELD_NUMBER = 2;
    private static final AllowMic DEFAULT_INSTANCE;
    private static volatile Parser<AllowMic> PARSER;
    private String nick_ = "";
    private int allowMic_;

    private AllowMic() {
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
        value.getClass();
        this.nick_ = value;
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    private void setNickBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.nick_ = value.toStringUtf8();
    }

    @Override
    public int getAllowMic() {
        return this.allowMic_;
    }

    private void setAllowMic(int value) {
        this.allowMic_ = value;
    }

    private void clearAllowMic() {
        this.allowMic_ = 0;
    }

    public static AllowMic parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AllowMic parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AllowMic parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AllowMic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AllowMic parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AllowMic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AllowMic parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AllowMic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AllowMic parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AllowMic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AllowMic parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AllowMic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AllowMicBuilder newBuilder() {
        return (AllowMicBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AllowMicBuilder newBuilder(AllowMic prototype) {
        return (AllowMicBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        DEFAULT_INSTANCE = new AllowMic();
        GeneratedMessageLite.registerDefaultInstance(AllowMic.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AllowMic();
            case NEW_BUILDER:
                return new AllowMicBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"nick_", "allowMic_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AllowMic> parser = PARSER;
                if (parser == null) {
                    synchronized (AllowMic.class) {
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

    public static AllowMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AllowMic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class AllowMicBuilder extends GeneratedMessageLite.Builder<AllowMic, AllowMicBuilder> implements AllowMicOrBuilder {
        private AllowMicBuilder() {
            super(AllowMic.DEFAULT_INSTANCE);
        }

        @Override
        public String getNick() {
            return instance.getNick();
        }

        @Override
        public ByteString getNickBytes() {
            return instance.getNickBytes();
        }

        public AllowMicBuilder setNick2(String value) {
            copyOnWrite();
            ((AllowMic) instance).setNick(value);
            return this;
        }

        public AllowMicBuilder clearNick2() {
            copyOnWrite();
            ((AllowMic) instance).clearNick();
            return this;
        }

        public AllowMicBuilder setNickBytes2(ByteString value) {
            copyOnWrite();
            ((AllowMic) instance).setNickBytes(value);
            return this;
        }

        @Override
        public int getAllowMic() {
            return instance.getAllowMic();
        }

        public AllowMicBuilder setAllowMic2(int value) {
            copyOnWrite();
            ((AllowMic) instance).setAllowMic(value);
            return this;
        }

        public AllowMicBuilder clearAllowMic2() {
            copyOnWrite();
            ((AllowMic) instance).clearAllowMic();
            return this;
        }
    }
}
