package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;

public final class SpeakMsg extends
        GeneratedMessageLite<SpeakMsg,
                SpeakMsg.Builder> implements
        ChatEmojiOrBuilder {
    private SpeakMsg() {
        content_ = "";
    }

    public static final int SENDER_FIELD_NUMBER = 1;
    private SocketUser sender_;

    @Override
    public boolean hasSender() {
        return sender_ != null;
    }

    @Override
    public SocketUser getSender() {
        return sender_ == null ? SocketUser.getDefaultInstance() : sender_;
    }

    private void setSender(SocketUser value) {
        value.getClass();
        sender_ = value;

    }

    private void mergeSender(SocketUser value) {
        value.getClass();
        if (sender_ != null &&
                sender_ != SocketUser.getDefaultInstance()) {
            sender_ =
                    SocketUser.newBuilder(sender_).mergeFrom(value).buildPartial();
        } else {
            sender_ = value;
        }

    }

    private void clearSender() {
        sender_ = null;
    }

    public static final int GETTER_FIELD_NUMBER = 2;
    private SocketUser getter_;

    @Override
    public boolean hasGetter() {
        return getter_ != null;
    }

    @Override
    public SocketUser getGetter() {
        return getter_ == null ? SocketUser.getDefaultInstance() : getter_;
    }

    private void setGetter(SocketUser value) {
        value.getClass();
        getter_ = value;

    }

    private void mergeGetter(SocketUser value) {
        value.getClass();
        if (getter_ != null &&
                getter_ != SocketUser.getDefaultInstance()) {
            getter_ =
                    SocketUser.newBuilder(getter_).mergeFrom(value).buildPartial();
        } else {
            getter_ = value;
        }

    }

    private void clearGetter() {
        getter_ = null;
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private String content_;

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public com.google.protobuf.ByteString
    getContentBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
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
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();

    }

    public static final int EMOJ_FIELD_NUMBER = 4;
    private EmojInfo emoj_;

    @Override
    public boolean hasEmoj() {
        return emoj_ != null;
    }

    @Override
    public EmojInfo getEmoj() {
        return emoj_ == null ? EmojInfo.getDefaultInstance() : emoj_;
    }

    private void setEmoj(EmojInfo value) {
        value.getClass();
        emoj_ = value;

    }

    private void mergeEmoj(EmojInfo value) {
        value.getClass();
        if (emoj_ != null &&
                emoj_ != EmojInfo.getDefaultInstance()) {
            emoj_ =
                    EmojInfo.newBuilder(emoj_).mergeFrom(value).buildPartial();
        } else {
            emoj_ = value;
        }

    }

    private void clearEmoj() {
        emoj_ = null;
    }


    public static SpeakMsg parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeakMsg parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeakMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeakMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeakMsg parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeakMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeakMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SpeakMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpeakMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SpeakMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpeakMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SpeakMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SpeakMsg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeakMsg();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "sender_",
                        "getter_",
                        "content_",
                        "emoj_",
                };
                String info =
                        "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\t\u0002\t\u0003\u0208\u0004\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SpeakMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (SpeakMsg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SpeakMsg>(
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


    private static final SpeakMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeakMsg();
        GeneratedMessageLite.registerDefaultInstance(
                SpeakMsg.class, DEFAULT_INSTANCE);
    }

    public static SpeakMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SpeakMsg> PARSER;

    public static com.google.protobuf.Parser<SpeakMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SpeakMsg, Builder> implements
            ChatEmojiOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasSender() {
            return instance.hasSender();
        }

        @Override
        public SocketUser getSender() {
            return instance.getSender();
        }

        public Builder setSender(SocketUser value) {
            copyOnWrite();
            instance.setSender(value);
            return this;
        }

        public Builder setSender(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setSender(builderForValue.build());
            return this;
        }

        public Builder mergeSender(SocketUser value) {
            copyOnWrite();
            instance.mergeSender(value);
            return this;
        }

        public Builder clearSender() {
            copyOnWrite();
            instance.clearSender();
            return this;
        }


        @Override
        public boolean hasGetter() {
            return instance.hasGetter();
        }

        @Override
        public SocketUser getGetter() {
            return instance.getGetter();
        }

        public Builder setGetter(SocketUser value) {
            copyOnWrite();
            instance.setGetter(value);
            return this;
        }

        public Builder setGetter(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setGetter(builderForValue.build());
            return this;
        }

        public Builder mergeGetter(SocketUser value) {
            copyOnWrite();
            instance.mergeGetter(value);
            return this;
        }

        public Builder clearGetter() {
            copyOnWrite();
            instance.clearGetter();
            return this;
        }


        @Override
        public String getContent() {
            return instance.getContent();
        }

        @Override
        public com.google.protobuf.ByteString
        getContentBytes() {
            return instance.getContentBytes();
        }

        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        public Builder setContentBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }


        @Override
        public boolean hasEmoj() {
            return instance.hasEmoj();
        }

        @Override
        public EmojInfo getEmoj() {
            return instance.getEmoj();
        }

        public Builder setEmoj(EmojInfo value) {
            copyOnWrite();
            instance.setEmoj(value);
            return this;
        }

        public Builder setEmoj(
                EmojInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setEmoj(builderForValue.build());
            return this;
        }

        public Builder mergeEmoj(EmojInfo value) {
            copyOnWrite();
            instance.mergeEmoj(value);
            return this;
        }

        public Builder clearEmoj() {
            copyOnWrite();
            instance.clearEmoj();
            return this;
        }
    }
}
