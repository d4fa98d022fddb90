package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Room event -101: user uid plays song songId, named songName, in the room.
 */
public final class MusicPlayNotify extends
        GeneratedMessageLite<MusicPlayNotify, MusicPlayNotify.Builder> implements
        SongOrBuilder {
    private MusicPlayNotify() {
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

    public static final int SONG_NAME_FIELD_NUMBER = 2;
    private String songName_ = "";

    @Override
    public String getSongName() {
        return songName_;
    }

    @Override
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(songName_);
    }

    private void setSongName(String value) {
        songName_ = value;
    }

    public static final int SONG_ID_FIELD_NUMBER = 3;
    private long songId_;

    public long getSongId() {
        return songId_;
    }

    private void setSongId(long value) {
        songId_ = value;
    }

    public static MusicPlayNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<MusicPlayNotify, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            instance.setSongName(value);
            return this;
        }

        public Builder setSongId(long value) {
            copyOnWrite();
            instance.setSongId(value);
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
                return new MusicPlayNotify();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "songName_",
                        "songId_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000" +
                                "\u0001\u0003\u0002\u0208\u0003\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MusicPlayNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (MusicPlayNotify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<MusicPlayNotify>(DEFAULT_INSTANCE);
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

    private static final MusicPlayNotify DEFAULT_INSTANCE;

    static {
        MusicPlayNotify defaultInstance = new MusicPlayNotify();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MusicPlayNotify.class, defaultInstance);
    }

    public static MusicPlayNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MusicPlayNotify> PARSER;
}
