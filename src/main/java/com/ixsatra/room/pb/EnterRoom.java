package com.ixsatra.room.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class EnterRoom extends GeneratedMessageLite<EnterRoom, EnterRoom.Builder> implements RoomUserOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 3;
    public static final int BADGE_FIELD_NUMBER = 22;
    public static final int CAR_FIELD_NUMBER = 23;
    public static final int CREDIT_LEVEL_FIELD_NUMBER = 6;
    private static final EnterRoom DEFAULT_INSTANCE = new EnterRoom();
    public static final int IDENTITY_FIELD_NUMBER = 4;
    public static final int IDX_FIELD_NUMBER = 19;
    public static final int IS_BAN_FIELD_NUMBER = 13;
    public static final int IS_FOLLOW_FIELD_NUMBER = 12;
    public static final int IS_HAVE_RED_FIELD_NUMBER = 25;
    public static final int IS_HOST_FIELD_NUMBER = 15;
    public static final int IS_MANAGER_FIELD_NUMBER = 14;
    public static final int IS_NEW_FIELD_NUMBER = 11;
    public static final int IS_STEALTH_FIELD_NUMBER = 21;
    public static final int IS_TRUE_LOVE_FIELD_NUMBER = 7;
    public static final int MIC_IS_MUTE_FIELD_NUMBER = 24;
    public static final int MIC_STATUS_FIELD_NUMBER = 16;
    public static final int NICK_FIELD_NUMBER = 2;
    public static final int NOBLE_LEVEL_FIELD_NUMBER = 10;
    private static volatile Parser<EnterRoom> PARSER = null;
    public static final int REPEAT_FIELD_NUMBER = 20;
    public static final int R_NUM_FIELD_NUMBER = 17;
    public static final int TRUE_LOVE_LEVEL_FIELD_NUMBER = 8;
    public static final int TRUE_LOVE_NAME_FIELD_NUMBER = 9;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int V_NUM_FIELD_NUMBER = 18;
    public static final int WEALTH_LEVEL_FIELD_NUMBER = 5;
    private long car_;
    private int creditLevel_;
    private int identity_;
    private int idx_;
    private int isBan_;
    private int isFollow_;
    private int isHaveRed_;
    private int isHost_;
    private int isManager_;
    private int isNew_;
    private int isStealth_;
    private int isTrueLove_;
    private int micIsMute_;
    private int micStatus_;
    private int nobleLevel_;
    private int rNum_;
    private int repeat_;
    private int trueLoveLevel_;
    private long uid_;
    private int vNum_;
    private int wealthLevel_;
    private int badgeMemoizedSerializedSize = -1;
    private String nick_ = "";
    private String avatar_ = "";
    private String trueLoveName_ = "";
    private Internal.LongList badge_ = emptyLongList();

    public static final class Builder extends GeneratedMessageLite.Builder<EnterRoom, Builder> implements RoomUserOrBuilder {
        private Builder() {
            super(EnterRoom.DEFAULT_INSTANCE);
        }

        public Builder addAllBadge(Iterable<? extends Long> iterable) {
            copyOnWrite();
            ((EnterRoom) this.instance).addAllBadge(iterable);
            return this;
        }

        public Builder addBadge(long j) {
            copyOnWrite();
            ((EnterRoom) this.instance).addBadge(j);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearAvatar();
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearBadge();
            return this;
        }

        public Builder clearCar() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearCar();
            return this;
        }

        public Builder clearCreditLevel() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearCreditLevel();
            return this;
        }

        public Builder clearIdentity() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIdentity();
            return this;
        }

        public Builder clearIdx() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIdx();
            return this;
        }

        public Builder clearIsBan() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsBan();
            return this;
        }

        public Builder clearIsFollow() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsFollow();
            return this;
        }

        public Builder clearIsHaveRed() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsHaveRed();
            return this;
        }

        public Builder clearIsHost() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsHost();
            return this;
        }

        public Builder clearIsManager() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsManager();
            return this;
        }

        public Builder clearIsNew() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsNew();
            return this;
        }

        public Builder clearIsStealth() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsStealth();
            return this;
        }

        public Builder clearIsTrueLove() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearIsTrueLove();
            return this;
        }

        public Builder clearMicIsMute() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearMicIsMute();
            return this;
        }

        public Builder clearMicStatus() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearMicStatus();
            return this;
        }

        public Builder clearNick() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearNick();
            return this;
        }

        public Builder clearNobleLevel() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearNobleLevel();
            return this;
        }

        public Builder clearRNum() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearRNum();
            return this;
        }

        public Builder clearRepeat() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearRepeat();
            return this;
        }

        public Builder clearTrueLoveLevel() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearTrueLoveLevel();
            return this;
        }

        public Builder clearTrueLoveName() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearTrueLoveName();
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearUid();
            return this;
        }

        public Builder clearVNum() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearVNum();
            return this;
        }

        public Builder clearWealthLevel() {
            copyOnWrite();
            ((EnterRoom) this.instance).clearWealthLevel();
            return this;
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public String getAvatar() {
            return ((EnterRoom) this.instance).getAvatar();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public ByteString getAvatarBytes() {
            return ((EnterRoom) this.instance).getAvatarBytes();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public long getBadge(int i) {
            return ((EnterRoom) this.instance).getBadge(i);
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getBadgeCount() {
            return ((EnterRoom) this.instance).getBadgeCount();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public List<Long> getBadgeList() {
            return Collections.unmodifiableList(((EnterRoom) this.instance).getBadgeList());
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public long getCar() {
            return ((EnterRoom) this.instance).getCar();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getCreditLevel() {
            return ((EnterRoom) this.instance).getCreditLevel();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIdentity() {
            return ((EnterRoom) this.instance).getIdentity();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIdx() {
            return ((EnterRoom) this.instance).getIdx();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsBan() {
            return ((EnterRoom) this.instance).getIsBan();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsFollow() {
            return ((EnterRoom) this.instance).getIsFollow();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsHaveRed() {
            return ((EnterRoom) this.instance).getIsHaveRed();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsHost() {
            return ((EnterRoom) this.instance).getIsHost();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsManager() {
            return ((EnterRoom) this.instance).getIsManager();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsNew() {
            return ((EnterRoom) this.instance).getIsNew();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsStealth() {
            return ((EnterRoom) this.instance).getIsStealth();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getIsTrueLove() {
            return ((EnterRoom) this.instance).getIsTrueLove();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getMicIsMute() {
            return ((EnterRoom) this.instance).getMicIsMute();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getMicStatus() {
            return ((EnterRoom) this.instance).getMicStatus();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public String getNick() {
            return ((EnterRoom) this.instance).getNick();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public ByteString getNickBytes() {
            return ((EnterRoom) this.instance).getNickBytes();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getNobleLevel() {
            return ((EnterRoom) this.instance).getNobleLevel();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getRNum() {
            return ((EnterRoom) this.instance).getRNum();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getRepeat() {
            return ((EnterRoom) this.instance).getRepeat();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getTrueLoveLevel() {
            return ((EnterRoom) this.instance).getTrueLoveLevel();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public String getTrueLoveName() {
            return ((EnterRoom) this.instance).getTrueLoveName();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public ByteString getTrueLoveNameBytes() {
            return ((EnterRoom) this.instance).getTrueLoveNameBytes();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public long getUid() {
            return ((EnterRoom) this.instance).getUid();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getVNum() {
            return ((EnterRoom) this.instance).getVNum();
        }

        @Override // com.ixsatra.room.pb.RoomUserOrBuilder
        public int getWealthLevel() {
            return ((EnterRoom) this.instance).getWealthLevel();
        }

        public Builder setAvatar(String str) {
            copyOnWrite();
            ((EnterRoom) this.instance).setAvatar(str);
            return this;
        }

        public Builder setAvatarBytes(ByteString byteString) {
            copyOnWrite();
            ((EnterRoom) this.instance).setAvatarBytes(byteString);
            return this;
        }

        public Builder setBadge(int i, long j) {
            copyOnWrite();
            ((EnterRoom) this.instance).setBadge(i, j);
            return this;
        }

        public Builder setCar(long j) {
            copyOnWrite();
            ((EnterRoom) this.instance).setCar(j);
            return this;
        }

        public Builder setCreditLevel(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setCreditLevel(i);
            return this;
        }

        public Builder setIdentity(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIdentity(i);
            return this;
        }

        public Builder setIdx(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIdx(i);
            return this;
        }

        public Builder setIsBan(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsBan(i);
            return this;
        }

        public Builder setIsFollow(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsFollow(i);
            return this;
        }

        public Builder setIsHaveRed(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsHaveRed(i);
            return this;
        }

        public Builder setIsHost(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsHost(i);
            return this;
        }

        public Builder setIsManager(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsManager(i);
            return this;
        }

        public Builder setIsNew(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsNew(i);
            return this;
        }

        public Builder setIsStealth(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsStealth(i);
            return this;
        }

        public Builder setIsTrueLove(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setIsTrueLove(i);
            return this;
        }

        public Builder setMicIsMute(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setMicIsMute(i);
            return this;
        }

        public Builder setMicStatus(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setMicStatus(i);
            return this;
        }

        public Builder setNick(String str) {
            copyOnWrite();
            ((EnterRoom) this.instance).setNick(str);
            return this;
        }

        public Builder setNickBytes(ByteString byteString) {
            copyOnWrite();
            ((EnterRoom) this.instance).setNickBytes(byteString);
            return this;
        }

        public Builder setNobleLevel(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setNobleLevel(i);
            return this;
        }

        public Builder setRNum(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setRNum(i);
            return this;
        }

        public Builder setRepeat(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setRepeat(i);
            return this;
        }

        public Builder setTrueLoveLevel(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setTrueLoveLevel(i);
            return this;
        }

        public Builder setTrueLoveName(String str) {
            copyOnWrite();
            ((EnterRoom) this.instance).setTrueLoveName(str);
            return this;
        }

        public Builder setTrueLoveNameBytes(ByteString byteString) {
            copyOnWrite();
            ((EnterRoom) this.instance).setTrueLoveNameBytes(byteString);
            return this;
        }

        public Builder setUid(long j) {
            copyOnWrite();
            ((EnterRoom) this.instance).setUid(j);
            return this;
        }

        public Builder setVNum(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setVNum(i);
            return this;
        }

        public Builder setWealthLevel(int i) {
            copyOnWrite();
            ((EnterRoom) this.instance).setWealthLevel(i);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(EnterRoom.class, DEFAULT_INSTANCE);
    }

    private EnterRoom() {
    }

    private void addAllBadge(Iterable<? extends Long> values) {
        ensureBadgeIsMutable();
        AbstractMessageLite.addAll(values, this.badge_);
    }

    private void addBadge(long value) {
        ensureBadgeIsMutable();
        this.badge_.addLong(value);
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void clearBadge() {
        this.badge_ = emptyLongList();
    }

    private void clearCar() {
        this.car_ = 0L;
    }

    private void clearCreditLevel() {
        this.creditLevel_ = 0;
    }

    private void clearIdentity() {
        this.identity_ = 0;
    }

    private void clearIdx() {
        this.idx_ = 0;
    }

    private void clearIsBan() {
        this.isBan_ = 0;
    }

    private void clearIsFollow() {
        this.isFollow_ = 0;
    }

    private void clearIsHaveRed() {
        this.isHaveRed_ = 0;
    }

    private void clearIsHost() {
        this.isHost_ = 0;
    }

    private void clearIsManager() {
        this.isManager_ = 0;
    }

    private void clearIsNew() {
        this.isNew_ = 0;
    }

    private void clearIsStealth() {
        this.isStealth_ = 0;
    }

    private void clearIsTrueLove() {
        this.isTrueLove_ = 0;
    }

    private void clearMicIsMute() {
        this.micIsMute_ = 0;
    }

    private void clearMicStatus() {
        this.micStatus_ = 0;
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    private void clearNobleLevel() {
        this.nobleLevel_ = 0;
    }

    private void clearRNum() {
        this.rNum_ = 0;
    }

    private void clearRepeat() {
        this.repeat_ = 0;
    }

    private void clearTrueLoveLevel() {
        this.trueLoveLevel_ = 0;
    }

    private void clearTrueLoveName() {
        this.trueLoveName_ = getDefaultInstance().getTrueLoveName();
    }

    private void clearUid() {
        this.uid_ = 0L;
    }

    private void clearVNum() {
        this.vNum_ = 0;
    }

    private void clearWealthLevel() {
        this.wealthLevel_ = 0;
    }

    private void ensureBadgeIsMutable() {
        Internal.LongList tmp = this.badge_;
        if (!tmp.isModifiable()) {
            this.badge_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static EnterRoom getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EnterRoom room) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(room);
    }

    public static EnterRoom parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static EnterRoom parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static EnterRoom parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static EnterRoom parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static EnterRoom parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static EnterRoom parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static EnterRoom parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EnterRoom parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static EnterRoom parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static EnterRoom parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static EnterRoom parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static EnterRoom parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<EnterRoom> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAvatar(String value) {
        value.getClass();
        this.avatar_ = value;
    }

    private void setAvatarBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.avatar_ = value.toStringUtf8();
    }

    private void setBadge(int index, long value) {
        ensureBadgeIsMutable();
        this.badge_.setLong(index, value);
    }

    private void setCar(long value) {
        this.car_ = value;
    }

    private void setCreditLevel(int value) {
        this.creditLevel_ = value;
    }

    private void setIdentity(int value) {
        this.identity_ = value;
    }

    private void setIdx(int value) {
        this.idx_ = value;
    }

    private void setIsBan(int value) {
        this.isBan_ = value;
    }

    private void setIsFollow(int value) {
        this.isFollow_ = value;
    }

    private void setIsHaveRed(int value) {
        this.isHaveRed_ = value;
    }

    private void setIsHost(int value) {
        this.isHost_ = value;
    }

    private void setIsManager(int value) {
        this.isManager_ = value;
    }

    private void setIsNew(int value) {
        this.isNew_ = value;
    }

    private void setIsStealth(int value) {
        this.isStealth_ = value;
    }

    private void setIsTrueLove(int value) {
        this.isTrueLove_ = value;
    }

    private void setMicIsMute(int value) {
        this.micIsMute_ = value;
    }

    private void setMicStatus(int value) {
        this.micStatus_ = value;
    }

    private void setNick(String value) {
        value.getClass();
        this.nick_ = value;
    }

    private void setNickBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.nick_ = value.toStringUtf8();
    }

    private void setNobleLevel(int value) {
        this.nobleLevel_ = value;
    }

    private void setRNum(int value) {
        this.rNum_ = value;
    }

    private void setRepeat(int value) {
        this.repeat_ = value;
    }

    private void setTrueLoveLevel(int value) {
        this.trueLoveLevel_ = value;
    }

    private void setTrueLoveName(String value) {
        value.getClass();
        this.trueLoveName_ = value;
    }

    private void setTrueLoveNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.trueLoveName_ = value.toStringUtf8();
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void setVNum(int value) {
        this.vNum_ = value;
    }

    private void setWealthLevel(int value) {
        this.wealthLevel_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EnterRoom();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"uid_", "nick_", "avatar_", "identity_", "wealthLevel_", "creditLevel_", "isTrueLove_", "trueLoveLevel_", "trueLoveName_", "nobleLevel_", "isNew_", "isFollow_", "isBan_", "isManager_", "isHost_", "micStatus_", "rNum_", "vNum_", "idx_", "repeat_", "isStealth_", "badge_", "car_", "micIsMute_", "isHaveRed_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0019\0\0\u0001\u0019\u0019\0\u0001\0\u0001\u0003\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u0208\n\u000b\u000b\u000b\f\u000b\r\u000b\u000e\u000b\u000f\u000b\u0010\u000b\u0011\u000b\u0012\u000b\u0013\u000b\u0014\u000b\u0015\u000b\u0016%\u0017\u0002\u0018\u000b\u0019\u000b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EnterRoom> parser = PARSER;
                if (parser == null) {
                    synchronized (EnterRoom.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<EnterRoom> enterRoomDefaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = enterRoomDefaultInstanceBasedParser;
                            PARSER = enterRoomDefaultInstanceBasedParser;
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

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public String getAvatar() {
        return this.avatar_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(this.avatar_);
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public long getBadge(int i) {
        return this.badge_.getLong(i);
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getBadgeCount() {
        return this.badge_.size();
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public List<Long> getBadgeList() {
        return this.badge_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public long getCar() {
        return this.car_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getCreditLevel() {
        return this.creditLevel_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIdentity() {
        return this.identity_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIdx() {
        return this.idx_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsBan() {
        return this.isBan_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsFollow() {
        return this.isFollow_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsHaveRed() {
        return this.isHaveRed_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsHost() {
        return this.isHost_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsManager() {
        return this.isManager_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsNew() {
        return this.isNew_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsStealth() {
        return this.isStealth_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getIsTrueLove() {
        return this.isTrueLove_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getMicIsMute() {
        return this.micIsMute_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getMicStatus() {
        return this.micStatus_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public String getNick() {
        return this.nick_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(this.nick_);
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getNobleLevel() {
        return this.nobleLevel_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getRNum() {
        return this.rNum_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getRepeat() {
        return this.repeat_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getTrueLoveLevel() {
        return this.trueLoveLevel_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public String getTrueLoveName() {
        return this.trueLoveName_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public ByteString getTrueLoveNameBytes() {
        return ByteString.copyFromUtf8(this.trueLoveName_);
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public long getUid() {
        return this.uid_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getVNum() {
        return this.vNum_;
    }

    @Override // com.ixsatra.room.pb.RoomUserOrBuilder
    public int getWealthLevel() {
        return this.wealthLevel_;
    }
}
