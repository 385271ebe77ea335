/*
 * Defines BtAppInfo, a message record of app details in which nineteen single fields and one list
 * of screen URLs are encoded as numbered protobuf fields 1 to 20. Each single field has a presence
 * bit in bitField0_. The has methods read that bit, writeTo emits only the fields whose bit is
 * set, and getSerializedSize computes the same byte count and caches it. dynamicMethod is the one
 * entry point through which the base class s creates instances and builders, merges two messages,
 * fills a message from a stream, hands out the shared parser and freezes the list. Every parseFrom
 * helper routes through s with DEFAULT_INSTANCE as the prototype.
 */
package alretra.ui.api;
import b.b.a.n;
import b.b.a.s;
import b.b.a.u;
import b.b.a.v;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holder class with no state of its own; BtAppInfo is its only member.
 */
public final class TsUiApi {

    /**
     * The getters return the stored value whether or not it was ever set, so a caller that needs
     * to tell a set value apart from an unset one must check the matching has method first.
     */
    public static final class BtAppInfo extends s<BtAppInfo, BtAppInfo.Builder> implements BtAppInfoOrBuilder {
        /**
         * Bit n-1 marks field n for fields 1 to 16. Field 17 is the list and has no bit, so fields
         * 18, 19 and 20 use bits 16, 17 and 18. For example, a message with only package_ and
         * developer_ set has bitField0_ equal to 1 | 65536, which is 65537.
         */
        public int bitField0_;
        public b.b.a.g package_;
        public b.b.a.g name_;
        /**
         * Stored as an int and written, sized and read by the same calls as categoryId1_,
         * categoryId2_ and apkSize_. On the wire it is tag 24, which is field 3 times 8 plus wire
         * type 0.
         */
        public int type_;
        public b.b.a.g category_;
        public b.b.a.g categoryName1_;
        public int categoryId1_;
        public b.b.a.g categoryName2_;
        public int categoryId2_;
        public b.b.a.g iconUrl_;
        public b.b.a.g apkUrl_;
        public b.b.a.g versionName_;
        /**
         * Unlike apkSize_, the version code uses the same type as the text fields, so it travels
         * length-delimited under tag 98, which is 12 times 8 plus 2.
         */
        public b.b.a.g versionCode_;
        public b.b.a.g desc_;
        public int apkSize_;
        public b.b.a.g apkMd5_;
        public b.b.a.g updateInfo_;
        /**
         * Starts as the shared empty list from s.emptyProtobufList. It is replaced by a mutable
         * copy the first time a stream entry is added, and whether it is empty is all that tells
         * if it was sent.
         */
        public u.h<b.b.a.g> screenUrl_ = s.emptyProtobufList();
        public b.b.a.g developer_;
        public b.b.a.g permission_;
        /**
         * Field 20 uses tag 165, which is 20 times 8 plus wire type 5, a fixed 32-bit value
         * matching a float.
         */
        public float bid_;
        /**
         * Serves as the prototype for every parseFrom helper and for newBuilder, and is returned
         * by dynamicMethod for GET_DEFAULT_INSTANCE, IS_INITIALIZED and MERGE_FROM_STREAM.
         */
        public static final BtAppInfo DEFAULT_INSTANCE = new BtAppInfo();
        /**
         * Volatile so that the double-checked creation in GET_PARSER publishes a fully built
         * parser to other threads.
         */
        public static volatile b.b.a.E<BtAppInfo> PARSER;

        @Override
        public b.b.a.g getPackage() {
            return this.package_;
        }

