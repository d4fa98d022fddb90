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

public final class UserAirTicket extends GeneratedMessageLite<UserAirTicket, UserAirTicket.Builder> implements ButtonActionOrBuilder {
   public static final int BUTTON_TYPE_FIELD_NUMBER = 9;
   public static final int CONTENT_FIELD_NUMBER = 4;
   private static final UserAirTicket DEFAULT_INSTANCE;
   public static final int IMAGE_FIELD_NUMBER = 6;
   public static final int OPEN_TYPE_FIELD_NUMBER = 8;
   private static volatile Parser<UserAirTicket> PARSER;
   public static final int RID_FIELD_NUMBER = 1;
   public static final int ROOM_TYPE_FIELD_NUMBER = 2;
   public static final int TYPE_FIELD_NUMBER = 7;
   public static final int UID_FIELD_NUMBER = 3;
   public static final int URL_FIELD_NUMBER = 5;
   private int buttonType_;
   private String content_;
   private String image_;
   private int openType_;
   private long rid_;
   private int roomType_;
   private int type_;
   private long uid_;
   private String url_;

   private UserAirTicket() {
      this.content_ = "";
      this.url_ = "";
      this.image_ = "";
   }

   @Override
   public long getRid() {
      return this.rid_;
   }

   private void setRid(long rid) {
      this.rid_ = rid;
   }

   private void clearRid() {
      this.rid_ = 0L;
   }

   @Override
   public int getRoomType() {
      return this.roomType_;
   }

   private void setRoomType(int roomType) {
      this.roomType_ = roomType;
   }

   private void clearRoomType() {
      this.roomType_ = 0;
   }

   @Override
   public long getUid() {
      return this.uid_;
   }

   private void setUid(long uid) {
      this.uid_ = uid;
   }

   private void clearUid() {
      this.uid_ = 0L;
   }

   @Override
   public String getContent() {
      return this.content_;
   }

   @Override
   public ByteString getContentBytes() {
      return ByteString.copyFromUtf8(this.content_);
   }

   private void setContent(String content) {
      content.getClass();
      this.content_ = content;
   }

   private void clearContent() {
      this.content_ = getDefaultInstance().getContent();
   }

   private void setContentBytes(ByteString bytes) {
      checkByteStringIsUtf8(bytes);
      this.content_ = bytes.toStringUtf8();
   }

   @Override
   public String getUrl() {
      return this.url_;
   }

   @Override
   public ByteString getUrlBytes() {
      return ByteString.copyFromUtf8(this.url_);
   }

   private void setUrl(String url) {
      url.getClass();
      this.url_ = url;
   }

   private void clearUrl() {
      this.url_ = getDefaultInstance().getUrl();
   }

   private void setUrlBytes(ByteString bytes) {
      checkByteStringIsUtf8(bytes);
      this.url_ = bytes.toStringUtf8();
   }

   @Override
   public String getImage() {
      return this.image_;
   }

   @Override
   public ByteString getImageBytes() {
      return ByteString.copyFromUtf8(this.image_);
   }

   private void setImage(String image) {
      image.getClass();
      this.image_ = image;
   }

   private void clearImage() {
      this.image_ = getDefaultInstance().getImage();
   }

   private void setImageBytes(ByteString bytes) {
      checkByteStringIsUtf8(bytes);
      this.image_ = bytes.toStringUtf8();
   }

   @Override
   public int getType() {
      return this.type_;
   }

   private void setType(int type) {
      this.type_ = type;
   }

   private void clearType() {
      this.type_ = 0;
   }

   @Override
   public int getOpenType() {
      return this.openType_;
   }

   private void setOpenType(int openType) {
      this.openType_ = openType;
   }

   private void clearOpenType() {
      this.openType_ = 0;
   }

   @Override
   public int getButtonType() {
      return this.buttonType_;
   }

   private void setButtonType(int buttonType) {
      this.buttonType_ = buttonType;
   }

   private void clearButtonType() {
      this.buttonType_ = 0;
   }

