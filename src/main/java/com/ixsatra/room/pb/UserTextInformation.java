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

public final class UserTextInformation extends GeneratedMessageLite<UserTextInformation, UserTextInformation.UserTextInformationBuilder>
        implements TitledContentOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 2;
    private static volatile Parser<UserTextInformation> PARSER;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final UserTextInformation DEFAULT_INSTANCE = new UserTextInformation();
    private String title_ = "";
    private String content_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserTextInformation.class, DEFAULT_INSTANCE);
    }

    private UserTextInformation() {
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString
    getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void setTitle(
            String value) {
        value.getClass();
        title_ = value;
    }

    private void clearTitle() {
        title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString
    getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    private void setContent(
            String value) {
        value.getClass();
        content_ = value;
    }

    private void clearContent() {
        content_ = getDefaultInstance().getContent();
    }

    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
    }

    public static UserTextInformation parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTextInformation parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTextInformation parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTextInformation parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTextInformation parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserTextInformation parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTextInformation parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTextInformation parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTextInformation parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTextInformation parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTextInformation parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserTextInformation parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTextInformationBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserTextInformationBuilder newBuilder(UserTextInformation prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserTextInformation();
            }
            case NEW_BUILDER: {
                return new UserTextInformationBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "title_",
                        "content_",
                };
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserTextInformation> parser = PARSER;
                if (parser == null) {
                    synchronized (UserTextInformation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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

    public static UserTextInformation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class UserTextInformationBuilder extends
            Builder<UserTextInformation, UserTextInformationBuilder>
            implements TitledContentOrBuilder {
        private UserTextInformationBuilder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        public UserTextInformationBuilder setTitle4(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public UserTextInformationBuilder clearTitle4() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        public UserTextInformationBuilder setTitleBytes4(
                ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        @Override
        public String getContent() {
            return instance.getContent();
        }

        @Override
        public ByteString
        getContentBytes() {
            return instance.getContentBytes();
        }

        public UserTextInformationBuilder setContent9(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public UserTextInformationBuilder clearContent9() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        public UserTextInformationBuilder setContentBytes9(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }
    }

    public static Parser<UserTextInformation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
