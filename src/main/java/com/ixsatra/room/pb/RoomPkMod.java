package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RoomPkMod extends
    GeneratedMessageLite<RoomPkMod, RoomPkMod.RoomPkModBuilder> implements
    PkResultOrBuilder {
  private RoomPkMod() {
    punish_ = "";
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * @param value The type to set.
   */
  private void setType(int value) {

    type_ = value;
  }
  private void clearType() {

    type_ = 0;
  }

  public static final int MOD_STATUS_FIELD_NUMBER = 2;
  private int modStatus_;
  /**
   * @return The modStatus.
   */
  @java.lang.Override
  public int getModStatus() {
    return modStatus_;
  }
  /**
   * @param value The modStatus to set.
   */
  private void setModStatus(int value) {

    modStatus_ = value;
  }
  private void clearModStatus() {

    modStatus_ = 0;
  }

  public static final int PUNISH_FIELD_NUMBER = 3;
  private String punish_;
  /**
   * @return The punish.
   */
  @java.lang.Override
  public String getPunish() {
    return punish_;
  }
  /**
   * @return The bytes for punish.
   */
  @java.lang.Override
  public ByteString
      getPunishBytes() {
    return ByteString.copyFromUtf8(punish_);
  }
  /**
   * @param value The punish to set.
   */
  private void setPunish(
      String value) {
    value.getClass();
    
    punish_ = value;
  }
  private void clearPunish() {
    
    punish_ = getDefaultInstance().getPunish();
  }
  /**
   * @param value The bytes for punish to set.
   */
  private void setPunishBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    punish_ = value.toStringUtf8();
    
  }

  public static final int OVER_TIME_FIELD_NUMBER = 4;
  private int overTime_;
  /**
   * @return The overTime.
   */
  @java.lang.Override
  public int getOverTime() {
    return overTime_;
  }
  /**
   * @param value The overTime to set.
   */
  private void setOverTime(int value) {

    overTime_ = value;
  }
  private void clearOverTime() {

    overTime_ = 0;
  }

  public static final int MVP_INFO_FIELD_NUMBER = 5;
  private RoomModMvpAndClownInfo mvpInfo_;
  @java.lang.Override
  public boolean hasMvpInfo() {
    return mvpInfo_ != null;
  }
  @java.lang.Override
  public RoomModMvpAndClownInfo getMvpInfo() {
    return mvpInfo_ == null ? RoomModMvpAndClownInfo.getDefaultInstance() : mvpInfo_;
  }
  private void setMvpInfo(RoomModMvpAndClownInfo value) {
    value.getClass();
  mvpInfo_ = value;
    
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeMvpInfo(RoomModMvpAndClownInfo value) {
    value.getClass();
  if (mvpInfo_ != null &&
        mvpInfo_ != RoomModMvpAndClownInfo.getDefaultInstance()) {
      mvpInfo_ =
        RoomModMvpAndClownInfo.newBuilder(mvpInfo_).mergeFrom(value).buildPartial();
    } else {
      mvpInfo_ = value;
    }
    
  }
  private void clearMvpInfo() {  mvpInfo_ = null;
    
  }

  public static final int CLOWN_INFO_FIELD_NUMBER = 6;
  private RoomModMvpAndClownInfo clownInfo_;
  @java.lang.Override
  public boolean hasClownInfo() {
    return clownInfo_ != null;
  }
  @java.lang.Override
  public RoomModMvpAndClownInfo getClownInfo() {
    return clownInfo_ == null ? RoomModMvpAndClownInfo.getDefaultInstance() : clownInfo_;
  }
  private void setClownInfo(RoomModMvpAndClownInfo value) {
    value.getClass();
  clownInfo_ = value;
    
  }
  @SuppressWarnings("ReferenceEquality")
  private void mergeClownInfo(RoomModMvpAndClownInfo value) {
    value.getClass();
  if (clownInfo_ != null &&
        clownInfo_ != RoomModMvpAndClownInfo.getDefaultInstance()) {
      clownInfo_ =
        RoomModMvpAndClownInfo.newBuilder(clownInfo_).mergeFrom(value).buildPartial();
    } else {
      clownInfo_ = value;
    }
    
  }
  private void clearClownInfo() {  clownInfo_ = null;
    
  }

  public static final int LEFT_INCOME_FIELD_NUMBER = 7;
  private long leftIncome_;
  /**
   * @return The leftIncome.
   */
  @java.lang.Override
  public long getLeftIncome() {
    return leftIncome_;
  }
  /**
   * @param value The leftIncome to set.
   */
  private void setLeftIncome(long value) {

    leftIncome_ = value;
  }
  private void clearLeftIncome() {

    leftIncome_ = 0L;
  }

  public static final int RIGHT_INCOME_FIELD_NUMBER = 8;
  private long rightIncome_;
  /**
   * @return The rightIncome.
   */
  @java.lang.Override
  public long getRightIncome() {
    return rightIncome_;
  }
  /**
   * @param value The rightIncome to set.
   */
  private void setRightIncome(long value) {

    rightIncome_ = value;
  }
  private void clearRightIncome() {

    rightIncome_ = 0L;
  }

  public static final int PK_RESULT_FIELD_NUMBER = 9;
  private long pkResult_;
  /**
   * @return The pkResult.
   */
  @java.lang.Override
  public long getPkResult() {
    return pkResult_;
  }
  /**
   * @param value The pkResult to set.
   */
  private void setPkResult(long value) {

    pkResult_ = value;
  }
  private void clearPkResult() {

    pkResult_ = 0L;
  }

  public static RoomPkMod parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMod parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMod parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMod parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMod parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RoomPkMod parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RoomPkMod parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoomPkMod parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPkMod parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RoomPkMod parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RoomPkMod parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RoomPkMod parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RoomPkModBuilder newBuilder() {
    return (RoomPkModBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static RoomPkModBuilder newBuilder(RoomPkMod prototype) {
    return (RoomPkModBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class RoomPkModBuilder extends
      GeneratedMessageLite.Builder<
        RoomPkMod, RoomPkModBuilder> implements
      PkResultOrBuilder {
    private RoomPkModBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * @return The modStatus.
     */
    @java.lang.Override
    public int getModStatus() {
      return instance.getModStatus();
    }
    /**
     * @param value The modStatus to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setModStatus(int value) {
      copyOnWrite();
      instance.setModStatus(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearModStatus() {
      copyOnWrite();
      instance.clearModStatus();
      return this;
    }

    /**
     * @return The punish.
     */
    @java.lang.Override
    public String getPunish() {
      return instance.getPunish();
    }
    /**
     * @return The bytes for punish.
     */
    @java.lang.Override
    public ByteString
        getPunishBytes() {
      return instance.getPunishBytes();
    }
    /**
     * @param value The punish to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setPunish(
        String value) {
      copyOnWrite();
      instance.setPunish(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearPunish() {
      copyOnWrite();
      instance.clearPunish();
      return this;
    }
    /**
     * @param value The bytes for punish to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setPunishBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPunishBytes(value);
      return this;
    }

    /**
     * @return The overTime.
     */
    @java.lang.Override
    public int getOverTime() {
      return instance.getOverTime();
    }
    /**
     * @param value The overTime to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setOverTime(int value) {
      copyOnWrite();
      instance.setOverTime(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearOverTime() {
      copyOnWrite();
      instance.clearOverTime();
      return this;
    }

    @java.lang.Override
    public boolean hasMvpInfo() {
      return instance.hasMvpInfo();
    }
    @java.lang.Override
    public RoomModMvpAndClownInfo getMvpInfo() {
      return instance.getMvpInfo();
    }
    public RoomPkModBuilder setMvpInfo(RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.setMvpInfo(value);
      return this;
      }
    public RoomPkModBuilder setMvpInfo(
        RoomModMvpAndClownInfo.RoomModMvpAndClownInfoBuilder builderForValue) {
      copyOnWrite();
      instance.setMvpInfo(builderForValue.build());
      return this;
    }
    public RoomPkModBuilder mergeMvpInfo(RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.mergeMvpInfo(value);
      return this;
    }
    public RoomPkModBuilder clearMvpInfo() {  copyOnWrite();
      instance.clearMvpInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasClownInfo() {
      return instance.hasClownInfo();
    }
    @java.lang.Override
    public RoomModMvpAndClownInfo getClownInfo() {
      return instance.getClownInfo();
    }
    public RoomPkModBuilder setClownInfo(RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.setClownInfo(value);
      return this;
      }
    public RoomPkModBuilder setClownInfo(
        RoomModMvpAndClownInfo.RoomModMvpAndClownInfoBuilder builderForValue) {
      copyOnWrite();
      instance.setClownInfo(builderForValue.build());
      return this;
    }
    public RoomPkModBuilder mergeClownInfo(RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.mergeClownInfo(value);
      return this;
    }
    public RoomPkModBuilder clearClownInfo() {  copyOnWrite();
      instance.clearClownInfo();
      return this;
    }

    /**
     * @return The leftIncome.
     */
    @java.lang.Override
    public long getLeftIncome() {
      return instance.getLeftIncome();
    }
    /**
     * @param value The leftIncome to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setLeftIncome(long value) {
      copyOnWrite();
      instance.setLeftIncome(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearLeftIncome() {
      copyOnWrite();
      instance.clearLeftIncome();
      return this;
    }

    /**
     * @return The rightIncome.
     */
    @java.lang.Override
    public long getRightIncome() {
      return instance.getRightIncome();
    }
    /**
     * @param value The rightIncome to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setRightIncome(long value) {
      copyOnWrite();
      instance.setRightIncome(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearRightIncome() {
      copyOnWrite();
      instance.clearRightIncome();
      return this;
    }

    /**
     * @return The pkResult.
     */
    @java.lang.Override
    public long getPkResult() {
      return instance.getPkResult();
    }
    /**
     * @param value The pkResult to set.
     * @return This builder for chaining.
     */
    public RoomPkModBuilder setPkResult(long value) {
      copyOnWrite();
      instance.setPkResult(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public RoomPkModBuilder clearPkResult() {
      copyOnWrite();
      instance.clearPkResult();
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
        return new RoomPkMod();
      }
      case NEW_BUILDER: {
        return new RoomPkModBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "type_",
            "modStatus_",
            "punish_",
            "overTime_",
            "mvpInfo_",
            "clownInfo_",
            "leftIncome_",
            "rightIncome_",
            "pkResult_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u0208" +
              "\u0004\u000b\u0005\t\u0006\t\u0007\u0003\b\u0003\t\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RoomPkMod> parser = PARSER;
        if (parser == null) {
          synchronized (RoomPkMod.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RoomPkMod>(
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


  private static final RoomPkMod DEFAULT_INSTANCE;
  static {
    RoomPkMod defaultInstance = new RoomPkMod();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RoomPkMod.class, defaultInstance);
  }

  public static RoomPkMod getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomPkMod> PARSER;

  public static com.google.protobuf.Parser<RoomPkMod> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