   public static UserAirTicket parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static UserAirTicket parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static UserAirTicket parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserAirTicket parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UserAirTicket parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserAirTicket parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UserAirTicket parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAirTicket parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAirTicket parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAirTicket parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAirTicket parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAirTicket parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAirTicket.Builder newBuilder() {
      return (UserAirTicket.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UserAirTicket.Builder newBuilder(UserAirTicket prototype) {
      return (UserAirTicket.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UserAirTicket();
      case NEW_BUILDER:
         return new UserAirTicket.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"rid_", "roomType_", "uid_", "content_", "url_", "image_", "type_", "openType_", "buttonType_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0003\u0002\u000b\u0003\u0003\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007\u000b\b\u000b\t\u000b", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(UserAirTicket.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static UserAirTicket getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<UserAirTicket> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      UserAirTicket defaultInstance = new UserAirTicket();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(UserAirTicket.class, defaultInstance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<UserAirTicket, UserAirTicket.Builder> implements ButtonActionOrBuilder {
      private Builder() {
         super(UserAirTicket.DEFAULT_INSTANCE);
      }

      @Override
      public long getRid() {
         return ((UserAirTicket)this.instance).getRid();
      }

      public UserAirTicket.Builder setRid(long rid) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setRid(rid);
         return this;
      }

      public UserAirTicket.Builder clearRid() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearRid();
         return this;
      }

      @Override
      public int getRoomType() {
         return ((UserAirTicket)this.instance).getRoomType();
      }

      public UserAirTicket.Builder setRoomType(int roomType) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setRoomType(roomType);
         return this;
      }

      public UserAirTicket.Builder clearRoomType() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearRoomType();
         return this;
      }

      @Override
      public long getUid() {
         return ((UserAirTicket)this.instance).getUid();
      }

      public UserAirTicket.Builder setUid(long uid) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setUid(uid);
         return this;
      }

      public UserAirTicket.Builder clearUid() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearUid();
         return this;
      }

      @Override
      public String getContent() {
         return ((UserAirTicket)this.instance).getContent();
      }

      @Override
      public ByteString getContentBytes() {
         return ((UserAirTicket)this.instance).getContentBytes();
      }

      public UserAirTicket.Builder setContent(String content) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setContent(content);
         return this;
      }

      public UserAirTicket.Builder clearContent() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearContent();
         return this;
      }

      public UserAirTicket.Builder setContentBytes(ByteString bytes) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setContentBytes(bytes);
         return this;
      }

      @Override
      public String getUrl() {
         return ((UserAirTicket)this.instance).getUrl();
      }

      @Override
      public ByteString getUrlBytes() {
         return ((UserAirTicket)this.instance).getUrlBytes();
      }

      public UserAirTicket.Builder setUrl(String url) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setUrl(url);
         return this;
      }

      public UserAirTicket.Builder clearUrl() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearUrl();
         return this;
      }

      public UserAirTicket.Builder setUrlBytes(ByteString bytes) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setUrlBytes(bytes);
         return this;
      }

      @Override
      public String getImage() {
         return ((UserAirTicket)this.instance).getImage();
      }

      @Override
      public ByteString getImageBytes() {
         return ((UserAirTicket)this.instance).getImageBytes();
      }

      public UserAirTicket.Builder setImage(String image) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setImage(image);
         return this;
      }

      public UserAirTicket.Builder clearImage() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearImage();
         return this;
      }

      public UserAirTicket.Builder setImageBytes(ByteString bytes) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setImageBytes(bytes);
         return this;
      }

      @Override
      public int getType() {
         return ((UserAirTicket)this.instance).getType();
      }

      public UserAirTicket.Builder setType(int type) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setType(type);
         return this;
      }

      public UserAirTicket.Builder clearType() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearType();
         return this;
      }

      @Override
      public int getOpenType() {
         return ((UserAirTicket)this.instance).getOpenType();
      }

      public UserAirTicket.Builder setOpenType(int openType) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setOpenType(openType);
         return this;
      }

      public UserAirTicket.Builder clearOpenType() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearOpenType();
         return this;
      }

      @Override
      public int getButtonType() {
         return ((UserAirTicket)this.instance).getButtonType();
      }

      public UserAirTicket.Builder setButtonType(int buttonType) {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).setButtonType(buttonType);
         return this;
      }

      public UserAirTicket.Builder clearButtonType() {
         this.copyOnWrite();
         ((UserAirTicket)this.instance).clearButtonType();
         return this;
      }
   }
}
