package com.solsavio.evom.wallet.data;

public final class X4PayloadModel {
  private X4PayloadModel() {}
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }


  public interface X4NFCFileOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     * @return Whether the envelope field is set.
     */
    boolean hasEnvelope();
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     * @return The envelope.
     */
    X4PayloadModel.X4VisualEnvelope getEnvelope();
  }
  /**
   * <pre>
   * NFC file
   * </pre>
   *
   * Protobuf type {@code X4NFCFile}
   */
  public static final class X4NFCFile extends
          com.google.protobuf.GeneratedMessageLite<
                  X4NFCFile, X4NFCFile.Builder> implements
          X4NFCFileOrBuilder {
    private X4NFCFile() {
    }
    public static final int ENVELOPE_FIELD_NUMBER = 18999;
    private X4PayloadModel.X4VisualEnvelope envelope_;
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     */
    @Override
    public boolean hasEnvelope() {
      return envelope_ != null;
    }
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     */
    @Override
    public X4PayloadModel.X4VisualEnvelope getEnvelope() {
      return envelope_ == null ? X4PayloadModel.X4VisualEnvelope.getDefaultInstance() : envelope_;
    }
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     */
    private void setEnvelope(X4PayloadModel.X4VisualEnvelope value) {
      value.getClass();
      envelope_ = value;
      
    }
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeEnvelope(X4PayloadModel.X4VisualEnvelope value) {
      value.getClass();
      if (envelope_ != null &&
              envelope_ != X4PayloadModel.X4VisualEnvelope.getDefaultInstance()) {
        envelope_ =
                X4PayloadModel.X4VisualEnvelope.newBuilder(envelope_).mergeFrom(value).buildPartial();
      } else {
        envelope_ = value;
      }
      
    }
    /**
     * <code>.X4VisualEnvelope envelope = 18999;</code>
     */
    private void clearEnvelope() {  envelope_ = null;
      
    }

    public static X4PayloadModel.X4NFCFile parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4NFCFile parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4NFCFile parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4NFCFile parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(X4PayloadModel.X4NFCFile prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * NFC file
     * </pre>
     *
     * Protobuf type {@code X4NFCFile}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    X4PayloadModel.X4NFCFile, Builder> implements
            X4PayloadModel.X4NFCFileOrBuilder {
      // Construct using X4PayloadModel.X4NFCFile.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      @Override
      public boolean hasEnvelope() {
        return instance.hasEnvelope();
      }
      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      @Override
      public X4PayloadModel.X4VisualEnvelope getEnvelope() {
        return instance.getEnvelope();
      }
      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      public Builder setEnvelope(X4PayloadModel.X4VisualEnvelope value) {
        copyOnWrite();
        instance.setEnvelope(value);
        return this;
      }
      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      public Builder setEnvelope(
              X4PayloadModel.X4VisualEnvelope.Builder builderForValue) {
        copyOnWrite();
        instance.setEnvelope(builderForValue.build());
        return this;
      }
      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      public Builder mergeEnvelope(X4PayloadModel.X4VisualEnvelope value) {
        copyOnWrite();
        instance.mergeEnvelope(value);
        return this;
      }
      /**
       * <code>.X4VisualEnvelope envelope = 18999;</code>
       */
      public Builder clearEnvelope() { copyOnWrite();
        instance.clearEnvelope();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new X4NFCFile();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "envelope_",
          };
          String info =
                  "\u0000\u0001\u0000\u0000\u4a37\u4a37\u0001\u0000\u0000\u0000\u4a37\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<X4PayloadModel.X4NFCFile> parser = PARSER;
          if (parser == null) {
            synchronized (X4PayloadModel.X4NFCFile.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<X4PayloadModel.X4NFCFile>(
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


    private static final X4PayloadModel.X4NFCFile DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new X4NFCFile();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              X4NFCFile.class, DEFAULT_INSTANCE);
    }
    public static X4PayloadModel.X4NFCFile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<X4NFCFile> PARSER;

    public static com.google.protobuf.Parser<X4NFCFile> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface X4VisualEnvelopeOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @return The paymentArrangementGui.
     */
    String getPaymentArrangementGui();
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @return The bytes for paymentArrangementGui.
     */
    com.google.protobuf.ByteString
    getPaymentArrangementGuiBytes();

    /**
     * <pre>
     * Account data
     * </pre>
     *
     * <code>bytes accountData = 2;</code>
     * @return The accountData.
     */
    com.google.protobuf.ByteString getAccountData();

    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 3;</code>
     * @return The generateTime.
     */
    int getGenerateTime();

    /**
     * <pre>
     * Signature
     * </pre>
     *
     * <code>bytes signature = 13;</code>
     * @return The signature.
     */
    com.google.protobuf.ByteString getSignature();

    /**
     * <pre>
     * Version tag
     * </pre>
     *
     * <code>int32 keyVersion = 14;</code>
     * @return The keyVersion.
     */
    int getKeyVersion();

    /**
     * <pre>
     * CRC
     * </pre>
     *
     * <code>fixed32 crc = 15;</code>
     * @return The crc.
     */
    int getCrc();
  }
  /**
   * <pre>
   * X4 Visual envelope
   * </pre>
   *
   * Protobuf type {@code X4VisualEnvelope}
   */
  public static final class X4VisualEnvelope extends
          com.google.protobuf.GeneratedMessageLite<
                  X4VisualEnvelope, X4VisualEnvelope.Builder> implements
          X4VisualEnvelopeOrBuilder {
    private X4VisualEnvelope() {
      paymentArrangementGui_ = "";
      accountData_ = com.google.protobuf.ByteString.EMPTY;
      signature_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int PAYMENTARRANGEMENTGUI_FIELD_NUMBER = 1;
    private String paymentArrangementGui_;
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @return The paymentArrangementGui.
     */
    @Override
    public String getPaymentArrangementGui() {
      return paymentArrangementGui_;
    }
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @return The bytes for paymentArrangementGui.
     */
    @Override
    public com.google.protobuf.ByteString
    getPaymentArrangementGuiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(paymentArrangementGui_);
    }
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @param value The paymentArrangementGui to set.
     */
    private void setPaymentArrangementGui(
            String value) {
      value.getClass();
      paymentArrangementGui_ = value;
    }
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     */
    private void clearPaymentArrangementGui() {

      paymentArrangementGui_ = getDefaultInstance().getPaymentArrangementGui();
    }
    /**
     * <pre>
     * GUI TAG
     * </pre>
     *
     * <code>string paymentArrangementGui = 1;</code>
     * @param value The bytes for paymentArrangementGui to set.
     */
    private void setPaymentArrangementGuiBytes(
            com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      paymentArrangementGui_ = value.toStringUtf8();

    }

    public static final int ACCOUNTDATA_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString accountData_;
    /**
     * <pre>
     * Account data
     * </pre>
     *
     * <code>bytes accountData = 2;</code>
     * @return The accountData.
     */
    @Override
    public com.google.protobuf.ByteString getAccountData() {
      return accountData_;
    }
    /**
     * <pre>
     * Account data
     * </pre>
     *
     * <code>bytes accountData = 2;</code>
     * @param value The accountData to set.
     */
    private void setAccountData(com.google.protobuf.ByteString value) {
      value.getClass();

      accountData_ = value;
    }
    /**
     * <pre>
     * Account data
     * </pre>
     *
     * <code>bytes accountData = 2;</code>
     */
    private void clearAccountData() {

      accountData_ = getDefaultInstance().getAccountData();
    }

    public static final int GENERATETIME_FIELD_NUMBER = 3;
    private int generateTime_;
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 3;</code>
     * @return The generateTime.
     */
    @Override
    public int getGenerateTime() {
      return generateTime_;
    }
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 3;</code>
     * @param value The generateTime to set.
     */
    private void setGenerateTime(int value) {

      generateTime_ = value;
    }
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 3;</code>
     */
    private void clearGenerateTime() {

      generateTime_ = 0;
    }

    public static final int SIGNATURE_FIELD_NUMBER = 13;
    private com.google.protobuf.ByteString signature_;
    /**
     * <pre>
     * Signature
     * </pre>
     *
     * <code>bytes signature = 13;</code>
     * @return The signature.
     */
    @Override
    public com.google.protobuf.ByteString getSignature() {
      return signature_;
    }
    /**
     * <pre>
     * Signature
     * </pre>
     *
     * <code>bytes signature = 13;</code>
     * @param value The signature to set.
     */
    private void setSignature(com.google.protobuf.ByteString value) {
      value.getClass();

      signature_ = value;
    }
    /**
     * <pre>
     * Signature
     * </pre>
     *
     * <code>bytes signature = 13;</code>
     */
    private void clearSignature() {

      signature_ = getDefaultInstance().getSignature();
    }

    public static final int KEYVERSION_FIELD_NUMBER = 14;
    private int keyVersion_;
    /**
     * <pre>
     * Version tag
     * </pre>
     *
     * <code>int32 keyVersion = 14;</code>
     * @return The keyVersion.
     */
    @Override
    public int getKeyVersion() {
      return keyVersion_;
    }
    /**
     * <pre>
     * Version tag
     * </pre>
     *
     * <code>int32 keyVersion = 14;</code>
     * @param value The keyVersion to set.
     */
    private void setKeyVersion(int value) {

      keyVersion_ = value;
    }
    /**
     * <pre>
     * Version tag
     * </pre>
     *
     * <code>int32 keyVersion = 14;</code>
     */
    private void clearKeyVersion() {

      keyVersion_ = 0;
    }

    public static final int CRC_FIELD_NUMBER = 15;
    private int crc_;
    /**
     * <pre>
     * CRC
     * </pre>
     *
     * <code>fixed32 crc = 15;</code>
     * @return The crc.
     */
    @Override
    public int getCrc() {
      return crc_;
    }
    /**
     * <pre>
     * CRC
     * </pre>
     *
     * <code>fixed32 crc = 15;</code>
     * @param value The crc to set.
     */
    private void setCrc(int value) {

      crc_ = value;
    }
    /**
     * <pre>
     * CRC
     * </pre>
     *
     * <code>fixed32 crc = 15;</code>
     */
    private void clearCrc() {

      crc_ = 0;
    }

    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4VisualEnvelope parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4VisualEnvelope parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4VisualEnvelope parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(X4PayloadModel.X4VisualEnvelope prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * X4 Visual envelope
     * </pre>
     *
     * Protobuf type {@code X4VisualEnvelope}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    X4PayloadModel.X4VisualEnvelope, Builder> implements
            X4PayloadModel.X4VisualEnvelopeOrBuilder {
      // Construct using X4PayloadModel.X4VisualEnvelope.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * GUI TAG
       * </pre>
       *
       * <code>string paymentArrangementGui = 1;</code>
       * @return The paymentArrangementGui.
       */
      @Override
      public String getPaymentArrangementGui() {
        return instance.getPaymentArrangementGui();
      }
      /**
       * <pre>
       * GUI TAG
       * </pre>
       *
       * <code>string paymentArrangementGui = 1;</code>
       * @return The bytes for paymentArrangementGui.
       */
      @Override
      public com.google.protobuf.ByteString
      getPaymentArrangementGuiBytes() {
        return instance.getPaymentArrangementGuiBytes();
      }
      /**
       * <pre>
       * GUI TAG
       * </pre>
       *
       * <code>string paymentArrangementGui = 1;</code>
       * @param value The paymentArrangementGui to set.
       * @return This builder for chaining.
       */
      public Builder setPaymentArrangementGui(
              String value) {
        copyOnWrite();
        instance.setPaymentArrangementGui(value);
        return this;
      }
      /**
       * <pre>
       * GUI TAG
       * </pre>
       *
       * <code>string paymentArrangementGui = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPaymentArrangementGui() {  copyOnWrite();
        instance.clearPaymentArrangementGui();
        return this;
      }
      /**
       * <pre>
       * GUI TAG
       * </pre>
       *
       * <code>string paymentArrangementGui = 1;</code>
       * @param value The bytes for paymentArrangementGui to set.
       * @return This builder for chaining.
       */
      public Builder setPaymentArrangementGuiBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPaymentArrangementGuiBytes(value);
        return this;
      }

      /**
       * <pre>
       * Account data
       * </pre>
       *
       * <code>bytes accountData = 2;</code>
       * @return The accountData.
       */
      @Override
      public com.google.protobuf.ByteString getAccountData() {
        return instance.getAccountData();
      }
      /**
       * <pre>
       * Account data
       * </pre>
       *
       * <code>bytes accountData = 2;</code>
       * @param value The accountData to set.
       * @return This builder for chaining.
       */
      public Builder setAccountData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAccountData(value);
        return this;
      }
      /**
       * <pre>
       * Account data
       * </pre>
       *
       * <code>bytes accountData = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAccountData() {  copyOnWrite();
        instance.clearAccountData();
        return this;
      }

      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 3;</code>
       * @return The generateTime.
       */
      @Override
      public int getGenerateTime() {
        return instance.getGenerateTime();
      }
      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 3;</code>
       * @param value The generateTime to set.
       * @return This builder for chaining.
       */
      public Builder setGenerateTime(int value) {
        copyOnWrite();
        instance.setGenerateTime(value);
        return this;
      }
      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearGenerateTime() {  copyOnWrite();
        instance.clearGenerateTime();
        return this;
      }

      /**
       * <pre>
       * Signature
       * </pre>
       *
       * <code>bytes signature = 13;</code>
       * @return The signature.
       */
      @Override
      public com.google.protobuf.ByteString getSignature() {
        return instance.getSignature();
      }
      /**
       * <pre>
       * Signature
       * </pre>
       *
       * <code>bytes signature = 13;</code>
       * @param value The signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignature(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
      }
      /**
       * <pre>
       * Signature
       * </pre>
       *
       * <code>bytes signature = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearSignature() {  copyOnWrite();
        instance.clearSignature();
        return this;
      }

      /**
       * <pre>
       * Version tag
       * </pre>
       *
       * <code>int32 keyVersion = 14;</code>
       * @return The keyVersion.
       */
      @Override
      public int getKeyVersion() {
        return instance.getKeyVersion();
      }
      /**
       * <pre>
       * Version tag
       * </pre>
       *
       * <code>int32 keyVersion = 14;</code>
       * @param value The keyVersion to set.
       * @return This builder for chaining.
       */
      public Builder setKeyVersion(int value) {
        copyOnWrite();
        instance.setKeyVersion(value);
        return this;
      }
      /**
       * <pre>
       * Version tag
       * </pre>
       *
       * <code>int32 keyVersion = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearKeyVersion() {  copyOnWrite();
        instance.clearKeyVersion();
        return this;
      }

      /**
       * <pre>
       * CRC
       * </pre>
       *
       * <code>fixed32 crc = 15;</code>
       * @return The crc.
       */
      @Override
      public int getCrc() {
        return instance.getCrc();
      }
      /**
       * <pre>
       * CRC
       * </pre>
       *
       * <code>fixed32 crc = 15;</code>
       * @param value The crc to set.
       * @return This builder for chaining.
       */
      public Builder setCrc(int value) {
        copyOnWrite();
        instance.setCrc(value);
        return this;
      }
      /**
       * <pre>
       * CRC
       * </pre>
       *
       * <code>fixed32 crc = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearCrc() {  copyOnWrite();
        instance.clearCrc();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new X4VisualEnvelope();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "paymentArrangementGui_",
                  "accountData_",
                  "generateTime_",
                  "signature_",
                  "keyVersion_",
                  "crc_",
          };
          String info =
                  "\u0000\u0006\u0000\u0000\u0001\u000f\u0006\u0000\u0000\u0000\u0001\u0208" +
                          "\u0002\n\u0003\u0006\r\n\u000e\u0004\u000f\u0006";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<X4PayloadModel.X4VisualEnvelope> parser = PARSER;
          if (parser == null) {
            synchronized (X4PayloadModel.X4VisualEnvelope.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<X4PayloadModel.X4VisualEnvelope>(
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


    private static final X4PayloadModel.X4VisualEnvelope DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new X4VisualEnvelope();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              X4VisualEnvelope.class, DEFAULT_INSTANCE);
    }
    public static X4PayloadModel.X4VisualEnvelope getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<X4VisualEnvelope> PARSER;

    public static com.google.protobuf.Parser<X4VisualEnvelope> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface X4AccountOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 4;</code>
     * @return The generateTime.
     */
    int getGenerateTime();

    /**
     * <pre>
     * Expire time
     * </pre>
     *
     * <code>fixed32 expireTime = 5;</code>
     * @return The expireTime.
     */
    int getExpireTime();

    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    java.util.List<X4PayloadModel.X4Wallet>
    getWalletsList();
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    X4PayloadModel.X4Wallet getWallets(int index);
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    int getWalletsCount();

    /**
     * <pre>
     * PIN
     * </pre>
     *
     * <code>fixed64 pin = 9;</code>
     * @return The pin.
     */
    long getPin();

    /**
     * <pre>
     * First document number
     * </pre>
     *
     * <code>fixed64 firstDocumentNumber = 10;</code>
     * @return The firstDocumentNumber.
     */
    long getFirstDocumentNumber();

    /**
     * <pre>
     * Last document number
     * </pre>
     *
     * <code>fixed64 lastDocumentNumber = 11;</code>
     * @return The lastDocumentNumber.
     */
    long getLastDocumentNumber();

    /**
     * <pre>
     * Last Telephone number
     * </pre>
     *
     * <code>fixed64 lastPhoneNumber = 12;</code>
     * @return The lastPhoneNumber.
     */
    long getLastPhoneNumber();

    /**
     * <pre>
     * First email
     * </pre>
     *
     * <code>fixed64 firstEmail = 13;</code>
     * @return The firstEmail.
     */
    long getFirstEmail();

    /**
     * <pre>
     * First name
     * </pre>
     *
     * <code>fixed64 firstName = 14;</code>
     * @return The firstName.
     */
    long getFirstName();
  }
  /**
   * <pre>
   * Account
   * </pre>
   *
   * Protobuf type {@code X4Account}
   */
  public static final class X4Account extends
          com.google.protobuf.GeneratedMessageLite<
                  X4Account, X4Account.Builder> implements
          X4AccountOrBuilder {
    private X4Account() {
      wallets_ = emptyProtobufList();
    }
    public static final int GENERATETIME_FIELD_NUMBER = 4;
    private int generateTime_;
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 4;</code>
     * @return The generateTime.
     */
    @Override
    public int getGenerateTime() {
      return generateTime_;
    }
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 4;</code>
     * @param value The generateTime to set.
     */
    private void setGenerateTime(int value) {

      generateTime_ = value;
    }
    /**
     * <pre>
     * Generation Time
     * </pre>
     *
     * <code>fixed32 generateTime = 4;</code>
     */
    private void clearGenerateTime() {

      generateTime_ = 0;
    }

    public static final int EXPIRETIME_FIELD_NUMBER = 5;
    private int expireTime_;
    /**
     * <pre>
     * Expire time
     * </pre>
     *
     * <code>fixed32 expireTime = 5;</code>
     * @return The expireTime.
     */
    @Override
    public int getExpireTime() {
      return expireTime_;
    }
    /**
     * <pre>
     * Expire time
     * </pre>
     *
     * <code>fixed32 expireTime = 5;</code>
     * @param value The expireTime to set.
     */
    private void setExpireTime(int value) {

      expireTime_ = value;
    }
    /**
     * <pre>
     * Expire time
     * </pre>
     *
     * <code>fixed32 expireTime = 5;</code>
     */
    private void clearExpireTime() {

      expireTime_ = 0;
    }

    public static final int WALLETS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<X4Wallet> wallets_;
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    @Override
    public java.util.List<X4PayloadModel.X4Wallet> getWalletsList() {
      return wallets_;
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    public java.util.List<? extends X4PayloadModel.X4WalletOrBuilder>
    getWalletsOrBuilderList() {
      return wallets_;
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    @Override
    public int getWalletsCount() {
      return wallets_.size();
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    @Override
    public X4PayloadModel.X4Wallet getWallets(int index) {
      return wallets_.get(index);
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    public X4PayloadModel.X4WalletOrBuilder getWalletsOrBuilder(
            int index) {
      return wallets_.get(index);
    }
    private void ensureWalletsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<X4PayloadModel.X4Wallet> tmp = wallets_;
      if (!tmp.isModifiable()) {
        wallets_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void setWallets(
            int index, X4PayloadModel.X4Wallet value) {
      value.getClass();
      ensureWalletsIsMutable();
      wallets_.set(index, value);
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void addWallets(X4PayloadModel.X4Wallet value) {
      value.getClass();
      ensureWalletsIsMutable();
      wallets_.add(value);
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void addWallets(
            int index, X4PayloadModel.X4Wallet value) {
      value.getClass();
      ensureWalletsIsMutable();
      wallets_.add(index, value);
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void addAllWallets(
            Iterable<? extends X4PayloadModel.X4Wallet> values) {
      ensureWalletsIsMutable();
      com.google.protobuf.AbstractMessageLite
              .addAll(values, wallets_);
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void clearWallets() {
      wallets_ = emptyProtobufList();
    }
    /**
     * <pre>
     * Wallets
     * </pre>
     *
     * <code>repeated .X4Wallet wallets = 3;</code>
     */
    private void removeWallets(int index) {
      ensureWalletsIsMutable();
      wallets_.remove(index);
    }

    public static final int PIN_FIELD_NUMBER = 9;
    private long pin_;
    /**
     * <pre>
     * PIN
     * </pre>
     *
     * <code>fixed64 pin = 9;</code>
     * @return The pin.
     */
    @Override
    public long getPin() {
      return pin_;
    }
    /**
     * <pre>
     * PIN
     * </pre>
     *
     * <code>fixed64 pin = 9;</code>
     * @param value The pin to set.
     */
    private void setPin(long value) {

      pin_ = value;
    }
    /**
     * <pre>
     * PIN
     * </pre>
     *
     * <code>fixed64 pin = 9;</code>
     */
    private void clearPin() {

      pin_ = 0L;
    }

    public static final int FIRSTDOCUMENTNUMBER_FIELD_NUMBER = 10;
    private long firstDocumentNumber_;
    /**
     * <pre>
     * First document number
     * </pre>
     *
     * <code>fixed64 firstDocumentNumber = 10;</code>
     * @return The firstDocumentNumber.
     */
    @Override
    public long getFirstDocumentNumber() {
      return firstDocumentNumber_;
    }
    /**
     * <pre>
     * First document number
     * </pre>
     *
     * <code>fixed64 firstDocumentNumber = 10;</code>
     * @param value The firstDocumentNumber to set.
     */
    private void setFirstDocumentNumber(long value) {

      firstDocumentNumber_ = value;
    }
    /**
     * <pre>
     * First document number
     * </pre>
     *
     * <code>fixed64 firstDocumentNumber = 10;</code>
     */
    private void clearFirstDocumentNumber() {

      firstDocumentNumber_ = 0L;
    }

    public static final int LASTDOCUMENTNUMBER_FIELD_NUMBER = 11;
    private long lastDocumentNumber_;
    /**
     * <pre>
     * Last document number
     * </pre>
     *
     * <code>fixed64 lastDocumentNumber = 11;</code>
     * @return The lastDocumentNumber.
     */
    @Override
    public long getLastDocumentNumber() {
      return lastDocumentNumber_;
    }
    /**
     * <pre>
     * Last document number
     * </pre>
     *
     * <code>fixed64 lastDocumentNumber = 11;</code>
     * @param value The lastDocumentNumber to set.
     */
    private void setLastDocumentNumber(long value) {

      lastDocumentNumber_ = value;
    }
    /**
     * <pre>
     * Last document number
     * </pre>
     *
     * <code>fixed64 lastDocumentNumber = 11;</code>
     */
    private void clearLastDocumentNumber() {

      lastDocumentNumber_ = 0L;
    }

    public static final int LASTPHONENUMBER_FIELD_NUMBER = 12;
    private long lastPhoneNumber_;
    /**
     * <pre>
     * Last Telephone number
     * </pre>
     *
     * <code>fixed64 lastPhoneNumber = 12;</code>
     * @return The lastPhoneNumber.
     */
    @Override
    public long getLastPhoneNumber() {
      return lastPhoneNumber_;
    }
    /**
     * <pre>
     * Last Telephone number
     * </pre>
     *
     * <code>fixed64 lastPhoneNumber = 12;</code>
     * @param value The lastPhoneNumber to set.
     */
    private void setLastPhoneNumber(long value) {

      lastPhoneNumber_ = value;
    }
    /**
     * <pre>
     * Last Telephone number
     * </pre>
     *
     * <code>fixed64 lastPhoneNumber = 12;</code>
     */
    private void clearLastPhoneNumber() {

      lastPhoneNumber_ = 0L;
    }

    public static final int FIRSTEMAIL_FIELD_NUMBER = 13;
    private long firstEmail_;
    /**
     * <pre>
     * First email
     * </pre>
     *
     * <code>fixed64 firstEmail = 13;</code>
     * @return The firstEmail.
     */
    @Override
    public long getFirstEmail() {
      return firstEmail_;
    }
    /**
     * <pre>
     * First email
     * </pre>
     *
     * <code>fixed64 firstEmail = 13;</code>
     * @param value The firstEmail to set.
     */
    private void setFirstEmail(long value) {

      firstEmail_ = value;
    }
    /**
     * <pre>
     * First email
     * </pre>
     *
     * <code>fixed64 firstEmail = 13;</code>
     */
    private void clearFirstEmail() {

      firstEmail_ = 0L;
    }

    public static final int FIRSTNAME_FIELD_NUMBER = 14;
    private long firstName_;
    /**
     * <pre>
     * First name
     * </pre>
     *
     * <code>fixed64 firstName = 14;</code>
     * @return The firstName.
     */
    @Override
    public long getFirstName() {
      return firstName_;
    }
    /**
     * <pre>
     * First name
     * </pre>
     *
     * <code>fixed64 firstName = 14;</code>
     * @param value The firstName to set.
     */
    private void setFirstName(long value) {

      firstName_ = value;
    }
    /**
     * <pre>
     * First name
     * </pre>
     *
     * <code>fixed64 firstName = 14;</code>
     */
    private void clearFirstName() {

      firstName_ = 0L;
    }

    public static X4PayloadModel.X4Account parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Account parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Account parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Account parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Account parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Account parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Account parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Account parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4Account parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Account parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4Account parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Account parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(X4PayloadModel.X4Account prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Account
     * </pre>
     *
     * Protobuf type {@code X4Account}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    X4PayloadModel.X4Account, Builder> implements
            X4PayloadModel.X4AccountOrBuilder {
      // Construct using X4PayloadModel.X4Account.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 4;</code>
       * @return The generateTime.
       */
      @Override
      public int getGenerateTime() {
        return instance.getGenerateTime();
      }
      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 4;</code>
       * @param value The generateTime to set.
       * @return This builder for chaining.
       */
      public Builder setGenerateTime(int value) {
        copyOnWrite();
        instance.setGenerateTime(value);
        return this;
      }
      /**
       * <pre>
       * Generation Time
       * </pre>
       *
       * <code>fixed32 generateTime = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearGenerateTime() {  copyOnWrite();
        instance.clearGenerateTime();
        return this;
      }

      /**
       * <pre>
       * Expire time
       * </pre>
       *
       * <code>fixed32 expireTime = 5;</code>
       * @return The expireTime.
       */
      @Override
      public int getExpireTime() {
        return instance.getExpireTime();
      }
      /**
       * <pre>
       * Expire time
       * </pre>
       *
       * <code>fixed32 expireTime = 5;</code>
       * @param value The expireTime to set.
       * @return This builder for chaining.
       */
      public Builder setExpireTime(int value) {
        copyOnWrite();
        instance.setExpireTime(value);
        return this;
      }
      /**
       * <pre>
       * Expire time
       * </pre>
       *
       * <code>fixed32 expireTime = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearExpireTime() {  copyOnWrite();
        instance.clearExpireTime();
        return this;
      }

      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      @Override
      public java.util.List<X4PayloadModel.X4Wallet> getWalletsList() {
        return java.util.Collections.unmodifiableList(
                instance.getWalletsList());
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      @Override
      public int getWalletsCount() {
        return instance.getWalletsCount();
      }/**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      @Override
      public X4PayloadModel.X4Wallet getWallets(int index) {
        return instance.getWallets(index);
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder setWallets(
              int index, X4PayloadModel.X4Wallet value) {
        copyOnWrite();
        instance.setWallets(index, value);
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder setWallets(
              int index, X4PayloadModel.X4Wallet.Builder builderForValue) {
        copyOnWrite();
        instance.setWallets(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder addWallets(X4PayloadModel.X4Wallet value) {
        copyOnWrite();
        instance.addWallets(value);
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder addWallets(
              int index, X4PayloadModel.X4Wallet value) {
        copyOnWrite();
        instance.addWallets(index, value);
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder addWallets(
              X4PayloadModel.X4Wallet.Builder builderForValue) {
        copyOnWrite();
        instance.addWallets(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder addWallets(
              int index, X4PayloadModel.X4Wallet.Builder builderForValue) {
        copyOnWrite();
        instance.addWallets(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder addAllWallets(
              Iterable<? extends X4PayloadModel.X4Wallet> values) {
        copyOnWrite();
        instance.addAllWallets(values);
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder clearWallets() {  copyOnWrite();
        instance.clearWallets();
        return this;
      }
      /**
       * <pre>
       * Wallets
       * </pre>
       *
       * <code>repeated .X4Wallet wallets = 3;</code>
       */
      public Builder removeWallets(int index) {
        copyOnWrite();
        instance.removeWallets(index);
        return this;
      }

      /**
       * <pre>
       * PIN
       * </pre>
       *
       * <code>fixed64 pin = 9;</code>
       * @return The pin.
       */
      @Override
      public long getPin() {
        return instance.getPin();
      }
      /**
       * <pre>
       * PIN
       * </pre>
       *
       * <code>fixed64 pin = 9;</code>
       * @param value The pin to set.
       * @return This builder for chaining.
       */
      public Builder setPin(long value) {
        copyOnWrite();
        instance.setPin(value);
        return this;
      }
      /**
       * <pre>
       * PIN
       * </pre>
       *
       * <code>fixed64 pin = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearPin() {  copyOnWrite();
        instance.clearPin();
        return this;
      }

      /**
       * <pre>
       * First document number
       * </pre>
       *
       * <code>fixed64 firstDocumentNumber = 10;</code>
       * @return The firstDocumentNumber.
       */
      @Override
      public long getFirstDocumentNumber() {
        return instance.getFirstDocumentNumber();
      }
      /**
       * <pre>
       * First document number
       * </pre>
       *
       * <code>fixed64 firstDocumentNumber = 10;</code>
       * @param value The firstDocumentNumber to set.
       * @return This builder for chaining.
       */
      public Builder setFirstDocumentNumber(long value) {
        copyOnWrite();
        instance.setFirstDocumentNumber(value);
        return this;
      }
      /**
       * <pre>
       * First document number
       * </pre>
       *
       * <code>fixed64 firstDocumentNumber = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearFirstDocumentNumber() {  copyOnWrite();
        instance.clearFirstDocumentNumber();
        return this;
      }

      /**
       * <pre>
       * Last document number
       * </pre>
       *
       * <code>fixed64 lastDocumentNumber = 11;</code>
       * @return The lastDocumentNumber.
       */
      @Override
      public long getLastDocumentNumber() {
        return instance.getLastDocumentNumber();
      }
      /**
       * <pre>
       * Last document number
       * </pre>
       *
       * <code>fixed64 lastDocumentNumber = 11;</code>
       * @param value The lastDocumentNumber to set.
       * @return This builder for chaining.
       */
      public Builder setLastDocumentNumber(long value) {
        copyOnWrite();
        instance.setLastDocumentNumber(value);
        return this;
      }
      /**
       * <pre>
       * Last document number
       * </pre>
       *
       * <code>fixed64 lastDocumentNumber = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastDocumentNumber() {  copyOnWrite();
        instance.clearLastDocumentNumber();
        return this;
      }

      /**
       * <pre>
       * Last Telephone number
       * </pre>
       *
       * <code>fixed64 lastPhoneNumber = 12;</code>
       * @return The lastPhoneNumber.
       */
      @Override
      public long getLastPhoneNumber() {
        return instance.getLastPhoneNumber();
      }
      /**
       * <pre>
       * Last Telephone number
       * </pre>
       *
       * <code>fixed64 lastPhoneNumber = 12;</code>
       * @param value The lastPhoneNumber to set.
       * @return This builder for chaining.
       */
      public Builder setLastPhoneNumber(long value) {
        copyOnWrite();
        instance.setLastPhoneNumber(value);
        return this;
      }
      /**
       * <pre>
       * Last Telephone number
       * </pre>
       *
       * <code>fixed64 lastPhoneNumber = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastPhoneNumber() {  copyOnWrite();
        instance.clearLastPhoneNumber();
        return this;
      }

      /**
       * <pre>
       * First email
       * </pre>
       *
       * <code>fixed64 firstEmail = 13;</code>
       * @return The firstEmail.
       */
      @Override
      public long getFirstEmail() {
        return instance.getFirstEmail();
      }
      /**
       * <pre>
       * First email
       * </pre>
       *
       * <code>fixed64 firstEmail = 13;</code>
       * @param value The firstEmail to set.
       * @return This builder for chaining.
       */
      public Builder setFirstEmail(long value) {
        copyOnWrite();
        instance.setFirstEmail(value);
        return this;
      }
      /**
       * <pre>
       * First email
       * </pre>
       *
       * <code>fixed64 firstEmail = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearFirstEmail() {  copyOnWrite();
        instance.clearFirstEmail();
        return this;
      }

      /**
       * <pre>
       * First name
       * </pre>
       *
       * <code>fixed64 firstName = 14;</code>
       * @return The firstName.
       */
      @Override
      public long getFirstName() {
        return instance.getFirstName();
      }
      /**
       * <pre>
       * First name
       * </pre>
       *
       * <code>fixed64 firstName = 14;</code>
       * @param value The firstName to set.
       * @return This builder for chaining.
       */
      public Builder setFirstName(long value) {
        copyOnWrite();
        instance.setFirstName(value);
        return this;
      }
      /**
       * <pre>
       * First name
       * </pre>
       *
       * <code>fixed64 firstName = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearFirstName() {  copyOnWrite();
        instance.clearFirstName();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new X4Account();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "wallets_",
                  X4Wallet.class,
                  "generateTime_",
                  "expireTime_",
                  "pin_",
                  "firstDocumentNumber_",
                  "lastDocumentNumber_",
                  "lastPhoneNumber_",
                  "firstEmail_",
                  "firstName_",
          };
          String info =
                  "\u0000\t\u0000\u0000\u0003\u000e\t\u0000\u0001\u0000\u0003\u001b\u0004\u0006" +
                          "\u0005\u0006\t\u0005\n\u0005\u000b\u0005\f\u0005\r\u0005\u000e\u0005";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<X4PayloadModel.X4Account> parser = PARSER;
          if (parser == null) {
            synchronized (X4PayloadModel.X4Account.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<X4PayloadModel.X4Account>(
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


    private static final X4PayloadModel.X4Account DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new X4Account();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              X4Account.class, DEFAULT_INSTANCE);
    }
    public static X4PayloadModel.X4Account getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<X4Account> PARSER;

    public static com.google.protobuf.Parser<X4Account> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface X4WalletOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @return The type.
     */
    X4PayloadModel.X4Wallet.Type getType();

    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @return The enum numeric value on the wire for identificationMethod.
     */
    int getIdentificationMethodValue();
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @return The identificationMethod.
     */
    X4PayloadModel.X4Wallet.IdentificationMethod getIdentificationMethod();

    /**
     * <pre>
     * Identification method uuid, most significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidMostSigBits = 3;</code>
     * @return The identificationUuidMostSigBits.
     */
    long getIdentificationUuidMostSigBits();

    /**
     * <pre>
     * Identification method uuid, least significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
     * @return The identificationUuidLeastSigBits.
     */
    long getIdentificationUuidLeastSigBits();

    /**
     * <pre>
     * Identification method string (optional according to identification method)
     * </pre>
     *
     * <code>bytes identificationData = 5;</code>
     * @return The identificationData.
     */
    com.google.protobuf.ByteString getIdentificationData();

    /**
     * <pre>
     * Priority to use this wallet
     * </pre>
     *
     * <code>uint32 priority = 6;</code>
     * @return The priority.
     */
    int getPriority();

    /**
     * <pre>
     * Wallet balance
     * </pre>
     *
     * <code>sint32 balance = 7;</code>
     * @return The balance.
     */
    int getBalance();

    /**
     * <pre>
     * Maximum allowed value to be queried from this wallet
     * </pre>
     *
     * <code>uint32 maxAllowedValue = 8;</code>
     * @return The maxAllowedValue.
     */
    int getMaxAllowedValue();

    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @return The enum numeric value on the wire for discountPolicy.
     */
    int getDiscountPolicyValue();
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @return The discountPolicy.
     */
    X4PayloadModel.X4Wallet.DiscountPolicy getDiscountPolicy();

    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @return A list containing the allowedRouteIds.
     */
    java.util.List<Long> getAllowedRouteIdsList();
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @return The count of allowedRouteIds.
     */
    int getAllowedRouteIdsCount();
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @param index The index of the element to return.
     * @return The allowedRouteIds at the given index.
     */
    long getAllowedRouteIds(int index);

    /**
     * <pre>
     * Minimum transaction interval
     * </pre>
     *
     * <code>uint32 minTransactionInterval = 11;</code>
     * @return The minTransactionInterval.
     */
    int getMinTransactionInterval();

    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @return The enum numeric value on the wire for discountPolicyType.
     */
    int getDiscountPolicyTypeValue();
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @return The discountPolicyType.
     */
    X4PayloadModel.X4Wallet.DiscountPolicyType getDiscountPolicyType();

    /**
     * <pre>
     * Discount percentage multiplier
     * </pre>
     *
     * <code>double discountPolicyPercentageMultiplier = 13;</code>
     * @return The discountPolicyPercentageMultiplier.
     */
    double getDiscountPolicyPercentageMultiplier();

    /**
     * <pre>
     * Scoring
     * </pre>
     *
     * <code>uint32 score = 14;</code>
     * @return The score.
     */
    int getScore();
  }
  /**
   * <pre>
   * Wallet
   * </pre>
   *
   * Protobuf type {@code X4Wallet}
   */
  public static final class X4Wallet extends
          com.google.protobuf.GeneratedMessageLite<
                  X4Wallet, X4Wallet.Builder> implements
          X4WalletOrBuilder {
    private X4Wallet() {
      identificationData_ = com.google.protobuf.ByteString.EMPTY;
      allowedRouteIds_ = emptyLongList();
    }
    /**
     * <pre>
     * Wallet type
     * </pre>
     *
     * Protobuf enum {@code X4Wallet.Type}
     */
    public enum Type
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>REGULAR = 0;</code>
       */
      REGULAR(0),
      /**
       * <code>STUDENT = 1;</code>
       */
      STUDENT(1),
      /**
       * <code>WORKER = 2;</code>
       */
      WORKER(2),
      /**
       * <code>STUDENT_FREE = 3;</code>
       */
      STUDENT_FREE(3),
      /**
       * <code>ELDERLY = 4;</code>
       */
      ELDERLY(4),
      /**
       * <code>SPECIAL = 5;</code>
       */
      SPECIAL(5),
      /**
       * <code>SINGLE_PASS = 6;</code>
       */
      SINGLE_PASS(6),
      /**
       * <code>GENERIC_1 = 7;</code>
       */
      GENERIC_1(7),
      /**
       * <code>GENERIC_2 = 8;</code>
       */
      GENERIC_2(8),
      /**
       * <code>GENERIC_3 = 9;</code>
       */
      GENERIC_3(9),
      /**
       * <code>GENERIC_4 = 10;</code>
       */
      GENERIC_4(10),
      /**
       * <code>GENERIC_5 = 11;</code>
       */
      GENERIC_5(11),
      /**
       * <code>GENERIC_6 = 12;</code>
       */
      GENERIC_6(12),
      /**
       * <code>GENERIC_7 = 13;</code>
       */
      GENERIC_7(13),
      /**
       * <code>GENERIC_8 = 14;</code>
       */
      GENERIC_8(14),
      /**
       * <code>GENERIC_9 = 15;</code>
       */
      GENERIC_9(15),
      /**
       * <code>GENERIC_10 = 16;</code>
       */
      GENERIC_10(16),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>REGULAR = 0;</code>
       */
      public static final int REGULAR_VALUE = 0;
      /**
       * <code>STUDENT = 1;</code>
       */
      public static final int STUDENT_VALUE = 1;
      /**
       * <code>WORKER = 2;</code>
       */
      public static final int WORKER_VALUE = 2;
      /**
       * <code>STUDENT_FREE = 3;</code>
       */
      public static final int STUDENT_FREE_VALUE = 3;
      /**
       * <code>ELDERLY = 4;</code>
       */
      public static final int ELDERLY_VALUE = 4;
      /**
       * <code>SPECIAL = 5;</code>
       */
      public static final int SPECIAL_VALUE = 5;
      /**
       * <code>SINGLE_PASS = 6;</code>
       */
      public static final int SINGLE_PASS_VALUE = 6;
      /**
       * <code>GENERIC_1 = 7;</code>
       */
      public static final int GENERIC_1_VALUE = 7;
      /**
       * <code>GENERIC_2 = 8;</code>
       */
      public static final int GENERIC_2_VALUE = 8;
      /**
       * <code>GENERIC_3 = 9;</code>
       */
      public static final int GENERIC_3_VALUE = 9;
      /**
       * <code>GENERIC_4 = 10;</code>
       */
      public static final int GENERIC_4_VALUE = 10;
      /**
       * <code>GENERIC_5 = 11;</code>
       */
      public static final int GENERIC_5_VALUE = 11;
      /**
       * <code>GENERIC_6 = 12;</code>
       */
      public static final int GENERIC_6_VALUE = 12;
      /**
       * <code>GENERIC_7 = 13;</code>
       */
      public static final int GENERIC_7_VALUE = 13;
      /**
       * <code>GENERIC_8 = 14;</code>
       */
      public static final int GENERIC_8_VALUE = 14;
      /**
       * <code>GENERIC_9 = 15;</code>
       */
      public static final int GENERIC_9_VALUE = 15;
      /**
       * <code>GENERIC_10 = 16;</code>
       */
      public static final int GENERIC_10_VALUE = 16;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Type valueOf(int value) {
        return forNumber(value);
      }

      public static Type forNumber(int value) {
        switch (value) {
          case 0: return REGULAR;
          case 1: return STUDENT;
          case 2: return WORKER;
          case 3: return STUDENT_FREE;
          case 4: return ELDERLY;
          case 5: return SPECIAL;
          case 6: return SINGLE_PASS;
          case 7: return GENERIC_1;
          case 8: return GENERIC_2;
          case 9: return GENERIC_3;
          case 10: return GENERIC_4;
          case 11: return GENERIC_5;
          case 12: return GENERIC_6;
          case 13: return GENERIC_7;
          case 14: return GENERIC_8;
          case 15: return GENERIC_9;
          case 16: return GENERIC_10;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Type>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              Type> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                  return Type.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return TypeVerifier.INSTANCE;
      }

      private static final class TypeVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new TypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return Type.forNumber(number) != null;
        }
      };

      private final int value;

      private Type(int value) {
        this.value = value;
      }

    }

    /**
     * Protobuf enum {@code X4Wallet.IdentificationMethod}
     */
    public enum IdentificationMethod
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>QRCODE_MOBILE = 0;</code>
       */
      QRCODE_MOBILE(0),
      /**
       * <code>QRCODE_CARD = 1;</code>
       */
      QRCODE_CARD(1),
      /**
       * <code>QRCODE_BRACELET = 2;</code>
       */
      QRCODE_BRACELET(2),
      /**
       * <code>QRCODE_PAPER = 3;</code>
       */
      QRCODE_PAPER(3),
      /**
       * <code>NFC_MOBILE = 4;</code>
       */
      NFC_MOBILE(4),
      /**
       * <code>NFC_CARD = 5;</code>
       */
      NFC_CARD(5),
      /**
       * <code>NFC_BRACELET = 6;</code>
       */
      NFC_BRACELET(6),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>QRCODE_MOBILE = 0;</code>
       */
      public static final int QRCODE_MOBILE_VALUE = 0;
      /**
       * <code>QRCODE_CARD = 1;</code>
       */
      public static final int QRCODE_CARD_VALUE = 1;
      /**
       * <code>QRCODE_BRACELET = 2;</code>
       */
      public static final int QRCODE_BRACELET_VALUE = 2;
      /**
       * <code>QRCODE_PAPER = 3;</code>
       */
      public static final int QRCODE_PAPER_VALUE = 3;
      /**
       * <code>NFC_MOBILE = 4;</code>
       */
      public static final int NFC_MOBILE_VALUE = 4;
      /**
       * <code>NFC_CARD = 5;</code>
       */
      public static final int NFC_CARD_VALUE = 5;
      /**
       * <code>NFC_BRACELET = 6;</code>
       */
      public static final int NFC_BRACELET_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static IdentificationMethod valueOf(int value) {
        return forNumber(value);
      }

      public static IdentificationMethod forNumber(int value) {
        switch (value) {
          case 0: return QRCODE_MOBILE;
          case 1: return QRCODE_CARD;
          case 2: return QRCODE_BRACELET;
          case 3: return QRCODE_PAPER;
          case 4: return NFC_MOBILE;
          case 5: return NFC_CARD;
          case 6: return NFC_BRACELET;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<IdentificationMethod>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              IdentificationMethod> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<IdentificationMethod>() {
                @Override
                public IdentificationMethod findValueByNumber(int number) {
                  return IdentificationMethod.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return IdentificationMethodVerifier.INSTANCE;
      }

      private static final class IdentificationMethodVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new IdentificationMethodVerifier();
        @Override
        public boolean isInRange(int number) {
          return IdentificationMethod.forNumber(number) != null;
        }
      };

      private final int value;

      private IdentificationMethod(int value) {
        this.value = value;
      }

    }

    /**
     * Protobuf enum {@code X4Wallet.DiscountPolicy}
     */
    public enum DiscountPolicy
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>NO_DISCOUNT = 0;</code>
       */
      NO_DISCOUNT(0),
      /**
       * <code>FINANCIAL_10 = 1;</code>
       */
      FINANCIAL_10(1),
      /**
       * <code>FINANCIAL_20 = 2;</code>
       */
      FINANCIAL_20(2),
      /**
       * <code>FINANCIAL_30 = 3;</code>
       */
      FINANCIAL_30(3),
      /**
       * <code>FARE_10 = 4;</code>
       */
      FARE_10(4),
      /**
       * <code>FARE_20 = 5;</code>
       */
      FARE_20(5),
      /**
       * <code>FARE_30 = 6;</code>
       */
      FARE_30(6),
      /**
       * <code>FINANCIAL_18 = 7;</code>
       */
      FINANCIAL_18(7),
      /**
       * <code>FARE_18 = 8;</code>
       */
      FARE_18(8),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>NO_DISCOUNT = 0;</code>
       */
      public static final int NO_DISCOUNT_VALUE = 0;
      /**
       * <code>FINANCIAL_10 = 1;</code>
       */
      public static final int FINANCIAL_10_VALUE = 1;
      /**
       * <code>FINANCIAL_20 = 2;</code>
       */
      public static final int FINANCIAL_20_VALUE = 2;
      /**
       * <code>FINANCIAL_30 = 3;</code>
       */
      public static final int FINANCIAL_30_VALUE = 3;
      /**
       * <code>FARE_10 = 4;</code>
       */
      public static final int FARE_10_VALUE = 4;
      /**
       * <code>FARE_20 = 5;</code>
       */
      public static final int FARE_20_VALUE = 5;
      /**
       * <code>FARE_30 = 6;</code>
       */
      public static final int FARE_30_VALUE = 6;
      /**
       * <code>FINANCIAL_18 = 7;</code>
       */
      public static final int FINANCIAL_18_VALUE = 7;
      /**
       * <code>FARE_18 = 8;</code>
       */
      public static final int FARE_18_VALUE = 8;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DiscountPolicy valueOf(int value) {
        return forNumber(value);
      }

      public static DiscountPolicy forNumber(int value) {
        switch (value) {
          case 0: return NO_DISCOUNT;
          case 1: return FINANCIAL_10;
          case 2: return FINANCIAL_20;
          case 3: return FINANCIAL_30;
          case 4: return FARE_10;
          case 5: return FARE_20;
          case 6: return FARE_30;
          case 7: return FINANCIAL_18;
          case 8: return FARE_18;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DiscountPolicy>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              DiscountPolicy> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<DiscountPolicy>() {
                @Override
                public DiscountPolicy findValueByNumber(int number) {
                  return DiscountPolicy.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return DiscountPolicyVerifier.INSTANCE;
      }

      private static final class DiscountPolicyVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new DiscountPolicyVerifier();
        @Override
        public boolean isInRange(int number) {
          return DiscountPolicy.forNumber(number) != null;
        }
      };

      private final int value;

      private DiscountPolicy(int value) {
        this.value = value;
      }

    }

    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * Protobuf enum {@code X4Wallet.DiscountPolicyType}
     */
    public enum DiscountPolicyType
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * No discount
       * </pre>
       *
       * <code>NONE = 0;</code>
       */
      NONE(0),
      /**
       * <pre>
       * Financial discount
       * </pre>
       *
       * <code>FINANCIAL = 1;</code>
       */
      FINANCIAL(1),
      /**
       * <pre>
       * Fare discount
       * </pre>
       *
       * <code>FARE = 2;</code>
       */
      FARE(2),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * No discount
       * </pre>
       *
       * <code>NONE = 0;</code>
       */
      public static final int NONE_VALUE = 0;
      /**
       * <pre>
       * Financial discount
       * </pre>
       *
       * <code>FINANCIAL = 1;</code>
       */
      public static final int FINANCIAL_VALUE = 1;
      /**
       * <pre>
       * Fare discount
       * </pre>
       *
       * <code>FARE = 2;</code>
       */
      public static final int FARE_VALUE = 2;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DiscountPolicyType valueOf(int value) {
        return forNumber(value);
      }

      public static DiscountPolicyType forNumber(int value) {
        switch (value) {
          case 0: return NONE;
          case 1: return FINANCIAL;
          case 2: return FARE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DiscountPolicyType>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              DiscountPolicyType> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<DiscountPolicyType>() {
                @Override
                public DiscountPolicyType findValueByNumber(int number) {
                  return DiscountPolicyType.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return DiscountPolicyTypeVerifier.INSTANCE;
      }

      private static final class DiscountPolicyTypeVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new DiscountPolicyTypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return DiscountPolicyType.forNumber(number) != null;
        }
      };

      private final int value;

      private DiscountPolicyType(int value) {
        this.value = value;
      }

    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @return The type.
     */
    @Override
    public Type getType() {
      Type result = Type.forNumber(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
      type_ = value;
    }
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     * @param value The type to set.
     */
    private void setType(Type value) {
      type_ = value.getNumber();

    }
    /**
     * <code>.X4Wallet.Type type = 1;</code>
     */
    private void clearType() {

      type_ = 0;
    }

    public static final int IDENTIFICATIONMETHOD_FIELD_NUMBER = 2;
    private int identificationMethod_;
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @return The enum numeric value on the wire for identificationMethod.
     */
    @Override
    public int getIdentificationMethodValue() {
      return identificationMethod_;
    }
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @return The identificationMethod.
     */
    @Override
    public IdentificationMethod getIdentificationMethod() {
      IdentificationMethod result = IdentificationMethod.forNumber(identificationMethod_);
      return result == null ? IdentificationMethod.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @param value The enum numeric value on the wire for identificationMethod to set.
     */
    private void setIdentificationMethodValue(int value) {
      identificationMethod_ = value;
    }
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     * @param value The identificationMethod to set.
     */
    private void setIdentificationMethod(IdentificationMethod value) {
      identificationMethod_ = value.getNumber();

    }
    /**
     * <pre>
     * Identification method
     * </pre>
     *
     * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
     */
    private void clearIdentificationMethod() {

      identificationMethod_ = 0;
    }

    public static final int IDENTIFICATIONUUIDMOSTSIGBITS_FIELD_NUMBER = 3;
    private long identificationUuidMostSigBits_;
    /**
     * <pre>
     * Identification method uuid, most significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidMostSigBits = 3;</code>
     * @return The identificationUuidMostSigBits.
     */
    @Override
    public long getIdentificationUuidMostSigBits() {
      return identificationUuidMostSigBits_;
    }
    /**
     * <pre>
     * Identification method uuid, most significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidMostSigBits = 3;</code>
     * @param value The identificationUuidMostSigBits to set.
     */
    private void setIdentificationUuidMostSigBits(long value) {

      identificationUuidMostSigBits_ = value;
    }
    /**
     * <pre>
     * Identification method uuid, most significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidMostSigBits = 3;</code>
     */
    private void clearIdentificationUuidMostSigBits() {

      identificationUuidMostSigBits_ = 0L;
    }

    public static final int IDENTIFICATIONUUIDLEASTSIGBITS_FIELD_NUMBER = 4;
    private long identificationUuidLeastSigBits_;
    /**
     * <pre>
     * Identification method uuid, least significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
     * @return The identificationUuidLeastSigBits.
     */
    @Override
    public long getIdentificationUuidLeastSigBits() {
      return identificationUuidLeastSigBits_;
    }
    /**
     * <pre>
     * Identification method uuid, least significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
     * @param value The identificationUuidLeastSigBits to set.
     */
    private void setIdentificationUuidLeastSigBits(long value) {

      identificationUuidLeastSigBits_ = value;
    }
    /**
     * <pre>
     * Identification method uuid, least significant long (optional according to identification method)
     * </pre>
     *
     * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
     */
    private void clearIdentificationUuidLeastSigBits() {

      identificationUuidLeastSigBits_ = 0L;
    }

    public static final int IDENTIFICATIONDATA_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString identificationData_;
    /**
     * <pre>
     * Identification method string (optional according to identification method)
     * </pre>
     *
     * <code>bytes identificationData = 5;</code>
     * @return The identificationData.
     */
    @Override
    public com.google.protobuf.ByteString getIdentificationData() {
      return identificationData_;
    }
    /**
     * <pre>
     * Identification method string (optional according to identification method)
     * </pre>
     *
     * <code>bytes identificationData = 5;</code>
     * @param value The identificationData to set.
     */
    private void setIdentificationData(com.google.protobuf.ByteString value) {
      value.getClass();

      identificationData_ = value;
    }
    /**
     * <pre>
     * Identification method string (optional according to identification method)
     * </pre>
     *
     * <code>bytes identificationData = 5;</code>
     */
    private void clearIdentificationData() {

      identificationData_ = getDefaultInstance().getIdentificationData();
    }

    public static final int PRIORITY_FIELD_NUMBER = 6;
    private int priority_;
    /**
     * <pre>
     * Priority to use this wallet
     * </pre>
     *
     * <code>uint32 priority = 6;</code>
     * @return The priority.
     */
    @Override
    public int getPriority() {
      return priority_;
    }
    /**
     * <pre>
     * Priority to use this wallet
     * </pre>
     *
     * <code>uint32 priority = 6;</code>
     * @param value The priority to set.
     */
    private void setPriority(int value) {

      priority_ = value;
    }
    /**
     * <pre>
     * Priority to use this wallet
     * </pre>
     *
     * <code>uint32 priority = 6;</code>
     */
    private void clearPriority() {

      priority_ = 0;
    }

    public static final int BALANCE_FIELD_NUMBER = 7;
    private int balance_;
    /**
     * <pre>
     * Wallet balance
     * </pre>
     *
     * <code>sint32 balance = 7;</code>
     * @return The balance.
     */
    @Override
    public int getBalance() {
      return balance_;
    }
    /**
     * <pre>
     * Wallet balance
     * </pre>
     *
     * <code>sint32 balance = 7;</code>
     * @param value The balance to set.
     */
    private void setBalance(int value) {

      balance_ = value;
    }
    /**
     * <pre>
     * Wallet balance
     * </pre>
     *
     * <code>sint32 balance = 7;</code>
     */
    private void clearBalance() {

      balance_ = 0;
    }

    public static final int MAXALLOWEDVALUE_FIELD_NUMBER = 8;
    private int maxAllowedValue_;
    /**
     * <pre>
     * Maximum allowed value to be queried from this wallet
     * </pre>
     *
     * <code>uint32 maxAllowedValue = 8;</code>
     * @return The maxAllowedValue.
     */
    @Override
    public int getMaxAllowedValue() {
      return maxAllowedValue_;
    }
    /**
     * <pre>
     * Maximum allowed value to be queried from this wallet
     * </pre>
     *
     * <code>uint32 maxAllowedValue = 8;</code>
     * @param value The maxAllowedValue to set.
     */
    private void setMaxAllowedValue(int value) {

      maxAllowedValue_ = value;
    }
    /**
     * <pre>
     * Maximum allowed value to be queried from this wallet
     * </pre>
     *
     * <code>uint32 maxAllowedValue = 8;</code>
     */
    private void clearMaxAllowedValue() {

      maxAllowedValue_ = 0;
    }

    public static final int DISCOUNTPOLICY_FIELD_NUMBER = 9;
    private int discountPolicy_;
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @return The enum numeric value on the wire for discountPolicy.
     */
    @Override
    public int getDiscountPolicyValue() {
      return discountPolicy_;
    }
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @return The discountPolicy.
     */
    @Override
    public DiscountPolicy getDiscountPolicy() {
      DiscountPolicy result = DiscountPolicy.forNumber(discountPolicy_);
      return result == null ? DiscountPolicy.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @param value The enum numeric value on the wire for discountPolicy to set.
     */
    private void setDiscountPolicyValue(int value) {
      discountPolicy_ = value;
    }
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     * @param value The discountPolicy to set.
     */
    private void setDiscountPolicy(DiscountPolicy value) {
      discountPolicy_ = value.getNumber();

    }
    /**
     * <pre>
     * Wallet discount policy
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
     */
    private void clearDiscountPolicy() {

      discountPolicy_ = 0;
    }

    public static final int ALLOWEDROUTEIDS_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.LongList allowedRouteIds_;
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @return A list containing the allowedRouteIds.
     */
    @Override
    public java.util.List<Long>
    getAllowedRouteIdsList() {
      return allowedRouteIds_;
    }
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @return The count of allowedRouteIds.
     */
    @Override
    public int getAllowedRouteIdsCount() {
      return allowedRouteIds_.size();
    }
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @param index The index of the element to return.
     * @return The allowedRouteIds at the given index.
     */
    @Override
    public long getAllowedRouteIds(int index) {
      return allowedRouteIds_.getLong(index);
    }
    private int allowedRouteIdsMemoizedSerializedSize = -1;
    private void ensureAllowedRouteIdsIsMutable() {
      com.google.protobuf.Internal.LongList tmp = allowedRouteIds_;
      if (!tmp.isModifiable()) {
        allowedRouteIds_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }

    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @param index The index to set the value at.
     * @param value The allowedRouteIds to set.
     */
    private void setAllowedRouteIds(
            int index, long value) {
      ensureAllowedRouteIdsIsMutable();
      allowedRouteIds_.setLong(index, value);
    }
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @param value The allowedRouteIds to add.
     */
    private void addAllowedRouteIds(long value) {
      ensureAllowedRouteIdsIsMutable();
      allowedRouteIds_.addLong(value);
    }
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     * @param values The allowedRouteIds to add.
     */
    private void addAllAllowedRouteIds(
            Iterable<? extends Long> values) {
      ensureAllowedRouteIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, allowedRouteIds_);
    }
    /**
     * <pre>
     * Allowed route identifiers to be used in this wallet
     * </pre>
     *
     * <code>repeated int64 allowedRouteIds = 10;</code>
     */
    private void clearAllowedRouteIds() {
      allowedRouteIds_ = emptyLongList();
    }

    public static final int MINTRANSACTIONINTERVAL_FIELD_NUMBER = 11;
    private int minTransactionInterval_;
    /**
     * <pre>
     * Minimum transaction interval
     * </pre>
     *
     * <code>uint32 minTransactionInterval = 11;</code>
     * @return The minTransactionInterval.
     */
    @Override
    public int getMinTransactionInterval() {
      return minTransactionInterval_;
    }
    /**
     * <pre>
     * Minimum transaction interval
     * </pre>
     *
     * <code>uint32 minTransactionInterval = 11;</code>
     * @param value The minTransactionInterval to set.
     */
    private void setMinTransactionInterval(int value) {

      minTransactionInterval_ = value;
    }
    /**
     * <pre>
     * Minimum transaction interval
     * </pre>
     *
     * <code>uint32 minTransactionInterval = 11;</code>
     */
    private void clearMinTransactionInterval() {

      minTransactionInterval_ = 0;
    }

    public static final int DISCOUNTPOLICYTYPE_FIELD_NUMBER = 12;
    private int discountPolicyType_;
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @return The enum numeric value on the wire for discountPolicyType.
     */
    @Override
    public int getDiscountPolicyTypeValue() {
      return discountPolicyType_;
    }
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @return The discountPolicyType.
     */
    @Override
    public DiscountPolicyType getDiscountPolicyType() {
      DiscountPolicyType result = DiscountPolicyType.forNumber(discountPolicyType_);
      return result == null ? DiscountPolicyType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @param value The enum numeric value on the wire for discountPolicyType to set.
     */
    private void setDiscountPolicyTypeValue(int value) {
      discountPolicyType_ = value;
    }
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     * @param value The discountPolicyType to set.
     */
    private void setDiscountPolicyType(DiscountPolicyType value) {
      discountPolicyType_ = value.getNumber();

    }
    /**
     * <pre>
     * Discount policy type
     * </pre>
     *
     * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
     */
    private void clearDiscountPolicyType() {

      discountPolicyType_ = 0;
    }

    public static final int DISCOUNTPOLICYPERCENTAGEMULTIPLIER_FIELD_NUMBER = 13;
    private double discountPolicyPercentageMultiplier_;
    /**
     * <pre>
     * Discount percentage multiplier
     * </pre>
     *
     * <code>double discountPolicyPercentageMultiplier = 13;</code>
     * @return The discountPolicyPercentageMultiplier.
     */
    @Override
    public double getDiscountPolicyPercentageMultiplier() {
      return discountPolicyPercentageMultiplier_;
    }
    /**
     * <pre>
     * Discount percentage multiplier
     * </pre>
     *
     * <code>double discountPolicyPercentageMultiplier = 13;</code>
     * @param value The discountPolicyPercentageMultiplier to set.
     */
    private void setDiscountPolicyPercentageMultiplier(double value) {

      discountPolicyPercentageMultiplier_ = value;
    }
    /**
     * <pre>
     * Discount percentage multiplier
     * </pre>
     *
     * <code>double discountPolicyPercentageMultiplier = 13;</code>
     */
    private void clearDiscountPolicyPercentageMultiplier() {

      discountPolicyPercentageMultiplier_ = 0D;
    }

    public static final int SCORE_FIELD_NUMBER = 14;
    private int score_;
    /**
     * <pre>
     * Scoring
     * </pre>
     *
     * <code>uint32 score = 14;</code>
     * @return The score.
     */
    @Override
    public int getScore() {
      return score_;
    }
    /**
     * <pre>
     * Scoring
     * </pre>
     *
     * <code>uint32 score = 14;</code>
     * @param value The score to set.
     */
    private void setScore(int value) {

      score_ = value;
    }
    /**
     * <pre>
     * Scoring
     * </pre>
     *
     * <code>uint32 score = 14;</code>
     */
    private void clearScore() {

      score_ = 0;
    }

    public static X4PayloadModel.X4Wallet parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Wallet parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static X4PayloadModel.X4Wallet parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4Wallet parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Wallet parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static X4PayloadModel.X4Wallet parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(X4PayloadModel.X4Wallet prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Wallet
     * </pre>
     *
     * Protobuf type {@code X4Wallet}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    X4PayloadModel.X4Wallet, Builder> implements
            X4PayloadModel.X4WalletOrBuilder {
      // Construct using X4PayloadModel.X4Wallet.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.X4Wallet.Type type = 1;</code>
       * @return The enum numeric value on the wire for type.
       */
      @Override
      public int getTypeValue() {
        return instance.getTypeValue();
      }
      /**
       * <code>.X4Wallet.Type type = 1;</code>
       * @param value The enum numeric value on the wire for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeValue(int value) {
        copyOnWrite();
        instance.setTypeValue(value);
        return this;
      }
      /**
       * <code>.X4Wallet.Type type = 1;</code>
       * @return The type.
       */
      @Override
      public Type getType() {
        return instance.getType();
      }
      /**
       * <code>.X4Wallet.Type type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(Type value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>.X4Wallet.Type type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {  copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       * Identification method
       * </pre>
       *
       * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
       * @return The enum numeric value on the wire for identificationMethod.
       */
      @Override
      public int getIdentificationMethodValue() {
        return instance.getIdentificationMethodValue();
      }
      /**
       * <pre>
       * Identification method
       * </pre>
       *
       * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
       * @param value The enum numeric value on the wire for identificationMethod to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationMethodValue(int value) {
        copyOnWrite();
        instance.setIdentificationMethodValue(value);
        return this;
      }
      /**
       * <pre>
       * Identification method
       * </pre>
       *
       * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
       * @return The identificationMethod.
       */
      @Override
      public IdentificationMethod getIdentificationMethod() {
        return instance.getIdentificationMethod();
      }
      /**
       * <pre>
       * Identification method
       * </pre>
       *
       * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
       * @param value The identificationMethod to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationMethod(IdentificationMethod value) {
        copyOnWrite();
        instance.setIdentificationMethod(value);
        return this;
      }
      /**
       * <pre>
       * Identification method
       * </pre>
       *
       * <code>.X4Wallet.IdentificationMethod identificationMethod = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentificationMethod() {  copyOnWrite();
        instance.clearIdentificationMethod();
        return this;
      }

      /**
       * <pre>
       * Identification method uuid, most significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidMostSigBits = 3;</code>
       * @return The identificationUuidMostSigBits.
       */
      @Override
      public long getIdentificationUuidMostSigBits() {
        return instance.getIdentificationUuidMostSigBits();
      }
      /**
       * <pre>
       * Identification method uuid, most significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidMostSigBits = 3;</code>
       * @param value The identificationUuidMostSigBits to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationUuidMostSigBits(long value) {
        copyOnWrite();
        instance.setIdentificationUuidMostSigBits(value);
        return this;
      }
      /**
       * <pre>
       * Identification method uuid, most significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidMostSigBits = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentificationUuidMostSigBits() {  copyOnWrite();
        instance.clearIdentificationUuidMostSigBits();
        return this;
      }

      /**
       * <pre>
       * Identification method uuid, least significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
       * @return The identificationUuidLeastSigBits.
       */
      @Override
      public long getIdentificationUuidLeastSigBits() {
        return instance.getIdentificationUuidLeastSigBits();
      }
      /**
       * <pre>
       * Identification method uuid, least significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
       * @param value The identificationUuidLeastSigBits to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationUuidLeastSigBits(long value) {
        copyOnWrite();
        instance.setIdentificationUuidLeastSigBits(value);
        return this;
      }
      /**
       * <pre>
       * Identification method uuid, least significant long (optional according to identification method)
       * </pre>
       *
       * <code>fixed64 identificationUuidLeastSigBits = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentificationUuidLeastSigBits() {  copyOnWrite();
        instance.clearIdentificationUuidLeastSigBits();
        return this;
      }

      /**
       * <pre>
       * Identification method string (optional according to identification method)
       * </pre>
       *
       * <code>bytes identificationData = 5;</code>
       * @return The identificationData.
       */
      @Override
      public com.google.protobuf.ByteString getIdentificationData() {
        return instance.getIdentificationData();
      }
      /**
       * <pre>
       * Identification method string (optional according to identification method)
       * </pre>
       *
       * <code>bytes identificationData = 5;</code>
       * @param value The identificationData to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdentificationData(value);
        return this;
      }
      /**
       * <pre>
       * Identification method string (optional according to identification method)
       * </pre>
       *
       * <code>bytes identificationData = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentificationData() {  copyOnWrite();
        instance.clearIdentificationData();
        return this;
      }

      /**
       * <pre>
       * Priority to use this wallet
       * </pre>
       *
       * <code>uint32 priority = 6;</code>
       * @return The priority.
       */
      @Override
      public int getPriority() {
        return instance.getPriority();
      }
      /**
       * <pre>
       * Priority to use this wallet
       * </pre>
       *
       * <code>uint32 priority = 6;</code>
       * @param value The priority to set.
       * @return This builder for chaining.
       */
      public Builder setPriority(int value) {
        copyOnWrite();
        instance.setPriority(value);
        return this;
      }
      /**
       * <pre>
       * Priority to use this wallet
       * </pre>
       *
       * <code>uint32 priority = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearPriority() {  copyOnWrite();
        instance.clearPriority();
        return this;
      }

      /**
       * <pre>
       * Wallet balance
       * </pre>
       *
       * <code>sint32 balance = 7;</code>
       * @return The balance.
       */
      @Override
      public int getBalance() {
        return instance.getBalance();
      }
      /**
       * <pre>
       * Wallet balance
       * </pre>
       *
       * <code>sint32 balance = 7;</code>
       * @param value The balance to set.
       * @return This builder for chaining.
       */
      public Builder setBalance(int value) {
        copyOnWrite();
        instance.setBalance(value);
        return this;
      }
      /**
       * <pre>
       * Wallet balance
       * </pre>
       *
       * <code>sint32 balance = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearBalance() {  copyOnWrite();
        instance.clearBalance();
        return this;
      }

      /**
       * <pre>
       * Maximum allowed value to be queried from this wallet
       * </pre>
       *
       * <code>uint32 maxAllowedValue = 8;</code>
       * @return The maxAllowedValue.
       */
      @Override
      public int getMaxAllowedValue() {
        return instance.getMaxAllowedValue();
      }
      /**
       * <pre>
       * Maximum allowed value to be queried from this wallet
       * </pre>
       *
       * <code>uint32 maxAllowedValue = 8;</code>
       * @param value The maxAllowedValue to set.
       * @return This builder for chaining.
       */
      public Builder setMaxAllowedValue(int value) {
        copyOnWrite();
        instance.setMaxAllowedValue(value);
        return this;
      }
      /**
       * <pre>
       * Maximum allowed value to be queried from this wallet
       * </pre>
       *
       * <code>uint32 maxAllowedValue = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearMaxAllowedValue() {  copyOnWrite();
        instance.clearMaxAllowedValue();
        return this;
      }

      /**
       * <pre>
       * Wallet discount policy
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
       * @return The enum numeric value on the wire for discountPolicy.
       */
      @Override
      public int getDiscountPolicyValue() {
        return instance.getDiscountPolicyValue();
      }
      /**
       * <pre>
       * Wallet discount policy
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
       * @param value The enum numeric value on the wire for discountPolicy to set.
       * @return This builder for chaining.
       */
      public Builder setDiscountPolicyValue(int value) {
        copyOnWrite();
        instance.setDiscountPolicyValue(value);
        return this;
      }
      /**
       * <pre>
       * Wallet discount policy
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
       * @return The discountPolicy.
       */
      @Override
      public DiscountPolicy getDiscountPolicy() {
        return instance.getDiscountPolicy();
      }
      /**
       * <pre>
       * Wallet discount policy
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
       * @param value The discountPolicy to set.
       * @return This builder for chaining.
       */
      public Builder setDiscountPolicy(DiscountPolicy value) {
        copyOnWrite();
        instance.setDiscountPolicy(value);
        return this;
      }
      /**
       * <pre>
       * Wallet discount policy
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicy discountPolicy = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiscountPolicy() {  copyOnWrite();
        instance.clearDiscountPolicy();
        return this;
      }

      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @return A list containing the allowedRouteIds.
       */
      @Override
      public java.util.List<Long>
      getAllowedRouteIdsList() {
        return java.util.Collections.unmodifiableList(
                instance.getAllowedRouteIdsList());
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @return The count of allowedRouteIds.
       */
      @Override
      public int getAllowedRouteIdsCount() {
        return instance.getAllowedRouteIdsCount();
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @param index The index of the element to return.
       * @return The allowedRouteIds at the given index.
       */
      @Override
      public long getAllowedRouteIds(int index) {
        return instance.getAllowedRouteIds(index);
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @param index The index to set the value at.
       * @param value The allowedRouteIds to set.
       * @return This builder for chaining.
       */
      public Builder setAllowedRouteIds(
              int index, long value) {
        copyOnWrite();
        instance.setAllowedRouteIds(index, value);
        return this;
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @param value The allowedRouteIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllowedRouteIds(long value) {
        copyOnWrite();
        instance.addAllowedRouteIds(value);
        return this;
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @param values The allowedRouteIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllAllowedRouteIds(
              Iterable<? extends Long> values) {
        copyOnWrite();
        instance.addAllAllowedRouteIds(values);
        return this;
      }
      /**
       * <pre>
       * Allowed route identifiers to be used in this wallet
       * </pre>
       *
       * <code>repeated int64 allowedRouteIds = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearAllowedRouteIds() {  copyOnWrite();
        instance.clearAllowedRouteIds();
        return this;
      }

      /**
       * <pre>
       * Minimum transaction interval
       * </pre>
       *
       * <code>uint32 minTransactionInterval = 11;</code>
       * @return The minTransactionInterval.
       */
      @Override
      public int getMinTransactionInterval() {
        return instance.getMinTransactionInterval();
      }
      /**
       * <pre>
       * Minimum transaction interval
       * </pre>
       *
       * <code>uint32 minTransactionInterval = 11;</code>
       * @param value The minTransactionInterval to set.
       * @return This builder for chaining.
       */
      public Builder setMinTransactionInterval(int value) {
        copyOnWrite();
        instance.setMinTransactionInterval(value);
        return this;
      }
      /**
       * <pre>
       * Minimum transaction interval
       * </pre>
       *
       * <code>uint32 minTransactionInterval = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearMinTransactionInterval() {  copyOnWrite();
        instance.clearMinTransactionInterval();
        return this;
      }

      /**
       * <pre>
       * Discount policy type
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
       * @return The enum numeric value on the wire for discountPolicyType.
       */
      @Override
      public int getDiscountPolicyTypeValue() {
        return instance.getDiscountPolicyTypeValue();
      }
      /**
       * <pre>
       * Discount policy type
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
       * @param value The enum numeric value on the wire for discountPolicyType to set.
       * @return This builder for chaining.
       */
      public Builder setDiscountPolicyTypeValue(int value) {
        copyOnWrite();
        instance.setDiscountPolicyTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * Discount policy type
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
       * @return The discountPolicyType.
       */
      @Override
      public DiscountPolicyType getDiscountPolicyType() {
        return instance.getDiscountPolicyType();
      }
      /**
       * <pre>
       * Discount policy type
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
       * @param value The discountPolicyType to set.
       * @return This builder for chaining.
       */
      public Builder setDiscountPolicyType(DiscountPolicyType value) {
        copyOnWrite();
        instance.setDiscountPolicyType(value);
        return this;
      }
      /**
       * <pre>
       * Discount policy type
       * </pre>
       *
       * <code>.X4Wallet.DiscountPolicyType discountPolicyType = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiscountPolicyType() {  copyOnWrite();
        instance.clearDiscountPolicyType();
        return this;
      }

      /**
       * <pre>
       * Discount percentage multiplier
       * </pre>
       *
       * <code>double discountPolicyPercentageMultiplier = 13;</code>
       * @return The discountPolicyPercentageMultiplier.
       */
      @Override
      public double getDiscountPolicyPercentageMultiplier() {
        return instance.getDiscountPolicyPercentageMultiplier();
      }
      /**
       * <pre>
       * Discount percentage multiplier
       * </pre>
       *
       * <code>double discountPolicyPercentageMultiplier = 13;</code>
       * @param value The discountPolicyPercentageMultiplier to set.
       * @return This builder for chaining.
       */
      public Builder setDiscountPolicyPercentageMultiplier(double value) {
        copyOnWrite();
        instance.setDiscountPolicyPercentageMultiplier(value);
        return this;
      }
      /**
       * <pre>
       * Discount percentage multiplier
       * </pre>
       *
       * <code>double discountPolicyPercentageMultiplier = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiscountPolicyPercentageMultiplier() {  copyOnWrite();
        instance.clearDiscountPolicyPercentageMultiplier();
        return this;
      }

      /**
       * <pre>
       * Scoring
       * </pre>
       *
       * <code>uint32 score = 14;</code>
       * @return The score.
       */
      @Override
      public int getScore() {
        return instance.getScore();
      }
      /**
       * <pre>
       * Scoring
       * </pre>
       *
       * <code>uint32 score = 14;</code>
       * @param value The score to set.
       * @return This builder for chaining.
       */
      public Builder setScore(int value) {
        copyOnWrite();
        instance.setScore(value);
        return this;
      }
      /**
       * <pre>
       * Scoring
       * </pre>
       *
       * <code>uint32 score = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearScore() {  copyOnWrite();
        instance.clearScore();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new X4Wallet();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "type_",
                  "identificationMethod_",
                  "identificationUuidMostSigBits_",
                  "identificationUuidLeastSigBits_",
                  "identificationData_",
                  "priority_",
                  "balance_",
                  "maxAllowedValue_",
                  "discountPolicy_",
                  "allowedRouteIds_",
                  "minTransactionInterval_",
                  "discountPolicyType_",
                  "discountPolicyPercentageMultiplier_",
                  "score_",
          };
          String info =
                  "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0001\u0000\u0001\f\u0002" +
                          "\f\u0003\u0005\u0004\u0005\u0005\n\u0006\u000b\u0007\u000f\b\u000b\t\f" +
                          "\n%\u000b\u000b\f\f\r\u0000\u000e\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<X4PayloadModel.X4Wallet> parser = PARSER;
          if (parser == null) {
            synchronized (X4PayloadModel.X4Wallet.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<X4PayloadModel.X4Wallet>(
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


    private static final X4PayloadModel.X4Wallet DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new X4Wallet();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
              X4Wallet.class, DEFAULT_INSTANCE);
    }
    public static X4PayloadModel.X4Wallet getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<X4Wallet> PARSER;

    public static com.google.protobuf.Parser<X4Wallet> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
