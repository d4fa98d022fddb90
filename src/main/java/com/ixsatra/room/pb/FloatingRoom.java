package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FloatingRoom extends
        GeneratedMessageLite<FloatingRoom,
                FloatingRoom.Builder> implements
        RoomTypeOrBuilder {
    private FloatingRoom() {
        roomType_ = "";
    }

    public static final int RID_FIELD_NUMBER = 1;
    private long rid_;
    @Override
    public long getRid() {
        return rid_;
    }

    private void setRid(long t) {

        rid_ = t;
    }

    private void clearRid() {

        rid_ = 0L;
    }

    public static final int ROOM_TYPE_FIELD_NUMBER = 2;
    private String roomType_;

    @Override
    public String getRoomType() {
        return roomType_;
    }

    @Override
    public com.google.protobuf.ByteString
    getRoomTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(roomType_);
    }

    private void setRoomType(
            String value) {
        value.getClass();
        roomType_ = value;
    }

    private void clearRoomType() {

        roomType_ = getDefaultInstance().getRoomType();
    }

    private void setRoomTypeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        roomType_ = value.toStringUtf8();

    }

    public static FloatingRoom parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingRoom parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingRoom parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingRoom parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingRoom parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingRoom parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingRoom parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingRoom parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingRoom parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingRoom parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingRoom parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingRoom parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FloatingRoom prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code FloatingRoom}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FloatingRoom, Builder> implements
           RoomTypeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getRid() {
            return instance.getRid();
        }

        public Builder setRid3(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        public Builder clearRid3() {
            copyOnWrite();
            instance.clearRid();
            return this;
        }

        /**
         * <code>string room_type = 2;</code>
         */
        @Override
        public String getRoomType() {
            return instance.getRoomType();
        }

        /**
         * <code>string room_type = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getRoomTypeBytes() {
            return instance.getRoomTypeBytes();
        }

        /**
         * <code>string room_type = 2;</code>
         */
        public Builder setRoomType2(
                String value) {
            copyOnWrite();
            instance.setRoomType(value);
            return this;
        }

        /**
         * <code>string room_type = 2;</code>
         */
        public Builder clearRoomType2() {
            copyOnWrite();
            instance.clearRoomType();
            return this;
        }

        /**
         * <code>string room_type = 2;</code>
         */
        public Builder setRoomTypeBytes2(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRoomTypeBytes(value);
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
                return new FloatingRoom();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "rid_",
                        "roomType_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002" +
                                "\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FloatingRoom> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FloatingRoom>(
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


    private static final FloatingRoom DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new FloatingRoom();
        GeneratedMessageLite.registerDefaultInstance(
                FloatingRoom.class, DEFAULT_INSTANCE);
    }

    public static FloatingRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FloatingRoom> PARSER;

    public static Parser<FloatingRoom> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
