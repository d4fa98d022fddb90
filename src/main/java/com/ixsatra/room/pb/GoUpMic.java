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
 * Protobuf type {@code GoUpMic}
 */
public final class GoUpMic extends
        GeneratedMessageLite<GoUpMic, GoUpMic.Builder> implements
        // @@protoc_insertion_point(message_implements:GoUpMic)
        InviteMicOrBuilder {
    private static final GoUpMic DEFAULT_INSTANCE;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int RID_FIELD_NUMBER = 2;
    public static final int IS_INVITE_MIC_FIELD_NUMBER = 3;
    private static volatile Parser<GoUpMic> PARSER;
    private long uid_;
    private long rid_;
    private int isInviteMic_;

    static {
        DEFAULT_INSTANCE = new GoUpMic();
        GeneratedMessageLite.registerDefaultInstance(GoUpMic.class, DEFAULT_INSTANCE);
    }

    private GoUpMic() {
    }

    /**
     * <code>uint64 uid = 1;</code>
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
     * <code>uint64 rid = 2;</code>
     */
    @Override
    public long getRid() {
        return rid_;
    }

    private void setRid(long value) {

        rid_ = value;
    }

    private void clearRid() {

        rid_ = 0L;
    }

    /**
     * <code>uint32 is_invite_mic = 3;</code>
     */
    @Override
    public int getIsInviteMic() {
        return isInviteMic_;
    }

    private void setIsInviteMic(int value) {

        isInviteMic_ = value;
    }

    private void clearIsInviteMic() {

        isInviteMic_ = 0;
    }

    public static GoUpMic parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GoUpMic parseFrom(ByteBuffer data,
                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GoUpMic parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GoUpMic parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GoUpMic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GoUpMic parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GoUpMic parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GoUpMic parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GoUpMic parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GoUpMic parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GoUpMic parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GoUpMic parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GoUpMic prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GoUpMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GoUpMic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GoUpMic();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "rid_",
                        "isInviteMic_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0003\u0002\u0003\u0003\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GoUpMic> parser = PARSER;
                if (parser == null) {
                    synchronized (GoUpMic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GoUpMic>(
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
     * Protobuf type {@code GoUpMic}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GoUpMic, Builder> implements
            // @@protoc_insertion_point(builder_implements:GoUpMic)
            InviteMicOrBuilder {
        // Construct using com.ixsatra.room.pb.GoUpMic.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>uint64 uid = 1;</code>
         */
        @Override
        public long getUid() {
            return instance.getUid();
        }

        /**
         * <code>uint64 uid = 1;</code>
         */
        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <code>uint64 uid = 1;</code>
         */
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <code>uint64 rid = 2;</code>
         */
        @Override
        public long getRid() {
            return instance.getRid();
        }

        /**
         * <code>uint64 rid = 2;</code>
         */
        public Builder setRid(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        /**
         * <code>uint64 rid = 2;</code>
         */
        public Builder clearRid() {
            copyOnWrite();
            instance.clearRid();
            return this;
        }

        /**
         * <code>uint32 is_invite_mic = 3;</code>
         */
        @Override
        public int getIsInviteMic() {
            return instance.getIsInviteMic();
        }

        /**
         * <code>uint32 is_invite_mic = 3;</code>
         */
        public Builder setIsInviteMic(int value) {
            copyOnWrite();
            instance.setIsInviteMic(value);
            return this;
        }

        /**
         * <code>uint32 is_invite_mic = 3;</code>
         */
        public Builder clearIsInviteMic() {
            copyOnWrite();
            instance.clearIsInviteMic();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:GoUpMic)
    }
}
