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

public final class MuteRoomMic extends GeneratedMessageLite<MuteRoomMic, MuteRoomMic.MuteRoomMicBuilder> implements MicMuteOrBuilder {
    private int micId_;
    private long uid_;
    private int isMute_;
    private int isByMute_;
    public static final int MIC_ID_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 2;
    public static final int IS_MUTE_FIELD_NUMBER = 3;
    public static final int IS_BY_MUTE_FIELD_NUMBER = 4;
    private static final MuteRoomMic DEFAULT_INSTANCE = new MuteRoomMic();
    private static volatile Parser<MuteRoomMic> PARSER;

    private MuteRoomMic() {
    }

    @Override
    public int getMicId() {
        return this.micId_;
    }

    private void setMicId(int value) {
        this.micId_ = value;
    }

    private void clearMicId() {
        this.micId_ = 0;
    }

    @Override
    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void clearUid() {
        this.uid_ = 0L;
    }

    @Override
    public int getIsMute() {
        return this.isMute_;
    }

    private void setIsMute(int value) {
        this.isMute_ = value;
    }

    private void clearIsMute() {
        this.isMute_ = 0;
    }

    @Override
    public int getIsByMute() {
        return this.isByMute_;
    }

    private void setIsByMute(int value) {
        this.isByMute_ = value;
    }

    private void clearIsByMute() {
        this.isByMute_ = 0;
    }

    public static MuteRoomMic parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MuteRoomMic parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MuteRoomMic parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MuteRoomMic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MuteRoomMic parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MuteRoomMic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MuteRoomMic parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MuteRoomMic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MuteRoomMic parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MuteRoomMic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MuteRoomMic parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MuteRoomMic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MuteRoomMic.MuteRoomMicBuilder newBuilder() {
        return (MuteRoomMic.MuteRoomMicBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static MuteRoomMic.MuteRoomMicBuilder newBuilder(MuteRoomMic prototype) {
        return (MuteRoomMic.MuteRoomMicBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MuteRoomMic();
            case NEW_BUILDER:
                return new MuteRoomMic.MuteRoomMicBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"micId_", "uid_", "isMute_", "isByMute_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u000b\u0002\u0003\u0003\u000b\u0004\u000b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MuteRoomMic> parser = PARSER;
                if (parser == null) {
                    synchronized(MuteRoomMic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(MuteRoomMic.class, DEFAULT_INSTANCE);
    }

    public static MuteRoomMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MuteRoomMic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class MuteRoomMicBuilder extends Builder<MuteRoomMic, MuteRoomMic.MuteRoomMicBuilder> implements MicMuteOrBuilder {
        private MuteRoomMicBuilder() {
            super(MuteRoomMic.DEFAULT_INSTANCE);
        }

        @Override
        public int getMicId() {
            return this.instance.getMicId();
        }

        public MuteRoomMic.MuteRoomMicBuilder setMicId(int value) {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).setMicId(value);
            return this;
        }

        public MuteRoomMic.MuteRoomMicBuilder clearMicId() {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).clearMicId();
            return this;
        }

        @Override
        public long getUid() {
            return this.instance.getUid();
        }

        public MuteRoomMic.MuteRoomMicBuilder setUid(long value) {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).setUid(value);
            return this;
        }

        public MuteRoomMic.MuteRoomMicBuilder clearUid() {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).clearUid();
            return this;
        }

        @Override
        public int getIsMute() {
            return this.instance.getIsMute();
        }

        public MuteRoomMic.MuteRoomMicBuilder setIsMute(int value) {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).setIsMute(value);
            return this;
        }

        public MuteRoomMic.MuteRoomMicBuilder clearIsMute() {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).clearIsMute();
            return this;
        }

        @Override
        public int getIsByMute() {
            return this.instance.getIsByMute();
        }

        public MuteRoomMic.MuteRoomMicBuilder setIsByMute(int value) {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).setIsByMute(value);
            return this;
        }

        public MuteRoomMic.MuteRoomMicBuilder clearIsByMute() {
            this.copyOnWrite();
            ((MuteRoomMic)this.instance).clearIsByMute();
            return this;
        }
    }
}