        @Override
        public boolean hasPackage() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public b.b.a.g getName() {
            return this.name_;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public b.b.a.g getCategory() {
            return this.category_;
        }

        @Override
        public boolean hasCategory() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public b.b.a.g getCategoryName1() {
            return this.categoryName1_;
        }

        @Override
        public boolean hasCategoryName1() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public int getCategoryId1() {
            return this.categoryId1_;
        }

        @Override
        public boolean hasCategoryId1() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public b.b.a.g getCategoryName2() {
            return this.categoryName2_;
        }

        @Override
        public boolean hasCategoryName2() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public int getCategoryId2() {
            return this.categoryId2_;
        }

        @Override
        public boolean hasCategoryId2() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public b.b.a.g getIconUrl() {
            return this.iconUrl_;
        }

        @Override
        public boolean hasIconUrl() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public b.b.a.g getApkUrl() {
            return this.apkUrl_;
        }

        @Override
        public boolean hasApkUrl() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public b.b.a.g getVersionName() {
            return this.versionName_;
        }

        @Override
        public boolean hasVersionName() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override
        public b.b.a.g getVersionCode() {
            return this.versionCode_;
        }

        @Override
        public boolean hasVersionCode() {
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override
        public b.b.a.g getDesc() {
            return this.desc_;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override
        public int getApkSize() {
            return this.apkSize_;
        }

        @Override
        public boolean hasApkSize() {
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override
        public b.b.a.g getApkMd5() {
            return this.apkMd5_;
        }

        @Override
        public boolean hasApkMd5() {
            return (this.bitField0_ & 16384) == 16384;
        }

        @Override
        public b.b.a.g getUpdateInfo() {
            return this.updateInfo_;
        }

        @Override
        public boolean hasUpdateInfo() {
            return (this.bitField0_ & 32768) == 32768;
        }

        /**
         * Returns the list object held in screenUrl_ itself rather than a new list.
         */
        @Override
        public List<b.b.a.g> getScreenUrlList() {
            return this.screenUrl_;
        }

        @Override
        public int getScreenUrlCount() {
            return this.screenUrl_.size();
        }

        /**
         * The index must lie between 0 and getScreenUrlCount() minus 1.
         */
        @Override
        public b.b.a.g getScreenUrl(int index) {
            return this.screenUrl_.get(index);
        }

        @Override
        public b.b.a.g getDeveloper() {
            return this.developer_;
        }

        @Override
        public boolean hasDeveloper() {
            // Checks bit 16, not 17, because the list field 17 takes no bit.
            return (this.bitField0_ & 65536) == 65536;
        }

        @Override
        public b.b.a.g getPermission() {
            return this.permission_;
        }

        @Override
        public boolean hasPermission() {
            return (this.bitField0_ & 131072) == 131072;
        }

        @Override
        public float getBid() {
            return this.bid_;
        }

        @Override
        public boolean hasBid() {
            return (this.bitField0_ & 262144) == 262144;
        }

        /**
         * Emits fields in ascending field-number order and skips every single field whose bit is
         * clear. List entries go out between fields 16 and 18, one tagged entry each, with no
         * presence check. Unknown fields kept from parsing are appended last, so content this
         * class does not model survives a read and write round trip.
         */
        @Override
        public void writeTo(b.b.a.j output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.b(1, this.package_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.b(2, this.name_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.i(3, this.type_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.b(4, this.category_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.b(5, this.categoryName1_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.i(6, this.categoryId1_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.b(7, this.categoryName2_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.i(8, this.categoryId2_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.b(9, this.iconUrl_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.b(10, this.apkUrl_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.b(11, this.versionName_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.b(12, this.versionCode_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.b(13, this.desc_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.i(14, this.apkSize_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.b(15, this.apkMd5_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                output.b(16, this.updateInfo_);
            }
            for (int i = 0; i < this.screenUrl_.size(); i++) {
                output.b(17, this.screenUrl_.get(i));
            }
            if ((this.bitField0_ & 65536) == 65536) {
                output.b(18, this.developer_);
            }
            if ((this.bitField0_ & 131072) == 131072) {
                output.b(19, this.permission_);
            }
            if ((this.bitField0_ & 262144) == 262144) {
                // The float reaches the same overloaded method b as the text fields, and Java
                // picks the overload by the float argument type.
                output.b(20, this.bid_);
            }
            this.unknownFields.a(output);
        }

        /**
         * A cached value of -1 means not yet computed. Any other value is returned at once without
         * recounting, so the result reflects the fields as they were on the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The checks mirror writeTo branch for branch, so the total matches the bytes writeTo
            // produces.
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + b.b.a.j.a(1, this.package_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += b.b.a.j.a(2, this.name_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += b.b.a.j.d(3, this.type_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += b.b.a.j.a(4, this.category_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += b.b.a.j.a(5, this.categoryName1_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += b.b.a.j.d(6, this.categoryId1_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += b.b.a.j.a(7, this.categoryName2_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += b.b.a.j.d(8, this.categoryId2_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += b.b.a.j.a(9, this.iconUrl_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += b.b.a.j.a(10, this.apkUrl_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += b.b.a.j.a(11, this.versionName_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += b.b.a.j.a(12, this.versionCode_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size2 += b.b.a.j.a(13, this.desc_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size2 += b.b.a.j.d(14, this.apkSize_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size2 += b.b.a.j.a(15, this.apkMd5_);
            }
            if ((this.bitField0_ & 32768) == 32768) {
                size2 += b.b.a.j.a(16, this.updateInfo_);
            }
            // Adds only each entry's own encoded length, without a tag. The tags are counted
            // separately on the next line.
            int dataSize = 0;
            for (int i = 0; i < this.screenUrl_.size(); i++) {
                dataSize += b.b.a.j.a(this.screenUrl_.get(i));
            }
            // every screen URL entry also carries a two-byte tag for field 17
            int size3 = size2 + dataSize + (getScreenUrlList().size() * 2);
            if ((this.bitField0_ & 65536) == 65536) {
                size3 += b.b.a.j.a(18, this.developer_);
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size3 += b.b.a.j.a(19, this.permission_);
            }
            if ((this.bitField0_ & 262144) == 262144) {
                size3 += b.b.a.j.a(20, this.bid_);
            }
            // Unknown fields are counted because writeTo also writes them, and the total is stored
            // so later calls skip the work.
            int size4 = size3 + this.unknownFields.c();
            this.memoizedSerializedSize = size4;
            return size4;
        }

        /**
         * Takes an empty builder from the default instance and merges the prototype's set fields
         * and list entries into it.
         */
        public static Builder newBuilder(BtAppInfo prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * These overloads differ only in input type and in whether an extension registry is
         * passed. All of them delegate to s, so any parse failures come from there.
         */
        public static BtAppInfo parseFrom(InputStream input) {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BtAppInfo parseFrom(InputStream input, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BtAppInfo parseFrom(b.b.a.h input) {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BtAppInfo parseFrom(b.b.a.h input, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BtAppInfo parseFrom(b.b.a.g input, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BtAppInfo parseFrom(byte[] data, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BtAppInfo parseFrom(byte[] data) {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Unlike the other parse helpers, this one declares the checked exception v.
         */
        public static BtAppInfo parseDelimitedFrom(InputStream input, n extensionRegistry) throws v {
            return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The switch returns early for most cases. MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE
         * break out and fall through to the final return of DEFAULT_INSTANCE, and any unlisted
         * method value throws.
         */
        @Override
        public final Object dynamicMethod(s.j method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BtAppInfo();
                case NEW_BUILDER:
                    return new Builder();
                // Each single field is passed to the visitor together with both presence flags, so
                // the visitor decides which value wins. The list goes through a separate
                // two-argument overload.
                case VISIT:
                    s.k visitor = (s.k) arg0;
                    BtAppInfo other = (BtAppInfo) arg1;
                    this.package_ = visitor.a(hasPackage(), this.package_, other.hasPackage(), other.package_);
                    this.name_ = visitor.a(hasName(), this.name_, other.hasName(), other.name_);
                    this.type_ = visitor.a(hasType(), this.type_, other.hasType(), other.type_);
                    this.category_ = visitor.a(hasCategory(), this.category_, other.hasCategory(), other.category_);
                    this.categoryName1_ = visitor.a(hasCategoryName1(), this.categoryName1_, other.hasCategoryName1(), other.categoryName1_);
                    this.categoryId1_ = visitor.a(hasCategoryId1(), this.categoryId1_, other.hasCategoryId1(), other.categoryId1_);
                    this.categoryName2_ = visitor.a(hasCategoryName2(), this.categoryName2_, other.hasCategoryName2(), other.categoryName2_);
                    this.categoryId2_ = visitor.a(hasCategoryId2(), this.categoryId2_, other.hasCategoryId2(), other.categoryId2_);
                    this.iconUrl_ = visitor.a(hasIconUrl(), this.iconUrl_, other.hasIconUrl(), other.iconUrl_);
                    this.apkUrl_ = visitor.a(hasApkUrl(), this.apkUrl_, other.hasApkUrl(), other.apkUrl_);
                    this.versionName_ = visitor.a(hasVersionName(), this.versionName_, other.hasVersionName(), other.versionName_);
                    this.versionCode_ = visitor.a(hasVersionCode(), this.versionCode_, other.hasVersionCode(), other.versionCode_);
                    this.desc_ = visitor.a(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.apkSize_ = visitor.a(hasApkSize(), this.apkSize_, other.hasApkSize(), other.apkSize_);
                    this.apkMd5_ = visitor.a(hasApkMd5(), this.apkMd5_, other.hasApkMd5(), other.apkMd5_);
                    this.updateInfo_ = visitor.a(hasUpdateInfo(), this.updateInfo_, other.hasUpdateInfo(), other.updateInfo_);
                    this.screenUrl_ = visitor.a(this.screenUrl_, other.screenUrl_);
                    this.developer_ = visitor.a(hasDeveloper(), this.developer_, other.hasDeveloper(), other.developer_);
                    this.permission_ = visitor.a(hasPermission(), this.permission_, other.hasPermission(), other.permission_);
                    this.bid_ = visitor.a(hasBid(), this.bid_, other.hasBid(), other.bid_);
                    // Presence bits are combined only for this specific visitor. For example, if
                    // this has bits 1 and other has bits 2, the result is 3, so every field set on
                    // either side stays marked.
                    if (visitor == s.i.a) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                // Reads tags until the stream yields 0. Each tag is the field number times 8 plus
                // the wire type. For example, 10 is field 1 with type 2 and 48 is field 6 with
                // type 0. Each known tag sets the field's bit before its value is stored.
                case MERGE_FROM_STREAM:
                    b.b.a.h input = (b.b.a.h) arg0;
                    n extensionRegistry = (n) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.p();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.bitField0_ |= 1;
                                    this.package_ = input.b();
                                    break;
                                case 18:
                                    this.bitField0_ |= 2;
                                    this.name_ = input.b();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.type_ = input.q();
                                    break;
                                case 34:
                                    this.bitField0_ |= 8;
                                    this.category_ = input.b();
                                    break;
                                case 42:
                                    this.bitField0_ |= 16;
                                    this.categoryName1_ = input.b();
                                    break;
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.categoryId1_ = input.q();
                                    break;
                                case 58:
                                    this.bitField0_ |= 64;
                                    this.categoryName2_ = input.b();
                                    break;
                                case 64:
                                    this.bitField0_ |= 128;
                                    this.categoryId2_ = input.q();
                                    break;
                                case 74:
                                    this.bitField0_ |= 256;
                                    this.iconUrl_ = input.b();
                                    break;
                                case 82:
                                    this.bitField0_ |= 512;
                                    this.apkUrl_ = input.b();
                                    break;
                                case 90:
                                    this.bitField0_ |= 1024;
                                    this.versionName_ = input.b();
                                    break;
                                case 98:
                                    this.bitField0_ |= 2048;
                                    this.versionCode_ = input.b();
                                    break;
                                case 106:
                                    this.bitField0_ |= 4096;
                                    this.desc_ = input.b();
                                    break;
                                case 112:
                                    this.bitField0_ |= 8192;
                                    this.apkSize_ = input.q();
                                    break;
                                case 122:
                                    this.bitField0_ |= 16384;
                                    this.apkMd5_ = input.b();
                                    break;
                                case 130:
                                    this.bitField0_ |= 32768;
                                    this.updateInfo_ = input.b();
                                    break;
                                // Tag 138 is 17 times 8 plus 2. The list is copied only when e()
                                // reports it cannot be changed, and appending sets no bit because
                                // the list has none.
                                case 138:
                                    if (!this.screenUrl_.e()) {
                                        this.screenUrl_ = s.mutableCopy(this.screenUrl_);
                                    }
                                    this.screenUrl_.add(input.b());
                                    break;
                                case 146:
                                    this.bitField0_ |= 65536;
                                    this.developer_ = input.b();
                                    break;
                                case 154:
                                    this.bitField0_ |= 131072;
                                    this.permission_ = input.b();
                                    break;
                                case 165:
                                    this.bitField0_ |= 262144;
                                    this.bid_ = input.g();
                                    break;
                                // An unrecognized tag goes to parseUnknownField. A false result
                                // ends the loop, and a true result reads the next tag.
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                        break;
                                    } else {
                                        continue;
                                    }
                            }
                        } catch (v e) {
                            e.a(this);
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            v invalidProtocolBufferException = new v(e2.getMessage());
                            invalidProtocolBufferException.a(this);
                            throw new RuntimeException(invalidProtocolBufferException);
                        }
                    }
                    break;
                // Breaks to the final return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // The first check avoids locking once the parser exists. The second check, made
                // under the class lock, stops two threads that both saw null from each creating a
                // parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (BtAppInfo.class) {
                            if (PARSER == null) {
                                PARSER = new s.b_2<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // screenUrl_ is the only field touched here. The scalar fields receive no call.
                case MAKE_IMMUTABLE:
                    this.screenUrl_.d();
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }
    }
}
