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

public final class UserPrivateMode extends GeneratedMessageLite<UserPrivateMode, UserPrivateMode.UserPrivateModeBuilder>
        implements FeedOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int FEED_ID_FIELD_NUMBER = 6;
    public static final int FEED_TYPE_FIELD_NUMBER = 7;
    public static final int IMAGE_FIELD_NUMBER = 8;
    public static final int OPEN_TYPE_FIELD_NUMBER = 10;
    private static volatile Parser<UserPrivateMode> PARSER;
    public static final int RID_FIELD_NUMBER = 1;
    public static final int ROOM_TYPE_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 9;
    public static final int UID_FIELD_NUMBER = 3;
    public static final int UNDER_TEXT_FIELD_NUMBER = 11;
    public static final int URL_FIELD_NUMBER = 5;
    private static final UserPrivateMode DEFAULT_INSTANCE = new UserPrivateMode();
    private int feedType_;
    private int openType_;
    private long rid_;
    private int roomType_;
    private int type_;
    private long uid_;
    private String content_ = "";
    private String url_ = "";
    private String feedId_ = "";
    private Internal.ProtobufList<String> image_ = GeneratedMessageLite.emptyProtobufList();
    private String underText_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPrivateMode.class, DEFAULT_INSTANCE);
    }

    private UserPrivateMode() {
    }

    @Override
    public long getRid() {
        return rid_;
    }

    private void setRid(long value) {
        rid_ = value;
    }

    private void clearRid() {
        rid_ = 0L;
    }

    @Override
    public int getRoomType() {
        return roomType_;
    }

    private void setRoomType(int value) {
        roomType_ = value;
    }

    private void clearRoomType() {
        roomType_ = 0;
    }

    @Override
    public long getUid() {
        return uid_;
    }

    private void setUid(long value) {
        uid_ = value;
    }

    private void clearUid() {
        uid_ = 0L;
    }

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    private void setContent(
            String value) {
        value.getClass();
        content_ = value;
    }

    private void clearContent() {
        content_ = getDefaultInstance().getContent();
    }

    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
    }

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(
            String value) {
        value.getClass();
        url_ = value;
    }

    private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
    }

    @Override
    public String getFeedId() {
        return feedId_;
    }

    @Override
    public ByteString getFeedIdBytes() {
        return ByteString.copyFromUtf8(feedId_);
    }

    private void setFeedId(
            String value) {
        value.getClass();
        feedId_ = value;
    }

    private void clearFeedId() {
        feedId_ = getDefaultInstance().getFeedId();
    }

    private void setFeedIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        feedId_ = value.toStringUtf8();
    }

    @Override
    public int getFeedType() {
        return feedType_;
    }

    private void setFeedType(int value) {
        feedType_ = value;
    }

    private void clearFeedType() {
        feedType_ = 0;
    }

    @Override
    public List<String>
    getImageList() {
        return image_;
    }

    @Override
    public int getImageCount() {
        return image_.size();
    }

    @Override
    public String getImage(int index) {
        return image_.get(index);
    }

    @Override
    public ByteString
    getImageBytes(int index) {
        return ByteString.copyFromUtf8(
                image_.get(index));
    }

    private void ensureImageIsMutable() {
        Internal.ProtobufList<String> tmp = image_;
        if (!tmp.isModifiable()) {
            image_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setImage(
            int index, String value) {
        value.getClass();
        ensureImageIsMutable();
        image_.set(index, value);
    }

    private void addImage(
            String value) {
        value.getClass();
        ensureImageIsMutable();
        image_.add(value);
    }

    private void addAllImage(
            Iterable<String> values) {
        ensureImageIsMutable();
        AbstractMessageLite.addAll(
                values, image_);
    }

    private void clearImage() {
        image_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addImageBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureImageIsMutable();
        image_.add(value.toStringUtf8());
    }

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    private void clearType() {
        type_ = 0;
    }

    @Override
    public int getOpenType() {
        return openType_;
    }

    private void setOpenType(int value) {
        openType_ = value;
    }

    private void clearOpenType() {
        openType_ = 0;
    }

    @Override
    public String getUnderText() {
        return underText_;
    }

    @Override
    public ByteString getUnderTextBytes() {
        return ByteString.copyFromUtf8(underText_);
    }

    private void setUnderText(
            String value) {
        value.getClass();
        underText_ = value;
    }

    private void clearUnderText() {
        underText_ = getDefaultInstance().getUnderText();
    }

    private void setUnderTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        underText_ = value.toStringUtf8();
    }

    public static UserPrivateMode parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPrivateMode parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPrivateMode parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPrivateMode parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPrivateMode parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPrivateMode parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPrivateMode parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserPrivateMode parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPrivateMode parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPrivateMode parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPrivateMode parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserPrivateMode parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPrivateModeBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserPrivateModeBuilder newBuilder(UserPrivateMode prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserPrivateMode();
            }
            case NEW_BUILDER: {
                return new UserPrivateModeBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "rid_",
                        "roomType_",
                        "uid_",
                        "content_",
                        "url_",
                        "feedId_",
                        "feedType_",
                        "image_",
                        "type_",
                        "openType_",
                        "underText_",
                };
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001\u0003\u0002" +
                                "\u000b\u0003\u0003\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u000b\b\u021a\t\u000b\n" +
                                "\u000b\u000b\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UserPrivateMode> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPrivateMode.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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

    public static UserPrivateMode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class UserPrivateModeBuilder extends
            Builder<UserPrivateMode, UserPrivateModeBuilder>
            implements FeedOrBuilder {
        private UserPrivateModeBuilder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getRid() {
            return instance.getRid();
        }

        public UserPrivateModeBuilder setRid12(long value) {
            copyOnWrite();
            instance.setRid(value);
            return this;
        }

        public UserPrivateModeBuilder clearRid12() {
            copyOnWrite();
            instance.clearRid();
            return this;
        }

        @Override
        public int getRoomType() {
            return instance.getRoomType();
        }

        public UserPrivateModeBuilder setRoomType5(int value) {
            copyOnWrite();
            instance.setRoomType(value);
            return this;
        }

        public UserPrivateModeBuilder clearRoomType5() {
            copyOnWrite();
            instance.clearRoomType();
            return this;
        }

        @Override
        public long getUid() {
            return instance.getUid();
        }

        public UserPrivateModeBuilder setUid25(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        public UserPrivateModeBuilder clearUid25() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        @Override
        public String getContent() {
            return instance.getContent();
        }

        @Override
        public ByteString
        getContentBytes() {
            return instance.getContentBytes();
        }

        public UserPrivateModeBuilder setContent8(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public UserPrivateModeBuilder clearContent8() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        public UserPrivateModeBuilder setContentBytes8(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        public UserPrivateModeBuilder setUrl4(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public UserPrivateModeBuilder clearUrl4() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        public UserPrivateModeBuilder setUrlBytes4(
                ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        @Override
        public String getFeedId() {
            return instance.getFeedId();
        }

        @Override
        public ByteString
        getFeedIdBytes() {
            return instance.getFeedIdBytes();
        }

        public UserPrivateModeBuilder setFeedId2(
                String value) {
            copyOnWrite();
            instance.setFeedId(value);
            return this;
        }

        public UserPrivateModeBuilder clearFeedId2() {
            copyOnWrite();
            instance.clearFeedId();
            return this;
        }

        public UserPrivateModeBuilder setFeedIdBytes2(
                ByteString value) {
            copyOnWrite();
            instance.setFeedIdBytes(value);
            return this;
        }

        @Override
        public int getFeedType() {
            return instance.getFeedType();
        }

        public UserPrivateModeBuilder setFeedType2(int value) {
            copyOnWrite();
            instance.setFeedType(value);
            return this;
        }

        public UserPrivateModeBuilder clearFeedType2() {
            copyOnWrite();
            instance.clearFeedType();
            return this;
        }

        @Override
        public List<String>
        getImageList() {
            return Collections.unmodifiableList(
                    instance.getImageList());
        }

        @Override
        public int getImageCount() {
            return instance.getImageCount();
        }

        @Override
        public String getImage(int index) {
            return instance.getImage(index);
        }

        @Override
        public ByteString
        getImageBytes(int index) {
            return instance.getImageBytes(index);
        }

        public UserPrivateModeBuilder setImage4(
                int index, String value) {
            copyOnWrite();
            instance.setImage(index, value);
            return this;
        }

        public UserPrivateModeBuilder addImage2(
                String value) {
            copyOnWrite();
            instance.addImage(value);
            return this;
        }

        public UserPrivateModeBuilder addAllImage2(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllImage(values);
            return this;
        }

        public UserPrivateModeBuilder clearImage4() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        public UserPrivateModeBuilder addImageBytes2(
                ByteString value) {
            copyOnWrite();
            instance.addImageBytes(value);
            return this;
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        public UserPrivateModeBuilder setType12(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public UserPrivateModeBuilder clearType12() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public int getOpenType() {
            return instance.getOpenType();
        }

        public UserPrivateModeBuilder setOpenType5(int value) {
            copyOnWrite();
            instance.setOpenType(value);
            return this;
        }

        public UserPrivateModeBuilder clearOpenType5() {
            copyOnWrite();
            instance.clearOpenType();
            return this;
        }

        @Override
        public String getUnderText() {
            return instance.getUnderText();
        }

        @Override
        public ByteString
        getUnderTextBytes() {
            return instance.getUnderTextBytes();
        }

        public UserPrivateModeBuilder setUnderText2(
                String value) {
            copyOnWrite();
            instance.setUnderText(value);
            return this;
        }

        public UserPrivateModeBuilder clearUnderText2() {
            copyOnWrite();
            instance.clearUnderText();
            return this;
        }

        public UserPrivateModeBuilder setUnderTextBytes2(
                ByteString value) {
            copyOnWrite();
            instance.setUnderTextBytes(value);
            return this;
        }
    }

    public static Parser<UserPrivateMode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
