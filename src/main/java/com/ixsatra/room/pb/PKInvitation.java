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

public final class PKInvitation extends GeneratedMessageLite<PKInvitation, PKInvitation.PKInvitationBuilder> implements RoomInfoOrBuilder {
    private String avatar_ = "";
    private String nick_ = "";
    private long fromRid_;
    private String roomTitle_ = "";
    private long roomHot_;
    private String topic_ = "";
    private String punish_ = "";
    private long pkid_;
    public static final int AVATAR_FIELD_NUMBER = 1;
    public static final int NICK_FIELD_NUMBER = 2;
    public static final int FROM_RID_FIELD_NUMBER = 3;
    public static final int ROOM_TITLE_FIELD_NUMBER = 4;
    public static final int ROOM_HOT_FIELD_NUMBER = 5;
    public static final int TOPIC_FIELD_NUMBER = 6;
    public static final int PUNISH_FIELD_NUMBER = 7;
    public static final int PKID_FIELD_NUMBER = 8;
    private static final PKInvitation DEFAULT_INSTANCE = new PKInvitation();
    private static volatile Parser<PKInvitation> PARSER;

    private PKInvitation() {
    }

    @Override
    public String getAvatar() {
        return this.avatar_;
    }

    @Override
    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(this.avatar_);
    }

    private void setAvatar(String value) {
        value.getClass();
        this.avatar_ = value;
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void setAvatarBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.avatar_ = value.toStringUtf8();
    }

    @Override
    public String getNick() {
        return this.nick_;
    }

    @Override
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(this.nick_);
    }

    private void setNick(String value) {
        value.getClass();
        this.nick_ = value;
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    private void setNickBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.nick_ = value.toStringUtf8();
    }

    @Override
    public long getFromRid() {
        return this.fromRid_;
    }

    private void setFromRid(long value) {
        this.fromRid_ = value;
    }

    private void clearFromRid() {
        this.fromRid_ = 0L;
    }

    @Override
    public String getRoomTitle() {
        return this.roomTitle_;
    }

    @Override
    public ByteString getRoomTitleBytes() {
        return ByteString.copyFromUtf8(this.roomTitle_);
    }

    private void setRoomTitle(String value) {
        value.getClass();
        this.roomTitle_ = value;
    }

    private void clearRoomTitle() {
        this.roomTitle_ = getDefaultInstance().getRoomTitle();
    }

    private void setRoomTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.roomTitle_ = value.toStringUtf8();
    }

    @Override
    public long getRoomHot() {
        return this.roomHot_;
    }

    private void setRoomHot(long value) {
        this.roomHot_ = value;
    }

    private void clearRoomHot() {
        this.roomHot_ = 0L;
    }

    @Override
    public String getTopic() {
        return this.topic_;
    }

    @Override
    public ByteString getTopicBytes() {
        return ByteString.copyFromUtf8(this.topic_);
    }

    private void setTopic(String value) {
        value.getClass();
        this.topic_ = value;
    }

    private void clearTopic() {
        this.topic_ = getDefaultInstance().getTopic();
    }

    private void setTopicBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.topic_ = value.toStringUtf8();
    }

    @Override
    public String getPunish() {
        return this.punish_;
    }

    @Override
    public ByteString getPunishBytes() {
        return ByteString.copyFromUtf8(this.punish_);
    }

    private void setPunish(String value) {
        value.getClass();
        this.punish_ = value;
    }

    private void clearPunish() {
        this.punish_ = getDefaultInstance().getPunish();
    }

    private void setPunishBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.punish_ = value.toStringUtf8();
    }

    @Override
    public long getPkid() {
        return this.pkid_;
    }

    private void setPkid(long value) {
        this.pkid_ = value;
    }

    private void clearPkid() {
        this.pkid_ = 0L;
    }

    public static PKInvitation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PKInvitation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitation parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PKInvitation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PKInvitation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PKInvitation parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PKInvitation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitation parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PKInvitation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitation parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PKInvitation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKInvitationBuilder newBuilder() {
        return (PKInvitationBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static PKInvitationBuilder newBuilder(PKInvitation prototype) {
        return (PKInvitationBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PKInvitation();
            case NEW_BUILDER:
                return new PKInvitationBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"avatar_", "nick_", "fromRid_", "roomTitle_", "roomHot_", "topic_", "punish_", "pkid_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0003\u0004\u0208\u0005\u0003\u0006\u0208\u0007\u0208\b\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PKInvitation> parser = PARSER;
                if (parser == null) {
                    synchronized(PKInvitation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(PKInvitation.class, DEFAULT_INSTANCE);
    }

    public static PKInvitation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PKInvitation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class PKInvitationBuilder extends Builder<PKInvitation, PKInvitationBuilder> implements RoomInfoOrBuilder {
        private PKInvitationBuilder() {
            super(PKInvitation.DEFAULT_INSTANCE);
        }

        @Override
        public String getAvatar() {
            return this.instance.getAvatar();
        }

        @Override
        public ByteString getAvatarBytes() {
            return this.instance.getAvatarBytes();
        }

        public PKInvitationBuilder setAvatar(String value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setAvatar(value);
            return this;
        }

        public PKInvitationBuilder clearAvatar() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearAvatar();
            return this;
        }

        public PKInvitationBuilder setAvatarBytes(ByteString value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setAvatarBytes(value);
            return this;
        }

        @Override
        public String getNick() {
            return this.instance.getNick();
        }

        @Override
        public ByteString getNickBytes() {
            return this.instance.getNickBytes();
        }

        public PKInvitationBuilder setNick(String value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setNick(value);
            return this;
        }

        public PKInvitationBuilder clearNick() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearNick();
            return this;
        }

        public PKInvitationBuilder setNickBytes(ByteString value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setNickBytes(value);
            return this;
        }

        @Override
        public long getFromRid() {
            return this.instance.getFromRid();
        }

        public PKInvitationBuilder setFromRid(long value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setFromRid(value);
            return this;
        }

        public PKInvitationBuilder clearFromRid() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearFromRid();
            return this;
        }

        @Override
        public String getRoomTitle() {
            return this.instance.getRoomTitle();
        }

        @Override
        public ByteString getRoomTitleBytes() {
            return this.instance.getRoomTitleBytes();
        }

        public PKInvitationBuilder setRoomTitle(String value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setRoomTitle(value);
            return this;
        }

        public PKInvitationBuilder clearRoomTitle() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearRoomTitle();
            return this;
        }

        public PKInvitationBuilder setRoomTitleBytes(ByteString value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setRoomTitleBytes(value);
            return this;
        }

        @Override
        public long getRoomHot() {
            return this.instance.getRoomHot();
        }

        public PKInvitationBuilder setRoomHot(long value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setRoomHot(value);
            return this;
        }

        public PKInvitationBuilder clearRoomHot() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearRoomHot();
            return this;
        }

        @Override
        public String getTopic() {
            return this.instance.getTopic();
        }

        @Override
        public ByteString getTopicBytes() {
            return this.instance.getTopicBytes();
        }

        public PKInvitationBuilder setTopic(String value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setTopic(value);
            return this;
        }

        public PKInvitationBuilder clearTopic() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearTopic();
            return this;
        }

        public PKInvitationBuilder setTopicBytes(ByteString value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setTopicBytes(value);
            return this;
        }

        @Override
        public String getPunish() {
            return this.instance.getPunish();
        }

        @Override
        public ByteString getPunishBytes() {
            return this.instance.getPunishBytes();
        }

        public PKInvitationBuilder setPunish(String value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setPunish(value);
            return this;
        }

        public PKInvitationBuilder clearPunish() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearPunish();
            return this;
        }

        public PKInvitationBuilder setPunishBytes(ByteString value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setPunishBytes(value);
            return this;
        }

        @Override
        public long getPkid() {
            return this.instance.getPkid();
        }

        public PKInvitationBuilder setPkid(long value) {
            this.copyOnWrite();
            ((PKInvitation)this.instance).setPkid(value);
            return this;
        }

        public PKInvitationBuilder clearPkid() {
            this.copyOnWrite();
            ((PKInvitation)this.instance).clearPkid();
            return this;
        }
    }
}
