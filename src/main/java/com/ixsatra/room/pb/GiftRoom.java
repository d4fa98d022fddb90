package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 房间礼物热度
 * </pre>
 */
public final class GiftRoom extends
        GeneratedMessageLite<GiftRoom, GiftRoom.Builder> implements
        RoomHotOrBuilder {
    private GiftRoom() {
    }

    public static final int RID_FIELD_NUMBER = 1;
    private long rid_;
    @Override
    public long getRid() {
        return rid_;
    }

    /**
     * <pre>
     * 房间id
     * </pre>
     *
     * <code>uint64 rid = 1;</code>
     * @param value The rid to set.
     */
    private void setRid(long value) {

        rid_ = value;
    }
    /**
     * <pre>
     * 房间id
     * </pre>
     *
     * <code>uint64 rid = 1;</code>
     */
    private void clearRid() {

        rid_ = 0L;
    }

    public static final int HOT_FIELD_NUMBER = 2;
    private long hot_;
    @Override
    public long getHot() {
        return hot_;
    }

    /**
     * <pre>
     * 房间人气
     * </pre>
     *
     * <code>uint64 hot = 2;</code>
     * @param value The hot to set.
     */
    private void setHot(long value) {

        hot_ = value;
    }
    /**
     * <pre>
     * 房间人气
     * </pre>
     *
     * <code>uint64 hot = 2;</code>
     */
    private void clearHot() {

        hot_ = 0L;
    }

    public static GiftRoom parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GiftRoom parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GiftRoom parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GiftRoom parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GiftRoom parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GiftRoom parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GiftRoom parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GiftRoom parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GiftRoom parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GiftRoom parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GiftRoom parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GiftRoom parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GiftRoom prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 房间礼物热度
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GiftRoom, Builder> implements
            RoomHotOrBuilder {
        // Construct using com.ixsatra.room.pb.GiftRoom.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 房间id
         * </pre>
         *
         * <code>uint64 rid = 1;</code>
         * @return The rid.
         */
        @Override
        public long getRid() {
            return instance.getRid();
        }
        /**
         * <pre>
         * 房间id
         * </pre>
         *
         * <code>uint64 rid = 1;</code>
         * @param value The rid to set.
         * @return This builder for chaining.
         */
        public Builder setRid4(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }
        /**
         * <pre>
         * 房间id
         * </pre>
         *
         * <code>uint64 rid = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearRid4() {
            copyOnWrite();
            instance.clearRid();
            return this;
        }

        /**
         * <pre>
         * 房间人气
         * </pre>
         *
         * <code>uint64 hot = 2;</code>
         * @return The hot.
         */
        @Override
        public long getHot() {
            return instance.getHot();
        }
        /**
         * <pre>
         * 房间人气
         * </pre>
         *
         * <code>uint64 hot = 2;</code>
         * @param value The hot to set.
         * @return This builder for chaining.
         */
        public Builder setHot2(long value) {
            copyOnWrite();
            instance.setHot(value);
            return this;
        }
        /**
         * <pre>
         * 房间人气
         * </pre>
         *
         * <code>uint64 hot = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearHot2() {
            copyOnWrite();
            instance.clearHot();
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
                return new GiftRoom();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "rid_",
                        "hot_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003" +
                                "\u0002\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<GiftRoom> parser = PARSER;
                if (parser == null) {
                    synchronized (GiftRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GiftRoom>(DEFAULT_INSTANCE);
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


    private static final GiftRoom DEFAULT_INSTANCE;
    static {
        GiftRoom defaultInstance = new GiftRoom();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GiftRoom.class, defaultInstance);
    }

    public static GiftRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GiftRoom> PARSER;

    public static com.google.protobuf.Parser<GiftRoom> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
