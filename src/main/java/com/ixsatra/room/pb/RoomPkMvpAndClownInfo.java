package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RoomPkMvpAndClownInfo extends
    GeneratedMessageLite<RoomPkMvpAndClownInfo, RoomPkMvpAndClownInfo.RoomPkMvpAndClownInfoBuilder> implements
    com.ixsatra.room.pb.MicPositionOrBuilder {
  private RoomPkMvpAndClownInfo() {
  }

  public static final int UID_FIELD_NUMBER = 1;
  private long uid_;
  /**
   * @return The uid.
   */
  @java.lang.Override
  public long getUid() {
    return uid_;
  }
  /**
   * @param value The uid to set.
   */
  private void setUid(long value) {

    uid_ = value;
  }
  private void clearUid() {

    uid_ = 0L;
  }

  public static final int POSITION_FIELD_NUMBER = 2;
  private long position_;
  /**
   * @return The position.
   */
  @java.lang.Override
  public long getPosition() {
    return position_;
  }
  /**
   * @param value The position to set.
   */
  private void setPosition(long value) {

    position_ = value;
  }
  private void clearPosition() {

    position_ = 0L;
  }

  public static final int GRADE_FIELD_NUMBER = 3;
  private int grade_;
  /**
   * @return The grade.
   */
  @java.lang.Override
  public int getGrade() {
    return grade_;
  }
  /**
   * @param value The grade to set.
   */
  private void setGrade(int value) {

    grade_ = value;
  }
  private void clearGrade() {

    grade_ = 0;
  }

  public static final int LEVEL_FIELD_NUMBER = 4;
  private int level_;
  /**
   * @return The level.
   */
  @java.lang.Override
  public int getLevel() {
    return level_;
  }
  /**
   * @param value The level to set.
   */
  private void setLevel(int value) {

    level_ = value;
  }
  private void clearLevel() {

    level_ = 0;
  }

  public static RoomPkMvpAndClownInfo parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMvpAndClownInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMvpAndClownInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPkMvpAndClownInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomPkMvpAndClownInfo parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoomPkMvpAndClownInfo parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RoomPkMvpAndClownInfoBuilder newBuilder() {
    return (RoomPkMvpAndClownInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RoomPkMvpAndClownInfoBuilder newBuilder(RoomPkMvpAndClownInfo prototype) {
    return (RoomPkMvpAndClownInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RoomPkMvpAndClownInfoBuilder extends
      GeneratedMessageLite.Builder<
        RoomPkMvpAndClownInfo, RoomPkMvpAndClownInfoBuilder> implements
      com.ixsatra.room.pb.MicPositionOrBuilder {
    private RoomPkMvpAndClownInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The uid.
     */
    @java.lang.Override
    public long getUid() {
      return instance.getUid();
    }
    /**
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder setUid(long value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }

    /**
     * @return The position.
     */
    @java.lang.Override
    public long getPosition() {
      return instance.getPosition();
    }
    /**
     * @param value The position to set.
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder setPosition(long value) {
      copyOnWrite();
      instance.setPosition(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder clearPosition() {
      copyOnWrite();
      instance.clearPosition();
      return this;
    }

    /**
     * @return The grade.
     */
    @java.lang.Override
    public int getGrade() {
      return instance.getGrade();
    }
    /**
     * @param value The grade to set.
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder setGrade(int value) {
      copyOnWrite();
      instance.setGrade(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder clearGrade() {
      copyOnWrite();
      instance.clearGrade();
      return this;
    }

    /**
     * @return The level.
     */
    @java.lang.Override
    public int getLevel() {
      return instance.getLevel();
    }
    /**
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder setLevel(int value) {
      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkMvpAndClownInfoBuilder clearLevel() {
      copyOnWrite();
      instance.clearLevel();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RoomPkMvpAndClownInfo();
      }
      case NEW_BUILDER: {
        return new RoomPkMvpAndClownInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "uid_",
            "position_",
            "grade_",
            "level_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0003\u0002\u0003" +
              "\u0003\u000b\u0004\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoomPkMvpAndClownInfo> parser = PARSER;
        if (parser == null) {
          synchronized (RoomPkMvpAndClownInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoomPkMvpAndClownInfo>(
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


  private static final RoomPkMvpAndClownInfo DEFAULT_INSTANCE;
  static {
    RoomPkMvpAndClownInfo defaultInstance = new RoomPkMvpAndClownInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RoomPkMvpAndClownInfo.class, defaultInstance);
  }

  public static RoomPkMvpAndClownInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomPkMvpAndClownInfo> PARSER;

  public static com.google.protobuf.Parser<RoomPkMvpAndClownInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
