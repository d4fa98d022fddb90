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
 * Protobuf type {@code PKScoreRefresh}
 */
public final class PKScoreRefresh extends
        GeneratedMessageLite<PKScoreRefresh, PKScoreRefresh.PKScoreRefreshBuilder>
        implements PkScoreOrBuilder {
    private static final PKScoreRefresh DEFAULT_INSTANCE;
    public static final int PKID_FIELD_NUMBER = 1;
    private long pkid_;
    public static final int RID_FIELD_NUMBER = 2;
    private long rid_;
    public static final int HOST_SCORE_FIELD_NUMBER = 3;
    private long hostScore_;
    public static final int GUEST_SCORE_FIELD_NUMBER = 4;
    private long guestScore_;
    private static volatile Parser<PKScoreRefresh> PARSER;

    private PKScoreRefresh() {

    }

    /**
     * @return The pkid.
     */
    @Override
    public long getPkid() {
        return pkid_;
    }

    /**
     * @param value The pkid to set.
     */
    private void setPkid(long value) {

        pkid_ = value;
    }

    private void clearPkid() {

        pkid_ = 0L;
    }

    /**
     * @return The rid.
     */
    @Override
    public long getRid() {
        return rid_;
    }

    /**
     * @param value The rid to set.
     */
    private void setRid(long value) {

        rid_ = value;
    }

    private void clearRid() {

        rid_ = 0L;
    }

    /**
     * @return The hostScore.
     */
    @Override
    public long getHostScore() {
        return hostScore_;
    }

    /**
     * @param value The hostScore to set.
     */
    private void setHostScore(long value) {

        hostScore_ = value;
    }

    private void clearHostScore() {

        hostScore_ = 0L;
    }

    /**
     * @return The guestScore.
     */
    @Override
    public long getGuestScore() {
        return guestScore_;
    }

    /**
     * @param value The guestScore to set.
     */
    private void setGuestScore(long value) {

        guestScore_ = value;
    }

    private void clearGuestScore() {

        guestScore_ = 0L;
    }

    public static PKScoreRefresh parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKScoreRefresh parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKScoreRefresh parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKScoreRefresh parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKScoreRefresh parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKScoreRefresh parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKScoreRefresh parseFrom(
            InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PKScoreRefresh parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKScoreRefresh parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PKScoreRefresh parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKScoreRefresh parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PKScoreRefresh parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKScoreRefreshBuilder newBuilder() {
        return (PKScoreRefreshBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PKScoreRefreshBuilder newBuilder(PKScoreRefresh prototype) {
        return (PKScoreRefreshBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PKScoreRefresh}
     */
    public static final class PKScoreRefreshBuilder extends
            GeneratedMessageLite.Builder<
                    PKScoreRefresh, PKScoreRefreshBuilder>
            implements
            PkScoreOrBuilder {
        private PKScoreRefreshBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The pkid.
         */
        @Override
        public long getPkid() {
            return instance.getPkid();
        }

        /**
         * @param value The pkid to set.
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder setPkid(long value) {
            copyOnWrite();
            instance.setPkid(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder clearPkid() {
            copyOnWrite();
            instance.clearPkid();
            return this;
        }

        /**
         * @return The rid.
         */
        @Override
        public long getRid() {
            return instance.getRid();
        }

        /**
         * @param value The rid to set.
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder setRid(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder clearRid() {
            copyOnWrite();
            instance.clearRid();
            return this;
        }

        /**
         * @return The hostScore.
         */
        @Override
        public long getHostScore() {
            return instance.getHostScore();
        }

        /**
         * @param value The hostScore to set.
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder setHostScore(long value) {
            copyOnWrite();
            instance.setHostScore(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder clearHostScore() {
            copyOnWrite();
            instance.clearHostScore();
            return this;
        }

        /**
         * @return The guestScore.
         */
        @Override
        public long getGuestScore() {
            return instance.getGuestScore();
        }

        /**
         * @param value The guestScore to set.
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder setGuestScore(long value) {
            copyOnWrite();
            instance.setGuestScore(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKScoreRefreshBuilder clearGuestScore() {
            copyOnWrite();
            instance.clearGuestScore();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PKScoreRefresh();
            }
            case NEW_BUILDER: {
                return new PKScoreRefreshBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "pkid_",
                        "rid_",
                        "hostScore_",
                        "guestScore_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0003" +
                                "\u0002\u0003\u0003\u0003\u0004\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PKScoreRefresh> parser = PARSER;
                if (parser == null) {
                    synchronized (PKScoreRefresh.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PKScoreRefresh>(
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

    static {
        PKScoreRefresh defaultInstance = new PKScoreRefresh();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PKScoreRefresh.class, defaultInstance);
    }

    public static PKScoreRefresh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PKScoreRefresh> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
