package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event 18, and the local system notice -99: content shown in the chat list. type picks how a
 * tap is handled (2 opens room rid, 3 opens url by openType); local notices carry their status
 * code (-10, -11, -13, -14) in type.
 */
public final class RoomSystemMsg extends
        GeneratedMessageLite<RoomSystemMsg, RoomSystemMsg.Builder> implements
        ShareMessageOrBuilder {
    private RoomSystemMsg() {
    }

    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;

    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {
        uid_ = value;
    }

    public static final int RID_FIELD_NUMBER = 2;
    private long rid_;

    @Override
    public long getRid() {
        return rid_;
    }

    private void setRid(long value) {
        rid_ = value;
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

    public static final int URL_FIELD_NUMBER = 4;
    private String url_ = "";

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(String value) {
        url_ = value;
    }

    public static final int IMAGE_FIELD_NUMBER = 5;
    private String image_ = "";

    @Override
    public String getImage() {
        return image_;
    }

    @Override
    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(image_);
    }

    private void setImage(String value) {
        image_ = value;
    }

    public static final int OPEN_TYPE_FIELD_NUMBER = 6;
    private int openType_;

    @Override
    public int getOpenType() {
        return openType_;
    }

    private void setOpenType(int value) {
        openType_ = value;
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    private int type_;

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    public static final int ROOM_TYPE_FIELD_NUMBER = 8;
    private int roomType_;

    @Override
    public int getRoomType() {
        return roomType_;
    }

    private void setRoomType(int value) {
        roomType_ = value;
    }

    public static RoomSystemMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<RoomSystemMsg, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public Builder setRid(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder setImage(String value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }

        public Builder setOpenType(int value) {
            copyOnWrite();
            instance.setOpenType(value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setRoomType(int value) {
            copyOnWrite();
            instance.setRoomType(value);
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
                return new RoomSystemMsg();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "rid_",
                        "content_",
                        "url_",
                        "image_",
                        "openType_",
                        "type_",
                        "roomType_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u0003\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u000b\u0007\u000b\b\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RoomSystemMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomSystemMsg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<RoomSystemMsg>(DEFAULT_INSTANCE);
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

    private static final RoomSystemMsg DEFAULT_INSTANCE;

    static {
        RoomSystemMsg defaultInstance = new RoomSystemMsg();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RoomSystemMsg.class, defaultInstance);
    }

    public static RoomSystemMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RoomSystemMsg> PARSER;
}
