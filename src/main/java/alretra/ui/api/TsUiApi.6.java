/*
 * Holds an ad-material record as a protocol-buffers lite message and converts it to and from the
 * wire format, plus read-only accessor contracts for it and for a request message. MaterialMeta
 * keeps ten singular fields, each with its own presence bit in bitField0_, and two repeated
 * byte-string lists that carry no presence bit. Parsing runs through the MERGE_FROM_STREAM loop in
 * dynamicMethod, which fills fields by tag. getSerializedSize and writeTo walk the same presence
 * bits in field-number order to size and emit the fields. The Builder edits its instance only
 * after calling copyOnWrite, and every static parse overload starts from DEFAULT_INSTANCE.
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
import java.util.Collections;
import java.util.List;

// This file is one section of the TsUiApi class. It holds the API request interface, the
// MaterialMeta message with its parser, serializer and builder, and the start of the TsApiRequest message.
// Members this section uses but does not declare:
//   private void addIconSrc(ByteString iconSrc)
//   private void addImageSrc(ByteString imageSrc)
//   private void clearAdType()
//   private void clearClickUrl()
//   private void clearIconSrc()
//   private void clearImageSrc()
//   private void clearMaterialHeight()
//   private void clearMaterialMd5()
//   private void clearMaterialSize()
//   private void clearMaterialType()
//   private void clearMaterialWidth()
//   private void clearOrderId()
//   private void clearVideoDuration()
//   private void clearVideoUrl()
//   private void setAdType(int adType)
//   public enum MaterialType implements Internal.EnumLite
//   by name only: addAllIconSrc, addAllImageSrc, setClickUrl, setIconSrc, setImageSrc, setMaterialHeight, setMaterialMd5, setMaterialSize, setMaterialType, setMaterialWidth, setOrderId, setVideoDuration, setVideoUrl, Device, Gps, Network, ProbeInfo, SlotInfo, UserInfo, Version, WiFiAp
public final class TsUiApi {
    /**
     * Read-only view shared by the request message and its builder. Each optional field is a
     * has/get pair. The two repeated fields, probInfos and scanWifiAp, each expose a whole list,
     * an indexed getter and a count, and the indexed getters expect 0 <= i < the matching count.
     */
    public interface TsApiRequestOrBuilder extends MessageLiteOrBuilder {
        boolean hasApiVersion();
        Version getApiVersion();
        boolean hasAppId();
        ByteString getAppId();
        boolean hasSdkReqInfo();
        ByteString getSdkReqInfo();
        boolean hasDevice();
        Device getDevice();
        boolean hasNetwork();
        Network getNetwork();
        List<ProbeInfo> getProbInfosList();
        ProbeInfo getProbInfos(int i);
        int getProbInfosCount();
        List<WiFiAp> getScanWifiApList();
        WiFiAp getScanWifiAp(int i);
        int getScanWifiApCount();
        boolean hasWifiAp();
        WiFiAp getWifiAp();
        boolean hasUserInfo();
        UserInfo getUserInfo();
        boolean hasGps();
        Gps getGps();
        boolean hasRequestId();
        ByteString getRequestId();
        boolean hasSlot();
        SlotInfo getSlot();
    }

    /**
     * Only three field-number constants are declared for this message: 2, 3 and 5, under the names
     * API_VERSION, APP_ID and DEVICE.
     */
    public static final class TsApiRequest extends GeneratedMessageLite<TsApiRequest, TsApiRequest.Builder> implements TsApiRequestOrBuilder {
        public static final int API_VERSION_FIELD_NUMBER = 2;
        public static final int APP_ID_FIELD_NUMBER = 3;
        public static final int DEVICE_FIELD_NUMBER = 5;

    }

    /**
     * Read-only view shared by MaterialMeta and its Builder. Singular fields come as has/get
     * pairs, where has reports whether the field was set or parsed. The iconSrc and imageSrc lists
     * have no has method, so an empty list is their only absent state.
     */
    public interface MaterialMetaOrBuilder extends MessageLiteOrBuilder {
        boolean hasMaterialType();
        MaterialType getMaterialType();
        boolean hasClickUrl();
        ByteString getClickUrl();
        List<ByteString> getIconSrcList();
        int getIconSrcCount();
        ByteString getIconSrc(int i);
        List<ByteString> getImageSrcList();
        int getImageSrcCount();
        ByteString getImageSrc(int i);
        boolean hasVideoUrl();
        ByteString getVideoUrl();
        boolean hasVideoDuration();
        int getVideoDuration();
        boolean hasMaterialWidth();
        int getMaterialWidth();
        boolean hasMaterialHeight();
        int getMaterialHeight();
        boolean hasMaterialSize();
        int getMaterialSize();
        boolean hasMaterialMd5();
        ByteString getMaterialMd5();
        boolean hasAdType();
        int getAdType();
        boolean hasOrderId();
        long getOrderId();
    }

    public static final class MaterialMeta extends GeneratedMessageLite<MaterialMeta, MaterialMeta.Builder> implements MaterialMetaOrBuilder {
        
        /**
         * Shared prototype instance: the Builder constructor, newBuilder and all parse overloads
         * start from it, and GET_DEFAULT_INSTANCE hands it out.
         */
        public static final MaterialMeta DEFAULT_INSTANCE = new MaterialMeta();
        /**
         * Built lazily in GET_PARSER. It is volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        public static volatile Parser<MaterialMeta> PARSER;
        /**
         * Presence bits for the ten singular fields, from 0x1 for materialType_ up to 0x200 for
         * orderId_; the two lists have none. Bits follow declaration order, not field numbers, so
         * videoUrl_ is field 7 but uses bit 0x4.
         */
        public int bitField0_;
        /**
         * Stored as a raw enum number with default 1. The parser stores only numbers that
         * MaterialType.forNumber recognises, and getMaterialType maps the number back to the enum.
         */
        public int materialType_ = 1;
        public ByteString clickUrl_ = ByteString.a;
        /**
         * Both lists start from emptyProtobufList, and the parser swaps them for a mutableCopy
         * before adding to them.
         */
        public Internal.ProtobufList<ByteString> iconSrc_ = emptyProtobufList();
        public Internal.ProtobufList<ByteString> imageSrc_ = emptyProtobufList();
        public ByteString videoUrl_ = ByteString.a;
        public int videoDuration_;
        public int materialWidth_;
        public int materialHeight_;
        public int materialSize_;
        public ByteString materialMd5_ = ByteString.a;
        public int adType_;
        public long orderId_;
        
        @Override
        public final Object dynamicMethod(
            final GeneratedMessageLite.MethodToInvoke method,
            final Object arg0, final Object arg1) {
          // One dispatcher serves every generic operation of the base class. The method selector
          // picks the case, and arg0/arg1 carry either the stream and registry or the visitor and
          // the other message.
          switch (method) {
            case NEW_MUTABLE_INSTANCE: {
              return new MaterialMeta();
            }
            // No field is inspected here; the default instance comes back regardless of which
            // fields are set.
            case IS_INITIALIZED: {
              return DEFAULT_INSTANCE;
            }
            // Only the two repeated lists get a call here, because every other field is a
            // primitive or a ByteString.
            case MAKE_IMMUTABLE: {
              iconSrc_.d();
              imageSrc_.d();
              return null;
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            // Merges other into this message field by field. Each singular field hands the visitor
            // both presence flags alongside both values, while the lists go through visitList with
            // no flags.
            case VISIT: {
              GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
              MaterialMeta other = (MaterialMeta) arg1;
              materialType_ = visitor.visitInt(hasMaterialType(), materialType_,
                  other.hasMaterialType(), other.materialType_);
              clickUrl_ = visitor.visitByteString(hasClickUrl(), clickUrl_,
                  other.hasClickUrl(), other.clickUrl_);
              iconSrc_= visitor.visitList(iconSrc_, other.iconSrc_);
              imageSrc_ = visitor.visitList(imageSrc_, other.imageSrc_);
              videoUrl_ = visitor.visitByteString(hasVideoUrl(), videoUrl_,
                  other.hasVideoUrl(), other.videoUrl_);
              videoDuration_ = visitor.visitInt(hasVideoDuration(), videoDuration_,
                  other.hasVideoDuration(), other.videoDuration_);
              materialWidth_ = visitor.visitInt(hasMaterialWidth(), materialWidth_,
                  other.hasMaterialWidth(), other.materialWidth_);
              materialHeight_ = visitor.visitInt(hasMaterialHeight(), materialHeight_,
                  other.hasMaterialHeight(), other.materialHeight_);
              materialSize_ = visitor.visitInt(hasMaterialSize(), materialSize_,
                  other.hasMaterialSize(), other.materialSize_);
              materialMd5_ = visitor.visitByteString(hasMaterialMd5(), materialMd5_,
                  other.hasMaterialMd5(), other.materialMd5_);
              adType_ = visitor.visitInt(hasAdType(), adType_,
                  other.hasAdType(), other.adType_);
              orderId_ = visitor.visitLong(hasOrderId(), orderId_,
                  other.hasOrderId(), other.orderId_);
              // Presence bits are OR'ed in only for this one shared visitor instance. After such a
              // merge, a field counts as present when it was present in either message; for
              // example, 0x003 merged with 0x204 gives 0x207.
              if (visitor == GeneratedMessageLite.MergeFromVisitor.a) {
                bitField0_ |= other.bitField0_;
              }
              return this;
            }
            // Reads tag after tag until the loop is told to stop. A tag is the field number
            // shifted left three bits plus the wire type: 8 = 1<<3|0 is field 1 as a varint, and
            // 18 = 2<<3|2 is field 2, length-delimited.
            case MERGE_FROM_STREAM: {
              CodedInputStream input = (CodedInputStream) arg0;
              ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
              boolean done = false;
              // The loop ends only when a zero tag arrives or parseUnknownField returns false;
              // both paths set done.
              while (!done) {
                try {
                  int tag = input.p();
                  switch (tag) {
                    // A tag value of 0 stops the loop.
                    case 0: {
                      done = true;
                      break;
                    }
                    case 8: {
                      int value = input.d();
                      // Enum numbers that MaterialType does not know are not stored in
                      // materialType_. Instead they go to the unknown fields as varint field 1,
                      // the presence bit is not set, and hasMaterialType keeps whatever answer it
                      // had before.
                      if (MaterialType.forNumber(value) == null) {
                        super.mergeVarintField(1, value);
                      } else {
                        bitField0_ |= 0x00000001;
                        materialType_ = value;
                      }
                      break;
                    }
                    // Singular fields simply overwrite. If field 2 occurs twice in the input, the
                    // later value wins, and the bit is set either way.
                    case 18: {
                      bitField0_ |= 0x00000002;
                      clickUrl_ = input.b();
                      break;
                    }
                    // Tag 42 is field 5, length-delimited, and each occurrence appends one entry.
                    // When the check on the list fails, the list is first replaced by a
                    // mutableCopy, so the add lands in a list this message owns rather than in the
                    // list it started with.
                    case 42: {
                      if (!iconSrc_.e()) {
                        iconSrc_ = mutableCopy(iconSrc_);
                      }
                      iconSrc_.add(input.b());
                      break;
                    }
                    // Tag 50 is field 6 and gets the same copy-then-append handling as iconSrc_.
                    case 50: {
                      if (!imageSrc_.e()) {
                        imageSrc_ = mutableCopy(imageSrc_);
                      }
                      imageSrc_.add(input.b());
                      break;
                    }
                    // Field 7 takes bit 0x4 because the repeated fields 5 and 6 hold no bits.
                    case 58: {
                      bitField0_ |= 0x00000004;
                      videoUrl_ = input.b();
                      break;
                    }
                    // Tags 64 through 112 are fields 8 to 14 with wire type 0 (varint); for
                    // example, 64 = 8<<3 and 112 = 14<<3.
                    case 64: {
                      bitField0_ |= 0x00000008;
                      videoDuration_ = input.q();
                      break;
                    }
                    case 72: {
                      bitField0_ |= 0x00000010;
                      materialWidth_ = input.q();
                      break;
                    }
                    case 80: {
                      bitField0_ |= 0x00000020;
                      materialHeight_ = input.q();
                      break;
                    }
                    case 88: {
                      bitField0_ |= 0x00000040;
                      materialSize_ = input.q();
                      break;
                    }
                    case 98: {
                      bitField0_ |= 0x00000080;
                      materialMd5_ = input.b();
                      break;
                    }
                    case 104: {
                      bitField0_ |= 0x00000100;
                      adType_ = input.q();
                      break;
                    }
                    // If field 14 arrives with another wire type, it has a different tag, such as
                    // 114 for wire type 2, and falls to the default branch instead.
                    case 112: {
                      bitField0_ |= 0x00000200;
                      orderId_ = input.r();
                      break;
                    }
                    // Any other tag goes to parseUnknownField, including a known field sent with
                    // an unexpected wire type. Parsing stops when that call returns false.
                    default: {
                      if (!super.parseUnknownField(tag, input)) {
                        done = true;
                      }
                      break;
                    }
                  }
                } catch (InvalidProtocolBufferException e) {
                  // A parse error leaves the loop as an unchecked RuntimeException wrapping the
                  // exception, with this partly filled message attached as the unfinished message.
                  throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                  // A plain I/O failure is first turned into an InvalidProtocolBufferException
                  // carrying the same message text, then wrapped the same way. Callers therefore
                  // see one exception shape for both kinds of failure.
                  throw new RuntimeException(
                      new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
              }
            }
            // MERGE_FROM_STREAM has no return of its own. Once its loop ends, control falls into
            // this case and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
              return DEFAULT_INSTANCE;
            }
            // Double-checked lazy creation: the unsynchronized read skips the lock once PARSER is
            // set, and the second check inside the lock keeps two racing threads from each
            // building a parser.
            case GET_PARSER: {
              if (PARSER == null) {
                synchronized (MaterialMeta.class) {
                  if (PARSER == null) {
                    PARSER = new DefaultInstanceBasedParser<MaterialMeta>(
                        DEFAULT_INSTANCE);
                  }
                }
              }
              return PARSER;
            }
          }
          // Any selector without a case above is rejected here.
          throw new UnsupportedOperationException();
        }
        
        @Override
        public boolean hasMaterialType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Falls back to MaterialType.VIDEO when the stored number is not one that forNumber
         * recognises.
         */
        @Override
        public MaterialType getMaterialType() {
          MaterialType result = MaterialType.forNumber(materialType_);
          return result == null ? MaterialType.VIDEO : result;
        }
        @Override
        public boolean hasClickUrl() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public ByteString getClickUrl() {
          return clickUrl_;
        }
        /**
         * Returns the internal list itself rather than a copy; the Builder wraps it as
         * unmodifiable before handing it out.
         */
        @Override
        public List<ByteString>
            getIconSrcList() {
          return iconSrc_;
        }

        @Override
        public int getIconSrcCount() {
          return iconSrc_.size();
        }
        /**
         * The index must be in 0..getIconSrcCount()-1, and the list's own get enforces that.
         */
        @Override
        public ByteString getIconSrc(int index) {
          return iconSrc_.get(index);
        }
        @Override
        public List<ByteString>
            getImageSrcList() {
          return imageSrc_;
        }
        @Override
        public int getImageSrcCount() {
          return imageSrc_.size();
        }
        @Override
        public ByteString getImageSrc(int index) {
          return imageSrc_.get(index);
        }
        @Override
        public boolean hasVideoUrl() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public ByteString getVideoUrl() {
          return videoUrl_;
        }
        @Override
        public boolean hasVideoDuration() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public int getVideoDuration() {
          return videoDuration_;
        }
        @Override
        public boolean hasMaterialWidth() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public int getMaterialWidth() {
          return materialWidth_;
        }
        @Override
        public boolean hasMaterialHeight() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public int getMaterialHeight() {
          return materialHeight_;
        }
        @Override
        public boolean hasMaterialSize() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @Override
        public int getMaterialSize() {
          return materialSize_;
        }
        @Override
        public boolean hasMaterialMd5() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        @Override
        public ByteString getMaterialMd5() {
          return materialMd5_;
        }
        @Override
        public boolean hasAdType() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        @Override
        public int getAdType() {
          return adType_;
        }
        @Override
        public boolean hasOrderId() {
          return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        @Override
        public long getOrderId() {
          return orderId_;
        }
        
        /**
         * Computes the encoded byte count once and caches it in memoizedSerializedSize, where -1
         * means not yet computed. Later calls return the cached value, so this sum must stay in
         * step with writeTo, which emits exactly these fields under the same conditions.
         */
        @Override
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;
        
          size = 0;
          // Each singular field adds to the total only when its presence bit is set. A field whose
          // bit is clear costs zero bytes, even though its getter still returns a value.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
              .a(1, materialType_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
              .a(2, clickUrl_);
          }
          {
            // For a repeated field, this loop sums only the entries themselves; the tag bytes are
            // added separately below.
            int dataSize = 0;
            for (int i = 0; i < iconSrc_.size(); i++) {
              dataSize += CodedOutputStream
                .a(iconSrc_.get(i));
            }
            size += dataSize;
            // Tags 42 and 50 each fit in a single byte, so the tag cost is one byte per entry.
            // Three icons, for example, add 3 bytes on top of their summed dataSize.
            size += 1 * getIconSrcList().size();
          }
          {
            int dataSize = 0;
            for (int i = 0; i < imageSrc_.size(); i++) {
              dataSize += CodedOutputStream
                .a(imageSrc_.get(i));
            }
            size += dataSize;
            size += 1 * getImageSrcList().size();
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
              .a(7, videoUrl_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
              .d(8, videoDuration_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
              .d(9, materialWidth_);
          }
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
              .d(10, materialHeight_);
          }
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
              .d(11, materialSize_);
          }
          if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
              .a(12, materialMd5_);
          }
          if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
              .d(13, adType_);
          }
          if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
              .b(14, orderId_);
          }
          // Unknown fields kept by the parser, such as an unrecognised material-type number, are
          // counted last.
          size += unknownFields.c();
          memoizedSerializedSize = size;
          return size;
        }
        
        /**
         * Emits the present fields in ascending field-number order, under the same conditions
         * getSerializedSize counts them, and then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.e(1, materialType_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.b(2, clickUrl_);
          }
          // Each list entry is written as its own field-5 or field-6 record, so an empty list
          // writes nothing.
          for (int i = 0; i < iconSrc_.size(); i++) {
            output.b(5, iconSrc_.get(i));
          }
          for (int i = 0; i < imageSrc_.size(); i++) {
            output.b(6, imageSrc_.get(i));
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.b(7, videoUrl_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.i(8, videoDuration_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.i(9, materialWidth_);
          }
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.i(10, materialHeight_);
          }
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.i(11, materialSize_);
          }
          if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.b(12, materialMd5_);
          }
          if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.i(13, adType_);
          }
          if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.d(14, orderId_);
          }
          // Unknown fields go last, after field 14, matching their place at the end of
          // getSerializedSize.
          unknownFields.a(output);
        }

        /**
         * Starts from the default instance's builder and merges prototype into it, so the returned
         * builder begins with prototype's fields.
         */
        public static Builder newBuilder(MaterialMeta prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps a MaterialMeta held in instance. The getters read instance directly, while every
         * setter, adder and clearer calls copyOnWrite before changing it.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<MaterialMeta, Builder> implements
            MaterialMetaOrBuilder {
          /**
           * Private, so builders come only from newBuilder or toBuilder; each one starts from
           * DEFAULT_INSTANCE.
           */
          private Builder() {
            super(DEFAULT_INSTANCE);
          }
          @Override
          public boolean hasMaterialType() {
            return instance.hasMaterialType();
          }
          @Override
          public MaterialType getMaterialType() {
            return instance.getMaterialType();
          }

          /**
           * copyOnWrite must run before instance changes. The same pattern repeats in every
           * mutator below.
           */
          public Builder setMaterialType(MaterialType value) {
            copyOnWrite();
            instance.setMaterialType(value);
            return this;
          }

          public Builder clearMaterialType() {
            copyOnWrite();
            instance.clearMaterialType();
            return this;
          }
          @Override
          public boolean hasClickUrl() {
            return instance.hasClickUrl();
          }
          @Override
          public ByteString getClickUrl() {
            return instance.getClickUrl();
          }

          public Builder setClickUrl(ByteString value) {
            copyOnWrite();
            instance.setClickUrl(value);
            return this;
          }

          public Builder clearClickUrl() {
            copyOnWrite();
            instance.clearClickUrl();
            return this;
          }
          /**
           * Wrapped as unmodifiable so callers cannot add to the instance's list without going
           * through copyOnWrite.
           */
          @Override
          public List<ByteString>
              getIconSrcList() {
            return Collections.unmodifiableList(
                instance.getIconSrcList());
          }

          @Override
          public int getIconSrcCount() {
            return instance.getIconSrcCount();
          }
          @Override
          public ByteString getIconSrc(int index) {
            return instance.getIconSrc(index);
          }
          public Builder setIconSrc(
              int index, ByteString value) {
            copyOnWrite();
            instance.setIconSrc(index, value);
            return this;
          }

          public Builder addIconSrc(ByteString value) {
            copyOnWrite();
            instance.addIconSrc(value);
            return this;
          }

          public Builder addAllIconSrc(
              Iterable<? extends ByteString> values) {
            copyOnWrite();
            instance.addAllIconSrc(values);
            return this;
          }

          public Builder clearIconSrc() {
            copyOnWrite();
            instance.clearIconSrc();
            return this;
          }

          /**
           * Same unmodifiable wrapping as getIconSrcList, for the same reason.
           */
          @Override
          public List<ByteString>
              getImageSrcList() {
            return Collections.unmodifiableList(
                instance.getImageSrcList());
          }

          @Override
          public int getImageSrcCount() {
            return instance.getImageSrcCount();
          }
          @Override
          public ByteString getImageSrc(int index) {
            return instance.getImageSrc(index);
          }
          public Builder setImageSrc(
              int index, ByteString value) {
            copyOnWrite();
            instance.setImageSrc(index, value);
            return this;
          }

          public Builder addImageSrc(ByteString value) {
            copyOnWrite();
            instance.addImageSrc(value);
            return this;
          }

          public Builder addAllImageSrc(
              Iterable<? extends ByteString> values) {
            copyOnWrite();
            instance.addAllImageSrc(values);
            return this;
          }

          public Builder clearImageSrc() {
            copyOnWrite();
            instance.clearImageSrc();
            return this;
          }
          @Override
          public boolean hasVideoUrl() {
            return instance.hasVideoUrl();
          }
          @Override
          public ByteString getVideoUrl() {
            return instance.getVideoUrl();
          }

          public Builder setVideoUrl(ByteString value) {
            copyOnWrite();
            instance.setVideoUrl(value);
            return this;
          }

          public Builder clearVideoUrl() {
            copyOnWrite();
            instance.clearVideoUrl();
            return this;
          }
          @Override
          public boolean hasVideoDuration() {
            return instance.hasVideoDuration();
          }
          @Override
          public int getVideoDuration() {
            return instance.getVideoDuration();
          }

          public Builder setVideoDuration(int value) {
            copyOnWrite();
            instance.setVideoDuration(value);
            return this;
          }

          public Builder clearVideoDuration() {
            copyOnWrite();
            instance.clearVideoDuration();
            return this;
          }
          @Override
          public boolean hasMaterialWidth() {
            return instance.hasMaterialWidth();
          }
          @Override
          public int getMaterialWidth() {
            return instance.getMaterialWidth();
          }

          public Builder setMaterialWidth(int value) {
            copyOnWrite();
            instance.setMaterialWidth(value);
            return this;
          }

          public Builder clearMaterialWidth() {
            copyOnWrite();
            instance.clearMaterialWidth();
            return this;
          }
          @Override
          public boolean hasMaterialHeight() {
            return instance.hasMaterialHeight();
          }
          @Override
          public int getMaterialHeight() {
            return instance.getMaterialHeight();
          }

          public Builder setMaterialHeight(int value) {
            copyOnWrite();
            instance.setMaterialHeight(value);
            return this;
          }

          public Builder clearMaterialHeight() {
            copyOnWrite();
            instance.clearMaterialHeight();
            return this;
          }
          @Override
          public boolean hasMaterialSize() {
            return instance.hasMaterialSize();
          }
          @Override
          public int getMaterialSize() {
            return instance.getMaterialSize();
          }

          public Builder setMaterialSize(int value) {
            copyOnWrite();
            instance.setMaterialSize(value);
            return this;
          }

          public Builder clearMaterialSize() {
            copyOnWrite();
            instance.clearMaterialSize();
            return this;
          }
          @Override
          public boolean hasMaterialMd5() {
            return instance.hasMaterialMd5();
          }
          @Override
          public ByteString getMaterialMd5() {
            return instance.getMaterialMd5();
          }

          public Builder setMaterialMd5(ByteString value) {
            copyOnWrite();
            instance.setMaterialMd5(value);
            return this;
          }

          public Builder clearMaterialMd5() {
            copyOnWrite();
            instance.clearMaterialMd5();
            return this;
          }
          @Override
          public boolean hasAdType() {
            return instance.hasAdType();
          }
          @Override
          public int getAdType() {
            return instance.getAdType();
          }

          /**
           * adType is a plain int with no enum check, unlike materialType.
           */
          public Builder setAdType(int value) {
            copyOnWrite();
            instance.setAdType(value);
            return this;
          }

          public Builder clearAdType() {
            copyOnWrite();
            instance.clearAdType();
            return this;
          }
          @Override
          public boolean hasOrderId() {
            return instance.hasOrderId();
          }
          @Override
          public long getOrderId() {
            return instance.getOrderId();
          }

          public Builder setOrderId(long value) {
            copyOnWrite();
            instance.setOrderId(value);
            return this;
          }

          public Builder clearOrderId() {
            copyOnWrite();
            instance.clearOrderId();
            return this;
          }
        }
        /**
         * Every parseFrom overload delegates to GeneratedMessageLite.parseFrom with
         * DEFAULT_INSTANCE as the prototype and passes any registry argument through unchanged.
         */
        public static MaterialMeta parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Byte-array form: the whole array is read as one message.
         */
        public static MaterialMeta parseFrom(byte[] data) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static MaterialMeta parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MaterialMeta parseFrom(InputStream input) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MaterialMeta parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MaterialMeta parseFrom(CodedInputStream input) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MaterialMeta parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a length prefix before the message bytes, whereas parseFrom(InputStream) reads the
         * stream as one message. It is the only overload here that declares
         * InvalidProtocolBufferException.
         */
        public static MaterialMeta parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
