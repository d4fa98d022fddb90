package com.ixsatra.room.pb;

public final class RoomHeartMod extends
        com.google.protobuf.GeneratedMessageLite<
                RoomHeartMod, RoomHeartMod.Builder> implements
        RoomModHeartOrBuilder {
  private RoomHeartMod() {
    heartResult_ = emptyProtobufList();
    allChoose_ = emptyProtobufList();
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  @java.lang.Override
  public int getType() {
    return type_;
  }
  private void setType(int value) {
    
    type_ = value;
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static final int MOD_STATUS_FIELD_NUMBER = 2;
  private int modStatus_;
  @java.lang.Override
  public int getModStatus() {
    return modStatus_;
  }
  private void setModStatus(int value) {
    
    modStatus_ = value;
  }
  private void clearModStatus() {
    
    modStatus_ = 0;
  }

  public static final int LEFT_MVP_INFO_FIELD_NUMBER = 5;
  private com.ixsatra.room.pb.RoomModMvpAndClownInfo leftMvpInfo_;
  @java.lang.Override
  public boolean hasLeftMvpInfo() {
    return leftMvpInfo_ != null;
  }
  @java.lang.Override
  public com.ixsatra.room.pb.RoomModMvpAndClownInfo getLeftMvpInfo() {
    return leftMvpInfo_ == null ? com.ixsatra.room.pb.RoomModMvpAndClownInfo.getDefaultInstance() : leftMvpInfo_;
  }
  private void setLeftMvpInfo(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
    value.getClass();
  leftMvpInfo_ = value;
    
    }
  private void mergeLeftMvpInfo(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
    value.getClass();
  if (leftMvpInfo_ != null &&
        leftMvpInfo_ != com.ixsatra.room.pb.RoomModMvpAndClownInfo.getDefaultInstance()) {
      leftMvpInfo_ =
        com.ixsatra.room.pb.RoomModMvpAndClownInfo.newBuilder(leftMvpInfo_).mergeFrom(value).buildPartial();
    } else {
      leftMvpInfo_ = value;
    }
    
  }
  private void clearLeftMvpInfo() {  leftMvpInfo_ = null;
    
  }

  public static final int RIGHT_MVP_INFO_FIELD_NUMBER = 6;
  private com.ixsatra.room.pb.RoomModMvpAndClownInfo rightMvpInfo_;
  @java.lang.Override
  public boolean hasRightMvpInfo() {
    return rightMvpInfo_ != null;
  }
  @java.lang.Override
  public com.ixsatra.room.pb.RoomModMvpAndClownInfo getRightMvpInfo() {
    return rightMvpInfo_ == null ? com.ixsatra.room.pb.RoomModMvpAndClownInfo.getDefaultInstance() : rightMvpInfo_;
  }
  private void setRightMvpInfo(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
    value.getClass();
  rightMvpInfo_ = value;
    
    }
  private void mergeRightMvpInfo(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
    value.getClass();
  if (rightMvpInfo_ != null &&
        rightMvpInfo_ != com.ixsatra.room.pb.RoomModMvpAndClownInfo.getDefaultInstance()) {
      rightMvpInfo_ =
        com.ixsatra.room.pb.RoomModMvpAndClownInfo.newBuilder(rightMvpInfo_).mergeFrom(value).buildPartial();
    } else {
      rightMvpInfo_ = value;
    }
    
  }
  private void clearRightMvpInfo() {  rightMvpInfo_ = null;
    
  }

  public static final int CHOOSE_RESULT_FIELD_NUMBER = 7;
  private com.ixsatra.room.pb.RoomHeartModChooseResult chooseResult_;
  @java.lang.Override
  public boolean hasChooseResult() {
    return chooseResult_ != null;
  }
  @java.lang.Override
  public com.ixsatra.room.pb.RoomHeartModChooseResult getChooseResult() {
    return chooseResult_ == null ? com.ixsatra.room.pb.RoomHeartModChooseResult.getDefaultInstance() : chooseResult_;
  }
  private void setChooseResult(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
    value.getClass();
  chooseResult_ = value;
    
    }
  private void mergeChooseResult(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
    value.getClass();
  if (chooseResult_ != null &&
        chooseResult_ != com.ixsatra.room.pb.RoomHeartModChooseResult.getDefaultInstance()) {
      chooseResult_ =
        com.ixsatra.room.pb.RoomHeartModChooseResult.newBuilder(chooseResult_).mergeFrom(value).buildPartial();
    } else {
      chooseResult_ = value;
    }
    
  }
  private void clearChooseResult() {  chooseResult_ = null;
    
  }

  public static final int HEART_RESULT_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.ProtobufList<com.ixsatra.room.pb.RoomHeartModHeartResult> heartResult_;
  @java.lang.Override
  public java.util.List<com.ixsatra.room.pb.RoomHeartModHeartResult> getHeartResultList() {
    return heartResult_;
  }
  public java.util.List<? extends PkDuelOrBuilder> 
      getHeartResultOrBuilderList() {
    return heartResult_;
  }
  @java.lang.Override
  public int getHeartResultCount() {
    return heartResult_.size();
  }
  @java.lang.Override
  public com.ixsatra.room.pb.RoomHeartModHeartResult getHeartResult(int index) {
    return heartResult_.get(index);
  }
  public PkDuelOrBuilder getHeartResultOrBuilder(
      int index) {
    return heartResult_.get(index);
  }
  private void ensureHeartResultIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.ixsatra.room.pb.RoomHeartModHeartResult> tmp = heartResult_;
    if (!tmp.isModifiable()) {
      heartResult_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setHeartResult(
      int index, com.ixsatra.room.pb.RoomHeartModHeartResult value) {
    value.getClass();
  ensureHeartResultIsMutable();
    heartResult_.set(index, value);
  }
  private void addHeartResult(com.ixsatra.room.pb.RoomHeartModHeartResult value) {
    value.getClass();
  ensureHeartResultIsMutable();
    heartResult_.add(value);
  }
  private void addHeartResult(
      int index, com.ixsatra.room.pb.RoomHeartModHeartResult value) {
    value.getClass();
  ensureHeartResultIsMutable();
    heartResult_.add(index, value);
  }
  private void addAllHeartResult(
      java.lang.Iterable<? extends com.ixsatra.room.pb.RoomHeartModHeartResult> values) {
    ensureHeartResultIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, heartResult_);
  }
  private void clearHeartResult() {
    heartResult_ = emptyProtobufList();
  }
  private void removeHeartResult(int index) {
    ensureHeartResultIsMutable();
    heartResult_.remove(index);
  }

  public static final int ALL_CHOOSE_FIELD_NUMBER = 9;
  private com.google.protobuf.Internal.ProtobufList<com.ixsatra.room.pb.RoomHeartModChooseResult> allChoose_;
  @java.lang.Override
  public java.util.List<com.ixsatra.room.pb.RoomHeartModChooseResult> getAllChooseList() {
    return allChoose_;
  }
  public java.util.List<? extends MicSwapOrBuilder> 
      getAllChooseOrBuilderList() {
    return allChoose_;
  }
  @java.lang.Override
  public int getAllChooseCount() {
    return allChoose_.size();
  }
  @java.lang.Override
  public com.ixsatra.room.pb.RoomHeartModChooseResult getAllChoose(int index) {
    return allChoose_.get(index);
  }
  public MicSwapOrBuilder getAllChooseOrBuilder(
      int index) {
    return allChoose_.get(index);
  }
  private void ensureAllChooseIsMutable() {
    com.google.protobuf.Internal.ProtobufList<com.ixsatra.room.pb.RoomHeartModChooseResult> tmp = allChoose_;
    if (!tmp.isModifiable()) {
      allChoose_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setAllChoose(
      int index, com.ixsatra.room.pb.RoomHeartModChooseResult value) {
    value.getClass();
  ensureAllChooseIsMutable();
    allChoose_.set(index, value);
  }
  private void addAllChoose(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
    value.getClass();
  ensureAllChooseIsMutable();
    allChoose_.add(value);
  }
  private void addAllChoose(
      int index, com.ixsatra.room.pb.RoomHeartModChooseResult value) {
    value.getClass();
  ensureAllChooseIsMutable();
    allChoose_.add(index, value);
  }
  private void addAllAllChoose(
      java.lang.Iterable<? extends com.ixsatra.room.pb.RoomHeartModChooseResult> values) {
    ensureAllChooseIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, allChoose_);
  }
  private void clearAllChoose() {
    allChoose_ = emptyProtobufList();
  }
  private void removeAllChoose(int index) {
    ensureAllChooseIsMutable();
    allChoose_.remove(index);
  }

  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixsatra.room.pb.RoomHeartMod parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.ixsatra.room.pb.RoomHeartMod prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.ixsatra.room.pb.RoomHeartMod, Builder> implements
      com.ixsatra.room.pb.RoomModHeartOrBuilder {
    // Construct using com.ixsatra.room.pb.RoomHeartMod.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    public Builder setType5(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    public Builder clearType5() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    @java.lang.Override
    public int getModStatus() {
      return instance.getModStatus();
    }
    public Builder setModStatus2(int value) {
      copyOnWrite();
      instance.setModStatus(value);
      return this;
    }
    public Builder clearModStatus2() {
      copyOnWrite();
      instance.clearModStatus();
      return this;
    }

    @java.lang.Override
    public boolean hasLeftMvpInfo() {
      return instance.hasLeftMvpInfo();
    }
    @java.lang.Override
    public com.ixsatra.room.pb.RoomModMvpAndClownInfo getLeftMvpInfo() {
      return instance.getLeftMvpInfo();
    }
    public Builder setLeftMvpInfo2(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.setLeftMvpInfo(value);
      return this;
      }
    public Builder setLeftMvpInfo3(
        com.ixsatra.room.pb.RoomModMvpAndClownInfo.RoomModMvpAndClownInfoBuilder builderForValue) {
      copyOnWrite();
      instance.setLeftMvpInfo(builderForValue.build());
      return this;
    }
    public Builder mergeLeftMvpInfo2(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.mergeLeftMvpInfo(value);
      return this;
    }
    public Builder clearLeftMvpInfo2() {  copyOnWrite();
      instance.clearLeftMvpInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasRightMvpInfo() {
      return instance.hasRightMvpInfo();
    }
    @java.lang.Override
    public com.ixsatra.room.pb.RoomModMvpAndClownInfo getRightMvpInfo() {
      return instance.getRightMvpInfo();
    }
    public Builder setRightMvpInfo2(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.setRightMvpInfo(value);
      return this;
      }
    public Builder setRightMvpInfo3(
        com.ixsatra.room.pb.RoomModMvpAndClownInfo.RoomModMvpAndClownInfoBuilder builderForValue) {
      copyOnWrite();
      instance.setRightMvpInfo(builderForValue.build());
      return this;
    }
    public Builder mergeRightMvpInfo2(com.ixsatra.room.pb.RoomModMvpAndClownInfo value) {
      copyOnWrite();
      instance.mergeRightMvpInfo(value);
      return this;
    }
    public Builder clearRightMvpInfo2() {  copyOnWrite();
      instance.clearRightMvpInfo();
      return this;
    }

    @java.lang.Override
    public boolean hasChooseResult() {
      return instance.hasChooseResult();
    }
    @java.lang.Override
    public com.ixsatra.room.pb.RoomHeartModChooseResult getChooseResult() {
      return instance.getChooseResult();
    }
    public Builder setChooseResult2(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
      copyOnWrite();
      instance.setChooseResult(value);
      return this;
      }
    public Builder setChooseResult3(
        com.ixsatra.room.pb.RoomHeartModChooseResult.Builder builderForValue) {
      copyOnWrite();
      instance.setChooseResult(builderForValue.build());
      return this;
    }
    public Builder mergeChooseResult2(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
      copyOnWrite();
      instance.mergeChooseResult(value);
      return this;
    }
    public Builder clearChooseResult2() {  copyOnWrite();
      instance.clearChooseResult();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.ixsatra.room.pb.RoomHeartModHeartResult> getHeartResultList() {
      return java.util.Collections.unmodifiableList(
          instance.getHeartResultList());
    }
    @java.lang.Override
    public int getHeartResultCount() {
      return instance.getHeartResultCount();
    }
    @java.lang.Override
    public com.ixsatra.room.pb.RoomHeartModHeartResult getHeartResult(int index) {
      return instance.getHeartResult(index);
    }
    public Builder setHeartResult2(
        int index, com.ixsatra.room.pb.RoomHeartModHeartResult value) {
      copyOnWrite();
      instance.setHeartResult(index, value);
      return this;
    }
    public Builder setHeartResult3(
        int index, com.ixsatra.room.pb.RoomHeartModHeartResult.Builder builderForValue) {
      copyOnWrite();
      instance.setHeartResult(index, builderForValue.build());
      return this;
    }
    public Builder addHeartResult4(com.ixsatra.room.pb.RoomHeartModHeartResult value) {
      copyOnWrite();
      instance.addHeartResult(value);
      return this;
    }
    public Builder addHeartResult2(
        int index, com.ixsatra.room.pb.RoomHeartModHeartResult value) {
      copyOnWrite();
      instance.addHeartResult(index, value);
      return this;
    }
    public Builder addHeartResult3(
        com.ixsatra.room.pb.RoomHeartModHeartResult.Builder builderForValue) {
      copyOnWrite();
      instance.addHeartResult(builderForValue.build());
      return this;
    }
    public Builder addHeartResult5(
        int index, com.ixsatra.room.pb.RoomHeartModHeartResult.Builder builderForValue) {
      copyOnWrite();
      instance.addHeartResult(index, builderForValue.build());
      return this;
    }
    public Builder addAllHeartResult2(
        java.lang.Iterable<? extends com.ixsatra.room.pb.RoomHeartModHeartResult> values) {
      copyOnWrite();
      instance.addAllHeartResult(values);
      return this;
    }
    public Builder clearHeartResult2() {
      copyOnWrite();
      instance.clearHeartResult();
      return this;
    }
    public Builder removeHeartResult2(int index) {
      copyOnWrite();
      instance.removeHeartResult(index);
      return this;
    }

    @java.lang.Override
    public java.util.List<com.ixsatra.room.pb.RoomHeartModChooseResult> getAllChooseList() {
      return java.util.Collections.unmodifiableList(
          instance.getAllChooseList());
    }
    @java.lang.Override
    public int getAllChooseCount() {
      return instance.getAllChooseCount();
    }
    @java.lang.Override
    public com.ixsatra.room.pb.RoomHeartModChooseResult getAllChoose(int index) {
      return instance.getAllChoose(index);
    }
    public Builder setAllChoose3(
        int index, com.ixsatra.room.pb.RoomHeartModChooseResult value) {
      copyOnWrite();
      instance.setAllChoose(index, value);
      return this;
    }
    public Builder setAllChoose2(
        int index, com.ixsatra.room.pb.RoomHeartModChooseResult.Builder builderForValue) {
      copyOnWrite();
      instance.setAllChoose(index, builderForValue.build());
      return this;
    }
    public Builder addAllChoose2(com.ixsatra.room.pb.RoomHeartModChooseResult value) {
      copyOnWrite();
      instance.addAllChoose(value);
      return this;
    }
    public Builder addAllChoose4(
        int index, com.ixsatra.room.pb.RoomHeartModChooseResult value) {
      copyOnWrite();
      instance.addAllChoose(index, value);
      return this;
    }
    public Builder addAllChoose5(
        com.ixsatra.room.pb.RoomHeartModChooseResult.Builder builderForValue) {
      copyOnWrite();
      instance.addAllChoose(builderForValue.build());
      return this;
    }
    public Builder addAllChoose3(
        int index, com.ixsatra.room.pb.RoomHeartModChooseResult.Builder builderForValue) {
      copyOnWrite();
      instance.addAllChoose(index, builderForValue.build());
      return this;
    }
    public Builder addAllAllChoose2(
        java.lang.Iterable<? extends com.ixsatra.room.pb.RoomHeartModChooseResult> values) {
      copyOnWrite();
      instance.addAllAllChoose(values);
      return this;
    }
    public Builder clearAllChoose2() {
      copyOnWrite();
      instance.clearAllChoose();
      return this;
    }
    public Builder removeAllChoose2(int index) {
      copyOnWrite();
      instance.removeAllChoose(index);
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
        return new com.ixsatra.room.pb.RoomHeartMod();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and element classes, in the order the schema string refers to them
          java.lang.Object[] objects = new java.lang.Object[] {
            "type_",
            "modStatus_",
            "leftMvpInfo_",
            "rightMvpInfo_",
            "chooseResult_",
            "heartResult_",
            com.ixsatra.room.pb.RoomHeartModHeartResult.class,
            "allChoose_",
            com.ixsatra.room.pb.RoomHeartModChooseResult.class,
          };
          java.lang.String info =
              "\u0000\u0007\u0000\u0000\u0001\t\u0007\u0000\u0002\u0000\u0001\u000b\u0002\u000b" +
              "\u0005\t\u0006\t\u0007\t\b\u001b\t\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.ixsatra.room.pb.RoomHeartMod> parser = PARSER;
        if (parser == null) {
          synchronized (com.ixsatra.room.pb.RoomHeartMod.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.ixsatra.room.pb.RoomHeartMod>(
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


  private static final com.ixsatra.room.pb.RoomHeartMod DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomHeartMod();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RoomHeartMod.class, DEFAULT_INSTANCE);
  }

  public static com.ixsatra.room.pb.RoomHeartMod getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RoomHeartMod> PARSER;

  public static com.google.protobuf.Parser<RoomHeartMod> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
