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

/**
 * Protobuf type {@code HangUpMic}
 */
public final class HangUpMic extends
        GeneratedMessageLite<HangUpMic, HangUpMic.Builder> implements
        // @@protoc_insertion_point(message_implements:HangUpMic)
        KickMicOrBuilder {
    public static final int MIC_ID_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 2;
    public static final int IS_KICK_MIC_FIELD_NUMBER = 3;
    private static final HangUpMic DEFAULT_INSTANCE;
    private static volatile Parser<HangUpMic> PARSER;

    static {
        DEFAULT_INSTANCE = new HangUpMic();
        GeneratedMessageLite.registerDefaultInstance(HangUpMic.class, DEFAULT_INSTANCE);
    }

    /**
     * <code>uint32 mic_id = 1;</code>
     */
    private int micId_;
    /**
     * <code>uint64 uid = 2;</code>
     */
    private long uid_;
    /**
     * <code>uint32 is_kick_mic = 3;</code>
     */
    private int isKickMic_;

    private HangUpMic() {
    }

    /**
     * <code>uint32 mic_id = 1;</code>
     */
    @Override
    public int getMicId() {
        return micId_;
    }

    private void setMicId(int value) {

        micId_ = value;
    }

    private void clearMicId() {

        micId_ = 0;
    }

    /**
     * <code>uint64 uid = 2;</code>
     */
    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {

        uid_ = value;
    }

    private void clearUid() {

        uid_ = 0L;
    }

    /**
     * <code>uint32 is_kick_mic = 3;</code>
     */
    @Override
    public int getIsKickMic() {
        return isKickMic_;
    }

    private void setIsKickMic(int value) {

        isKickMic_ = value;
    }

    private void clearIsKickMic() {

        isKickMic_ = 0;
    }

    public static HangUpMic parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HangUpMic parseFrom(ByteBuffer data,
                                      ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HangUpMic parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HangUpMic parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HangUpMic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HangUpMic parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HangUpMic parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HangUpMic parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HangUpMic parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HangUpMic parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HangUpMic parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HangUpMic parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HangUpMic prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HangUpMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HangUpMic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new HangUpMic();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "micId_",
                        "uid_",
                        "isKickMic_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u0003\u0003\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<HangUpMic> parser = PARSER;
                if (parser == null) {
                    synchronized (HangUpMic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<HangUpMic>(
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

    /**
     * Protobuf type {@code HangUpMic}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    HangUpMic, Builder> implements
            // @@protoc_insertion_point(builder_implements:HangUpMic)
            KickMicOrBuilder {
        // Construct using com.ixsatra.room.pb.HangUpMic.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>uint32 mic_id = 1;</code>
         */
        @Override
        public int getMicId() {
            return instance.getMicId();
        }

        /**
         * <code>uint32 mic_id = 1;</code>
         */
        public Builder setMicId(int value) {
            copyOnWrite();
            instance.setMicId(value);
            return this;
        }

        /**
         * <code>uint32 mic_id = 1;</code>
         */
        public Builder clearMicId() {
            copyOnWrite();
            instance.clearMicId();
            return this;
        }

        /**
         * <code>uint64 uid = 2;</code>
         */
        @Override
        public long getUid() {
            return instance.getUid();
        }

        /**
         * <code>uint64 uid = 2;</code>
         */
        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <code>uint64 uid = 2;</code>
         */
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <code>uint32 is_kick_mic = 3;</code>
         */
        @Override
        public int getIsKickMic() {
            return instance.getIsKickMic();
        }

        /**
         * <code>uint32 is_kick_mic = 3;</code>
         */
        public Builder setIsKickMic(int value) {
            copyOnWrite();
            instance.setIsKickMic(value);
            return this;
        }

        /**
         * <code>uint32 is_kick_mic = 3;</code>
         */
        public Builder clearIsKickMic() {
            copyOnWrite();
            instance.clearIsKickMic();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:HangUpMic)
    }
}
