/*
 * Defines two message types, ProbeInfo and SlotInfo, that can be built, written in the protobuf
 * wire format and parsed back. Each message keeps its values in plain fields plus a presence mask,
 * bitField0_. The has-methods read that mask, the private setters and clearers update it, and
 * writeTo and getSerializedSize emit only the fields whose bits are set. Builders offer the same
 * read methods and forward every change to an inner instance after calling copyOnWrite. Parsing,
 * merging, builder creation and the initialization check are routed through dynamicMethod, which
 * switches on an s.j constant. A static DEFAULT_INSTANCE is the prototype for parsing, for
 * builders and for the lazily created PARSER.
 */
package alretra.ui.api;

import b.b.a.C;
import b.b.a.n;
import b.b.a.s;
import b.b.a.u;
import b.b.a.v;

import java.io.IOException;
import java.io.InputStream;

/**
 * A final holder with no members of its own; it only groups the two message types, their read
 * interfaces and their builders.
 */
public final class TsUiApi {

    /**
     * Read view shared by ProbeInfo and its Builder, so code that only reads can accept either;
     * every getter returns a value even when its has-method reports the field absent.
     */
    public interface ProbeInfoOrBuilder extends C {
        
        /**
         * optional bytes client_mac = 1;
         */
        boolean hasClientMac();
        /**
         * optional bytes client_mac = 1;
         */
        b.b.a.g getClientMac();

