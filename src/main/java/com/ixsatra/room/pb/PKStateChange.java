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

public final class PKStateChange extends
	GeneratedMessageLite<PKStateChange, PKStateChange.PKStateChangeBuilder> implements
	PkStateOrBuilder {
    private PKStateChange() {
    }
    public static final int PKID_FIELD_NUMBER = 1;
    private long pkid_;
    /**
     * <code>uint64 pkid = 1;</code>
     */
    @java.lang.Override
    public long getPkid() {
        return pkid_;
    }
    /**
     * <code>uint64 pkid = 1;</code>
     */
    private void setPkid(long value) {
        
        pkid_ = value;
    }
    /**
     * <code>uint64 pkid = 1;</code>
     */
    private void clearPkid() {
        
        pkid_ = 0L;
    }

    public static final int STATE_FIELD_NUMBER = 2;
    private int state_;
    /**
     * <code>uint32 state = 2;</code>
     */
    @java.lang.Override
    public int getState() {
        return state_;
    }
    /**
     * <code>uint32 state = 2;</code>
     */
    private void setState(int value) {
        
        state_ = value;
    }
    /**
     * <code>uint32 state = 2;</code>
     */
    private void clearState() {
        
        state_ = 0;
    }

    public static final int HOST_UID_FIELD_NUMBER = 3;
    private long hostUid_;
    /**
     * <code>uint64 host_uid = 3;</code>
     */
    @java.lang.Override
    public long getHostUid() {
        return hostUid_;
    }
    /**
     * <code>uint64 host_uid = 3;</code>
     */
    private void setHostUid(long value) {
        
        hostUid_ = value;
    }
    /**
     * <code>uint64 host_uid = 3;</code>
     */
    private void clearHostUid() {
        
        hostUid_ = 0L;
    }

    public static final int GUEST_UID_FIELD_NUMBER = 4;
    private long guestUid_;
    /**
     * <code>uint64 guest_uid = 4;</code>
     */
    @java.lang.Override
    public long getGuestUid() {
        return guestUid_;
    }
    /**
     * <code>uint64 guest_uid = 4;</code>
     */
    private void setGuestUid(long value) {
        
        guestUid_ = value;
    }
    /**
     * <code>uint64 guest_uid = 4;</code>
     */
    private void clearGuestUid() {
        
        guestUid_ = 0L;
    }

    public static final int HOST_RID_FIELD_NUMBER = 5;
    private long hostRid_;
    /**
     * <code>uint64 host_rid = 5;</code>
     */
    @java.lang.Override
    public long getHostRid() {
        return hostRid_;
    }
    /**
     * <code>uint64 host_rid = 5;</code>
     */
    private void setHostRid(long value) {
        
        hostRid_ = value;
    }
    /**
     * <code>uint64 host_rid = 5;</code>
     */
    private void clearHostRid() {
        
        hostRid_ = 0L;
    }

    public static final int GUEST_RID_FIELD_NUMBER = 6;
    private long guestRid_;
    /**
     * <code>uint64 guest_rid = 6;</code>
     */
    @java.lang.Override
    public long getGuestRid() {
        return guestRid_;
    }
    /**
     * <code>uint64 guest_rid = 6;</code>
     */
    private void setGuestRid(long value) {
        
        guestRid_ = value;
    }
    /**
     * <code>uint64 guest_rid = 6;</code>
     */
    private void clearGuestRid() {
        
        guestRid_ = 0L;
    }

    public static final int PK_STATE_FIELD_NUMBER = 7;
    private int pkState_;
    /**
     * <code>uint32 pk_state = 7;</code>
     */
    @java.lang.Override
    public int getPkState() {
        return pkState_;
    }
    /**
     * <code>uint32 pk_state = 7;</code>
     */
    private void setPkState(int value) {
        
        pkState_ = value;
    }
    /**
     * <code>uint32 pk_state = 7;</code>
     */
    private void clearPkState() {
        
        pkState_ = 0;
    }

    public static final int END_TIME_FIELD_NUMBER = 8;
    private long endTime_;
    /**
     * <code>uint64 end_time = 8;</code>
     */
    @java.lang.Override
    public long getEndTime() {
        return endTime_;
    }
    /**
     * <code>uint64 end_time = 8;</code>
     */
    private void setEndTime(long value) {
        
        endTime_ = value;
    }
    /**
     * <code>uint64 end_time = 8;</code>
     */
    private void clearEndTime() {
        
        endTime_ = 0L;
    }

    public static final int TOPIC_FIELD_NUMBER = 9;
    private String topic_ ="";
    /**
     * <code>string topic = 9;</code>
     */
    @java.lang.Override
    public String getTopic() {
        return topic_;
    }
    /**
     * <code>string topic = 9;</code>
     */
    @java.lang.Override
    public ByteString
        getTopicBytes() {
        return ByteString.copyFromUtf8(topic_);
    }
    /**
     * <code>string topic = 9;</code>
     */
    private void setTopic(
            String value) {
        value.getClass();
  
        topic_ = value;
    }
    /**
     * <code>string topic = 9;</code>
     */
    private void clearTopic() {

        topic_ = getDefaultInstance().getTopic();
    }
    /**
     * <code>string topic = 9;</code>
     */
    private void setTopicBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        topic_ = value.toStringUtf8();
    }

    public static final int PUNISH_FIELD_NUMBER = 10;
    private String punish_ ="";
    /**
     * <code>string punish = 10;</code>
     */
    @java.lang.Override
    public String getPunish() {
        return punish_;
    }
    /**
     * <code>string punish = 10;</code>
     */
    @java.lang.Override
    public ByteString
        getPunishBytes() {
        return ByteString.copyFromUtf8(punish_);
    }
    /**
     * <code>string punish = 10;</code>
     */
    private void setPunish(
            String value) {
        value.getClass();
  
        punish_ = value;
    }
    /**
     * <code>string punish = 10;</code>
     */
    private void clearPunish() {

        punish_ = getDefaultInstance().getPunish();
    }
    /**
     * <code>string punish = 10;</code>
     */
    private void setPunishBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        punish_ = value.toStringUtf8();
    }

    public static final int GUEST_NICK_FIELD_NUMBER = 11;
    private String guestNick_ ="";
    /**
     * <code>string guest_nick = 11;</code>
     */
    @java.lang.Override
    public String getGuestNick() {
        return guestNick_;
    }
    /**
     * <code>string guest_nick = 11;</code>
     */
    @java.lang.Override
    public ByteString
        getGuestNickBytes() {
        return ByteString.copyFromUtf8(guestNick_);
    }
    /**
     * <code>string guest_nick = 11;</code>
     */
    private void setGuestNick(
            String value) {
        value.getClass();
  
        guestNick_ = value;
    }
    /**
     * <code>string guest_nick = 11;</code>
     */
    private void clearGuestNick() {

        guestNick_ = getDefaultInstance().getGuestNick();
    }
    /**
     * <code>string guest_nick = 11;</code>
     */
    private void setGuestNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        guestNick_ = value.toStringUtf8();
    }

    public static PKStateChange parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PKStateChange parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PKStateChange parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PKStateChange parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PKStateChange parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PKStateChange parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PKStateChange parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PKStateChange parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PKStateChange parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PKStateChange parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PKStateChange parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PKStateChange parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PKStateChangeBuilder newBuilder() {
        return (PKStateChangeBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PKStateChangeBuilder newBuilder(PKStateChange prototype) {
        return (PKStateChangeBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class PKStateChangeBuilder extends
            Builder<PKStateChange, PKStateChangeBuilder> implements
        PkStateOrBuilder {
        // Construct using com.ixsatra.room.pb.PKStateChange.newBuilder()
        private PKStateChangeBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint64 pkid = 1;</code>
         */
        @java.lang.Override
        public long getPkid() {
            return instance.getPkid();
        }
        /**
         * <code>uint64 pkid = 1;</code>
         */
        public PKStateChangeBuilder setPkid(long value) {
            copyOnWrite();
            instance.setPkid(value);
            return this;
        }
        /**
         * <code>uint64 pkid = 1;</code>
         */
        public PKStateChangeBuilder clearPkid() {
            copyOnWrite();
            instance.clearPkid();
            return this;
        }

        /**
         * <code>uint32 state = 2;</code>
         */
        @java.lang.Override
        public int getState() {
            return instance.getState();
        }
        /**
         * <code>uint32 state = 2;</code>
         */
        public PKStateChangeBuilder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }
        /**
         * <code>uint32 state = 2;</code>
         */
        public PKStateChangeBuilder clearState() {
            copyOnWrite();
            instance.clearState();
            return this;
        }

        /**
         * <code>uint64 host_uid = 3;</code>
         */
        @java.lang.Override
        public long getHostUid() {
            return instance.getHostUid();
        }
        /**
         * <code>uint64 host_uid = 3;</code>
         */
        public PKStateChangeBuilder setHostUid(long value) {
            copyOnWrite();
            instance.setHostUid(value);
            return this;
        }
        /**
         * <code>uint64 host_uid = 3;</code>
         */
        public PKStateChangeBuilder clearHostUid() {
            copyOnWrite();
            instance.clearHostUid();
            return this;
        }

        /**
         * <code>uint64 guest_uid = 4;</code>
         */
        @java.lang.Override
        public long getGuestUid() {
            return instance.getGuestUid();
        }
        /**
         * <code>uint64 guest_uid = 4;</code>
         */
        public PKStateChangeBuilder setGuestUid(long value) {
            copyOnWrite();
            instance.setGuestUid(value);
            return this;
        }
        /**
         * <code>uint64 guest_uid = 4;</code>
         */
        public PKStateChangeBuilder clearGuestUid() {
            copyOnWrite();
            instance.clearGuestUid();
            return this;
        }

        /**
         * <code>uint64 host_rid = 5;</code>
         */
        @java.lang.Override
        public long getHostRid() {
            return instance.getHostRid();
        }
        /**
         * <code>uint64 host_rid = 5;</code>
         */
        public PKStateChangeBuilder setHostRid(long value) {
            copyOnWrite();
            instance.setHostRid(value);
            return this;
        }
        /**
         * <code>uint64 host_rid = 5;</code>
         */
        public PKStateChangeBuilder clearHostRid() {
            copyOnWrite();
            instance.clearHostRid();
            return this;
        }

        /**
         * <code>uint64 guest_rid = 6;</code>
         */
        @java.lang.Override
        public long getGuestRid() {
            return instance.getGuestRid();
        }
        /**
         * <code>uint64 guest_rid = 6;</code>
         */
        public PKStateChangeBuilder setGuestRid(long value) {
            copyOnWrite();
            instance.setGuestRid(value);
            return this;
        }
        /**
         * <code>uint64 guest_rid = 6;</code>
         */
        public PKStateChangeBuilder clearGuestRid() {
            copyOnWrite();
            instance.clearGuestRid();
            return this;
        }

        /**
         * <code>uint32 pk_state = 7;</code>
         */
        @java.lang.Override
        public int getPkState() {
            return instance.getPkState();
        }
        /**
         * <code>uint32 pk_state = 7;</code>
         */
        public PKStateChangeBuilder setPkState(int value) {
            copyOnWrite();
            instance.setPkState(value);
            return this;
        }
        /**
         * <code>uint32 pk_state = 7;</code>
         */
        public PKStateChangeBuilder clearPkState() {
            copyOnWrite();
            instance.clearPkState();
            return this;
        }

        /**
         * <code>uint64 end_time = 8;</code>
         */
        @java.lang.Override
        public long getEndTime() {
            return instance.getEndTime();
        }
        /**
         * <code>uint64 end_time = 8;</code>
         */
        public PKStateChangeBuilder setEndTime(long value) {
            copyOnWrite();
            instance.setEndTime(value);
            return this;
        }
        /**
         * <code>uint64 end_time = 8;</code>
         */
        public PKStateChangeBuilder clearEndTime() {
            copyOnWrite();
            instance.clearEndTime();
            return this;
        }

        /**
         * <code>string topic = 9;</code>
         */
        @java.lang.Override
        public String getTopic() {
            return instance.getTopic();
        }
        /**
         * <code>string topic = 9;</code>
         */
        @java.lang.Override
        public ByteString
        getTopicBytes() {
            return instance.getTopicBytes();
        }
        /**
         * <code>string topic = 9;</code>
         */
        public PKStateChangeBuilder setTopic(
                String value) {
            copyOnWrite();
            instance.setTopic(value);
            return this;
        }
        /**
         * <code>string topic = 9;</code>
         */
        public PKStateChangeBuilder clearTopic() {
            copyOnWrite();
            instance.clearTopic();
            return this;
        }
        /**
         * <code>string topic = 9;</code>
         */
        public PKStateChangeBuilder setTopicBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTopicBytes(value);
            return this;
        }

        /**
         * <code>string punish = 10;</code>
         */
        @java.lang.Override
        public String getPunish() {
            return instance.getPunish();
        }
        /**
         * <code>string punish = 10;</code>
         */
        @java.lang.Override
        public ByteString
        getPunishBytes() {
            return instance.getPunishBytes();
        }
        /**
         * <code>string punish = 10;</code>
         */
        public PKStateChangeBuilder setPunish(
                String value) {
            copyOnWrite();
            instance.setPunish(value);
            return this;
        }
        /**
         * <code>string punish = 10;</code>
         */
        public PKStateChangeBuilder clearPunish() {
            copyOnWrite();
            instance.clearPunish();
            return this;
        }
        /**
         * <code>string punish = 10;</code>
         */
        public PKStateChangeBuilder setPunishBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPunishBytes(value);
            return this;
        }

        /**
         * <code>string guest_nick = 11;</code>
         */
        @java.lang.Override
        public String getGuestNick() {
            return instance.getGuestNick();
        }
        /**
         * <code>string guest_nick = 11;</code>
         */
        @java.lang.Override
        public ByteString
        getGuestNickBytes() {
            return instance.getGuestNickBytes();
        }
        /**
         * <code>string guest_nick = 11;</code>
         */
        public PKStateChangeBuilder setGuestNick(
                String value) {
            copyOnWrite();
            instance.setGuestNick(value);
            return this;
        }
        /**
         * <code>string guest_nick = 11;</code>
         */
        public PKStateChangeBuilder clearGuestNick() {
            copyOnWrite();
            instance.clearGuestNick();
            return this;
        }
        /**
         * <code>string guest_nick = 11;</code>
         */
        public PKStateChangeBuilder setGuestNickBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGuestNickBytes(value);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PKStateChange();
            }
            case NEW_BUILDER: {
                return new PKStateChangeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "pkid_",
                    "state_",
                    "hostUid_",
                    "guestUid_",
                    "hostRid_",
                    "guestRid_",
                    "pkState_",
                    "endTime_",
                    "topic_",
                    "punish_",
                    "guestNick_",
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0003\u0002\u000b"
                                + "\u0003\u0003\u0004\u0003\u0005\u0003\u0006\u0003\u0007\u000b\b\u0003\t\u0208\n"
                                + "\u0208\u000b\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PKStateChange> parser = PARSER;
                if (parser == null) {
                    synchronized (PKStateChange.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<PKStateChange>(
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


    private static final PKStateChange DEFAULT_INSTANCE;
    static {
        PKStateChange defaultInstance = new PKStateChange();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          PKStateChange.class, defaultInstance);
    }

    public static PKStateChange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PKStateChange> PARSER;

    public static Parser<PKStateChange> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
