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

public final class RoomHeartModChooseResult extends GeneratedMessageLite<RoomHeartModChooseResult, RoomHeartModChooseResult.Builder> implements MicSwapOrBuilder {
    private static final RoomHeartModChooseResult DEFAULT_INSTANCE = new RoomHeartModChooseResult();
    public static final int FROM_POSITION_FIELD_NUMBER = 1;
    private static volatile Parser<RoomHeartModChooseResult> PARSER = null;
    public static final int TO_POSITION_FIELD_NUMBER = 2;
    private int fromPosition_;
    private int toPosition_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RoomHeartModChooseResult.class, DEFAULT_INSTANCE);
    }

    private RoomHeartModChooseResult() {
    }

    @Override // com.ixsatra.room.pb.MicSwapOrBuilder
    public int getFromPosition() {
        return this.fromPosition_;
    }

    private void setFromPosition(int i) {
        this.fromPosition_ = i;
    }

    private void clearFromPosition() {
        this.fromPosition_ = 0;
    }

    @Override // com.ixsatra.room.pb.MicSwapOrBuilder
    public int getToPosition() {
        return this.toPosition_;
    }

    private void setToPosition(int i) {
        this.toPosition_ = i;
    }

    private void clearToPosition() {
        this.toPosition_ = 0;
    }

    public static RoomHeartModChooseResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RoomHeartModChooseResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RoomHeartModChooseResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomHeartModChooseResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomHeartModChooseResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RoomHeartModChooseResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RoomHeartModChooseResult parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomHeartModChooseResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomHeartModChooseResult parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomHeartModChooseResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomHeartModChooseResult parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomHeartModChooseResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomHeartModChooseResult roomHeartModChooseResult) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(roomHeartModChooseResult);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomHeartModChooseResult, Builder> implements MicSwapOrBuilder {
        private Builder() {
            super(RoomHeartModChooseResult.DEFAULT_INSTANCE);
        }

        @Override // com.ixsatra.room.pb.MicSwapOrBuilder
        public int getFromPosition() {
            return this.instance.getFromPosition();
        }

        public Builder setFromPosition(int i) {
            copyOnWrite();
            ((RoomHeartModChooseResult) this.instance).setFromPosition(i);
            return this;
        }

        public Builder clearFromPosition() {
            copyOnWrite();
            ((RoomHeartModChooseResult) this.instance).clearFromPosition();
            return this;
        }

        @Override // com.ixsatra.room.pb.MicSwapOrBuilder
        public int getToPosition() {
            return this.instance.getToPosition();
        }

        public Builder setToPosition(int i) {
            copyOnWrite();
            ((RoomHeartModChooseResult) this.instance).setToPosition(i);
            return this;
        }

        public Builder clearToPosition() {
            copyOnWrite();
            ((RoomHeartModChooseResult) this.instance).clearToPosition();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomHeartModChooseResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"fromPosition_", "toPosition_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomHeartModChooseResult> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomHeartModChooseResult.class) {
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

    public static RoomHeartModChooseResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomHeartModChooseResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
