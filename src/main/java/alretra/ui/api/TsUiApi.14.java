/*
 * Defines two protobuf lite message types: WiFiAp, carrying ap_mac bytes, an int rssi and ap_name
 * bytes, and Gps, carrying a coordinate-system enum plus longitude and latitude doubles. Each
 * message records which fields were set in bitField0_, one bit per field. Setters, writeTo,
 * getSerializedSize and the stream parser all read or update that same mask, so a field is only
 * written out when its bit is on. Callers mutate values through a Builder that copies before each
 * change, and read bytes back through the static parseFrom overloads. Those overloads end in
 * dynamicMethod's MERGE_FROM_STREAM case, which runs on a fresh instance taken from the frozen
 * default instance.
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
 * Holds no state of its own: only the nested message classes and the read-only interfaces that
 * both a message and its Builder implement.
 */
public final class TsUiApi {

    /**
     * Message for one access point; every field is optional, and presence is tracked in bitField0_
     * rather than by comparing against default values.
     */
    public static final class WiFiAp extends GeneratedMessageLite<WiFiAp, WiFiAp.Builder> implements WiFiApOrBuilder {
        /**
         * Shared immutable template, frozen in the static block below; builders, parsers and clear
         * methods all start from or read defaults out of it.
         */
        public static final WiFiAp DEFAULT_INSTANCE = new WiFiAp();
        /**
         * Created lazily under double-checked locking in dynamicMethod's GET_PARSER case; volatile
         * makes a fully built parser visible to other threads without taking the lock.
         */
        public static volatile Parser<WiFiAp> PARSER;
        /**
         * Presence mask: bit 1 for ap_mac, bit 2 for rssi, bit 4 for ap_name. A field at its
         * default value but with its bit set is still serialized.
         */
        public int bitField0_;
        /**
         * <code>optional bytes ap_mac = 1;</code>
         */
        public ByteString apMac_;
        public static final int AP_MAC_FIELD_NUMBER = 1;
        /**
         * Tag 2 field; reads as 0 when unset, so use hasRssi to tell an explicit 0 from an absent
         * value.
         */
        public int rssi_;
        public static final int RSSI_FIELD_NUMBER = 2;
        /**
         * <code>optional bytes ap_name = 3;</code>
         */
        public ByteString apName_;
        public static final int AP_NAME_FIELD_NUMBER = 3;

        /**
         * Wraps a private WiFiAp instance; each getter reads that instance directly, and each
         * mutator calls copyOnWrite first so a message already returned from build is never
         * changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<WiFiAp, Builder> implements WiFiApOrBuilder {
            /**
             * Private, so builders come only from newBuilder, toBuilder or dynamicMethod's
             * NEW_BUILDER case, all seeded from DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasApMac() {
                return ((WiFiAp) this.instance).hasApMac();
            }

            public ByteString getApMac() {
                return ((WiFiAp) this.instance).getApMac();
            }

            /**
             * Passing null reaches the message's setter and throws NullPointerException after
             * copyOnWrite has already run, so the builder keeps its previous ap_mac.
             */
            public Builder setApMac(ByteString value) {
                copyOnWrite();
                ((WiFiAp) this.instance).setApMac(value);
                return this;
            }

            public Builder clearApMac() {
                copyOnWrite();
                ((WiFiAp) this.instance).clearApMac();
                return this;
            }

            public boolean hasRssi() {
                return ((WiFiAp) this.instance).hasRssi();
            }

            public int getRssi() {
                return ((WiFiAp) this.instance).getRssi();
            }

            public Builder setRssi(int value) {
                copyOnWrite();
                ((WiFiAp) this.instance).setRssi(value);
                return this;
            }

            public Builder clearRssi() {
                copyOnWrite();
                ((WiFiAp) this.instance).clearRssi();
                return this;
            }

            public boolean hasApName() {
                return ((WiFiAp) this.instance).hasApName();
            }

            public ByteString getApName() {
                return ((WiFiAp) this.instance).getApName();
            }

            public Builder setApName(ByteString value) {
                copyOnWrite();
                ((WiFiAp) this.instance).setApName(value);
                return this;
            }

