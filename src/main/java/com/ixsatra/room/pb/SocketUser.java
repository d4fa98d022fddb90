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

public final class SocketUser extends GeneratedMessageLite<SocketUser, SocketUser.Builder> implements RoomUserInfoOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 3;
    public static final int BADGE_FIELD_NUMBER = 15;
    public static final int CAR_FIELD_NUMBER = 16;
    public static final int COMBO_FIELD_NUMBER = 21;
    public static final int COMBO_ID_FIELD_NUMBER = 22;
    public static final int CREDIT_LEVEL_FIELD_NUMBER = 6;
    private static final SocketUser DEFAULT_INSTANCE;
    public static final int IDENTITY_FIELD_NUMBER = 4;
    public static final int IDX_FIELD_NUMBER = 18;
    public static final int INCOME_FIELD_NUMBER = 19;
    public static final int IS_COMBO_FIELD_NUMBER = 23;
    public static final int IS_HOST_FIELD_NUMBER = 13;
    public static final int IS_MANAGER_FIELD_NUMBER = 12;
    public static final int IS_NEW_FIELD_NUMBER = 11;
    public static final int IS_STEALTH_FIELD_NUMBER = 14;
    public static final int IS_TRUE_LOVE_FIELD_NUMBER = 7;
    public static final int MIC_FIELD_NUMBER = 20;
    public static final int NICK_FIELD_NUMBER = 2;
    public static final int NOBLE_LEVEL_FIELD_NUMBER = 10;
    public static final int OS_FIELD_NUMBER = 17;
    private static volatile Parser<SocketUser> PARSER = null;
    public static final int TRUE_LOVE_LEVEL_FIELD_NUMBER = 8;
    public static final int TRUE_LOVE_NAME_FIELD_NUMBER = 9;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int WEALTH_LEVEL_FIELD_NUMBER = 5;
    private long car_;
    private long uid_;
    private String nick_ = "";
    private String avatar_ = "";
    private int identity_;
    private int wealthLevel_;
    private int creditLevel_;
    private int isTrueLove_;
    private int trueLoveLevel_;
    private String trueLoveName_ = "";
    private int nobleLevel_;
    private int isNew_;
    private int isManager_;
    private int isHost_;
    private int isStealth_;
    private Internal.LongList badge_ = emptyLongList();
    private int badgeMemoizedSerializedSize = -1;
    private int os_;
    private int idx_;
    private int income_;
    private int mic_;
    private int combo_;
    private long comboId_;
    private int isCombo_;

    private SocketUser() {
    }

    @Override
    public long getUid() {
        return this.uid_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void clearUid() {
        this.uid_ = 0;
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
        if (value != null) {
            this.nick_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearNick() {
        this.nick_ = getDefaultInstance().getNick();
    }

    private void setNickBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.nick_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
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
        if (value != null) {
            this.avatar_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void setAvatarBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.avatar_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getIdentity() {
        return this.identity_;
    }

    private void setIdentity(int value) {
        this.identity_ = value;
    }

    private void clearIdentity() {
        this.identity_ = 0;
    }

    @Override
    public int getWealthLevel() {
        return this.wealthLevel_;
    }

    private void setWealthLevel(int value) {
        this.wealthLevel_ = value;
    }

    private void clearWealthLevel() {
        this.wealthLevel_ = 0;
    }

    @Override
    public int getCreditLevel() {
        return this.creditLevel_;
    }

    private void setCreditLevel(int value) {
        this.creditLevel_ = value;
    }

    private void clearCreditLevel() {
        this.creditLevel_ = 0;
    }

    @Override
    public int getIsTrueLove() {
        return this.isTrueLove_;
    }

    private void setIsTrueLove(int value) {
        this.isTrueLove_ = value;
    }

    private void clearIsTrueLove() {
        this.isTrueLove_ = 0;
    }

    @Override
    public int getTrueLoveLevel() {
        return this.trueLoveLevel_;
    }

    private void setTrueLoveLevel(int value) {
        this.trueLoveLevel_ = value;
    }

    private void clearTrueLoveLevel() {
        this.trueLoveLevel_ = 0;
    }

    @Override
    public String getTrueLoveName() {
        return this.trueLoveName_;
    }

    @Override
    public ByteString getTrueLoveNameBytes() {
        return ByteString.copyFromUtf8(this.trueLoveName_);
    }

    private void setTrueLoveName(String value) {
        if (value != null) {
            this.trueLoveName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTrueLoveName() {
        this.trueLoveName_ = getDefaultInstance().getTrueLoveName();
    }

    private void setTrueLoveNameBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.trueLoveName_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getNobleLevel() {
        return this.nobleLevel_;
    }

    private void setNobleLevel(int value) {
        this.nobleLevel_ = value;
    }

    private void clearNobleLevel() {
        this.nobleLevel_ = 0;
    }

    @Override
    public int getIsNew() {
        return this.isNew_;
    }

    private void setIsNew(int value) {
        this.isNew_ = value;
    }

    private void clearIsNew() {
        this.isNew_ = 0;
    }

    @Override
    public int getIsManager() {
        return this.isManager_;
    }

    private void setIsManager(int value) {
        this.isManager_ = value;
    }

    private void clearIsManager() {
        this.isManager_ = 0;
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getIsHost() {
        return this.isHost_;
    }

    private void setIsHost(int value) {
        this.isHost_ = value;
    }

    private void clearIsHost() {
        this.isHost_ = 0;
    }

    @Override
    public int getIsStealth() {
        return this.isStealth_;
    }

    private void setIsStealth(int value) {
        this.isStealth_ = value;
    }

    private void clearIsStealth() {
        this.isStealth_ = 0;
    }

    @Override
    public List<Long> getBadgeList() {
        return this.badge_;
    }

    @Override
    public int getBadgeCount() {
        return this.badge_.size();
    }

    @Override
    public long getBadge(int index) {
        return this.badge_.getLong(index);
    }

    private void ensureBadgeIsMutable() {
        Internal.LongList tmp = this.badge_;
        if (!tmp.isModifiable()) {
            this.badge_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setBadge(int index, long value) {
        ensureBadgeIsMutable();
        this.badge_.setLong(index, value);
    }

    private void addBadge(long value) {
        ensureBadgeIsMutable();
        this.badge_.addLong(value);
    }

    private void addAllBadge(Iterable<? extends Long> values) {
        ensureBadgeIsMutable();
        AbstractMessageLite.addAll(values, this.badge_);
    }

    private void clearBadge() {
        this.badge_ = emptyLongList();
    }

    @Override
    public long getCar() {
        return this.car_;
    }

    private void setCar(long value) {
        this.car_ = value;
    }

    private void clearCar() {
        this.car_ = 0;
    }

    @Override
    public int getOs() {
        return this.os_;
    }

    private void setOs(int value) {
        this.os_ = value;
    }

    private void clearOs() {
        this.os_ = 0;
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getIdx() {
        return this.idx_;
    }

    private void setIdx(int value) {
        this.idx_ = value;
    }

    private void clearIdx() {
        this.idx_ = 0;
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getIncome() {
        return this.income_;
    }

    private void setIncome(int value) {
        this.income_ = value;
    }

    private void clearIncome() {
        this.income_ = 0;
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getMic() {
        return this.mic_;
    }

    private void setMic(int value) {
        this.mic_ = value;
    }

    private void clearMic() {
        this.mic_ = 0;
    }

    @Override
    public int getCombo() {
        return this.combo_;
    }

    private void setCombo(int value) {
        this.combo_ = value;
    }

    private void clearCombo() {
        this.combo_ = 0;
    }

    @Override
    public long getComboId() {
        return this.comboId_;
    }

    private void setComboId(long value) {
        this.comboId_ = value;
    }

    private void clearComboId() {
        this.comboId_ = 0;
    }

    @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
    public int getIsCombo() {
        return this.isCombo_;
    }

    private void setIsCombo(int value) {
        this.isCombo_ = value;
    }

    private void clearIsCombo() {
        this.isCombo_ = 0;
    }

    public static SocketUser parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SocketUser parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SocketUser parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SocketUser parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SocketUser parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SocketUser parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SocketUser parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SocketUser parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SocketUser parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SocketUser parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SocketUser parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SocketUser parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SocketUser prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SocketUser, Builder> implements RoomUserInfoOrBuilder {
        private Builder() {
            super(SocketUser.DEFAULT_INSTANCE);
        }

        @Override
        public long getUid() {
            return this.instance.getUid();
        }

        public Builder setUid(long value) {
            copyOnWrite();
            ((SocketUser) this.instance).setUid(value);
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            ((SocketUser) this.instance).clearUid();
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

        public Builder setNick(String value) {
            copyOnWrite();
            ((SocketUser) this.instance).setNick(value);
            return this;
        }

        public Builder clearNick() {
            copyOnWrite();
            ((SocketUser) this.instance).clearNick();
            return this;
        }

        public Builder setNickBytes(ByteString value) {
            copyOnWrite();
            ((SocketUser) this.instance).setNickBytes(value);
            return this;
        }

        @Override
        public String getAvatar() {
            return this.instance.getAvatar();
        }

        @Override
        public ByteString getAvatarBytes() {
            return this.instance.getAvatarBytes();
        }

        public Builder setAvatar(String value) {
            copyOnWrite();
            ((SocketUser) this.instance).setAvatar(value);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            ((SocketUser) this.instance).clearAvatar();
            return this;
        }

        public Builder setAvatarBytes(ByteString value) {
            copyOnWrite();
            ((SocketUser) this.instance).setAvatarBytes(value);
            return this;
        }

        @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
        public int getIdentity() {
            return this.instance.getIdentity();
        }

        public Builder setIdentity(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIdentity(value);
            return this;
        }

        public Builder clearIdentity() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIdentity();
            return this;
        }

        @Override
        public int getWealthLevel() {
            return this.instance.getWealthLevel();
        }

        public Builder setWealthLevel(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setWealthLevel(value);
            return this;
        }

        public Builder clearWealthLevel() {
            copyOnWrite();
            ((SocketUser) this.instance).clearWealthLevel();
            return this;
        }

        @Override
        public int getCreditLevel() {
            return this.instance.getCreditLevel();
        }

        public Builder setCreditLevel(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setCreditLevel(value);
            return this;
        }

        public Builder clearCreditLevel() {
            copyOnWrite();
            ((SocketUser) this.instance).clearCreditLevel();
            return this;
        }

        @Override
        public int getIsTrueLove() {
            return this.instance.getIsTrueLove();
        }

        public Builder setIsTrueLove(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsTrueLove(value);
            return this;
        }

        public Builder clearIsTrueLove() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsTrueLove();
            return this;
        }

        @Override
        public int getTrueLoveLevel() {
            return this.instance.getTrueLoveLevel();
        }

        public Builder setTrueLoveLevel(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setTrueLoveLevel(value);
            return this;
        }

        public Builder clearTrueLoveLevel() {
            copyOnWrite();
            ((SocketUser) this.instance).clearTrueLoveLevel();
            return this;
        }

        @Override
        public String getTrueLoveName() {
            return this.instance.getTrueLoveName();
        }

        @Override
        public ByteString getTrueLoveNameBytes() {
            return this.instance.getTrueLoveNameBytes();
        }

        public Builder setTrueLoveName(String value) {
            copyOnWrite();
            ((SocketUser) this.instance).setTrueLoveName(value);
            return this;
        }

        public Builder clearTrueLoveName() {
            copyOnWrite();
            ((SocketUser) this.instance).clearTrueLoveName();
            return this;
        }

        public Builder setTrueLoveNameBytes(ByteString value) {
            copyOnWrite();
            ((SocketUser) this.instance).setTrueLoveNameBytes(value);
            return this;
        }

        @Override
        public int getNobleLevel() {
            return this.instance.getNobleLevel();
        }

        public Builder setNobleLevel(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setNobleLevel(value);
            return this;
        }

        public Builder clearNobleLevel() {
            copyOnWrite();
            ((SocketUser) this.instance).clearNobleLevel();
            return this;
        }

        @Override
        public int getIsNew() {
            return this.instance.getIsNew();
        }

        public Builder setIsNew(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsNew(value);
            return this;
        }

        public Builder clearIsNew() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsNew();
            return this;
        }

        @Override
        public int getIsManager() {
            return this.instance.getIsManager();
        }

        public Builder setIsManager(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsManager(value);
            return this;
        }

        public Builder clearIsManager() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsManager();
            return this;
        }

        @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
        public int getIsHost() {
            return this.instance.getIsHost();
        }

        public Builder setIsHost(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsHost(value);
            return this;
        }

        public Builder clearIsHost() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsHost();
            return this;
        }

        @Override
        public int getIsStealth() {
            return this.instance.getIsStealth();
        }

        public Builder setIsStealth(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsStealth(value);
            return this;
        }

        public Builder clearIsStealth() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsStealth();
            return this;
        }

        @Override
        public List<Long> getBadgeList() {
            return Collections.unmodifiableList(((SocketUser) this.instance).getBadgeList());
        }

        @Override
        public int getBadgeCount() {
            return this.instance.getBadgeCount();
        }

        @Override
        public long getBadge(int index) {
            return this.instance.getBadge(index);
        }

        public Builder setBadge(int index, long value) {
            copyOnWrite();
            ((SocketUser) this.instance).setBadge(index, value);
            return this;
        }

        public Builder addBadge(long value) {
            copyOnWrite();
            ((SocketUser) this.instance).addBadge(value);
            return this;
        }

        public Builder addAllBadge(Iterable<? extends Long> values) {
            copyOnWrite();
            ((SocketUser) this.instance).addAllBadge(values);
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            ((SocketUser) this.instance).clearBadge();
            return this;
        }

        @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
        public long getCar() {
            return this.instance.getCar();
        }

        public Builder setCar(long value) {
            copyOnWrite();
            ((SocketUser) this.instance).setCar(value);
            return this;
        }

        public Builder clearCar() {
            copyOnWrite();
            ((SocketUser) this.instance).clearCar();
            return this;
        }

        @Override
        public int getOs() {
            return this.instance.getOs();
        }

        public Builder setOs(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setOs(value);
            return this;
        }

        public Builder clearOs() {
            copyOnWrite();
            ((SocketUser) this.instance).clearOs();
            return this;
        }

        @Override
        public int getIdx() {
            return this.instance.getIdx();
        }

        public Builder setIdx(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIdx(value);
            return this;
        }

        public Builder clearIdx() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIdx();
            return this;
        }

        @Override
        public int getIncome() {
            return this.instance.getIncome();
        }

        public Builder setIncome(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIncome(value);
            return this;
        }

        public Builder clearIncome() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIncome();
            return this;
        }

        @Override
        public int getMic() {
            return this.instance.getMic();
        }

        public Builder setMic(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setMic(value);
            return this;
        }

        public Builder clearMic() {
            copyOnWrite();
            ((SocketUser) this.instance).clearMic();
            return this;
        }

        @Override
        public int getCombo() {
            return this.instance.getCombo();
        }

        public Builder setCombo(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setCombo(value);
            return this;
        }

        public Builder clearCombo() {
            copyOnWrite();
            ((SocketUser) this.instance).clearCombo();
            return this;
        }

        @Override
        public long getComboId() {
            return this.instance.getComboId();
        }

        public Builder setComboId(long value) {
            copyOnWrite();
            ((SocketUser) this.instance).setComboId(value);
            return this;
        }

        public Builder clearComboId() {
            copyOnWrite();
            ((SocketUser) this.instance).clearComboId();
            return this;
        }

        @Override // com.ixsatra.room.pb.RoomUserInfoOrBuilder
        public int getIsCombo() {
            return this.instance.getIsCombo();
        }

        public Builder setIsCombo(int value) {
            copyOnWrite();
            ((SocketUser) this.instance).setIsCombo(value);
            return this;
        }

        public Builder clearIsCombo() {
            copyOnWrite();
            ((SocketUser) this.instance).clearIsCombo();
            return this;
        }
    }

    // Answers the protobuf-lite runtime's requests for instances, builders, schema info and the parser.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SocketUser();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0017\0\0\u0001\u0017\u0017\0\u0001\0\u0001\u0003\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b\t\u0208\n\u000b\u000b\u000b\f\u000b\r\u000b\u000e\u000b\u000f%\u0010\u0002\u0011\u0004\u0012\u000b\u0013\u000b\u0014\u0004\u0015\u000b\u0016\u0003\u0017\u000b", new Object[]{"uid_", "nick_", "avatar_", "identity_", "wealthLevel_", "creditLevel_", "isTrueLove_", "trueLoveLevel_", "trueLoveName_", "nobleLevel_", "isNew_", "isManager_", "isHost_", "isStealth_", "badge_", "car_", "os_", "idx_", "income_", "mic_", "combo_", "comboId_", "isCombo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SocketUser> parser = PARSER;
                if (parser == null) {
                    synchronized (SocketUser.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<SocketUser> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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
        SocketUser defaultInstance = new SocketUser();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SocketUser.class, defaultInstance);
    }

    public static SocketUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SocketUser> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
