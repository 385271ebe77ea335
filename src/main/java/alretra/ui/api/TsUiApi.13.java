/*
 * Holds a small network description message with three optional fields: a byte string at field 1
 * and two enum-coded integers at fields 2 and 3, built on the protobuf lite runtime. Each field's
 * presence is tracked by one bit of bitField0_. The has methods read those bits, the private
 * setters and clearers change them, and both the size computation and writeTo consult them so only
 * present fields reach the wire. Messages are read through the static parseFrom overloads, which
 * hand DEFAULT_INSTANCE to the library. The library calls back into dynamicMethod to create
 * instances, merge and parse the stream. Changes go through Builder, which copies on write and
 * then calls the private setters of its wrapped instance.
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
 * Serves only as a namespace for the Network message and its read-only interface.
 */
public final class TsUiApi {

    /**
     * Each instance keeps its field values next to bitField0_. A field counts as present only when
     * its bit is set, so a field explicitly set to its default value is still written.
     */
    public static final class Network extends GeneratedMessageLite<Network, Network.Builder> implements NetworkOrBuilder {

        /**
         * Starts every field at its default, an empty byte string and number 0 for both enums,
         * with no presence bits set.
         */
        private Network() {
            ipv4_ = ByteString.EMPTY;
              connectionType_ = 0;
              operatorType_ = 0;
        }
        /**
         * Presence mask: bit 0x1 is ipv4_, 0x2 is connectionType_ and 0x4 is operatorType_.
         * getSerializedSize, writeTo and the VISIT merge all depend on this mapping.
         */
        public int bitField0_;
        public static final int IPV4_FIELD_NUMBER = 1;
        public ByteString ipv4_;
        @Override
        public boolean hasIpv4() {
        // Reports whether the bit was set by setIpv4 or by parsing, not whether the bytes are
        // non-empty, so an explicitly set empty string still returns true.
        return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public ByteString getIpv4() {
        return ipv4_;
        }
        /**
         * Null is rejected before any state changes, so the presence bit is never set without a
         * value.
         */
        private void setIpv4(ByteString value) {
        if (value == null) {
        throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        ipv4_ = value;
        }
        private void clearIpv4() {
        bitField0_ &= ~0x00000001;
        // Restores the default instance's bytes, which is the empty string set by the constructor.
        ipv4_ = getDefaultInstance().getIpv4();
        }

    public static final int CONNECTION_TYPE_FIELD_NUMBER = 2;
    /**
     * Stores the raw wire number rather than the enum constant, so it can be written back
     * unchanged.
     */
    public int connectionType_;
    /**
     * Each constant carries its wire number. The numbers are not contiguous, so conversion goes
     * through forNumber instead of ordinal.
     */
    public enum ConnectionType
    implements Internal.EnumLite {
    UNKNOWN_NETWORK(0),
    WIFI(1),
    MOBILE_2G(2),
    MOBILE_3G(3),
    MOBILE_4G(4),
    ETHERNET(101),
    NEW_TYPE(999);
    public static final int UNKNOWN_NETWORK_VALUE = 0;
    public static final int WIFI_VALUE = 1;
    public static final int MOBILE_2G_VALUE = 2;
    public static final int MOBILE_3G_VALUE = 3;
    public static final int MOBILE_4G_VALUE = 4;
    public static final int ETHERNET_VALUE = 101;
    public static final int NEW_TYPE_VALUE = 999;

    @Override
    public final int getNumber() {
        return value;
    }

    @Deprecated
    public static ConnectionType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Maps a wire number to its constant and returns null for any number not listed (for example,
     * 5 gives null), so callers must decide how to treat that.
     */
    public static ConnectionType forNumber(int value) {
        switch (value) {
        case 0: return UNKNOWN_NETWORK;
        case 1: return WIFI;
        case 2: return MOBILE_2G;
        case 3: return MOBILE_3G;
        case 4: return MOBILE_4G;
        case 101: return ETHERNET;
        case 999: return NEW_TYPE;
        default: return null;
        }
    }

    public static Internal.EnumLiteMap<ConnectionType>
        internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup object the library uses to resolve enum numbers; it delegates to forNumber.
     */
    public static final Internal.EnumLiteMap<ConnectionType>
            internalValueMap = new Internal.EnumLiteMap<ConnectionType>() {
        @Override
        public ConnectionType findValueByNumber(int number) {
            return ConnectionType.forNumber(number);
        }
    };

    public final int value;

    private ConnectionType(int value) {
        this.value = value;
    }


    }
    @Override
    public boolean hasConnectionType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public ConnectionType getConnectionType() {
    // Numbers without a constant fall back to UNKNOWN_NETWORK, so this getter never returns null;
    // for example, a connectionType_ of 5 reads as UNKNOWN_NETWORK.
    ConnectionType result = ConnectionType.forNumber(connectionType_);
    return result == null ? ConnectionType.UNKNOWN_NETWORK : result;
    }
    private void setConnectionType(ConnectionType value) {
    if (value == null) {
    throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    // Keeps the wire number, so ETHERNET stores 101.
    connectionType_ = value.getNumber();
    }
    private void clearConnectionType() {
    bitField0_ &= ~0x00000002;
    // Zero is the number of UNKNOWN_NETWORK, the same default the constructor uses.
    connectionType_ = 0;
    }
    public static final int OPERATOR_TYPE_FIELD_NUMBER = 3;
    public int operatorType_;
    /**
     * Follows the same pattern as ConnectionType: its non-contiguous wire numbers are resolved
     * only through forNumber.
     */
    public enum OperatorType
    implements Internal.EnumLite {
    ISP_UNKNOWN(0),
    ISP_CHINA_MOBILE(1),
    ISP_CHINA_UNICOM(2),
    ISP_CHINA_TELECOM(3),
    ISP_FOREIGN(254);
    public static final int ISP_UNKNOWN_VALUE = 0;
    public static final int ISP_CHINA_MOBILE_VALUE = 1;
    public static final int ISP_CHINA_UNICOM_VALUE = 2;
    public static final int ISP_CHINA_TELECOM_VALUE = 3;
    public static final int ISP_FOREIGN_VALUE = 254;

    @Override
    public final int getNumber() {
        return value;
    }

    @Deprecated
    public static OperatorType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for unlisted numbers such as 4 or 253.
     */
    public static OperatorType forNumber(int value) {
        switch (value) {
        case 0: return ISP_UNKNOWN;
        case 1: return ISP_CHINA_MOBILE;
        case 2: return ISP_CHINA_UNICOM;
        case 3: return ISP_CHINA_TELECOM;
        case 254: return ISP_FOREIGN;
        default: return null;
        }
    }

    public static Internal.EnumLiteMap<OperatorType>
        internalGetValueMap() {
        return internalValueMap;
    }
    public static final Internal.EnumLiteMap<OperatorType>
            internalValueMap = new Internal.EnumLiteMap<OperatorType>() {
        @Override
        public OperatorType findValueByNumber(int number) {
            return OperatorType.forNumber(number);
        }
    };

    public final int value;

    private OperatorType(int value) {
        this.value = value;
    }


    }
    @Override
    public boolean hasOperatorType() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public OperatorType getOperatorType() {
    // Unlisted numbers read as ISP_UNKNOWN, so the result is never null.
    OperatorType result = OperatorType.forNumber(operatorType_);
    return result == null ? OperatorType.ISP_UNKNOWN : result;
    }
    private void setOperatorType(OperatorType value) {
    if (value == null) {
    throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    operatorType_ = value.getNumber();
    }
    private void clearOperatorType() {
    bitField0_ &= ~0x00000004;
    // Zero matches ISP_UNKNOWN, the constructor default.
    operatorType_ = 0;
    }
    /**
     * Every parse overload passes DEFAULT_INSTANCE as the prototype. The library creates a fresh
     * mutable instance from it, fills it through dynamicMethod, and throws
     * InvalidProtocolBufferException on malformed bytes.
     */
    public static Network parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Network parseFrom(
            ByteString data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Network parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Network parseFrom(
            byte[] data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Network parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Network parseFrom(
            InputStream input,
    ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can share
     * one stream.
     */
    public static Network parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Network parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Network parseFrom(CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Network parseFrom(
            CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Starts from the empty default instance, so no field is present until a setter runs.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Network prototype) {
      // Fields present in prototype are merged over the empty default, giving a builder that
      // starts as a copy of prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Each mutator calls copyOnWrite first so the library can copy the wrapped instance before it
     * changes, which keeps a message already built from this builder unchanged. Getters read the
     * wrapped instance directly.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<Network, Builder>
        implements NetworkOrBuilder {
      // Construct using TsUiApi.Network.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasIpv4() {
        return instance.hasIpv4();
      }
      @Override
      public ByteString getIpv4() {
        return instance.getIpv4();
      }
      public Builder setIpv4(ByteString value) {
        copyOnWrite();
        instance.setIpv4(value);
        return this;
      }
      public Builder clearIpv4() {
        copyOnWrite();
        instance.clearIpv4();
        return this;
      }
      @Override
      public boolean hasConnectionType() {
        return instance.hasConnectionType();
      }
      @Override
      public ConnectionType getConnectionType() {
        return instance.getConnectionType();
      }
      public Builder setConnectionType(ConnectionType value) {
        copyOnWrite();
        instance.setConnectionType(value);
        return this;
      }
      public Builder clearConnectionType() {
        copyOnWrite();
        instance.clearConnectionType();
        return this;
      }
      @Override
      public boolean hasOperatorType() {
        return instance.hasOperatorType();
      }
      @Override
      public OperatorType getOperatorType() {
        return instance.getOperatorType();
      }
      public Builder setOperatorType(OperatorType value) {
        copyOnWrite();
        instance.setOperatorType(value);
        return this;
      }
      public Builder clearOperatorType() {
        copyOnWrite();
        instance.clearOperatorType();
        return this;
      }
    }
    /**
     * Single entry point through which the library asks for instances, builders, merges, stream
     * parsing and the parser. A request not handled here throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Network();
        }
        case IS_INITIALIZED: {
          // Returning a non-null value signals that the message is initialized; no field here is
          // required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, because every field is a primitive or an immutable ByteString.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges or compares field by field, with the visitor picking each resulting value from
        // the presence flags and values of both messages.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Network other = (Network) arg1;
          ipv4_ = visitor.visitByteString(
              hasIpv4(), ipv4_,
              other.hasIpv4(), other.ipv4_);
          connectionType_ = visitor.visitInt(
              hasConnectionType(), connectionType_,
              other.hasConnectionType(), other.connectionType_);
          operatorType_ = visitor.visitInt(
              hasOperatorType(), operatorType_,
              other.hasOperatorType(), other.operatorType_);
          // Only a merge unions the presence bits, so a field set in other becomes present here
          // too. Other visitors leave bitField0_ alone.
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until tag 0 at end of input, or until parseUnknownField returns false. Each
        // tag is the field number shifted left three bits, combined with the wire type.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                case 10: {
                  bitField0_ |= 0x00000001;
                  ipv4_ = input.readBytes();
                  break;
                }
                // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                case 16: {
                  int rawValue = input.readEnum();
                  ConnectionType value = ConnectionType.forNumber(rawValue);

                  // numbers this version does not know are kept as unknown fields
                  if (value == null) {
                    // The presence bit stays clear, so hasConnectionType remains false while the
                    // number is still written out again by unknownFields.writeTo.
                    super.mergeVarintField(2, rawValue);
                  } else {
                    bitField0_ |= 0x00000002;
                    connectionType_ = rawValue;
                  }
                  break;
                }
                // Tag 24 is field 3 as a varint: (3 << 3) | 0.
                case 24: {
                  int rawValue = input.readEnum();
                  OperatorType value = OperatorType.forNumber(rawValue);

                  // As with field 2, an unlisted number goes to the unknown fields under field
                  // number 3 and leaves operatorType_ and its presence bit untouched.
                  if (value == null) {
                    super.mergeVarintField(3, rawValue);
                  } else {
                    bitField0_ |= 0x00000004;
                    operatorType_ = rawValue;
                  }
                  break;
                }
                // Any other tag is kept in the unknown fields, so it is written out again on
                // serialization.
                default: {
                  if (!parseUnknownField(
                      tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors are wrapped in a RuntimeException that carries the partly filled
              // message, since dynamicMethod declares no checked exceptions.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, so the first caller builds it under the
          // class lock and later callers read it without locking.
          if (PARSER == null) {    synchronized (Network.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Network>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    @java.lang.Override
    public int getSerializedSize() {
      // A value of -1 means the size is not yet computed; once computed, it is cached in
      // memoizedSerializedSize.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Only present fields count. For example, a 4-byte ipv4_ alone gives 1 tag byte + 1 length
      // byte + 4 data bytes = 6.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, ipv4_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(2, connectionType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeEnumSize(3, operatorType_);
      }
      // Unknown fields kept during parsing add to the size, matching what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Writes present fields in field-number order, the same parts summed in getSerializedSize,
      // and then the unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, ipv4_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, connectionType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, operatorType_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Shared empty message, made immutable once in the static block; parsing and every builder
     * start from it.
     */
    public static final Network DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Network();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Network getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER case of dynamicMethod.
     */
    public static volatile Parser<Network> PARSER;

    public static Parser<Network> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER branch of dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by Network and its Builder, so code can read fields from either one.
   */
  public interface NetworkOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasIpv4();
    ByteString getIpv4();

    boolean hasConnectionType();
    Network.ConnectionType getConnectionType();

    boolean hasOperatorType();
    Network.OperatorType getOperatorType();
  }
}
