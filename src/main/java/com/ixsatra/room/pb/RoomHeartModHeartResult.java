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

public final class RoomHeartModHeartResult extends
        GeneratedMessageLite<RoomHeartModHeartResult, RoomHeartModHeartResult.Builder> implements
        PkDuelOrBuilder {
    public static final int EFFECT_FIELD_NUMBER = 13;
    public static final int LEFT_AVATAR_FIELD_NUMBER = 3;
    public static final int LEFT_GRADE_FIELD_NUMBER = 5;
    public static final int LEFT_IS_STEALTH_FIELD_NUMBER = 4;
    public static final int LEFT_LEVEL_FIELD_NUMBER = 6;
    public static final int LEFT_MIC_ID_FIELD_NUMBER = 14;
    public static final int LEFT_NICK_FIELD_NUMBER = 2;
    public static final int LEFT_UID_FIELD_NUMBER = 1;
    private static volatile Parser<RoomHeartModHeartResult> PARSER = null;
    public static final int RIGHT_AVATAR_FIELD_NUMBER = 9;
    public static final int RIGHT_GRADE_FIELD_NUMBER = 11;
    public static final int RIGHT_IS_STEALTH_FIELD_NUMBER = 10;
    public static final int RIGHT_LEVEL_FIELD_NUMBER = 12;
    public static final int RIGHT_MIC_ID_FIELD_NUMBER = 15;
    public static final int RIGHT_NICK_FIELD_NUMBER = 8;
    public static final int RIGHT_UID_FIELD_NUMBER = 7;
    private static final RoomHeartModHeartResult DEFAULT_INSTANCE;

    static {
        RoomHeartModHeartResult roomHeartModHeartResult = new RoomHeartModHeartResult();
        DEFAULT_INSTANCE = roomHeartModHeartResult;
        GeneratedMessageLite.registerDefaultInstance(RoomHeartModHeartResult.class,
                roomHeartModHeartResult);
    }

    private int effect_;
    private String leftAvatar_ = "";
    private int leftGrade_;
    private int leftIsStealth_;
    private int leftLevel_;
    private int leftMicId_;
    private String leftNick_ = "";
    private long leftUid_;
    private String rightAvatar_ = "";
    private int rightGrade_;
    private int rightIsStealth_;
    private int rightLevel_;
    private int rightMicId_;
    private String rightNick_ = "";
    private long rightUid_;

    private RoomHeartModHeartResult() {
    }


    @Override
    public long getLeftUid() {
        return this.leftUid_;
    }


    private void setLeftUid(long j) {
        this.leftUid_ = j;
    }


    private void clearLeftUid() {
        this.leftUid_ = 0;
    }


    @Override
    public String getLeftNick() {
        return this.leftNick_;
    }


    @Override
    public ByteString getLeftNickBytes() {
        return ByteString.copyFromUtf8(this.leftNick_);
    }


    private void setLeftNick(String str) {
        str.getClass();
        this.leftNick_ = str;
    }


    private void clearLeftNick() {
        this.leftNick_ = getDefaultInstance().getLeftNick();
    }


    private void setLeftNickBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.leftNick_ = byteString.toStringUtf8();
    }


    @Override
    public String getLeftAvatar() {
        return this.leftAvatar_;
    }


    @Override
    public ByteString getLeftAvatarBytes() {
        return ByteString.copyFromUtf8(this.leftAvatar_);
    }


    private void setLeftAvatar(String str) {
        str.getClass();
        this.leftAvatar_ = str;
    }


    private void clearLeftAvatar() {
        this.leftAvatar_ = getDefaultInstance().getLeftAvatar();
    }


    private void setLeftAvatarBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.leftAvatar_ = byteString.toStringUtf8();
    }


    @Override
    public int getLeftIsStealth() {
        return this.leftIsStealth_;
    }


    private void setLeftIsStealth(int i) {
        this.leftIsStealth_ = i;
    }


    private void clearLeftIsStealth() {
        this.leftIsStealth_ = 0;
    }


    @Override
    public int getLeftGrade() {
        return this.leftGrade_;
    }


    private void setLeftGrade(int i) {
        this.leftGrade_ = i;
    }


    private void clearLeftGrade() {
        this.leftGrade_ = 0;
    }


    @Override
    public int getLeftLevel() {
        return this.leftLevel_;
    }


    private void setLeftLevel(int i) {
        this.leftLevel_ = i;
    }


    private void clearLeftLevel() {
        this.leftLevel_ = 0;
    }


    @Override
    public long getRightUid() {
        return this.rightUid_;
    }


    private void setRightUid(long j) {
        this.rightUid_ = j;
    }


    private void clearRightUid() {
        this.rightUid_ = 0;
    }


    @Override
    public String getRightNick() {
        return this.rightNick_;
    }


    @Override
    public ByteString getRightNickBytes() {
        return ByteString.copyFromUtf8(this.rightNick_);
    }


    private void setRightNick(String str) {
        str.getClass();
        this.rightNick_ = str;
    }


    private void clearRightNick() {
        this.rightNick_ = getDefaultInstance().getRightNick();
    }


    private void setRightNickBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.rightNick_ = byteString.toStringUtf8();
    }


    @Override
    public String getRightAvatar() {
        return this.rightAvatar_;
    }


    @Override
    public ByteString getRightAvatarBytes() {
        return ByteString.copyFromUtf8(this.rightAvatar_);
    }


    private void setRightAvatar(String str) {
        str.getClass();
        this.rightAvatar_ = str;
    }


    private void clearRightAvatar() {
        this.rightAvatar_ = getDefaultInstance().getRightAvatar();
    }


    private void setRightAvatarBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.rightAvatar_ = byteString.toStringUtf8();
    }


    @Override
    public int getRightIsStealth() {
        return this.rightIsStealth_;
    }


    private void setRightIsStealth(int i) {
        this.rightIsStealth_ = i;
    }


    private void clearRightIsStealth() {
        this.rightIsStealth_ = 0;
    }


    @Override
    public int getRightGrade() {
        return this.rightGrade_;
    }


    private void setRightGrade(int i) {
        this.rightGrade_ = i;
    }


    private void clearRightGrade() {
        this.rightGrade_ = 0;
    }


    @Override
    public int getRightLevel() {
        return this.rightLevel_;
    }


    private void setRightLevel(int i) {
        this.rightLevel_ = i;
    }


    private void clearRightLevel() {
        this.rightLevel_ = 0;
    }


    @Override
    public int getEffect() {
        return this.effect_;
    }


    private void setEffect(int i) {
        this.effect_ = i;
    }


    private void clearEffect() {
        this.effect_ = 0;
    }


    @Override
    public int getLeftMicId() {
        return this.leftMicId_;
    }


    private void setLeftMicId(int i) {
        this.leftMicId_ = i;
    }


    private void clearLeftMicId() {
        this.leftMicId_ = 0;
    }


    @Override
    public int getRightMicId() {
        return this.rightMicId_;
    }


    private void setRightMicId(int i) {
        this.rightMicId_ = i;
    }


    private void clearRightMicId() {
        this.rightMicId_ = 0;
    }

    public static RoomHeartModHeartResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RoomHeartModHeartResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RoomHeartModHeartResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomHeartModHeartResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomHeartModHeartResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RoomHeartModHeartResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RoomHeartModHeartResult parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomHeartModHeartResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomHeartModHeartResult parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomHeartModHeartResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomHeartModHeartResult parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomHeartModHeartResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomHeartModHeartResult roomHeartModHeartResult) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(roomHeartModHeartResult);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomHeartModHeartResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"leftUid_", "leftNick_", "leftAvatar_", "leftIsStealth_", "leftGrade_", "leftLevel_", "rightUid_", "rightNick_", "rightAvatar_", "rightIsStealth_", "rightGrade_", "rightLevel_", "effect_", "leftMicId_", "rightMicId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u000f\0\0\u0001\u000f\u000f\0\0\0\u0001\u0003\u0002\u0208\u0003\u0208\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u0003\b\u0208\t\u0208\n\u000b\u000b\u000b\f\u000b\r\u000b\u000e\u000b\u000f\u000b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomHeartModHeartResult> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomHeartModHeartResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    public static RoomHeartModHeartResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomHeartModHeartResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<RoomHeartModHeartResult, Builder> implements
            PkDuelOrBuilder {
        private Builder() {
            super(RoomHeartModHeartResult.DEFAULT_INSTANCE);
        }


        @Override
        public long getLeftUid() {
            return this.instance.getLeftUid();
        }


        public Builder setLeftUid(long j) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftUid(j);
            return this;
        }


        public Builder clearLeftUid() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftUid();
            return this;
        }


        @Override
        public String getLeftNick() {
            return this.instance.getLeftNick();
        }


        @Override
        public ByteString getLeftNickBytes() {
            return this.instance.getLeftNickBytes();
        }


        public Builder setLeftNick(String str) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftNick(str);
            return this;
        }


        public Builder clearLeftNick() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftNick();
            return this;
        }


        public Builder setLeftNickBytes(ByteString byteString) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftNickBytes(byteString);
            return this;
        }


        @Override
        public String getLeftAvatar() {
            return this.instance.getLeftAvatar();
        }


        @Override
        public ByteString getLeftAvatarBytes() {
            return this.instance.getLeftAvatarBytes();
        }


        public Builder setLeftAvatar(String str) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftAvatar(str);
            return this;
        }


        public Builder clearLeftAvatar() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftAvatar();
            return this;
        }


        public Builder setLeftAvatarBytes(ByteString byteString) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftAvatarBytes(byteString);
            return this;
        }


        @Override
        public int getLeftIsStealth() {
            return this.instance.getLeftIsStealth();
        }


        public Builder setLeftIsStealth(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftIsStealth(i);
            return this;
        }


        public Builder clearLeftIsStealth() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftIsStealth();
            return this;
        }


        @Override
        public int getLeftGrade() {
            return this.instance.getLeftGrade();
        }


        public Builder setLeftGrade(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftGrade(i);
            return this;
        }


        public Builder clearLeftGrade() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftGrade();
            return this;
        }


        @Override
        public int getLeftLevel() {
            return this.instance.getLeftLevel();
        }


        public Builder setLeftLevel(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftLevel(i);
            return this;
        }


        public Builder clearLeftLevel() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftLevel();
            return this;
        }


        @Override
        public long getRightUid() {
            return this.instance.getRightUid();
        }


        public Builder setRightUid(long j) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightUid(j);
            return this;
        }


        public Builder clearRightUid() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightUid();
            return this;
        }


        @Override
        public String getRightNick() {
            return this.instance.getRightNick();
        }


        @Override
        public ByteString getRightNickBytes() {
            return this.instance.getRightNickBytes();
        }


        public Builder setRightNick(String str) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightNick(str);
            return this;
        }


        public Builder clearRightNick() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightNick();
            return this;
        }


        public Builder setRightNickBytes(ByteString byteString) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightNickBytes(byteString);
            return this;
        }


        @Override
        public String getRightAvatar() {
            return this.instance.getRightAvatar();
        }


        @Override
        public ByteString getRightAvatarBytes() {
            return this.instance.getRightAvatarBytes();
        }


        public Builder setRightAvatar(String str) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightAvatar(str);
            return this;
        }


        public Builder clearRightAvatar() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightAvatar();
            return this;
        }


        public Builder setRightAvatarBytes(ByteString byteString) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightAvatarBytes(byteString);
            return this;
        }


        @Override
        public int getRightIsStealth() {
            return this.instance.getRightIsStealth();
        }


        public Builder setRightIsStealth(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightIsStealth(i);
            return this;
        }


        public Builder clearRightIsStealth() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightIsStealth();
            return this;
        }


        @Override
        public int getRightGrade() {
            return this.instance.getRightGrade();
        }


        public Builder setRightGrade(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightGrade(i);
            return this;
        }


        public Builder clearRightGrade() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightGrade();
            return this;
        }


        @Override
        public int getRightLevel() {
            return this.instance.getRightLevel();
        }


        public Builder setRightLevel(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightLevel(i);
            return this;
        }


        public Builder clearRightLevel() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightLevel();
            return this;
        }


        @Override
        public int getEffect() {
            return this.instance.getEffect();
        }


        public Builder setEffect(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setEffect(i);
            return this;
        }


        public Builder clearEffect() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearEffect();
            return this;
        }


        @Override
        public int getLeftMicId() {
            return this.instance.getLeftMicId();
        }


        public Builder setLeftMicId(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setLeftMicId(i);
            return this;
        }


        public Builder clearLeftMicId() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearLeftMicId();
            return this;
        }


        @Override
        public int getRightMicId() {
            return this.instance.getRightMicId();
        }


        public Builder setRightMicId(int i) {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).setRightMicId(i);
            return this;
        }


        public Builder clearRightMicId() {
            copyOnWrite();
            ((RoomHeartModHeartResult) this.instance).clearRightMicId();
            return this;
        }
    }
}
