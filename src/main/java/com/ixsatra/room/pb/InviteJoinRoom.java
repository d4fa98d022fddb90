package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Private message -501: an invitation into room rid. topicTitle carries the invitation text and
 * avatar the inviter's head image.
 */
public final class InviteJoinRoom extends
        GeneratedMessageLite<InviteJoinRoom, InviteJoinRoom.Builder> implements
        RoomCoverOrBuilder {
    private InviteJoinRoom() {
    }

    public static final int RID_FIELD_NUMBER = 1;
    private long rid_;

    @Override
    public long getRid() {
        return rid_;
    }

    private void setRid(long value) {
        rid_ = value;
    }

    public static final int ROOM_TYPE_FIELD_NUMBER = 2;
    private int roomType_;

    @Override
    public int getRoomType() {
        return roomType_;
    }

    private void setRoomType(int value) {
        roomType_ = value;
    }

    public static final int TOPIC_TITLE_FIELD_NUMBER = 3;
    private String topicTitle_ = "";

    @Override
    public String getTopicTitle() {
        return topicTitle_;
    }

    @Override
    public ByteString getTopicTitleBytes() {
        return ByteString.copyFromUtf8(topicTitle_);
    }

    private void setTopicTitle(String value) {
        topicTitle_ = value;
    }

    public static final int AVATAR_FIELD_NUMBER = 4;
    private String avatar_ = "";

    @Override
    public String getAvatar() {
        return avatar_;
    }

    @Override
    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(avatar_);
    }

    private void setAvatar(String value) {
        avatar_ = value;
    }

    public static final int COVER_FIELD_NUMBER = 5;
    private String cover_ = "";

    @Override
    public String getCover() {
        return cover_;
    }

    @Override
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(cover_);
    }

    private void setCover(String value) {
        cover_ = value;
    }

    public static InviteJoinRoom parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<InviteJoinRoom, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setRid(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        public Builder setRoomType(int value) {
            copyOnWrite();
            instance.setRoomType(value);
            return this;
        }

        public Builder setTopicTitle(String value) {
            copyOnWrite();
            instance.setTopicTitle(value);
            return this;
        }

        public Builder setAvatar(String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            instance.setCover(value);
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
                return new InviteJoinRoom();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "rid_",
                        "roomType_",
                        "topicTitle_",
                        "avatar_",
                        "cover_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u000b\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<InviteJoinRoom> parser = PARSER;
                if (parser == null) {
                    synchronized (InviteJoinRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<InviteJoinRoom>(DEFAULT_INSTANCE);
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

    private static final InviteJoinRoom DEFAULT_INSTANCE;

    static {
        InviteJoinRoom defaultInstance = new InviteJoinRoom();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                InviteJoinRoom.class, defaultInstance);
    }

    public static InviteJoinRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<InviteJoinRoom> PARSER;
}
