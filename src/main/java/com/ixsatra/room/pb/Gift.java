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
 * 礼物
 * </pre>
 */
public final class Gift extends
        GeneratedMessageLite<Gift, Gift.Builder> implements
        ResourceGiftOrBuilder {
    private Gift() {
        name_ = "";
    }

    public static final int GID_FIELD_NUMBER = 1;
    private long gid_;
    @Override
    public long getGid() {
        return gid_;
    }

    /**
     * <pre>
     * 礼物id
     * </pre>
     *
     * <code>uint64 gid = 1;</code>
     * @param value The gid to set.
     */
    private void setGid(long value) {

        gid_ = value;
    }
    /**
     * <pre>
     * 礼物id
     * </pre>
     *
     * <code>uint64 gid = 1;</code>
     */
    private void clearGid() {

        gid_ = 0L;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <pre>
     * 礼物名称
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <pre>
     * 礼物名称
     * </pre>
     *
     * <code>string name = 2;</code>
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }
    /**
     * <pre>
     * 礼物名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     * 礼物名称
     * </pre>
     *
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int QUANTITY_FIELD_NUMBER = 3;
    private int quantity_;
    @Override
    public int getQuantity() {
        return quantity_;
    }

    /**
     * <pre>
     * 礼物数量
     * </pre>
     *
     * <code>uint32 quantity = 3;</code>
     * @param value The quantity to set.
     */
    private void setQuantity(int value) {

        quantity_ = value;
    }
    /**
     * <pre>
     * 礼物数量
     * </pre>
     *
     * <code>uint32 quantity = 3;</code>
     */
    private void clearQuantity() {

        quantity_ = 0;
    }

    public static final int RES_TYPE_FIELD_NUMBER = 4;
    private int resType_;
    @Override
    public int getResType() {
        return resType_;
    }

    /**
     * <pre>
     * 资源类型
     * </pre>
     *
     * <code>uint32 res_type = 4;</code>
     * @param value The resType to set.
     */
    private void setResType(int value) {

        resType_ = value;
    }
    /**
     * <pre>
     * 资源类型
     * </pre>
     *
     * <code>uint32 res_type = 4;</code>
     */
    private void clearResType() {

        resType_ = 0;
    }

    public static Gift parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Gift parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Gift parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Gift parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Gift parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Gift parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Gift parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Gift parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Gift parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Gift parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Gift parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Gift parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Gift prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 礼物
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Gift, Builder> implements
            ResourceGiftOrBuilder {
        // Construct using com.ixsatra.room.pb.Gift.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 礼物id
         * </pre>
         *
         * <code>uint64 gid = 1;</code>
         * @return The gid.
         */
        @Override
        public long getGid() {
            return instance.getGid();
        }
        /**
         * <pre>
         * 礼物id
         * </pre>
         *
         * <code>uint64 gid = 1;</code>
         * @param value The gid to set.
         * @return This builder for chaining.
         */
        public Builder setGid4(long value) {
            copyOnWrite();
            instance.setGid(value);
            return this;
        }
        /**
         * <pre>
         * 礼物id
         * </pre>
         *
         * <code>uint64 gid = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearGid4() {
            copyOnWrite();
            instance.clearGid();
            return this;
        }

        /**
         * <pre>
         * 礼物名称
         * </pre>
         *
         * <code>string name = 2;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }
        /**
         * <pre>
         * 礼物名称
         * </pre>
         *
         * <code>string name = 2;</code>
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        /**
         * <pre>
         * 礼物名称
         * </pre>
         *
         * <code>string name = 2;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName5(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        /**
         * <pre>
         * 礼物名称
         * </pre>
         *
         * <code>string name = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearName5() {
            copyOnWrite();
            instance.clearName();
            return this;
        }
        /**
         * <pre>
         * 礼物名称
         * </pre>
         *
         * <code>string name = 2;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes5(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>uint32 quantity = 3;</code>
         * @return The quantity.
         */
        @Override
        public int getQuantity() {
            return instance.getQuantity();
        }
        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>uint32 quantity = 3;</code>
         * @param value The quantity to set.
         * @return This builder for chaining.
         */
        public Builder setQuantity4(int value) {
            copyOnWrite();
            instance.setQuantity(value);
            return this;
        }
        /**
         * <pre>
         * 礼物数量
         * </pre>
         *
         * <code>uint32 quantity = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearQuantity4() {
            copyOnWrite();
            instance.clearQuantity();
            return this;
        }

        /**
         * <pre>
         * 资源类型
         * </pre>
         *
         * <code>uint32 res_type = 4;</code>
         * @return The resType.
         */
        @Override
        public int getResType() {
            return instance.getResType();
        }
        /**
         * <pre>
         * 资源类型
         * </pre>
         *
         * <code>uint32 res_type = 4;</code>
         * @param value The resType to set.
         * @return This builder for chaining.
         */
        public Builder setResType2(int value) {
            copyOnWrite();
            instance.setResType(value);
            return this;
        }
        /**
         * <pre>
         * 资源类型
         * </pre>
         *
         * <code>uint32 res_type = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearResType2() {
            copyOnWrite();
            instance.clearResType();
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
                return new Gift();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "gid_",
                        "name_",
                        "quantity_",
                        "resType_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0003" +
                                "\u0002\u0208\u0003\u000b\u0004\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Gift> parser = PARSER;
                if (parser == null) {
                    synchronized (Gift.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Gift>(DEFAULT_INSTANCE);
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


    private static final Gift DEFAULT_INSTANCE;
    static {
        Gift defaultInstance = new Gift();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Gift.class, defaultInstance);
    }

    public static Gift getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Gift> PARSER;

    public static com.google.protobuf.Parser<Gift> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
