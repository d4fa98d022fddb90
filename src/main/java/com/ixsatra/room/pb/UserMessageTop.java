package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * A top notice sent to the user, with the props it awards.
 */
public final class UserMessageTop extends
        GeneratedMessageLite<UserMessageTop, UserMessageTop.Builder> implements
        PropMessageOrBuilder {
    private UserMessageTop() {
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private long type_;

    @Override
    public long getType() {
        return type_;
    }

    private void setType(long value) {
        type_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_ = "";

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void setTitle(String value) {
        title_ = value;
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private String content_ = "";

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    private void setContent(String value) {
        content_ = value;
    }

    public static final int PROP_FIELD_NUMBER = 4;
    private Internal.ProtobufList<UserMessageTopProp> prop_ = emptyProtobufList();

    @Override
    public List<UserMessageTopProp> getPropList() {
        return prop_;
    }

    @Override
    public UserMessageTopProp getProp(int index) {
        return prop_.get(index);
    }

    @Override
    public int getPropCount() {
        return prop_.size();
    }

    private void addProp(UserMessageTopProp value) {
        if (!prop_.isModifiable()) {
            prop_ = GeneratedMessageLite.mutableCopy(prop_);
        }
        prop_.add(value);
    }

    public static UserMessageTop parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<UserMessageTop, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(long value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder addProp(UserMessageTopProp value) {
            copyOnWrite();
            instance.addProp(value);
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
                return new UserMessageTop();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "type_",
                        "title_",
                        "content_",
                        "prop_",
                        UserMessageTopProp.class,
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000" +
                                "\u0001\u0003\u0002\u0208\u0003\u0208\u0004\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserMessageTop> parser = PARSER;
                if (parser == null) {
                    synchronized (UserMessageTop.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<UserMessageTop>(DEFAULT_INSTANCE);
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

    private static final UserMessageTop DEFAULT_INSTANCE;

    static {
        UserMessageTop defaultInstance = new UserMessageTop();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserMessageTop.class, defaultInstance);
    }

    public static UserMessageTop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserMessageTop> PARSER;
}
