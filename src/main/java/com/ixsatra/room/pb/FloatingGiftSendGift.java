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

public final class FloatingGiftSendGift extends
        GeneratedMessageLite<FloatingGiftSendGift, FloatingGiftSendGift.GiftBuilder> implements
        GiftOrderOrBuilder {
    public static final int GID_FIELD_NUMBER = 1;
    private static final FloatingGiftSendGift DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<FloatingGiftSendGift> PARSER = null;
    public static final int QUANTITY_FIELD_NUMBER = 4;
    public static final int TOTAL_PRICE_FIELD_NUMBER = 3;
    private long gid_;
    private int quantity_;
    private long totalPrice_;
    private String name_ = "";

    private FloatingGiftSendGift() {
    }

    @Override
    public long getGid() {
        return this.gid_;
    }

    private void setGid(long value) {
        this.gid_ = value;
    }

    private void clearGid() {
        this.gid_ = 0;
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        if (value != null) {
            this.name_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override
    public long getTotalPrice() {
        return this.totalPrice_;
    }

    private void setTotalPrice(long value) {
        this.totalPrice_ = value;
    }

    private void clearTotalPrice() {
        this.totalPrice_ = 0;
    }

    @Override
    public int getQuantity() {
        return this.quantity_;
    }

    private void setQuantity(int value) {
        this.quantity_ = value;
    }

    private void clearQuantity() {
        this.quantity_ = 0;
    }

    public static FloatingGiftSendGift parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendGift parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendGift parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendGift parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendGift parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FloatingGiftSendGift parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FloatingGiftSendGift parseFrom(InputStream input) throws IOException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendGift parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSendGift parseDelimitedFrom(InputStream input) throws IOException {
        return (FloatingGiftSendGift) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendGift parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendGift) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FloatingGiftSendGift parseFrom(CodedInputStream input) throws IOException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FloatingGiftSendGift parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FloatingGiftSendGift) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GiftBuilder newBuilder() {
        return (GiftBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GiftBuilder newBuilder(FloatingGiftSendGift prototype) {
        return (GiftBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FloatingGiftSendGift();
            case NEW_BUILDER:
                return new GiftBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0003\u0002\u0208\u0003\u0003\u0004\u000b", new Object[]{"gid_", "name_", "totalPrice_", "quantity_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FloatingGiftSendGift> parser = PARSER;
                if (parser == null) {
                    synchronized (FloatingGiftSendGift.class) {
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

    public static FloatingGiftSendGift getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FloatingGiftSendGift> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        FloatingGiftSendGift giftGid = new FloatingGiftSendGift();
        DEFAULT_INSTANCE = giftGid;
        GeneratedMessageLite.registerDefaultInstance(FloatingGiftSendGift.class, giftGid);
    }

    public static final class GiftBuilder extends GeneratedMessageLite.Builder<FloatingGiftSendGift, GiftBuilder> implements GiftOrderOrBuilder {
        private GiftBuilder() {
            super(FloatingGiftSendGift.DEFAULT_INSTANCE);
        }

        @Override
        public long getGid() {
            return ((FloatingGiftSendGift) this.instance).getGid();
        }

        public GiftBuilder setGid(long value) {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).setGid(value);
            return this;
        }

        public GiftBuilder clearGid() {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).clearGid();
            return this;
        }

        @Override
        public String getName() {
            return ((FloatingGiftSendGift) this.instance).getName();
        }

        @Override
        public ByteString getNameBytes() {
            return ((FloatingGiftSendGift) this.instance).getNameBytes();
        }

        public GiftBuilder setName(String value) {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).setName(value);
            return this;
        }

        public GiftBuilder clearName() {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).clearName();
            return this;
        }

        public GiftBuilder setNameBytes(ByteString value) {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).setNameBytes(value);
            return this;
        }

        @Override
        public long getTotalPrice() {
            return ((FloatingGiftSendGift) this.instance).getTotalPrice();
        }

        public GiftBuilder setTotalPrice(long value) {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).setTotalPrice(value);
            return this;
        }

        public GiftBuilder clearTotalPrice() {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).clearTotalPrice();
            return this;
        }

        @Override
        public int getQuantity() {
            return ((FloatingGiftSendGift) this.instance).getQuantity();
        }

        public GiftBuilder setQuantity(int value) {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).setQuantity(value);
            return this;
        }

        public GiftBuilder clearQuantity() {
            copyOnWrite();
            ((FloatingGiftSendGift) this.instance).clearQuantity();
            return this;
        }
    }
}
