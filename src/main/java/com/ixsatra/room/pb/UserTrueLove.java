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
import java.util.Objects;

public final class UserTrueLove extends
        GeneratedMessageLite<UserTrueLove, UserTrueLove.TrueLoveBuilder> implements
        ButtonOrBuilder {
    private UserTrueLove() {
        textUnlink_ = "";
        textLink_ = "";
        backimage_ = "";
    }

    public static final int ACTION_FIELD_NUMBER = 1;
    private int action_;

    /**
     * <code>uint32 action = 1;</code>
     *
     * @return The action.
     */
    @Override
    public int getAction() {
        return action_;
    }

    /**
     * <code>uint32 action = 1;</code>
     *
     * @param value The action to set.
     */
    private void setAction(int value) {

        action_ = value;
    }

    /**
     * <code>uint32 action = 1;</code>
     */
    private void clearAction() {

        action_ = 0;
    }

    public static final int OPEN_TYPE_FIELD_NUMBER = 2;
    private int openType_;

    /**
     * <code>uint32 open_type = 2;</code>
     *
     * @return The openType.
     */
    @Override
    public int getOpenType() {
        return openType_;
    }

    /**
     * <code>uint32 open_type = 2;</code>
     *
     * @param value The openType to set.
     */
    private void setOpenType(int value) {

        openType_ = value;
    }

    /**
     * <code>uint32 open_type = 2;</code>
     */
    private void clearOpenType() {

        openType_ = 0;
    }

    public static final int TEXT_UNLINK_FIELD_NUMBER = 3;
    private String textUnlink_;

    /**
     * <code>string text_unlink = 3;</code>
     *
     * @return The textUnlink.
     */
    @Override
    public String getTextUnlink() {
        return textUnlink_;
    }

    /**
     * <code>string text_unlink = 3;</code>
     *
     * @return The bytes for textUnlink.
     */
    @Override
    public ByteString
    getTextUnlinkBytes() {
        return ByteString.copyFromUtf8(textUnlink_);
    }

    /**
     * <code>string text_unlink = 3;</code>
     *
     * @param value The textUnlink to set.
     */
    private void setTextUnlink(
            String value) {
        Objects.requireNonNull(value);

        textUnlink_ = value;
    }

    /**
     * <code>string text_unlink = 3;</code>
     */
    private void clearTextUnlink() {

        textUnlink_ = getDefaultInstance().getTextUnlink();
    }

    /**
     * <code>string text_unlink = 3;</code>
     *
     * @param value The bytes for textUnlink to set.
     */
    private void setTextUnlinkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        textUnlink_ = value.toStringUtf8();

    }

    public static final int TEXT_LINK_FIELD_NUMBER = 4;
    private String textLink_;

    /**
     * <code>string text_link = 4;</code>
     *
     * @return The textLink.
     */
    @Override
    public String getTextLink() {
        return textLink_;
    }

    /**
     * <code>string text_link = 4;</code>
     *
     * @return The bytes for textLink.
     */
    @Override
    public ByteString
    getTextLinkBytes() {
        return ByteString.copyFromUtf8(textLink_);
    }

    /**
     * <code>string text_link = 4;</code>
     *
     * @param value The textLink to set.
     */
    private void setTextLink(
            String value) {
        Objects.requireNonNull(value);

        textLink_ = value;
    }

    /**
     * <code>string text_link = 4;</code>
     */
    private void clearTextLink() {

        textLink_ = getDefaultInstance().getTextLink();
    }

    /**
     * <code>string text_link = 4;</code>
     *
     * @param value The bytes for textLink to set.
     */
    private void setTextLinkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        textLink_ = value.toStringUtf8();

    }

    public static final int BACKIMAGE_FIELD_NUMBER = 5;
    private String backimage_;

    /**
     * <code>string backimage = 5;</code>
     *
     * @return The backimage.
     */
    @Override
    public String getBackimage() {
        return backimage_;
    }

    /**
     * <code>string backimage = 5;</code>
     *
     * @return The bytes for backimage.
     */
    @Override
    public ByteString
    getBackimageBytes() {
        return ByteString.copyFromUtf8(backimage_);
    }

    /**
     * <code>string backimage = 5;</code>
     *
     * @param value The backimage to set.
     */
    private void setBackimage(
            String value) {
        Objects.requireNonNull(value);

        backimage_ = value;
    }

    /**
     * <code>string backimage = 5;</code>
     */
    private void clearBackimage() {

        backimage_ = getDefaultInstance().getBackimage();
    }

    /**
     * <code>string backimage = 5;</code>
     *
     * @param value The bytes for backimage to set.
     */
    private void setBackimageBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        backimage_ = value.toStringUtf8();

    }

    public static UserTrueLove parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTrueLove parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTrueLove parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTrueLove parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTrueLove parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTrueLove parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTrueLove parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTrueLove parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTrueLove parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTrueLove parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTrueLove parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTrueLove parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TrueLoveBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static TrueLoveBuilder newBuilder(UserTrueLove prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class TrueLoveBuilder extends
            GeneratedMessageLite.Builder<
                    UserTrueLove, TrueLoveBuilder> implements
            ButtonOrBuilder {
        // Construct using com.ixsatra.room.pb.UserTrueLove.newBuilder()
        private TrueLoveBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint32 action = 1;</code>
         *
         * @return The action.
         */
        @Override
        public int getAction() {
            return instance.getAction();
        }

        /**
         * <code>uint32 action = 1;</code>
         *
         * @param value The action to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setAction(int value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        /**
         * <code>uint32 action = 1;</code>
         *
         * @return This builder for chaining.
         */
        public TrueLoveBuilder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }


        /**
         * <code>uint32 open_type = 2;</code>
         *
         * @return The openType.
         */
        @Override
        public int getOpenType() {
            return instance.getOpenType();
        }

        /**
         * <code>uint32 open_type = 2;</code>
         *
         * @param value The openType to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setOpenType(int value) {
            copyOnWrite();
            instance.setOpenType(value);
            return this;
        }

        /**
         * <code>uint32 open_type = 2;</code>
         *
         * @return This builder for chaining.
         */
        public TrueLoveBuilder clearOpenType() {
            copyOnWrite();
            instance.clearOpenType();
            return this;
        }


        /**
         * <code>string text_unlink = 3;</code>
         *
         * @return The textUnlink.
         */
        @Override
        public String getTextUnlink() {
            return instance.getTextUnlink();
        }

        /**
         * <code>string text_unlink = 3;</code>
         *
         * @return The bytes for textUnlink.
         */
        @Override
        public ByteString
        getTextUnlinkBytes() {
            return instance.getTextUnlinkBytes();
        }

        /**
         * <code>string text_unlink = 3;</code>
         *
         * @param value The textUnlink to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setTextUnlink(
                String value) {
            copyOnWrite();
            instance.setTextUnlink(value);
            return this;
        }

        /**
         * <code>string text_unlink = 3;</code>
         *
         * @return This builder for chaining.
         */
        public TrueLoveBuilder clearTextUnlink() {
            copyOnWrite();
            instance.clearTextUnlink();
            return this;
        }

        /**
         * <code>string text_unlink = 3;</code>
         *
         * @param value The bytes for textUnlink to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setTextUnlinkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextUnlinkBytes(value);
            return this;
        }


        /**
         * <code>string text_link = 4;</code>
         *
         * @return The textLink.
         */
        @Override
        public String getTextLink() {
            return instance.getTextLink();
        }

        /**
         * <code>string text_link = 4;</code>
         *
         * @return The bytes for textLink.
         */
        @Override
        public ByteString
        getTextLinkBytes() {
            return instance.getTextLinkBytes();
        }

        /**
         * <code>string text_link = 4;</code>
         *
         * @param value The textLink to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setTextLink(
                String value) {
            copyOnWrite();
            instance.setTextLink(value);
            return this;
        }

        /**
         * <code>string text_link = 4;</code>
         *
         * @return This builder for chaining.
         */
        public TrueLoveBuilder clearTextLink() {
            copyOnWrite();
            instance.clearTextLink();
            return this;
        }

        /**
         * <code>string text_link = 4;</code>
         *
         * @param value The bytes for textLink to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setTextLinkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextLinkBytes(value);
            return this;
        }


        /**
         * <code>string backimage = 5;</code>
         *
         * @return The backimage.
         */
        @Override
        public String getBackimage() {
            return instance.getBackimage();
        }

        /**
         * <code>string backimage = 5;</code>
         *
         * @return The bytes for backimage.
         */
        @Override
        public ByteString
        getBackimageBytes() {
            return instance.getBackimageBytes();
        }

        /**
         * <code>string backimage = 5;</code>
         *
         * @param value The backimage to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setBackimage(
                String value) {
            copyOnWrite();
            instance.setBackimage(value);
            return this;
        }

        /**
         * <code>string backimage = 5;</code>
         *
         * @return This builder for chaining.
         */
        public TrueLoveBuilder clearBackimage() {
            copyOnWrite();
            instance.clearBackimage();
            return this;
        }

        /**
         * <code>string backimage = 5;</code>
         *
         * @param value The bytes for backimage to set.
         * @return This builder for chaining.
         */
        public TrueLoveBuilder setBackimageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBackimageBytes(value);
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
                return new UserTrueLove();
            }
            case NEW_BUILDER: {
                return new TrueLoveBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "action_",
                        "openType_",
                        "textUnlink_",
                        "textLink_",
                        "backimage_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
                                "\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserTrueLove> parser = PARSER;
                if (parser == null) {
                    synchronized (UserTrueLove.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserTrueLove>(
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


    private static final UserTrueLove DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new UserTrueLove();
        GeneratedMessageLite.registerDefaultInstance(
                UserTrueLove.class, DEFAULT_INSTANCE);
    }

    public static UserTrueLove getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserTrueLove> PARSER;

    public static Parser<UserTrueLove> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