            public Builder clearApName() {
                copyOnWrite();
                ((WiFiAp) this.instance).clearApName();
                return this;
            }
        }

        /**
         * Byte fields start as ByteString.EMPTY, never null, so the getters can be called on an
         * empty message without a null check.
         */
        public WiFiAp() {
            this.apMac_ = ByteString.EMPTY;
            this.apName_ = ByteString.EMPTY;
        }

        /**
         * Checks the bit rather than the bytes, so an explicitly set empty ByteString still
         * reports true.
         */
        public boolean hasApMac() {
            return (this.bitField0_ & 1) == 1;
        }

        public ByteString getApMac() {
            return this.apMac_;
        }

        /**
         * Null is rejected before the mask changes, so a failed call leaves both the bit and the
         * old value untouched.
         */
        private void setApMac(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.apMac_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearApMac() {
            // -2 is every bit except bit 1, so only the ap_mac presence bit is cleared, e.g. mask
            // 7 becomes 6.
            this.bitField0_ &= -2;
            // Restores the default instance's value, which the constructor made ByteString.EMPTY.
            this.apMac_ = getDefaultInstance().getApMac();
        }

        public boolean hasRssi() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getRssi() {
            return this.rssi_;
        }

        /**
         * No null check is needed for a primitive; any int, negative included, is accepted and
         * marks the field present.
         */
        private void setRssi(int value) {
            this.bitField0_ |= 2;
            this.rssi_ = value;
        }

        private void clearRssi() {
            // -3 clears only bit 2; mask 7 becomes 5 and rssi_ goes back to 0.
            this.bitField0_ &= -3;
            this.rssi_ = 0;
        }

        public boolean hasApName() {
            return (this.bitField0_ & 4) == 4;
        }

        public ByteString getApName() {
            return this.apName_;
        }

        private void setApName(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.apName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearApName() {
            // -5 clears only bit 4; mask 7 becomes 3.
            this.bitField0_ &= -5;
            this.apName_ = getDefaultInstance().getApName();
        }

        /**
         * Fields go out in ascending field-number order, each only when its presence bit is set,
         * followed by any unknown fields kept from parsing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.apMac_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.g(2, this.rssi_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.apName_);
            }
            // Re-emits fields that the parser did not recognise, so a read-modify-write round trip
            // keeps data from newer senders.
            this.unknownFields.writeTo(output);
        }

        /**
         * The total has to match what writeTo emits byte for byte, so the same three presence
         * checks run here in the same order.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means not yet computed; any other value is returned as is. The cache is never
            // reset in this class, so it relies on the message not changing once its size has been
            // asked for.
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Includes the tag and the length prefix as well as the bytes; for example a
                // 6-byte MAC costs 1 tag byte, 1 length byte and 6 data bytes, 8 in all.
                size = 0 + CodedOutputStream.computeBytesSize(1, this.apMac_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.c(2, this.rssi_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.apName_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which makes a new mutable
         * instance and fills it through dynamicMethod's MERGE_FROM_STREAM case.
         */
        public static WiFiAp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WiFiAp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WiFiAp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WiFiAp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WiFiAp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WiFiAp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WiFiAp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WiFiAp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can sit back to back in one stream.
         */
        public static WiFiAp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WiFiAp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WiFiAp) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every presence bit is clear in the new builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies in only the fields present in prototype, through the VISIT case with the merge
         * visitor.
         */
        public static Builder newBuilder(WiFiAp prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * The library calls this single switch for instance creation, merging, parsing, defaults
         * and the parser; each case returns what that operation expects.
         */
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WiFiAp();
                case NEW_BUILDER:
                    return new Builder();
                // A non-null result reports the message as initialized; no field here is required,
                // so no check is made.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing needs freezing: the fields are primitives or immutable ByteString
                // values.
                case MAKE_IMMUTABLE:
                    return null;
                // Each field takes other's value through the visitor according to both presence
                // flags; with the merge visitor, fields set in other overwrite this one's and
                // fields unset in other are left alone.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    WiFiAp other = (WiFiAp) arg1;
                    this.apMac_ = visitor.visitByteString(hasApMac(), this.apMac_, other.hasApMac(), other.apMac_);
                    this.rssi_ = visitor.visitInt(hasRssi(), this.rssi_, other.hasRssi(), other.rssi_);
                    this.apName_ = visitor.visitByteString(hasApName(), this.apName_, other.hasApName(), other.apName_);
                    // Presence bits are combined only when merging, so a field copied from other
                    // also counts as set here; other visitors do not change the mask.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tag after tag until the end of input (tag 0) or a tag the unknown-field
                // handler refuses, setting the presence bit for every known field it sees.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag packs the field number and wire type as number times 8 plus
                            // type, which gives the case values below.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 is field 1 with wire type 2 (length-delimited): 1*8+2.
                                case 10:
                                    this.bitField0_ |= 1;
                                    this.apMac_ = input.readBytes();
                                    break;
                                // 16 is field 2 with wire type 0 (varint): 2*8+0.
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.rssi_ = input.h();
                                    break;
                                // 26 is field 3 with wire type 2: 3*8+2. A repeated tag overwrites
                                // the earlier value, so the last occurrence wins.
                                case 26:
                                    this.bitField0_ |= 4;
                                    this.apName_ = input.readBytes();
                                    break;
                                default:
                                    // Unrecognised tags are stored in unknownFields for writeTo; a
                                    // false return ends the loop instead of failing.
                                    if (parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            InvalidProtocolBufferException invalidProtocolBufferException = e;
                            // Attaches the partly filled message to the exception before wrapping
                            // it, so the library's parse entry point can unwrap it and report what
                            // was read.
                            invalidProtocolBufferException.setUnfinishedMessage(this);
                            throw new RuntimeException(invalidProtocolBufferException);
                        } catch (IOException e2) {
                            String message = e2.getMessage();
                            // Other I/O errors are converted into the protobuf exception type
                            // first, so callers see a single failure type holding the partial
                            // message.
                            InvalidProtocolBufferException invalidProtocolBufferException2 = new InvalidProtocolBufferException(message);
                            invalidProtocolBufferException2.setUnfinishedMessage(this);
                            throw new RuntimeException(invalidProtocolBufferException2);
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The first check skips the lock once the parser exists; the second, inside
                    // the lock, stops two threads from each building one.
                    if (PARSER == null) {
                        synchronized (WiFiAp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM breaks out of the switch; every other case
            // returns or throws before this point.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs once during class initialization, after DEFAULT_INSTANCE has been constructed,
            // so the shared template is frozen before any caller can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WiFiAp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WiFiAp> parser() {
            // Goes through the library's getParserForType, which reaches the GET_PARSER case and
            // so shares the single lazily built parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by WiFiAp and WiFiAp.Builder, so code that only reads can accept
     * either one.
     */
    public interface WiFiApOrBuilder extends MessageLiteOrBuilder {
        ByteString getApMac();

        ByteString getApName();

        int getRssi();

        boolean hasApMac();

        boolean hasApName();

        boolean hasRssi();
    }

    /**
     * Message for one position: a coordinate-system enum (field 1), longitude (field 2) and
     * latitude (field 3), each optional and tracked in bitField0_.
     */
    public static final class Gps extends GeneratedMessageLite<Gps, Gps.Builder> implements GpsOrBuilder {
        public static final Gps DEFAULT_INSTANCE = new Gps();
        /**
         * Field numbers do not follow declaration order: latitude is 3 and longitude is 2, and the
         * wire tags are built from these numbers.
         */
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static volatile Parser<Gps> PARSER;
        public double latitude_;
        public double longitude_;

        /**
         * Maps the three coordinate systems to wire numbers 1 to 3; no constant uses 0.
         */
        public enum CoordinateType implements Internal.EnumLite {
            WGS84(1),
            GCJ02(2),
            BD09(3);
            
            public static final int BD09_VALUE = 3;
            public static final int GCJ02_VALUE = 2;
            public static final int WGS84_VALUE = 1;
            /**
             * Lets library code resolve wire numbers without naming this enum; it simply calls
             * forNumber.
             */
            public static final Internal.EnumLiteMap<CoordinateType> internalValueMap = new Internal.EnumLiteMap<CoordinateType>() {
                public CoordinateType findValueByNumber(int number) {
                    return CoordinateType.forNumber(number);
                }
            };
            public final int value;

            public final int getNumber() {
                return this.value;
            }

            /**
             * Kept for older callers; it gives the same result as forNumber, including null for
             * unknown numbers.
             */
            @Deprecated
            public static CoordinateType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any number outside 1 to 3, e.g. 0 or 7; callers such as
             * getCoordinateType and the parser handle that null themselves.
             */
            public static CoordinateType forNumber(int value) {
                switch (value) {
                    case 1:
                        return WGS84;
                    case 2:
                        return GCJ02;
                    case 3:
                        return BD09;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CoordinateType> internalGetValueMap() {
                return internalValueMap;
            }

            private CoordinateType(int value) {
                this.value = value;
            }
        }

        /**
         * Same copy-before-write wrapper as WiFiAp.Builder, applied to the coordinate type and the
         * two doubles.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Gps, Builder> implements GpsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasCoordinateType() {
                return ((Gps) this.instance).hasCoordinateType();
            }

            public CoordinateType getCoordinateType() {
                return ((Gps) this.instance).getCoordinateType();
            }

            /**
             * A null enum throws NullPointerException from the message setter after copyOnWrite,
             * leaving the stored type unchanged.
             */
            public Builder setCoordinateType(CoordinateType value) {
                copyOnWrite();
                ((Gps) this.instance).setCoordinateType(value);
                return this;
            }

            public Builder clearCoordinateType() {
                copyOnWrite();
                ((Gps) this.instance).clearCoordinateType();
                return this;
            }

            public boolean hasLongitude() {
                return ((Gps) this.instance).hasLongitude();
            }

            public double getLongitude() {
                return ((Gps) this.instance).getLongitude();
            }

            public Builder setLongitude(double value) {
                copyOnWrite();
                ((Gps) this.instance).setLongitude(value);
                return this;
            }

            public Builder clearLongitude() {
                copyOnWrite();
                ((Gps) this.instance).clearLongitude();
                return this;
            }

            public boolean hasLatitude() {
                return ((Gps) this.instance).hasLatitude();
            }

            public double getLatitude() {
                return ((Gps) this.instance).getLatitude();
            }

            public Builder setLatitude(double value) {
                copyOnWrite();
                ((Gps) this.instance).setLatitude(value);
                return this;
            }

            public Builder clearLatitude() {
                copyOnWrite();
                ((Gps) this.instance).clearLatitude();
                return this;
            }
        }

        public static final int COORDINATE_TYPE_FIELD_NUMBER = 1;
        /**
         * Stored as the raw wire number, not the enum, and starts at 1 so an unset field reads as
         * the first constant.
         */
        public int coordinateType_ = 1;
        public int bitField0_;

        public boolean hasCoordinateType() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Falls back to WGS84 for any number forNumber does not know, so this getter never returns
         * null.
         */
        public CoordinateType getCoordinateType() {
            CoordinateType result = CoordinateType.forNumber(this.coordinateType_);
            return result == null ? CoordinateType.WGS84 : result;
        }

        private void setCoordinateType(CoordinateType value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.coordinateType_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        private void clearCoordinateType() {
            this.bitField0_ &= -2;
            // Resets to wire number 1, matching the initial value of the field.
            this.coordinateType_ = 1;
        }

        public boolean hasLongitude() {
            return (this.bitField0_ & 2) == 2;
        }

        public double getLongitude() {
            return this.longitude_;
        }

        private void setLongitude(double value) {
            this.bitField0_ |= 2;
            // Any double is accepted, including NaN or values outside usual longitude bounds;
            // there is no range check.
            this.longitude_ = value;
        }

        private void clearLongitude() {
            this.bitField0_ &= -3;
            // Cleared doubles go back to 0.0, which is also what the getter returns while the
            // field is unset.
            this.longitude_ = 0.0d;
        }

        public boolean hasLatitude() {
            return (this.bitField0_ & 4) == 4;
        }

        public double getLatitude() {
            return this.latitude_;
        }

        private void setLatitude(double value) {
            this.bitField0_ |= 4;
            this.latitude_ = value;
        }

        private void clearLatitude() {
            this.bitField0_ &= -5;
            this.latitude_ = 0.0d;
        }

        /**
         * Writes the enum as its wire number and both doubles as fixed 8-byte values, each only
         * when its presence bit is set.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.coordinateType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeDouble(2, this.longitude_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(3, this.latitude_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Each present double adds 9 bytes (1 tag byte plus 8 data bytes); with all three set and
         * coordinate type 2 the total is 2 + 9 + 9 = 20, plus any unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.coordinateType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeDoubleSize(3, this.latitude_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Gps parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Gps parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Gps parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Gps parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Gps parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Gps parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Gps parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Gps parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Gps parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Gps parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Gps) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Gps prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same dispatch as WiFiAp.dynamicMethod, except that parsing checks enum numbers and reads
         * the two doubles as fixed 64-bit values.
         */
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Gps();
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Gps other = (Gps) arg1;
                    // The enum merges as its raw int, so a merged value stays the plain wire
                    // number that getCoordinateType later maps.
                    this.coordinateType_ = visitor.visitInt(hasCoordinateType(), this.coordinateType_, other.hasCoordinateType(), other.coordinateType_);
                    this.longitude_ = visitor.visitDouble(hasLongitude(), this.longitude_, other.hasLongitude(), other.longitude_);
                    this.latitude_ = visitor.visitDouble(hasLatitude(), this.latitude_, other.hasLatitude(), other.latitude_);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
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
                                // 8 is field 1 with wire type 0 (varint): 1*8+0.
                                case 8:
                                    int rawValue = input.readEnum();
                                    CoordinateType value = CoordinateType.forNumber(rawValue);
                                    // Only known numbers set the field and its bit; for an unknown
                                    // one such as 7, hasCoordinateType stays false and
                                    // getCoordinateType keeps its previous answer.
                                    if (value != null) {
                                        this.bitField0_ |= 1;
                                        this.coordinateType_ = rawValue;
                                        break;
                                    } else {
                                        // Unrecognized enum numbers are kept as unknown fields
                                        super.mergeVarintField(1, rawValue);
                                        break;
                                    }
                                // 17 is field 2 with wire type 1 (fixed 64-bit): 2*8+1.
                                case 17:
                                    this.bitField0_ |= 2;
                                    this.longitude_ = input.readDouble();
                                    break;
                                // 25 is field 3 with wire type 1: 3*8+1.
                                case 25:
                                    this.bitField0_ |= 4;
                                    this.latitude_ = input.readDouble();
                                    break;
                                default:
                                    if (parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            InvalidProtocolBufferException invalidProtocolBufferException = e;
                            invalidProtocolBufferException.setUnfinishedMessage(this);
                            throw new RuntimeException(invalidProtocolBufferException);
                        } catch (IOException e2) {
                            String message = e2.getMessage();
                            InvalidProtocolBufferException invalidProtocolBufferException2 = new InvalidProtocolBufferException(message);
                            invalidProtocolBufferException2.setUnfinishedMessage(this);
                            throw new RuntimeException(invalidProtocolBufferException2);
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Same double-checked lazy creation as WiFiAp's parser, locked on Gps.class so
                    // the two message types do not contend for one lock.
                    if (PARSER == null) {
                        synchronized (Gps.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after the MERGE_FROM_STREAM loop finishes; every other case returns or
            // throws first.
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared template once during class initialization, before any builder or
            // parser can copy from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Gps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Gps> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by Gps and Gps.Builder; getCoordinateType returns the mapped enum and
     * never the raw wire number.
     */
    public interface GpsOrBuilder extends MessageLiteOrBuilder {
        Gps.CoordinateType getCoordinateType();

        double getLatitude();

        double getLongitude();

        boolean hasCoordinateType();

        boolean hasLatitude();

        boolean hasLongitude();
    }
}
