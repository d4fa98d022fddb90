package com.ixsatra.room.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * Room event 9: the lock state of each listed mic seat.
 */
public final class LockRoomMic extends
        GeneratedMessageLite<LockRoomMic, LockRoomMic.Builder> implements
        LockRoomMicListOrBuilder {
    private LockRoomMic() {
    }

    public static final int LISTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<LockRoomMicMap> lists_ = emptyProtobufList();

    @Override
    public List<LockRoomMicMap> getListsList() {
        return lists_;
    }

    @Override
    public LockRoomMicMap getLists(int index) {
        return lists_.get(index);
    }

    @Override
    public int getListsCount() {
        return lists_.size();
    }

    private void addLists(LockRoomMicMap value) {
        if (!lists_.isModifiable()) {
            lists_ = GeneratedMessageLite.mutableCopy(lists_);
        }
        lists_.add(value);
    }

    public static LockRoomMic parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<LockRoomMic, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addLists(LockRoomMicMap value) {
            copyOnWrite();
            instance.addLists(value);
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
                return new LockRoomMic();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "lists_",
                        LockRoomMicMap.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000" +
                                "\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LockRoomMic> parser = PARSER;
                if (parser == null) {
                    synchronized (LockRoomMic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<LockRoomMic>(DEFAULT_INSTANCE);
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

    private static final LockRoomMic DEFAULT_INSTANCE;

    static {
        LockRoomMic defaultInstance = new LockRoomMic();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LockRoomMic.class, defaultInstance);
    }

    public static LockRoomMic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LockRoomMic> PARSER;
}
