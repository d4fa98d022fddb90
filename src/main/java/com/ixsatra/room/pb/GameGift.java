package com.ixsatra.room.pb;

/**
 * <p>
 * 一个礼物
 * </p>
 */
public  final class GameGift extends
    com.google.protobuf.GeneratedMessageLite<
        GameGift, GameGift.GiftBuilder> implements
    GiftItemOrBuilder {
  private GameGift() {
    name_ = "";
  }
  public static final int GID_FIELD_NUMBER = 1;
  private long gid_;
  /**
   * <pre>
   * 游戏礼物ID
   * </pre>
   */
  @java.lang.Override
  public long getGid() {
    return gid_;
  }
  /**
   * <pre>
   * 游戏礼物ID
   * </pre>
   */
  private void setGid(long value) {
    
    gid_ = value;
  }
  /**
   * <pre>
   * 游戏礼物ID
   * </pre>
   */
  private void clearGid() {
    
    gid_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private java.lang.String name_;
  /**
   * <pre>
   * 礼物名字
   * </pre>
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <pre>
   * 礼物名字
   * </pre>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * 礼物名字
   * </pre>
   */
  private void setName(
      java.lang.String value) {
    value.getClass();
  
    name_ = value;
  }
  /**
   * <pre>
   * 礼物名字
   * </pre>
   */
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * 礼物名字
   * </pre>
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int QUANTITY_FIELD_NUMBER = 3;
  private int quantity_;
  /**
   * <pre>
   * 几礼物
   * </pre>
   */
  @java.lang.Override
  public int getQuantity() {
    return quantity_;
  }
  /**
   * <pre>
   * 几礼物
   * </pre>
   */
  private void setQuantity(int value) {
    
    quantity_ = value;
  }
  /**
   * <pre>
   * 几礼物
   * </pre>
   */
  private void clearQuantity() {
    
    quantity_ = 0;
  }

  public static GameGift parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GameGift parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GameGift parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GameGift parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GameGift parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GameGift parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GameGift parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GameGift parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GameGift parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GameGift parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GameGift parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GameGift parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static GiftBuilder newBuilder() {
    return (GiftBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static GiftBuilder newBuilder(GameGift prototype) {
    return (GiftBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <p>
   * 一个礼物
   * </p>
   */
  public static final class GiftBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GameGift, GiftBuilder> implements
      GiftItemOrBuilder {
    private GiftBuilder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getGid() {
      return instance.getGid();
    }
    /**
     * <pre>
     * 游戏礼物ID
     * </pre>
     */
    public GiftBuilder setGid(long value) {
      copyOnWrite();
      instance.setGid(value);
      return this;
    }
    /**
     * <pre>
     * 游戏礼物ID
     * </pre>
     */
    public GiftBuilder clearGid() {
      copyOnWrite();
      instance.clearGid();
      return this;
    }

    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * 礼物名字
     * </pre>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * 礼物名字
     * </pre>
     */
    public GiftBuilder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * 礼物名字
     * </pre>
     */
    public GiftBuilder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * 礼物名字
     * </pre>
     */
    public GiftBuilder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    @java.lang.Override
    public int getQuantity() {
      return instance.getQuantity();
    }
    /**
     * <pre>
     * 几礼物
     * </pre>
     */
    public GiftBuilder setQuantity(int value) {
      copyOnWrite();
      instance.setQuantity(value);
      return this;
    }
    /**
     * <pre>
     * 几礼物
     * </pre>
     */
    public GiftBuilder clearQuantity() {
      copyOnWrite();
      instance.clearQuantity();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GameGift();
      }
      case NEW_BUILDER: {
        return new GiftBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] { 
            "gid_",
            "name_",
            "quantity_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0003\u0002\u0208" +
              "\u0003\u000b";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GameGift> parser = PARSER;
        if (parser == null) {
          synchronized (GameGift.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<GameGift>(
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
  

  private static final GameGift DEFAULT_INSTANCE;
  static {
    GameGift defaultInstance = new GameGift();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GameGift.class, defaultInstance);
  }

  public static GameGift getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GameGift> PARSER;

  public static com.google.protobuf.Parser<GameGift> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
