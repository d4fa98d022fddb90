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

public  final class UpdateRoomBg extends
        GeneratedMessageLite<UpdateRoomBg, UpdateRoomBg.Builder> implements
        BackgroundOrBuilder {
    private UpdateRoomBg() {
        backExt_ = "";
    }
    public static final int BACK_ID_FIELD_NUMBER = 1;
    private int backId_;
    @Override
    public int getBackId() {
        return backId_;
    }
    private void setBackId(int value) {

        backId_ = value;
    }
    private void clearBackId() {

        backId_ = 0;
    }

    public static final int BACK_EXT_FIELD_NUMBER = 2;
    private String backExt_;
    @Override
    public String getBackExt() {
        return backExt_;
    }
    @Override
    public ByteString
    getBackExtBytes() {
        return ByteString.copyFromUtf8(backExt_);
    }
    private void setBackExt(
            String value) {
        value.getClass();

        backExt_ = value;
    }
    private void clearBackExt() {

        backExt_ = getDefaultInstance().getBackExt();
    }
    private void setBackExtBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        backExt_ = value.toStringUtf8();

    }

    public static UpdateRoomBg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UpdateRoomBg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRoomBg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UpdateRoomBg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRoomBg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static UpdateRoomBg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRoomBg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UpdateRoomBg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRoomBg parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdateRoomBg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRoomBg parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static UpdateRoomBg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UpdateRoomBg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UpdateRoomBg, Builder> implements
            BackgroundOrBuilder {
        // Construct using com.ixsatra.room.pb.UpdateRoomBg.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getBackId() {
            return instance.getBackId();
        }
        public Builder setBackId(int value) {
            copyOnWrite();
            instance.setBackId(value);
            return this;
        }
        public Builder clearBackId() {
            copyOnWrite();
            instance.clearBackId();
            return this;
        }

        @Override
        public String getBackExt() {
            return instance.getBackExt();
        }
        @Override
        public ByteString
        getBackExtBytes() {
            return instance.getBackExtBytes();
        }
        public Builder setBackExt(
                String value) {
            copyOnWrite();
            instance.setBackExt(value);
            return this;
        }
        public Builder clearBackExt() {
            copyOnWrite();
            instance.clearBackExt();
            return this;
        }
        public Builder setBackExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBackExtBytes(value);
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
                return new UpdateRoomBg();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "backId_",
                        "backExt_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002" +
                                "\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UpdateRoomBg> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateRoomBg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UpdateRoomBg>(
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


    private static final UpdateRoomBg DEFAULT_INSTANCE;
    static {
        UpdateRoomBg defaultInstance = new UpdateRoomBg();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UpdateRoomBg.class, defaultInstance);
    }

    public static UpdateRoomBg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UpdateRoomBg> PARSER;

    public static com.google.protobuf.Parser<UpdateRoomBg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
