package com.ixsatra.room.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SendLuckGiftSystem extends
        GeneratedMessageLite<SendLuckGiftSystem, SendLuckGiftSystem.Builder> implements
        SendLuckGiftOrBuilder {
    private SendLuckGiftSystem() {
    }

    public static final int FROM_USER_FIELD_NUMBER = 1;
    private SocketUser fromUser_;

    @Override
    public boolean hasFromUser() {
        return fromUser_ != null;
    }

    @Override
    public SocketUser getFromUser() {
        return fromUser_ == null ? SocketUser.getDefaultInstance() : fromUser_;
    }

    private void setFromUser(
            SocketUser value) {
        if (value == null) {
            throw new NullPointerException();
        }
        fromUser_ = value;

    }

    private void mergeFromUser(
            SocketUser value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (fromUser_ != null &&
                fromUser_ != SocketUser.getDefaultInstance()) {
            fromUser_ =
                    SocketUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
        } else {
            fromUser_ = value;
        }

    }

    private void clearFromUser() {
        fromUser_ = null;
    }

    public static final int GIFT_FIELD_NUMBER = 2;
    private GameGift gift_;

    @Override
    public boolean hasGift() {
        return gift_ != null;
    }

    @Override
    public GameGift getGift() {
        return gift_ == null ? GameGift.getDefaultInstance() : gift_;
    }

    private void setGift(
            GameGift value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gift_ = value;

    }

    private void mergeGift(
            GameGift value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (gift_ != null &&
                gift_ != GameGift.getDefaultInstance()) {
            gift_ =
                    GameGift.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
            gift_ = value;
        }

    }

    private void clearGift() {
        gift_ = null;
    }

    public static final int MULTIPLES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<SendLuckGiftGive> multiples_ =
            emptyProtobufList();

    @Override
    public List<SendLuckGiftGive> getMultiplesList() {
        return multiples_;
    }

    public List<? extends MultipleOrBuilder>
    getMultiplesOrBuilderList() {
        return multiples_;
    }

    @Override
    public int getMultiplesCount() {
        return multiples_.size();
    }

    @Override
    public SendLuckGiftGive getMultiples(int index) {
        return multiples_.get(index);
    }

    public MultipleOrBuilder getMultiplesOrBuilder(
            int index) {
        return multiples_.get(index);
    }

    private void ensureMultiplesIsMutable() {
        Internal.ProtobufList<SendLuckGiftGive> tmp = multiples_;
        if (!tmp.isModifiable()) {
            multiples_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMultiples(
            int index, SendLuckGiftGive value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        multiples_.set(index, value);
    }

    private void addMultiples(SendLuckGiftGive value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        multiples_.add(value);
    }

    private void addMultiples(
            int index, SendLuckGiftGive value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureMultiplesIsMutable();
        multiples_.add(index, value);
    }

    private void addAllMultiples(
            Iterable<? extends SendLuckGiftGive> values) {
        ensureMultiplesIsMutable();
        AbstractMessageLite.addAll(
                values, multiples_);
    }

    private void clearMultiples() {
        multiples_ = emptyProtobufList();
    }

    private void removeMultiples(int index) {
        ensureMultiplesIsMutable();
        multiples_.remove(index);
    }

    public static final int GETS_FIELD_NUMBER = 4;
    private SendLuckGiftAward gets_;

    @Override
    public boolean hasGets() {
        return gets_ != null;
    }

    @Override
    public SendLuckGiftAward getGets() {
        return gets_ == null ? SendLuckGiftAward.getDefaultInstance() : gets_;
    }

    private void setGets(
            SendLuckGiftAward value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gets_ = value;

    }

    private void mergeGets(
            SendLuckGiftAward value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (gets_ != null &&
                gets_ != SendLuckGiftAward.getDefaultInstance()) {
            gets_ =
                    SendLuckGiftAward.newBuilder(gets_).mergeFrom(value).buildPartial();
        } else {
            gets_ = value;
        }

    }

    private void clearGets() {
        gets_ = null;
    }

    public static final int AWARD_FIELD_NUMBER = 5;
    private SendLuckGiftAward award_;

    @Override
    public boolean hasAward() {
        return award_ != null;
    }

    @Override
    public SendLuckGiftAward getAward() {
        return award_ == null ? SendLuckGiftAward.getDefaultInstance() : award_;
    }

    private void setAward(
            SendLuckGiftAward value) {
        if (value == null) {
            throw new NullPointerException();
        }
        award_ = value;

    }

    private void mergeAward(
            SendLuckGiftAward value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (award_ != null &&
                award_ != SendLuckGiftAward.getDefaultInstance()) {
            award_ =
                    SendLuckGiftAward.newBuilder(award_).mergeFrom(value).buildPartial();
        } else {
            award_ = value;
        }

    }

    private void clearAward() {
        award_ = null;
    }

    public static final int ACTIVITY_NAME_FIELD_NUMBER = 6;
    private String activityName_ = "";

    @Override
    public String getActivityName() {
        return activityName_;
    }

    @Override
    public ByteString
    getActivityNameBytes() {
        return ByteString.copyFromUtf8(activityName_);
    }

    private void setActivityName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        activityName_ = value;
    }

    private void clearActivityName() {

        activityName_ = getDefaultInstance().getActivityName();
    }

    private void setActivityNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        activityName_ = value.toStringUtf8();

    }

    public static SendLuckGiftSystem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SendLuckGiftSystem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendLuckGiftSystem parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SendLuckGiftSystem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendLuckGiftSystem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SendLuckGiftSystem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SendLuckGiftSystem parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SendLuckGiftSystem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SendLuckGiftSystem parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SendLuckGiftSystem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SendLuckGiftSystem parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SendLuckGiftSystem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SendLuckGiftSystem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SendLuckGiftSystem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fromUser_",
                        "gift_",
                        "multiples_",
                        SendLuckGiftGive.class,
                        "gets_",
                        "award_",
                        "activityName_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\t\u0002\t" +
                                "\u0003\u001b\u0004\t\u0005\t\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SendLuckGiftSystem> parser = PARSER;
                if (parser == null) {
                    synchronized (SendLuckGiftSystem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SendLuckGiftSystem>(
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


    private static final SendLuckGiftSystem DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SendLuckGiftSystem();
        GeneratedMessageLite.registerDefaultInstance(
                SendLuckGiftSystem.class, DEFAULT_INSTANCE);
    }

    public static SendLuckGiftSystem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SendLuckGiftSystem> PARSER;

    public static com.google.protobuf.Parser<SendLuckGiftSystem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SendLuckGiftSystem, Builder> implements
            SendLuckGiftOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasFromUser() {
            return instance.hasFromUser();
        }

        @Override
        public SocketUser getFromUser() {
            return instance.getFromUser();
        }

        public Builder setFromUser(SocketUser value) {
            copyOnWrite();
            instance.setFromUser(value);
            return this;
        }

        public Builder setFromUser(
                SocketUser.Builder builderForValue) {
            copyOnWrite();
            instance.setFromUser(
                    builderForValue.build());
            return this;
        }

        public Builder mergeFromUser(SocketUser value) {
            copyOnWrite();
            instance.mergeFromUser(value);
            return this;
        }

        public Builder clearFromUser() {
            copyOnWrite();
            instance.clearFromUser();
            return this;
        }

        @Override
        public boolean hasGift() {
            return instance.hasGift();
        }

        @Override
        public GameGift getGift() {
            return instance.getGift();
        }

        public Builder setGift(GameGift value) {
            copyOnWrite();
            instance.setGift(value);
            return this;
        }

        public Builder setGift(
                GameGift.GiftBuilder builderForValue) {
            copyOnWrite();
            instance.setGift(
                    builderForValue.build());
            return this;
        }

        public Builder mergeGift(GameGift value) {
            copyOnWrite();
            instance.mergeGift(value);
            return this;
        }

        public Builder clearGift() {
            copyOnWrite();
            instance.clearGift();
            return this;
        }

        @Override
        public List<SendLuckGiftGive> getMultiplesList() {
            return Collections.unmodifiableList(
                    instance.getMultiplesList());
        }

        @Override
        public int getMultiplesCount() {
            return instance.getMultiplesCount();
        }

        @Override
        public SendLuckGiftGive getMultiples(int index) {
            return instance.getMultiples(index);
        }

        public Builder setMultiples(
                int index, SendLuckGiftGive value) {
            copyOnWrite();
            instance.setMultiples(index, value);
            return this;
        }

        public Builder setMultiples(
                int index, SendLuckGiftGive.Builder builderForValue) {
            copyOnWrite();
            instance.setMultiples(index,
                    builderForValue.build());
            return this;
        }

        public Builder addMultiples(SendLuckGiftGive value) {
            copyOnWrite();
            instance.addMultiples(value);
            return this;
        }

        public Builder addMultiples(
                int index, SendLuckGiftGive value) {
            copyOnWrite();
            instance.addMultiples(index, value);
            return this;
        }

        public Builder addMultiples(
                SendLuckGiftGive.Builder builderForValue) {
            copyOnWrite();
            instance.addMultiples(
                    builderForValue.build());
            return this;
        }

        public Builder addMultiples(
                int index, SendLuckGiftGive.Builder builderForValue) {
            copyOnWrite();
            instance.addMultiples(index,
                    builderForValue.build());
            return this;
        }

        public Builder addAllMultiples(
                Iterable<? extends SendLuckGiftGive> values) {
            copyOnWrite();
            instance.addAllMultiples(values);
            return this;
        }

        public Builder clearMultiples() {
            copyOnWrite();
            instance.clearMultiples();
            return this;
        }

        public Builder removeMultiples(int index) {
            copyOnWrite();
            instance.removeMultiples(index);
            return this;
        }

        @Override
        public boolean hasGets() {
            return instance.hasGets();
        }

        @Override
        public SendLuckGiftAward getGets() {
            return instance.getGets();
        }

        public Builder setGets(SendLuckGiftAward value) {
            copyOnWrite();
            instance.setGets(value);
            return this;
        }

        public Builder setGets(
                SendLuckGiftAward.Builder builderForValue) {
            copyOnWrite();
            instance.setGets(
                    builderForValue.build());
            return this;
        }

        public Builder mergeGets(SendLuckGiftAward value) {
            copyOnWrite();
            instance.mergeGets(value);
            return this;
        }

        public Builder clearGets() {
            copyOnWrite();
            instance.clearGets();
            return this;
        }

        @Override
        public boolean hasAward() {
            return instance.hasAward();
        }

        @Override
        public SendLuckGiftAward getAward() {
            return instance.getAward();
        }

        public Builder setAward(SendLuckGiftAward value) {
            copyOnWrite();
            instance.setAward(value);
            return this;
        }

        public Builder setAward(
                SendLuckGiftAward.Builder builderForValue) {
            copyOnWrite();
            instance.setAward(
                    builderForValue.build());
            return this;
        }

        public Builder mergeAward(SendLuckGiftAward value) {
            copyOnWrite();
            instance.mergeAward(value);
            return this;
        }

        public Builder clearAward() {
            copyOnWrite();
            instance.clearAward();
            return this;
        }

        @Override
        public String getActivityName() {
            return instance.getActivityName();
        }

        @Override
        public ByteString
        getActivityNameBytes() {
            return instance.getActivityNameBytes();
        }

        public Builder setActivityName(
                String value) {
            copyOnWrite();
            instance.setActivityName(value);
            return this;
        }

        public Builder clearActivityName() {
            copyOnWrite();
            instance.clearActivityName();
            return this;
        }

        public Builder setActivityNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setActivityNameBytes(value);
            return this;
        }
    }
}