        /**
         * optional client_rssi = 2;
         */
        boolean hasClientRssi();
        /**
         * optional client_rssi = 2;
         */
        int getClientRssi();

        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        boolean hasEncryptType();
        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        ProbeInfo.EncryptType getEncryptType();
    }
    /**
     * Protobuf type {@code ProbeInfo}
     */
    public static final class ProbeInfo extends
            s<ProbeInfo, ProbeInfo.Builder> implements
            ProbeInfoOrBuilder {
        /**
         * Sets client_mac to the shared g.a value and encrypt_type to 0, which getEncryptType
         * reads as ENCRYPT_RAW; client_rssi keeps the Java default of 0. No presence bit is set,
         * so a fresh instance reports every field as absent.
         */
        private ProbeInfo() {
            clientMac_ = b.b.a.g.a;
            encryptType_ = 0;
        }
        /**
         * Protobuf enum {@code ProbeInfo.EncryptType}
         */
        public enum EncryptType
                implements u.c_2 {
            /**
             * <code>ENCRYPT_RAW = 0;</code>
             */
            ENCRYPT_RAW(0),
            /**
             * <code>ENCRYPT_MD5 = 1;</code>
             */
            ENCRYPT_MD5(1),
            /**
             * Ends the constant list; a new constant goes above it with a unique number and a
             * matching case in forNumber, or the parser will treat its number as unknown.
             */
            ;

            /**
             * <code>ENCRYPT_RAW = 0;</code>
             */
            public static final int ENCRYPT_RAW_VALUE = 0;
            /**
             * <code>ENCRYPT_MD5 = 1;</code>
             */
            public static final int ENCRYPT_MD5_VALUE = 1;


            /**
             * Returns the number fixed at construction, 0 for ENCRYPT_RAW and 1 for ENCRYPT_MD5;
             * setEncryptType stores this number rather than the constant.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static EncryptType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Only 0 and 1 are known; any other value, such as 2 or -1, yields null.
             * getEncryptType turns that null into ENCRYPT_RAW, and the stream parser keeps such a
             * number as an unknown field.
             */
            public static EncryptType forNumber(int value) {
                switch (value) {
                    case 0: return ENCRYPT_RAW;
                    case 1: return ENCRYPT_MD5;
                    default: return null;
                }
            }

            public static u.d_2<EncryptType>
            internalGetValueMap() {
                return internalValueMap;
            }
            /**
             * One shared lookup object whose findValueByNumber delegates to forNumber, so both
             * paths give the same answers, null included.
             */
            public static final u.d_2<
                    EncryptType> internalValueMap =
                    new u.d_2<EncryptType>() {
                        public EncryptType findValueByNumber(int number) {
                            return EncryptType.forNumber(number);
                        }
                    };



            /**
             * Wire number of this constant, assigned once by the private constructor.
             */
            public final int value;

            private EncryptType(int value) {
                this.value = value;
            }
        }

        /**
         * Presence mask: 0x1 marks client_mac, 0x2 client_rssi and 0x4 encrypt_type. Getters
         * ignore it, so a field holding its default can still be present; client_rssi set to 0 has
         * bit 0x2 on and is still written out.
         */
        public int bitField0_;
        /**
         * On the wire this field's tag is (1 << 3) | 2 = 10, the case the stream parser matches
         * for client_mac.
         */
        public static final int CLIENT_MAC_FIELD_NUMBER = 1;
        /**
         * Keeps the constructor's g.a value until it is set, parsed or merged.
         */
        public b.b.a.g clientMac_;
        /**
         * optional bytes client_mac = 1;
         */
        public boolean hasClientMac() {
            // True after setClientMac, after parsing input that contains tag 10, or after a merge
            // that brings in bit 0x1.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * optional bytes client_mac = 1;
         */
        public b.b.a.g getClientMac() {
            // Returns the stored value whether or not bit 0x1 is on; an absent field gives the
            // constructor's initial value.
            return clientMac_;
        }
        /**
         * optional bytes client_mac = 1;
         */
        private void setClientMac(b.b.a.g value) {
            // The null check runs before the mask update, so a rejected call leaves both the
            // presence bit and the old value unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            clientMac_ = value;
        }
        /**
         * optional bytes client_mac = 1;
         */
        private void clearClientMac() {
            // Clears the bit, then copies the default instance's value, so the field reads the
            // same as on a fresh instance.
            bitField0_ = (bitField0_ & ~0x00000001);
            clientMac_ = getDefaultInstance().getClientMac();
        }

        /**
         * Tag for this field is (2 << 3) | 0 = 16, the case the stream parser matches.
         */
        public static final int CLIENT_RSSI_FIELD_NUMBER = 2;
        public int clientRssi_;
        /**
         * optional client_rssi = 2;
         */
        public boolean hasClientRssi() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * optional client_rssi = 2;
         */
        public int getClientRssi() {
            // Returns 0 when absent, which is also a legal set value; only hasClientRssi tells the
            // two apart.
            return clientRssi_;
        }
        /**
         * optional client_rssi = 2;
         */
        private void setClientRssi(int value) {
            // Any int is accepted, including 0 and negative values, and the field becomes present.
            bitField0_ |= 0x00000002;
            clientRssi_ = value;
        }
        /**
         * optional client_rssi = 2;
         */
        private void clearClientRssi() {
            bitField0_ = (bitField0_ & ~0x00000002);
            clientRssi_ = 0;
        }

        /**
         * Tag for this field is (3 << 3) | 0 = 24.
         */
        public static final int ENCRYPT_TYPE_FIELD_NUMBER = 3;
        /**
         * Held as the raw number rather than the enum; setEncryptType stores getNumber(), and the
         * parser stores only numbers that forNumber recognizes.
         */
        public int encryptType_;
        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        public boolean hasEncryptType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        public EncryptType getEncryptType() {
            // An absent field holds 0 and so also reads as ENCRYPT_RAW; any number forNumber does
            // not know falls back to ENCRYPT_RAW as well.
            EncryptType result = EncryptType.forNumber(encryptType_);
            return result == null ? EncryptType.ENCRYPT_RAW : result;
        }
        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        private void setEncryptType(EncryptType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            encryptType_ = value.getNumber();
        }
        /**
         * optional ProbeInfo.EncryptType encrypt_type = 3;
         */
        private void clearEncryptType() {
            // Resetting to 0 makes getEncryptType return ENCRYPT_RAW, as on a fresh instance.
            bitField0_ = (bitField0_ & ~0x00000004);
            encryptType_ = 0;
        }

        @Override
        public void writeTo(b.b.a.j output) throws IOException {
            // Present fields are written in ascending field-number order, then whatever
            // unknownFields holds.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, clientMac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Each writer call has a matching size helper in getSerializedSize (b with a, g
                // with c, e with a); a change to one must be mirrored in the other or the reported
                // size will disagree with the bytes written.
                output.g(2, clientRssi_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.e(3, encryptType_);
            }
            unknownFields.a(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize of -1 means not yet computed; the first call sums the sizes
            // and caches them, and later calls return the cached number.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Uses the same presence tests as writeTo, so only fields that writeTo emits are
            // counted.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.b.a.j.a(1, clientMac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.b.a.j.c(2, clientRssi_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.b.a.j.a(3, encryptType_);
            }
            // Unknown fields are counted too, matching the last step of writeTo.
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to the matching
         * static helper in s as the prototype of the message to build; only the input type and the
         * optional registry n differ. The g and byte[] forms declare v, the InputStream and h
         * forms declare IOException.
         */
        public static ProbeInfo parseFrom(
                b.b.a.g data)
                throws v {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ProbeInfo parseFrom(
                b.b.a.g data,
                n extensionRegistry)
                throws v {
            return s.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ProbeInfo parseFrom(byte[] data)
                throws v {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ProbeInfo parseFrom(
                byte[] data,
                n extensionRegistry)
                throws v {
            return s.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ProbeInfo parseFrom(InputStream input)
                throws IOException {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ProbeInfo parseFrom(
                InputStream input,
                n extensionRegistry)
                throws IOException {
            return s.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The delimited variants declare only v, even though they read from an InputStream.
         */
        public static ProbeInfo parseDelimitedFrom(InputStream input)
                throws v {
            return s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ProbeInfo parseDelimitedFrom(
                InputStream input,
                n extensionRegistry)
                throws v {
            return s.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ProbeInfo parseFrom(
                b.b.a.h input)
                throws IOException {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ProbeInfo parseFrom(
                b.b.a.h input,
                n extensionRegistry)
                throws IOException {
            return s.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance's builder, so every field begins absent.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges prototype into a builder made from the default, so fields present in prototype
         * are taken over and absent ones keep their defaults.
         */
        public static Builder newBuilder(ProbeInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ProbeInfo}
         */
        public static final class Builder extends
                s.a_2<
                        ProbeInfo, Builder> implements
                ProbeInfoOrBuilder {
            // Construct using alretra.ui.api.TsUiApi.ProbeInfo.newBuilder()
            private Builder() {
                // Begins with DEFAULT_INSTANCE as its instance; dynamicMethod's NEW_BUILDER case
                // is where this private constructor is invoked.
                super(DEFAULT_INSTANCE);
            }


            /**
             * optional bytes client_mac = 1;
             */
            public boolean hasClientMac() {
                // Builder reads go straight to instance, so they reflect every change made so far.
                return instance.hasClientMac();
            }
            /**
             * optional bytes client_mac = 1;
             */
            public b.b.a.g getClientMac() {
                return instance.getClientMac();
            }
            /**
             * optional bytes client_mac = 1;
             */
            public Builder setClientMac(b.b.a.g value) {
                // Every mutator calls copyOnWrite before changing instance and returns this for
                // chaining; a null value still throws NullPointerException from the instance
                // setter.
                copyOnWrite();
                instance.setClientMac(value);
                return this;
            }
            /**
             * optional bytes client_mac = 1;
             */
            public Builder clearClientMac() {
                copyOnWrite();
                instance.clearClientMac();
                return this;
            }

            /**
             * optional client_rssi = 2;
             */
            public boolean hasClientRssi() {
                return instance.hasClientRssi();
            }
            /**
             * optional client_rssi = 2;
             */
            public int getClientRssi() {
                return instance.getClientRssi();
            }
            /**
             * optional client_rssi = 2;
             */
            public Builder setClientRssi(int value) {
                // Any int is forwarded, and afterwards hasClientRssi on this builder is true even
                // for 0.
                copyOnWrite();
                instance.setClientRssi(value);
                return this;
            }
            /**
             * optional client_rssi = 2;
             */
            public Builder clearClientRssi() {
                copyOnWrite();
                instance.clearClientRssi();
                return this;
            }

            /**
             * optional ProbeInfo.EncryptType encrypt_type = 3;
             */
            public boolean hasEncryptType() {
                return instance.hasEncryptType();
            }
            /**
             * optional ProbeInfo.EncryptType encrypt_type = 3;
             */
            public EncryptType getEncryptType() {
                return instance.getEncryptType();
            }
            /**
             * optional ProbeInfo.EncryptType encrypt_type = 3;
             */
            public Builder setEncryptType(EncryptType value) {
                // A null value passes copyOnWrite and then throws NullPointerException from the
                // instance setter.
                copyOnWrite();
                instance.setEncryptType(value);
                return this;
            }
            /**
             * optional ProbeInfo.EncryptType encrypt_type = 3;
             */
            public Builder clearEncryptType() {
                copyOnWrite();
                instance.clearEncryptType();
                return this;
            }
        }
        /**
         * Answers per-type operations chosen by an s.j constant; the meaning of arg0 and arg1
         * depends on that constant, and a constant without a case ends in
         * UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                s.j method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ProbeInfo();
                }
                case IS_INITIALIZED: {
                    // ProbeInfo has no required field, so this check always answers with
                    // DEFAULT_INSTANCE, the non-null result SlotInfo's version gives when
                    // initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Returns null without changing any field.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message; each field is combined by
                    // visitor.a from both sides' presence flags and values, and the result is
                    // stored back into this.
                    s.k visitor =
                            (s.k) arg0;
                    ProbeInfo other = (ProbeInfo) arg1;
                    clientMac_ = visitor.a(
                            hasClientMac(), clientMac_,
                            other.hasClientMac(), other.clientMac_);
                    clientRssi_ = visitor.a(
                            hasClientRssi(), clientRssi_,
                            other.hasClientRssi(), other.clientRssi_);
                    encryptType_ = visitor.a(
                            hasEncryptType(), encryptType_,
                            other.hasEncryptType(), other.encryptType_);
                    // Only for the visitor s.i.a are other's presence bits ORed in: a mask of 0x1
                    // here and 0x6 in other yields 0x7. For any other visitor bitField0_ stays as
                    // it was.
                    if (visitor == s.i.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    b.b.a.h input =
                            (b.b.a.h) arg0;
                    n extensionRegistry =
                            (n) arg1;
                    try {
                        boolean done = false;
                        // Reads one tag per pass until it sees tag 0 or parseUnknownField returns
                        // false.
                        while (!done) {
                            int tag = input.p();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Sitting before the numbered cases does not matter, since Java
                                // matches exact labels first; any other tag, such as 32 for a
                                // field 4 varint, goes to parseUnknownField.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 as length-delimited bytes; if the tag appears
                                // again, the later value overwrites the earlier one.
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    clientMac_ = input.b();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    // Read with h, the reader that pairs with the g writer in
                                    // writeTo.
                                    clientRssi_ = input.h();
                                    break;
                                }
                                case 24: {
                                    // The raw number is checked before it is stored: an unknown
                                    // value such as 5 goes to mergeVarintField(3, 5), bit 0x4 is
                                    // left as it was, and any earlier encrypt_type stays in place.
                                    int rawValue = input.d();
                                    EncryptType value = EncryptType.forNumber(rawValue);
                                    if (value == null) {
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        bitField0_ |= 0x00000004;
                                        encryptType_ = rawValue;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (v e) {
                        // dynamicMethod declares no checked exception, so a v error gets this
                        // message attached via e.a(this) and leaves wrapped in RuntimeException.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // An IOException becomes a v that carries its message, then takes the same
                        // path as above.
                        v ex = new v(
                                e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    } finally {
                    }
                }
                // The parse case has no return, so after its loop ends normally, control falls
                // through to here and returns DEFAULT_INSTANCE; that is why the method suppresses
                // "fallthrough".
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: PARSER is volatile, so a thread that sees it
                    // non-null outside the lock also sees the fully built object.
                    if (PARSER == null) {
                        synchronized (ProbeInfo.class) {
                            if (PARSER == null) {
                                PARSER = new s.b_2<ProbeInfo>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Built once in the static block and passed through makeImmutable; it is the parse and
         * builder prototype and the source of clearClientMac's reset value.
         */
        public static final ProbeInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ProbeInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ProbeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static volatile b.b.a.E<ProbeInfo> PARSER;

        /**
         * Delegates to the default instance rather than reading PARSER directly.
         */
        public static b.b.a.E<ProbeInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Read view for SlotInfo: adslot_id is the one required field, and base_price and multi_show
     * are optional ints.
     */
    public interface SlotInfoOrBuilder extends
            C {

        /**
         * required bytes adslot_id = 1;
         */
        boolean hasAdslotId();
        /**
         * required bytes adslot_id = 1;
         */
        b.b.a.g getAdslotId();

        /**
         * optional base_price = 2;
         */
        boolean hasBasePrice();
        /**
         * optional base_price = 2;
         */
        int getBasePrice();

        /**
         * optional multi_show = 3;
         */
        boolean hasMultiShow();
        /**
         * optional multi_show = 3;
         */
        int getMultiShow();
    }
    /**
     * Protobuf type {@code SlotInfo}
     */
    public  static final class SlotInfo extends
            s<
                    SlotInfo, SlotInfo.Builder> implements
            SlotInfoOrBuilder {
        /**
         * Only adslotId_ is assigned; the two ints keep the Java default of 0. No bit is set, so a
         * fresh instance fails the initialization check until adslot_id is set.
         */
        private SlotInfo() {
            adslotId_ = b.b.a.g.a;
        }
        /**
         * Presence mask: 0x1 adslot_id, 0x2 base_price, 0x4 multi_show; tags are 10, 16 and 24 as
         * in ProbeInfo.
         */
        public int bitField0_;
        public static final int ADSLOT_ID_FIELD_NUMBER = 1;
        public b.b.a.g adslotId_;
        /**
         * required bytes adslot_id = 1;
         */
        public boolean hasAdslotId() {
            // This bit alone decides the IS_INITIALIZED answer below.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * required bytes adslot_id = 1;
         */
        public b.b.a.g getAdslotId() {
            return adslotId_;
        }
        /**
         * required bytes adslot_id = 1;
         */
        private void setAdslotId(b.b.a.g value) {
            // Null is rejected before the mask changes, so a failed call leaves the message as it
            // was.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            adslotId_ = value;
        }
        /**
         * required bytes adslot_id = 1;
         */
        private void clearAdslotId() {
            // Clearing removes the only required field, so the message stops passing the
            // initialization check.
            bitField0_ = (bitField0_ & ~0x00000001);
            adslotId_ = getDefaultInstance().getAdslotId();
        }

        public static final int BASE_PRICE_FIELD_NUMBER = 2;
        public int basePrice_;
        /**
         * optional base_price = 2;
         */
        public boolean hasBasePrice() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * optional base_price = 2;
         */
        public int getBasePrice() {
            return basePrice_;
        }
        /**
         * optional base_price = 2;
         */
        private void setBasePrice(int value) {
            // Any int is accepted, 0 included, and the field becomes present.
            bitField0_ |= 0x00000002;
            basePrice_ = value;
        }
        /**
         * optional base_price = 2;
         */
        private void clearBasePrice() {
            bitField0_ = (bitField0_ & ~0x00000002);
            basePrice_ = 0;
        }

        public static final int MULTI_SHOW_FIELD_NUMBER = 3;
        public int multiShow_;
        /**
         * optional multi_show = 3;
         */
        public boolean hasMultiShow() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * optional multi_show = 3;
         */
        public int getMultiShow() {
            return multiShow_;
        }
        /**
         * optional multi_show = 3;
         */
        private void setMultiShow(int value) {
            bitField0_ |= 0x00000004;
            multiShow_ = value;
        }
        /**
         * optional multi_show = 3;
         */
        private void clearMultiShow() {
            bitField0_ = (bitField0_ & ~0x00000004);
            multiShow_ = 0;
        }

        @Override
        public void writeTo(b.b.a.j output) throws IOException {
            // writeTo does not check the required field; without bit 0x1, adslot_id is simply left
            // out.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, adslotId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Both int fields use writer i, which pairs with size helper d in
                // getSerializedSize, unlike ProbeInfo's rssi.
                output.i(2, basePrice_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.i(3, multiShow_);
            }
            unknownFields.a(output);
        }

        @Override
        public int getSerializedSize() {
            // Same caching rule as ProbeInfo: -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.b.a.j.a(1, adslotId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.b.a.j.d(2, basePrice_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.b.a.j.d(3, multiShow_);
            }
            size += unknownFields.c();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * These overloads follow the same pattern as ProbeInfo's, with SlotInfo's own
         * DEFAULT_INSTANCE as the prototype.
         */
        public static SlotInfo parseFrom(
                b.b.a.g data)
                throws v {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SlotInfo parseFrom(
                b.b.a.g data,
                n extensionRegistry)
                throws v {
            return s.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SlotInfo parseFrom(byte[] data)
                throws v {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static SlotInfo parseFrom(
                byte[] data,
                n extensionRegistry)
                throws v {
            return s.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SlotInfo parseFrom(InputStream input)
                throws IOException {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SlotInfo parseFrom(
                InputStream input,
                n extensionRegistry)
                throws IOException {
            return s.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SlotInfo parseDelimitedFrom(InputStream input)
                throws v {
            return s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SlotInfo parseDelimitedFrom(
                InputStream input,
                n extensionRegistry)
                throws v {
            return s.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SlotInfo parseFrom(
                b.b.a.h input)
                throws IOException {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static SlotInfo parseFrom(
                b.b.a.h input,
                n extensionRegistry)
                throws IOException {
            return s.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The returned builder starts without adslot_id, so the message it builds will fail the
         * initialization check until setAdslotId is called.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(SlotInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code SlotInfo}
         */
        public static final class Builder extends
                s.a_2<
                        SlotInfo, Builder> implements
                SlotInfoOrBuilder {
            // Construct using alretra.ui.api.TsUiApi.SlotInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * required bytes adslot_id = 1;
             */
            public boolean hasAdslotId() {
                return instance.hasAdslotId();
            }
            /**
             * required bytes adslot_id = 1;
             */
            public b.b.a.g getAdslotId() {
                return instance.getAdslotId();
            }
            /**
             * required bytes adslot_id = 1;
             */
            public Builder setAdslotId(b.b.a.g value) {
                // Setting this marks the message initialized by the IS_INITIALIZED rule; a null
                // value throws after copyOnWrite.
                copyOnWrite();
                instance.setAdslotId(value);
                return this;
            }
            /**
             * required bytes adslot_id = 1;
             */
            public Builder clearAdslotId() {
                copyOnWrite();
                instance.clearAdslotId();
                return this;
            }

            /**
             * optional base_price = 2;
             */
            public boolean hasBasePrice() {
                return instance.hasBasePrice();
            }
            /**
             * optional base_price = 2;
             */
            public int getBasePrice() {
                return instance.getBasePrice();
            }
            /**
             * optional base_price = 2;
             */
            public Builder setBasePrice(int value) {
                copyOnWrite();
                instance.setBasePrice(value);
                return this;
            }
            /**
             * optional base_price = 2;
             */
            public Builder clearBasePrice() {
                copyOnWrite();
                instance.clearBasePrice();
                return this;
            }

            /**
             * optional multi_show = 3;
             */
            public boolean hasMultiShow() {
                return instance.hasMultiShow();
            }
            /**
             * optional multi_show = 3;
             */
            public int getMultiShow() {
                return instance.getMultiShow();
            }
            /**
             * optional multi_show = 3;
             */
            public Builder setMultiShow(int value) {
                copyOnWrite();
                instance.setMultiShow(value);
                return this;
            }
            /**
             * optional multi_show = 3;
             */
            public Builder clearMultiShow() {
                copyOnWrite();
                instance.clearMultiShow();
                return this;
            }
        }

        /**
         * Cached initialization answer: -1 not computed, 0 required field missing, 1 complete.
         * Only IS_INITIALIZED writes it, and only when its caller passes true.
         */
        public byte memoizedIsInitialized = -1;

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(s.j method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SlotInfo();
                }
                case IS_INITIALIZED: {
                    // Cached answers are returned first: 1 gives DEFAULT_INSTANCE and 0 gives
                    // null, without checking the field again.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 is a Boolean telling whether to cache; with false the result is
                    // computed every time and nothing is stored.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasAdslotId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Same merge rule as ProbeInfo, over adslot_id, base_price and multi_show.
                    s.k visitor = (s.k) arg0;
                    SlotInfo other = (SlotInfo) arg1;
                    adslotId_ = visitor.a(
                            hasAdslotId(), adslotId_,
                            other.hasAdslotId(), other.adslotId_);
                    basePrice_ = visitor.a(
                            hasBasePrice(), basePrice_,
                            other.hasBasePrice(), other.basePrice_);
                    multiShow_ = visitor.a(
                            hasMultiShow(), multiShow_,
                            other.hasMultiShow(), other.multiShow_);
                    // Only for s.i.a are other's presence bits ORed in; with any other visitor the
                    // mask stays as it was.
                    if (visitor == s.i.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    b.b.a.h input = (b.b.a.h) arg0;
                    n extensionRegistry = (n) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Same loop as ProbeInfo: tag 0 or a false from parseUnknownField ends
                            // it.
                            int tag = input.p();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    adslotId_ = input.b();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    // Both ints are read with q, the reader that pairs with the i
                                    // writer used for them in writeTo.
                                    basePrice_ = input.q();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    multiShow_ = input.q();
                                    break;
                                }
                            }
                        }
                    } catch (v e) {
                        // v errors get this message attached and leave as RuntimeException;
                        // IOException is first turned into v.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        v ex = new v(e.getMessage());
                        ex.a(this);
                        throw new RuntimeException(ex);
                    } finally {
                    }
                }
                // Reached by fall-through once parsing finishes normally, so the parse case also
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy double-checked creation, guarded by the class lock and the volatile
                    // PARSER.
                    if (PARSER == null) {    synchronized (SlotInfo.class) {
                        if (PARSER == null) {
                            PARSER = new s.b_2<SlotInfo>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * The default instance has no adslot_id, so by its own check it is not initialized.
         */
        public static final SlotInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SlotInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SlotInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static volatile b.b.a.E<SlotInfo> PARSER;

        /**
         * Delegates to the default instance rather than reading PARSER directly.
         */
        public static b.b.a.E<SlotInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
