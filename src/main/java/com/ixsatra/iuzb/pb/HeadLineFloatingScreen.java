package com.ixsatra.iuzb.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.ixsatra.room.pb.FloatingGiftSend;
import com.ixsatra.room.pb.FloatingRoom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HeadLineFloatingScreen extends
        GeneratedMessageLite<
                HeadLineFloatingScreen, HeadLineFloatingScreen.Builder>
        implements
        // @@protoc_insertion_point(message_implements:HeadLineFloatingScreen)
        HeadLineFloatingScreenOrBuilder {
  private HeadLineFloatingScreen() {}
  public static final int ROOM_FIELD_NUMBER = 1;
  private FloatingRoom room_;
  /**
   * <code>.FloatingRoom room = 1;</code>
   */
  @Override
  public boolean hasRoom() {
    return room_ != null;
  }
  /**
   * <code>.FloatingRoom room = 1;</code>
   */
  @Override
  public FloatingRoom getRoom() {
    return room_ == null ? FloatingRoom.getDefaultInstance() : room_;
  }
  /**
   * <code>.FloatingRoom room = 1;</code>
   */
  private void setRoom(FloatingRoom value) {
    value.getClass();
    room_ = value;
  }
  /**
   * <code>.FloatingRoom room = 1;</code>
   */
  private void mergeRoom(FloatingRoom value) {
    value.getClass();
    if (room_ != null &&
            room_ != FloatingRoom.getDefaultInstance()) {
      room_ =
              FloatingRoom.newBuilder(room_).mergeFrom(value).buildPartial();
    } else {
      room_ = value;
    }
  }
  /**
   * <code>.FloatingRoom room = 1;</code>
   */
  private void clearRoom() {  room_ = null;
  }

  public static final int GIFT_SEND_FIELD_NUMBER = 2;
  private FloatingGiftSend giftSend_;
  /**
   * <code>.FloatingGiftSend gift_send = 2;</code>
   */
  @Override
  public boolean hasGiftSend() {
    return giftSend_ != null;
  }
  /**
   * <code>.FloatingGiftSend gift_send = 2;</code>
   */
  @Override
  public FloatingGiftSend getGiftSend() {
    return giftSend_ == null ? FloatingGiftSend.getDefaultInstance() : giftSend_;
  }
  /**
   * <code>.FloatingGiftSend gift_send = 2;</code>
   */
  private void setGiftSend(FloatingGiftSend value) {
    value.getClass();
    giftSend_ = value;
  }
  /**
   * <code>.FloatingGiftSend gift_send = 2;</code>
   */
  private void mergeGiftSend(FloatingGiftSend value) {
    value.getClass();
    if (giftSend_ != null &&
            giftSend_ != FloatingGiftSend.getDefaultInstance()) {
      giftSend_ =
              FloatingGiftSend.newBuilder(giftSend_).mergeFrom(value).buildPartial();
    } else {
      giftSend_ = value;
    }
  }
  /**
   * <code>.FloatingGiftSend gift_send = 2;</code>
   */
  private void clearGiftSend() {  giftSend_ = null;
  }

  public static HeadLineFloatingScreen parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HeadLineFloatingScreen parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HeadLineFloatingScreen parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HeadLineFloatingScreen parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HeadLineFloatingScreen parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HeadLineFloatingScreen parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HeadLineFloatingScreen parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static HeadLineFloatingScreen parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HeadLineFloatingScreen parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static HeadLineFloatingScreen parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HeadLineFloatingScreen parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static HeadLineFloatingScreen parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(HeadLineFloatingScreen prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code HeadLineFloatingScreen}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  HeadLineFloatingScreen, Builder> implements
          // @@protoc_insertion_point(builder_implements:HeadLineFloatingScreen)
          HeadLineFloatingScreenOrBuilder {
    // Construct using HeadLineFloatingScreen.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    @Override
    public boolean hasRoom() {
      return instance.hasRoom();
    }
    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    @Override
    public FloatingRoom getRoom() {
      return instance.getRoom();
    }
    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    public Builder setRoom(FloatingRoom value) {
      copyOnWrite();
      instance.setRoom(value);
      return this;
    }
    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    public Builder setRoom(
            FloatingRoom.Builder builderForValue) {
      copyOnWrite();
      instance.setRoom(builderForValue.build());
      return this;
    }
    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    public Builder mergeRoom(FloatingRoom value) {
      copyOnWrite();
      instance.mergeRoom(value);
      return this;
    }
    /**
     * <code>.FloatingRoom room = 1;</code>
     */
    public Builder clearRoom() {      copyOnWrite();
      instance.clearRoom();
      return this;
    }

    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    @Override
    public boolean hasGiftSend() {
      return instance.hasGiftSend();
    }
    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    @Override
    public FloatingGiftSend getGiftSend() {
      return instance.getGiftSend();
    }
    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    public Builder setGiftSend(FloatingGiftSend value) {
      copyOnWrite();
      instance.setGiftSend(value);
      return this;
    }
    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    public Builder setGiftSend(
            FloatingGiftSend.Builder builderForValue) {
      copyOnWrite();
      instance.setGiftSend(builderForValue.build());
      return this;
    }
    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    public Builder mergeGiftSend(FloatingGiftSend value) {
      copyOnWrite();
      instance.mergeGiftSend(value);
      return this;
    }
    /**
     * <code>.FloatingGiftSend gift_send = 2;</code>
     */
    public Builder clearGiftSend() {      copyOnWrite();
      instance.clearGiftSend();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:HeadLineFloatingScreen)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new HeadLineFloatingScreen();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "room_",
          "giftSend_",
        };
        String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<HeadLineFloatingScreen> parser = PARSER;
        if (parser == null) {
          synchronized (HeadLineFloatingScreen.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<HeadLineFloatingScreen>(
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


  // @@protoc_insertion_point(class_scope:HeadLineFloatingScreen)
  private static final HeadLineFloatingScreen DEFAULT_INSTANCE;
  static {
    HeadLineFloatingScreen defaultInstance = new HeadLineFloatingScreen();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      HeadLineFloatingScreen.class, defaultInstance);
  }

  public static HeadLineFloatingScreen getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<HeadLineFloatingScreen> PARSER;

  public static Parser<HeadLineFloatingScreen> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
