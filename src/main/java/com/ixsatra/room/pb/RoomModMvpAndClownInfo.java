package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class RoomModMvpAndClownInfo extends
    GeneratedMessageLite<RoomModMvpAndClownInfo,
        RoomModMvpAndClownInfo.RoomModMvpAndClownInfoBuilder> implements
    MicUserOrBuilder {
  private RoomModMvpAndClownInfo() {
    nick_ = "";
    avatar_ = "";
  }
  public static final int UID_FIELD_NUMBER = 1;
  private long uid_;
  /**
   * <code>uint64 uid = 1;</code>
   * @return The uid.
   */
  @java.lang.Override
  public long getUid() {
    return uid_;
  }
  /**
   * <code>uint64 uid = 1;</code>
   * @param value The uid to set.
   */
  private void setUid(long value) {
    
    uid_ = value;
  }
  /**
   * <code>uint64 uid = 1;</code>
   */
  private void clearUid() {
    
    uid_ = 0L;
  }

  public static final int NICK_FIELD_NUMBER = 2;
  private String nick_;
  /**
   * <code>string nick = 2;</code>
   * @return The nick.
   */
  @java.lang.Override
  public String getNick() {
    return nick_;
  }
  /**
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  @java.lang.Override
  public ByteString
      getNickBytes() {
    return ByteString.copyFromUtf8(nick_);
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The nick to set.
   */
  private void setNick(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    nick_ = value;
  }
  /**
   * <code>string nick = 2;</code>
   */
  private void clearNick() {
    
    nick_ = getDefaultInstance().getNick();
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The bytes for nick to set.
   */
  private void setNickBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    nick_ = value.toStringUtf8();
    
  }

  public static final int AVATAR_FIELD_NUMBER = 3;
  private String avatar_;
  /**
   * <code>string avatar = 3;</code>
   * @return The avatar.
   */
  @java.lang.Override
  public String getAvatar() {
    return avatar_;
  }
  /**
   * <code>string avatar = 3;</code>
   * @return The bytes for avatar.
   */
  @java.lang.Override
  public ByteString
      getAvatarBytes() {
    return ByteString.copyFromUtf8(avatar_);
  }
  /**
   * <code>string avatar = 3;</code>
   * @param value The avatar to set.
   */
  private void setAvatar(
      String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    avatar_ = value;
  }
  /**
   * <code>string avatar = 3;</code>
   */
  private void clearAvatar() {
    
    avatar_ = getDefaultInstance().getAvatar();
  }
  /**
   * <code>string avatar = 3;</code>
   * @param value The bytes for avatar to set.
   */
  private void setAvatarBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    avatar_ = value.toStringUtf8();
    
  }

  public static final int IS_STEALTH_FIELD_NUMBER = 4;
  private int isStealth_;
  /**
   * <code>uint32 is_stealth = 4;</code>
   * @return The isStealth.
   */
  @java.lang.Override
  public int getIsStealth() {
    return isStealth_;
  }
  /**
   * <code>uint32 is_stealth = 4;</code>
   * @param value The isStealth to set.
   */
  private void setIsStealth(int value) {
    
    isStealth_ = value;
  }
  /**
   * <code>uint32 is_stealth = 4;</code>
   */
  private void clearIsStealth() {
    
    isStealth_ = 0;
  }

  public static final int POSITION_FIELD_NUMBER = 5;
  private int position_;
  /**
   * <code>uint32 position = 5;</code>
   * @return The position.
   */
  @java.lang.Override
  public int getPosition() {
    return position_;
  }
  /**
   * <code>uint32 position = 5;</code>
   * @param value The position to set.
   */
  private void setPosition(int value) {

    position_ = value;
  }
  /**
   * <code>uint32 position = 5;</code>
   */
  private void clearPosition() {

    position_ = 0;
  }

  public static final int GRADE_FIELD_NUMBER = 6;
  private int grade_;
  /**
   * <code>uint32 grade = 6;</code>
   * @return The grade.
   */
  @java.lang.Override
  public int getGrade() {
    return grade_;
  }
  /**
   * <code>uint32 grade = 6;</code>
   * @param value The grade to set.
   */
  private void setGrade(int value) {
    
    grade_ = value;
  }
  /**
   * <code>uint32 grade = 6;</code>
   */
  private void clearGrade() {
    
    grade_ = 0;
  }

  public static final int LEVEL_FIELD_NUMBER = 7;
  private int level_;
  /**
   * <code>uint32 level = 7;</code>
   * @return The level.
   */
  @java.lang.Override
  public int getLevel() {
    return level_;
  }
  /**
   * <code>uint32 level = 7;</code>
   * @param value The level to set.
   */
  private void setLevel(int value) {

    level_ = value;
  }
  /**
   * <code>uint32 level = 7;</code>
   */
  private void clearLevel() {

    level_ = 0;
  }

  public static final int TYPE_FIELD_NUMBER = 8;
  private int type_;
  /**
   * <code>uint32 type = 8;</code>
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * <code>uint32 type = 8;</code>
   * @param value The type to set.
   */
  private void setType(int value) {

    type_ = value;
  }
  /**
   * <code>uint32 type = 8;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  public static RoomModMvpAndClownInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomModMvpAndClownInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomModMvpAndClownInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomModMvpAndClownInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomModMvpAndClownInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomModMvpAndClownInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RoomModMvpAndClownInfoBuilder newBuilder() {
    return (RoomModMvpAndClownInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RoomModMvpAndClownInfoBuilder newBuilder(RoomModMvpAndClownInfo prototype) {
    return (RoomModMvpAndClownInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RoomModMvpAndClownInfoBuilder extends
      GeneratedMessageLite.Builder<
        RoomModMvpAndClownInfo, RoomModMvpAndClownInfoBuilder> implements
      MicUserOrBuilder {
    // Construct using com.ixsatra.room.pb.RoomModMvpAndClownInfo.newBuilder()
    private RoomModMvpAndClownInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint64 uid = 1;</code>
     * @return The uid.
     */
    @java.lang.Override
    public long getUid() {
      return instance.getUid();
    }
    /**
     * <code>uint64 uid = 1;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setUid(long value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <code>uint64 uid = 1;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }

    /**
     * <code>string nick = 2;</code>
     * @return The nick.
     */
    @java.lang.Override
    public String getNick() {
      return instance.getNick();
    }
    /**
     * <code>string nick = 2;</code>
     * @return The bytes for nick.
     */
    @java.lang.Override
    public ByteString
        getNickBytes() {
      return instance.getNickBytes();
    }
    /**
     * <code>string nick = 2;</code>
     * @param value The nick to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setNick(
        String value) {
      copyOnWrite();
      instance.setNick(value);
      return this;
    }
    /**
     * <code>string nick = 2;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearNick() {
      copyOnWrite();
      instance.clearNick();
      return this;
    }
    /**
     * <code>string nick = 2;</code>
     * @param value The bytes for nick to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setNickBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNickBytes(value);
      return this;
    }

    /**
     * <code>string avatar = 3;</code>
     * @return The avatar.
     */
    @java.lang.Override
    public String getAvatar() {
      return instance.getAvatar();
    }
    /**
     * <code>string avatar = 3;</code>
     * @return The bytes for avatar.
     */
    @java.lang.Override
    public ByteString
        getAvatarBytes() {
      return instance.getAvatarBytes();
    }
    /**
     * <code>string avatar = 3;</code>
     * @param value The avatar to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setAvatar(
        String value) {
      copyOnWrite();
      instance.setAvatar(value);
      return this;
    }
    /**
     * <code>string avatar = 3;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearAvatar() {
      copyOnWrite();
      instance.clearAvatar();
      return this;
    }
    /**
     * <code>string avatar = 3;</code>
     * @param value The bytes for avatar to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setAvatarBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAvatarBytes(value);
      return this;
    }

    /**
     * <code>uint32 is_stealth = 4;</code>
     * @return The isStealth.
     */
    @java.lang.Override
    public int getIsStealth() {
      return instance.getIsStealth();
    }
    /**
     * <code>uint32 is_stealth = 4;</code>
     * @param value The isStealth to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setIsStealth(int value) {
      copyOnWrite();
      instance.setIsStealth(value);
      return this;
    }
    /**
     * <code>uint32 is_stealth = 4;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearIsStealth() {
      copyOnWrite();
      instance.clearIsStealth();
      return this;
    }

    /**
     * <code>uint32 position = 5;</code>
     * @return The position.
     */
    @java.lang.Override
    public int getPosition() {
      return instance.getPosition();
    }
    /**
     * <code>uint32 position = 5;</code>
     * @param value The position to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setPosition(int value) {

      copyOnWrite();
      instance.setPosition(value);
      return this;
    }
    /**
     * <code>uint32 position = 5;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearPosition() {

      copyOnWrite();
      instance.clearPosition();
      return this;
    }

    /**
     * <code>uint32 grade = 6;</code>
     * @return The grade.
     */
    @java.lang.Override
    public int getGrade() {
      return instance.getGrade();
    }
    /**
     * <code>uint32 grade = 6;</code>
     * @param value The grade to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setGrade(int value) {
      copyOnWrite();
      instance.setGrade(value);
      return this;
    }
    /**
     * <code>uint32 grade = 6;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearGrade() {
      copyOnWrite();
      instance.clearGrade();
      return this;
    }

    /**
     * <code>uint32 level = 7;</code>
     * @return The level.
     */
    @java.lang.Override
    public int getLevel() {
      return instance.getLevel();
    }
    /**
     * <code>uint32 level = 7;</code>
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setLevel(int value) {

      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    /**
     * <code>uint32 level = 7;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearLevel() {

      copyOnWrite();
      instance.clearLevel();
      return this;
    }

    /**
     * <code>uint32 type = 8;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>uint32 type = 8;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder setType(int value) {

      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>uint32 type = 8;</code>
     * @return This builder for chaining.
     */
    public RoomModMvpAndClownInfoBuilder clearType() {

      copyOnWrite();
      instance.clearType();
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
        return new RoomModMvpAndClownInfo();
      }
      case NEW_BUILDER: {
        return new RoomModMvpAndClownInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "uid_",
            "nick_",
            "avatar_",
            "isStealth_",
            "position_",
            "grade_",
            "level_",
            "type_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0003\u0002\u0208\u0003\u0208" +
                  "\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoomModMvpAndClownInfo> parser = PARSER;
        if (parser == null) {
          synchronized (RoomModMvpAndClownInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoomModMvpAndClownInfo>(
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


  private static final RoomModMvpAndClownInfo DEFAULT_INSTANCE;
  static {
    RoomModMvpAndClownInfo defaultInstance = new RoomModMvpAndClownInfo();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RoomModMvpAndClownInfo.class, defaultInstance);
  }

  public static RoomModMvpAndClownInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomModMvpAndClownInfo> PARSER;

  public static com.google.protobuf.Parser<RoomModMvpAndClownInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
