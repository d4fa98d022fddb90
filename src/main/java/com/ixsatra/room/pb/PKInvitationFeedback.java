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
 * Protobuf type {@code PKInvitationFeedback}
 */
public final class PKInvitationFeedback extends
        GeneratedMessageLite<PKInvitationFeedback, PKInvitationFeedback.PKInvitationFeedbackBuilder>
        implements PkEventOrBuilder {
    private static final PKInvitationFeedback DEFAULT_INSTANCE;
    public static final int PKID_FIELD_NUMBER = 1;
    private long pkid_;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    public static final int DST_RID_FIELD_NUMBER = 3;
    private long dstRid_;
    private static volatile Parser<PKInvitationFeedback> PARSER;

    private PKInvitationFeedback() {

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
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }

    /**
     * @param value The type to set.
     */
    private void setType(int value) {

        type_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    /**
     * @return The dstRid.
     */
    @Override
    public long getDstRid() {
        return dstRid_;
    }

    /**
     * @param value The dstRid to set.
     */
    private void setDstRid(long value) {

        dstRid_ = value;
    }

    private void clearDstRid() {

        dstRid_ = 0L;
    }

    public static PKInvitationFeedback parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKInvitationFeedback parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitationFeedback parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKInvitationFeedback parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitationFeedback parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PKInvitationFeedback parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitationFeedback parseFrom(
            InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PKInvitationFeedback parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitationFeedback parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PKInvitationFeedback parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitationFeedback parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PKInvitationFeedback parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitationFeedbackBuilder newBuilder() {
        return (PKInvitationFeedbackBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PKInvitationFeedbackBuilder newBuilder(PKInvitationFeedback prototype) {
        return (PKInvitationFeedbackBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PKInvitationFeedback}
     */
    public static final class PKInvitationFeedbackBuilder extends
            GeneratedMessageLite.Builder<
                    PKInvitationFeedback, PKInvitationFeedbackBuilder>
            implements
            PkEventOrBuilder {
        private PKInvitationFeedbackBuilder() {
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
        public PKInvitationFeedbackBuilder setPkid(long value) {
            copyOnWrite();
            instance.setPkid(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKInvitationFeedbackBuilder clearPkid() {
            copyOnWrite();
            instance.clearPkid();
            return this;
        }

        /**
         * @return The type.
         */
        @Override
        public int getType() {
            return instance.getType();
        }

        /**
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public PKInvitationFeedbackBuilder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKInvitationFeedbackBuilder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * @return The dstRid.
         */
        @Override
        public long getDstRid() {
            return instance.getDstRid();
        }

        /**
         * @param value The dstRid to set.
         * @return This builder for chaining.
         */
        public PKInvitationFeedbackBuilder setDstRid(long value) {
            copyOnWrite();
            instance.setDstRid(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public PKInvitationFeedbackBuilder clearDstRid() {
            copyOnWrite();
            instance.clearDstRid();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PKInvitationFeedback();
            }
            case NEW_BUILDER: {
                return new PKInvitationFeedbackBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "pkid_",
                        "type_",
                        "dstRid_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0003" +
                                "\u0002\u000b\u0003\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PKInvitationFeedback> parser = PARSER;
                if (parser == null) {
                    synchronized (PKInvitationFeedback.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PKInvitationFeedback>(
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
        PKInvitationFeedback defaultInstance = new PKInvitationFeedback();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PKInvitationFeedback.class, defaultInstance);
    }

    public static PKInvitationFeedback getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PKInvitationFeedback> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
