package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class RoomPassword extends
    GeneratedMessageLite<RoomPassword,
        RoomPassword.RoomPasswordBuilder> implements
    LockOrBuilder {
  private RoomPassword() {
  }
  public static final int IS_LOCK_FIELD_NUMBER = 1;
  private int isLock_;
  /**
   * <code>uint32 is_lock = 1;</code>
   * @return The isLock.
   */
  @java.lang.Override
  public int getIsLock() {
    return isLock_;
  }
  /**
   * <code>uint32 is_lock = 1;</code>
   * @param value The isLock to set.
   */
  private void setIsLock(int value) {

    isLock_ = value;
  }
  /**
   * <code>uint32 is_lock = 1;</code>
   */
  private void clearIsLock() {

    isLock_ = 0;
  }

  public static RoomPassword parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPassword parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPassword parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPassword parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPassword parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPassword parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPassword parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomPassword parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPassword parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomPassword parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPassword parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomPassword parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RoomPasswordBuilder newBuilder() {
    return (RoomPasswordBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RoomPasswordBuilder newBuilder(RoomPassword prototype) {
    return (RoomPasswordBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RoomPasswordBuilder extends
      GeneratedMessageLite.Builder<
        RoomPassword, RoomPasswordBuilder> implements
      LockOrBuilder {
    // Construct using com.ixsatra.room.pb.RoomPassword.newBuilder()
    private RoomPasswordBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint32 is_lock = 1;</code>
     * @return The isLock.
     */
    @java.lang.Override
    public int getIsLock() {
      return instance.getIsLock();
    }
    /**
     * <code>uint32 is_lock = 1;</code>
     * @param value The isLock to set.
     * @return This builder for chaining.
     */
    public RoomPasswordBuilder setIsLock(int value) {
      copyOnWrite();
      instance.setIsLock(value);
      return this;
    }
    /**
     * <code>uint32 is_lock = 1;</code>
     * @return This builder for chaining.
     */
    public RoomPasswordBuilder clearIsLock() {
      copyOnWrite();
      instance.clearIsLock();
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
        return new RoomPassword();
      }
      case NEW_BUILDER: {
        return new RoomPasswordBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "isLock_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoomPassword> parser = PARSER;
        if (parser == null) {
          synchronized (RoomPassword.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoomPassword>(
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


  private static final RoomPassword DEFAULT_INSTANCE;
  static {
    RoomPassword defaultInstance = new RoomPassword();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RoomPassword.class, defaultInstance);
  }

  public static RoomPassword getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomPassword> PARSER;

  public static com.google.protobuf.Parser<RoomPassword> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
