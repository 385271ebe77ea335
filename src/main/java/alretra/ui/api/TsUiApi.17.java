/*
 * Defines protocol buffer lite types for a UI API: three enums that map wire numbers to constants,
 * and a Version message with three optional int fields. Each enum resolves numbers through its
 * forNumber switch, which returns null for numbers it does not list, and its internalValueMap
 * delegates to that same switch. Version records which fields are present in bitField0_, writes
 * and sizes only the present fields, and reads input in the MERGE_FROM_STREAM case of
 * dynamicMethod. Builders start from DEFAULT_INSTANCE and call copyOnWrite before each private
 * setter or clearer they forward to.
 */
package alretra.ui.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves only as a container: every member is a nested enum, message, builder or interface, with
 * no state of its own.
 */
public final class TsUiApi {

  /**
   * 媒资文件类型
   * 视频
   * 图片
   */
  public enum MaterialType
      implements Internal.EnumLite {
    /**
     * <code>VIDEO = 1;</code>
     */
    VIDEO(1),
    /**
     * <code>IMAGE = 2;</code>
     */
    IMAGE(2),
    ;

    /**
     * <code>VIDEO = 1;</code>
     */
    public static final int VIDEO_VALUE = 1;
    /**
     * <code>IMAGE = 2;</code>
     */
    public static final int IMAGE_VALUE = 2;


    /**
     * Returns the number passed to the constructor, so IMAGE gives 2; forNumber(getNumber())
     * returns the same constant again.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MaterialType valueOf(int value) {
      // Delegates unchanged, so it returns null in exactly the cases forNumber does.
      return forNumber(value);
    }

    /**
     * Only 1 and 2 are recognised; anything else, including 0 or a negative number, returns null,
     * so callers must check for null before using the result. For example, forNumber(3) returns
     * null.
     */
    public static MaterialType forNumber(int value) {
      switch (value) {
        case 1: return VIDEO;
        case 2: return IMAGE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MaterialType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets generic code look up constants by number; delegating to forNumber keeps a single
     * mapping, so adding a constant only needs a new case in the switch.
     */
    public static final Internal.EnumLiteMap<
        MaterialType> internalValueMap =
          new Internal.EnumLiteMap<MaterialType>() {
            public MaterialType findValueByNumber(int number) {
              return MaterialType.forNumber(number);
            }
          };

    /**
     * Holds the wire number fixed at construction; getNumber reads it.
     */
    public final int value;

    private MaterialType(int value) {
      this.value = value;
    }
  }

  /**
   * 终端id类型
   */
  public enum UdIdType
      implements Internal.EnumLite {
    /**
     * <code>MAC = 1;</code>
     *
     * <pre>
     * MAC地址
     * </pre>
     */
    MAC(1),
    /**
     * <code>MEDIA_ID = 2;</code>
     *
     * <pre>
     * 媒资端id
     * </pre>
     */
    MEDIA_ID(2),
    ;

    /**
     * <code>MAC = 1;</code>
     *
     * <pre>
     * MAC地址
     * </pre>
     */
    public static final int MAC_VALUE = 1;
    /**
     * <code>MEDIA_ID = 2;</code>
     *
     * <pre>
     * 媒资端id
     * </pre>
     */
    public static final int MEDIA_ID_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UdIdType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Same rule as the other enums: only 1 and 2 map to constants, and any other number returns
     * null.
     */
    public static UdIdType forNumber(int value) {
      switch (value) {
        case 1: return MAC;
        case 2: return MEDIA_ID;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<UdIdType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        UdIdType> internalValueMap =
          new Internal.EnumLiteMap<UdIdType>() {
            public UdIdType findValueByNumber(int number) {
              return UdIdType.forNumber(number);
            }
          };

    public final int value;

    private UdIdType(int value) {
      this.value = value;
    }
  }

  /**
   * 操作系统类型
   */
  public enum OsType
      implements Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>ANDROID = 1;</code>
     * 安卓
     */
    ANDROID(1),
    /**
     * <code>IOS = 2;</code>
     */
    IOS(2),
    /**
     * <code>WINDOWS = 3;</code>
     * windows
     */
    WINDOWS(3),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>ANDROID = 1;</code>
     * 安卓
     */
    public static final int ANDROID_VALUE = 1;
    /**
     * <code>IOS = 2;</code>
     */
    public static final int IOS_VALUE = 2;
    /**
     * <code>WINDOWS = 3;</code>
     * windows
     */
    public static final int WINDOWS_VALUE = 3;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OsType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * This is the only enum here that maps 0, which gives UNKNOWN. Numbers outside 0 to 3, such as
     * 4 or -1, still return null, so null and UNKNOWN are different outcomes.
     */
    public static OsType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return ANDROID;
        case 2: return IOS;
        case 3: return WINDOWS;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<OsType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final Internal.EnumLiteMap<
        OsType> internalValueMap =
          new Internal.EnumLiteMap<OsType>() {
            public OsType findValueByNumber(int number) {
              return OsType.forNumber(number);
            }
          };

    public final int value;

    private OsType(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * 通用版本定义
   * </pre>
   */
  public  static final class Version extends
      GeneratedMessageLite<
        Version, Version.Builder> implements
      VersionOrBuilder {
    /**
     * Presence flags: bit 0x1 marks major, 0x2 minor and 0x4 micro. For example, a value of 5
     * means major and micro are present and minor is not.
     */
    public int bitField0_;
    public static final int MAJOR_FIELD_NUMBER = 1;
    public int major_;
    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    @java.lang.Override
    public boolean hasMajor() {
      // Tests only the presence bit and not the stored value, so a major explicitly set to 0 still
      // reports true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    @java.lang.Override
    public int getMajor() {
      // Returns 0 when the field was never set, so 0 alone cannot tell an unset field from one set
      // to zero; hasMajor makes that distinction.
      return major_;
    }
    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    private void setMajor(int value) {
      // Setting the bit is what makes writeTo and getSerializedSize include the field, even when
      // the value is 0.
      bitField0_ |= 0x00000001;
      major_ = value;
    }
    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    private void clearMajor() {
      // Clears both the bit and the value, so hasMajor becomes false, getMajor returns 0 and the
      // field is left out of the output.
      bitField0_ = (bitField0_ & ~0x00000001);
      major_ = 0;
    }

    public static final int MINOR_FIELD_NUMBER = 2;
    public int minor_;
    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    @java.lang.Override
    public boolean hasMinor() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    @java.lang.Override
    public int getMinor() {
      return minor_;
    }
    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    private void setMinor(int value) {
      bitField0_ |= 0x00000002;
      minor_ = value;
    }
    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    private void clearMinor() {
      // Follows the same pattern as clearMajor, using bit 0x2.
      bitField0_ = (bitField0_ & ~0x00000002);
      minor_ = 0;
    }

    public static final int MICRO_FIELD_NUMBER = 3;
    public int micro_;
    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    @java.lang.Override
    public boolean hasMicro() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    @java.lang.Override
    public int getMicro() {
      return micro_;
    }
    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    private void setMicro(int value) {
      bitField0_ |= 0x00000004;
      micro_ = value;
    }
    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    private void clearMicro() {
      // Follows the same pattern as clearMajor, using bit 0x4.
      bitField0_ = (bitField0_ & ~0x00000004);
      micro_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fields are written in ascending field-number order, and only when their presence bit is
      // set; unknownFields is written last.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.i(1, major_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.i(2, minor_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.i(3, micro_);
      }
      unknownFields.a(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The value -1 marks a size not yet computed; any other cached value is returned without
      // recounting.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each present field adds its encoded size under the same bit tests writeTo uses, so the
      // total matches what writeTo emits.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .d(1, major_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .d(2, minor_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .d(3, micro_);
      }
      // Adds the unknown fields as well, because writeTo also writes them.
      size += unknownFields.c();
      // Stores the total so later calls return at the earlier check.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the prototype and
     * returns a new Version. Malformed input surfaces as InvalidProtocolBufferException, or as
     * IOException for streams.
     */
    public static Version parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Version parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Version parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Version parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Version parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can be read
     * one after another from one stream.
     */
    public static Version parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Version parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Version parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts with all three presence bits clear.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Version prototype) {
      // Merges the prototype into a fresh builder; only fields present in the prototype become
      // set.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 通用版本定义
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Version, Builder> implements
        VersionOrBuilder {
      // Construct using alretra.ui.api.TsUiApi.Version.newBuilder()
      private Builder() {
        // Starts the builder from the shared default instance.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 主版本号
       * </pre>
       */
      @java.lang.Override
      public boolean hasMajor() {
        return instance.hasMajor();
      }
      /**
       * <pre>
       * 主版本号
       * </pre>
       */
      @java.lang.Override
      public int getMajor() {
        return instance.getMajor();
      }
      /**
       * <pre>
       * 主版本号
       * </pre>
       */
      public Builder setMajor(int value) {
        // Calls copyOnWrite before the private setter changes instance. Returning this allows
        // chaining, e.g. newBuilder().setMajor(1).setMinor(2).
        copyOnWrite();
        instance.setMajor(value);
        return this;
      }
      /**
       * <pre>
       * 主版本号
       * </pre>
       */
      public Builder clearMajor() {
        // Goes through copyOnWrite like the setters, then clears both the bit and the value on the
        // copy.
        copyOnWrite();
        instance.clearMajor();
        return this;
      }

      /**
       * <pre>
       * 次版本号
       * </pre>
       */
      @java.lang.Override
      public boolean hasMinor() {
        return instance.hasMinor();
      }
      /**
       * <pre>
       * 次版本号
       * </pre>
       */
      @java.lang.Override
      public int getMinor() {
        return instance.getMinor();
      }
      /**
       * <pre>
       * 次版本号
       * </pre>
       */
      public Builder setMinor(int value) {
        copyOnWrite();
        instance.setMinor(value);
        return this;
      }
      /**
       * <pre>
       * 次版本号
       * </pre>
       */
      public Builder clearMinor() {
        copyOnWrite();
        instance.clearMinor();
        return this;
      }

      /**
       * <pre>
       * 修补版本号
       * </pre>
       */
      @java.lang.Override
      public boolean hasMicro() {
        return instance.hasMicro();
      }
      /**
       * <pre>
       * 修补版本号
       * </pre>
       */
      @java.lang.Override
      public int getMicro() {
        return instance.getMicro();
      }
      /**
       * <pre>
       * 修补版本号
       * </pre>
       */
      public Builder setMicro(int value) {
        copyOnWrite();
        instance.setMicro(value);
        return this;
      }
      /**
       * <pre>
       * 修补版本号
       * </pre>
       */
      public Builder clearMicro() {
        copyOnWrite();
        instance.clearMicro();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg1, java.lang.Object arg2) {
      // Dispatches by MethodToInvoke; only the cases below are handled.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Creates a fresh instance with every field unset and bitField0_ at 0.
          return new Version();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = 
              (GeneratedMessageLite.Visitor) arg1;
          Version other = (Version) arg2;
          // For each field, the visitor receives both presence flags and both values and returns
          // the value to keep.
          major_ = visitor.visitInt(
              hasMajor(), major_,
              other.hasMajor(), other.major_);
          minor_ = visitor.visitInt(
              hasMinor(), minor_,
              other.hasMinor(), other.minor_);
          micro_ = visitor.visitInt(
              hasMicro(), micro_,
              other.hasMicro(), other.micro_);
          // Only when merging are the presence bits combined, so a field set on either side stays
          // set. For example, a bitField0_ of 1 merged with an other of 6 gives 7.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          // Keeps reading until a tag of 0 is seen or parseUnknownField returns false.
          while (!done) {
            try {
              // Tag 0 marks the end of input; 8, 16 and 24 are varint fields 1, 2 and 3.
              int tag = input.p();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags that match none of the known fields are passed to parseUnknownField, and
                  // a false result ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  // Setting the bit before reading the value marks the field present even when the
                  // value read is 0. If a tag repeats, the last value wins: tag 8 read with 3 and
                  // then with 4 leaves major_ at 4.
                  bitField0_ |= 0x00000001;
                  major_ = input.q();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  minor_ = input.q();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  micro_ = input.q();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Attaches the partly filled message to the exception before wrapping it in a
              // RuntimeException.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // A plain IOException is first turned into an InvalidProtocolBufferException
              // carrying its message and the partial message, and then wrapped.
              InvalidProtocolBufferException exception = 
                  new InvalidProtocolBufferException(e.getMessage());
              throw new RuntimeException(exception.setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls through here once its loop ends, so
        // it too returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on Version.class ensures only one parser is created, even when
          // several threads ask at once.
          if (PARSER == null) {    synchronized (Version.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Version>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any MethodToInvoke not handled above throws rather than returning null.
          throw new UnsupportedOperationException();
        }
      }
    }


    public static final Version DEFAULT_INSTANCE;

    static {
      // Builds the default instance once, when the class loads; newBuilder and every parseFrom
      // depend on it already existing.
      DEFAULT_INSTANCE = new Version();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Version getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Marked volatile so the unlocked first check in GET_PARSER sees a fully built parser.
     */
    public static volatile Parser<Version> PARSER;

    public static Parser<Version> parser() {
      // Goes through the default instance, so the parser it returns is the one created lazily in
      // GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * <pre>
   * 通用版本定义
   * </pre>
   */
  public interface VersionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    boolean hasMajor();
    /**
     * <pre>
     * 主版本号
     * </pre>
     */
    int getMajor();

    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    boolean hasMinor();
    /**
     * <pre>
     * 次版本号
     * </pre>
     */
    int getMinor();

    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    boolean hasMicro();
    /**
     * <pre>
     * 修补版本号
     * </pre>
     */
    int getMicro();
  }

}
