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

public final class UserAccostText extends GeneratedMessageLite<UserAccostText, UserAccostText.Builder> implements ContentOrBuilder {
   private static final UserAccostText DEFAULT_INSTANCE;
   public static final int CONTENT_FIELD_NUMBER = 1;
   private static volatile Parser<UserAccostText> PARSER;
   private String content_;

   private UserAccostText() {
      this.content_ = "";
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

   public static UserAccostText parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static UserAccostText parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static UserAccostText parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserAccostText parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UserAccostText parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UserAccostText parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UserAccostText parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAccostText parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAccostText parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAccostText parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAccostText parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static UserAccostText parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static UserAccostText.Builder newBuilder() {
      return (UserAccostText.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UserAccostText.Builder newBuilder(UserAccostText prototype) {
      return (UserAccostText.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UserAccostText();
      case NEW_BUILDER:
         return new UserAccostText.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"content_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(UserAccostText.class) {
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

   public static UserAccostText getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<UserAccostText> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      UserAccostText defaultInstance = new UserAccostText();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(UserAccostText.class, defaultInstance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<UserAccostText, UserAccostText.Builder> implements ContentOrBuilder {
      private Builder() {
         super(UserAccostText.DEFAULT_INSTANCE);
      }

      @Override
      public String getContent() {
         return ((UserAccostText)this.instance).getContent();
      }

      @Override
      public ByteString getContentBytes() {
         return ((UserAccostText)this.instance).getContentBytes();
      }

      public UserAccostText.Builder setContent(String content) {
         this.copyOnWrite();
         ((UserAccostText)this.instance).setContent(content);
         return this;
      }

      public UserAccostText.Builder clearContent() {
         this.copyOnWrite();
         ((UserAccostText)this.instance).clearContent();
         return this;
      }

      public UserAccostText.Builder setContentBytes(ByteString bytes) {
         this.copyOnWrite();
         ((UserAccostText)this.instance).setContentBytes(bytes);
         return this;
      }
   }
}
