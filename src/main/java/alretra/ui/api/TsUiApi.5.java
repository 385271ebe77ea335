/*
 * Defines two message types, Tracking and MaterialMeta, plus the read-only interfaces they
 * implement, all on the base class s. Each scalar field has a presence bit in bitField0_ that its
 * private setter sets and its clearer removes. Repeated fields have no bit and start as a shared
 * empty list that is swapped for a mutable copy before the first write. A Builder changes a
 * message only by calling copyOnWrite and then the message's private mutator.
 * Tracking.dynamicMethod answers the s.j requests: new instance, visit/merge, merge from a stream,
 * and the lazily built parser.
 */
package alretra.ui.api;

import b.b.a.C;
import b.b.a.n;
import b.b.a.s;
import b.b.a.u;
import b.b.a.v;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Only holds nested types; it has no state of its own.
 */
public final class TsUiApi {
    /**
     * Read view shared by MaterialMeta and its builder. Scalar fields come as has/get pairs, and
     * has reports whether the value was set rather than left at its default. Repeated fields come
     * as list, count and index getters with no has.
     */
    public interface MaterialMetaOrBuilder extends C { 
 
        boolean hasMaterialType();
 
        MaterialType getMaterialType();
 
        boolean hasClickUrl();
 
        b.b.a.g getClickUrl();
 
        List<b.b.a.g> getIconSrcList();
 
        int getIconSrcCount();
 
        b.b.a.g getIconSrc(int index);
 
        List<b.b.a.g> getImageSrcList();
 
        int getImageSrcCount();
 
        b.b.a.g getImageSrc(int index);
 
        boolean hasVideoUrl();
 
        b.b.a.g getVideoUrl();
 
        boolean hasVideoDuration();
 
        int getVideoDuration();
 
        boolean hasMaterialWidth();
 
        int getMaterialWidth();
 
        boolean hasMaterialHeight();
 
        int getMaterialHeight();
 
        boolean hasMaterialSize();
 
        int getMaterialSize();
 
        boolean hasMaterialMd5();
 
        b.b.a.g getMaterialMd5();
 
        boolean hasAdType();
 
        int getAdType();
 
        boolean hasOrderId();
 
        long getOrderId();
    }
 
    /**
     * Field 1 is an enum stored as its raw number, with presence in bit 1 of bitField0_. Field 2
     * is a repeated value, and it counts as absent when the list is empty.
     */
    public static final class Tracking extends s<Tracking, Tracking.Builder> implements TrackingOrBuilder {
        public static final int TRACKING_EVENT_FIELD_NUMBER = 1;
        public static final int TRACKING_URL_FIELD_NUMBER = 2;
        /**
         * Built and frozen in the static block at the end of this class; parsing, builders and the
         * clear methods all start from it.
         */
        public static final Tracking DEFAULT_INSTANCE;
        /**
         * Created on the first GET_PARSER request. volatile makes the double-checked locking there
         * publish a fully built parser to other threads.
         */
        public static volatile b.b.a.E<Tracking> PARSER;
        public int bitField0_;
        /**
         * Default 1 matches VIDEO_AD_START, so an unset field still reads as that constant;
         * clearTrackingEvent restores the same 1.
         */
        public int trackingEvent_ = 1;
        /**
         * Starts as the shared empty list; every write path replaces it with a mutable copy first.
         */
        public u.h<b.b.a.g> trackingUrl_ = s.emptyProtobufList();

        /**
         * Numbers run 1 to 4 with no entry for 0, so a zero or out-of-range number maps to no
         * constant.
         */
        public enum TrackingEvent implements u.c_2 {
            VIDEO_AD_START(1),
            VIDEO_AD_FULL_SCREEN(2),
            VIDEO_AD_END(3),
            VIDEO_AD_START_CARD_CLICK(4);
            public static final int VIDEO_AD_END_VALUE = 3;
            public static final int VIDEO_AD_FULL_SCREEN_VALUE = 2;
            public static final int VIDEO_AD_START_CARD_CLICK_VALUE = 4;
            public static final int VIDEO_AD_START_VALUE = 1;
            /**
             * Lookup table handed out by internalGetValueMap; it delegates to forNumber, so
             * unknown numbers yield null here too.
             */
            public static final u.d_2<TrackingEvent> internalValueMap = new u.d_2<TrackingEvent>() {
                public TrackingEvent findValueByNumber(int id) {
                    return TrackingEvent.forNumber(id);
                }
            };
            public final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static TrackingEvent valueOf(int id) {
                return forNumber(id);
            }

            /**
             * Returns null rather than throwing for unknown numbers, e.g. forNumber(0) or
             * forNumber(5). Callers such as getTrackingEvent and the stream parser rely on that
             * null.
             */
            public static TrackingEvent forNumber(int id) {
                switch (id) {
                    case 1:
                        return VIDEO_AD_START;
                    case 2:
                        return VIDEO_AD_FULL_SCREEN;
                    case 3:
                        return VIDEO_AD_END;
                    case 4:
                        return VIDEO_AD_START_CARD_CLICK;
                    default:
                        return null;
                }
            }

            public static u.d_2<TrackingEvent> internalGetValueMap() {
                return internalValueMap;
            }

            TrackingEvent(int id) {
                this.value = id;
            }
        }

        /**
         * Reads forward straight to the wrapped instance. Each mutator calls copyOnWrite before
         * forwarding to the instance's private method; keep that order in any new setter.
         */
        public static final class Builder extends s.a_2<Tracking, Builder> implements TrackingOrBuilder {
            private Builder() {
                super(Tracking.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasTrackingEvent() {
                return ((Tracking) this.instance).hasTrackingEvent();
            }

            @Override
            public TrackingEvent getTrackingEvent() {
                return ((Tracking) this.instance).getTrackingEvent();
            }

            public Builder setTrackingEvent(TrackingEvent value) {
                copyOnWrite();
                ((Tracking) this.instance).setTrackingEvent(value);
                return this;
            }

            public Builder clearTrackingEvent() {
                copyOnWrite();
                ((Tracking) this.instance).clearTrackingEvent();
                return this;
            }

            @Override
            public List<b.b.a.g> getTrackingUrlList() {
                // Wrapped so the builder's list cannot be changed behind copyOnWrite, unlike
                // Tracking.getTrackingUrlList, which returns the field itself.
                return Collections.unmodifiableList(((Tracking) this.instance).getTrackingUrlList());
            }

            @Override
            public int getTrackingUrlCount() {
                return ((Tracking) this.instance).getTrackingUrlCount();
            }

            @Override
            public b.b.a.g getTrackingUrl(int index) {
                return ((Tracking) this.instance).getTrackingUrl(index);
            }

            /**
             * Replaces an existing entry and does not append, so index must already be within the
             * list.
             */
            public Builder setTrackingUrl(int index, b.b.a.g value) {
                copyOnWrite();
                ((Tracking) this.instance).setTrackingUrl(index, value);
                return this;
            }

            public Builder addTrackingUrl(b.b.a.g value) {
                copyOnWrite();
                ((Tracking) this.instance).addTrackingUrl(value);
                return this;
            }

            public Builder addAllTrackingUrl(Iterable<? extends b.b.a.g> values) {
                copyOnWrite();
                ((Tracking) this.instance).addAllTrackingUrl(values);
                return this;
            }

            public Builder clearTrackingUrl() {
                copyOnWrite();
                ((Tracking) this.instance).clearTrackingUrl();
                return this;
            }
        }

        @Override
        public boolean hasTrackingEvent() {
            // Tests only the lowest bit; other bits of bitField0_ are ignored.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public TrackingEvent getTrackingEvent() {
            // Falls back to VIDEO_AD_START when the stored number is not 1 to 4, e.g. 7 reads as
            // VIDEO_AD_START.
            TrackingEvent result = TrackingEvent.forNumber(this.trackingEvent_);
            return result == null ? TrackingEvent.VIDEO_AD_START : result;
        }

        private void setTrackingEvent(TrackingEvent value) {
            // The null check runs before the bit is set, so a rejected call leaves the message
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 1;
            this.trackingEvent_ = value.getNumber();
        }

        private void clearTrackingEvent() {
            // -2 is all ones except the lowest bit, so only the bit for field 1 is cleared.
            this.bitField0_ &= -2;
            this.trackingEvent_ = 1;
        }

        @Override
        public List<b.b.a.g> getTrackingUrlList() {
            return this.trackingUrl_;
        }

        @Override
        public int getTrackingUrlCount() {
            return this.trackingUrl_.size();
        }

        @Override
        public b.b.a.g getTrackingUrl(int index) {
            return (b.b.a.g) this.trackingUrl_.get(index);
        }

        private void setTrackingUrl(int index, b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Must run before set, because the field may still be the shared empty list or a list
            // taken from another message.
            ensureTrackingUrlIsMutable();
            this.trackingUrl_.set(index, value);
        }

        private void addTrackingUrl(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTrackingUrlIsMutable();
            this.trackingUrl_.add(value);
        }

        private void addAllTrackingUrl(Iterable<? extends b.b.a.g> values) {
            ensureTrackingUrlIsMutable();
            // The raw Iterable cast only satisfies the generic signature of a_2.addAll.
            b.b.a.a_2.addAll((Iterable) values, this.trackingUrl_);
        }

        private void clearTrackingUrl() {
            // Swaps in the shared empty list instead of emptying in place, so the next add takes a
            // fresh mutable copy.
            this.trackingUrl_ = s.emptyProtobufList();
        }

        /**
         * The list is copied only when e() reports false; callers invoke this before any in-place
         * change.
         */
        private void ensureTrackingUrlIsMutable() {
            if (!this.trackingUrl_.e()) {
                this.trackingUrl_ = s.mutableCopy(this.trackingUrl_);
            }
        }

        /**
         * Writes in field-number order: field 1, then each url under field 2 in list order, then
         * any unknown fields kept from parsing.
         */
        @Override
        public void writeTo(b.b.a.j output) throws IOException {
            // Because output depends on the presence bit, a never-set default 1 is not written,
            // while an explicit setTrackingEvent(VIDEO_AD_START) is.
            if ((this.bitField0_ & 1) == 1) {
                output.e(1, this.trackingEvent_);
            }
            int i = 0;
            while (i < this.trackingUrl_.size()) {
                output.b(2, (b.b.a.g) this.trackingUrl_.get(i));
                i++;
            }
            this.unknownFields.a(output);
        }

        @Override
        public int getSerializedSize() {
            int iSerializedSize;
            // -1 means not yet computed; once computed, the total is cached in
            // memoizedSerializedSize and returned early.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + b.b.a.j.a(1, this.trackingEvent_);
            }
            // Only the per-entry sizes from j.a are summed here; the tag bytes are added
            // afterwards. For example, entries sized 6 and 11 give 17 here and 19 after the next
            // line.
            for (int i = 0; i < this.trackingUrl_.size(); i++) {
                size += b.b.a.j.a((b.b.a.g) this.trackingUrl_.get(i));
            }
            // one tag byte per url entry
            size = size + (getTrackingUrlList().size() * 1);
            // Unknown fields kept from parsing count toward the size, just as writeTo emits them.
            iSerializedSize = this.unknownFields.c() + size;
            this.memoizedSerializedSize = iSerializedSize;
            return iSerializedSize;
        }

        public static Tracking getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static b.b.a.E<Tracking> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE to s as the prototype. They differ only
         * in input type and in whether an extension registry is passed.
         */
        public static Tracking parseFrom(b.b.a.g data) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Tracking parseFrom(b.b.a.g data, n extensionRegistry) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Tracking parseFrom(byte[] data) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Tracking parseFrom(byte[] data, n extensionRegistry) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Tracking parseFrom(InputStream input) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseFrom(InputStream input, n extensionRegistry) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Tracking parseFrom(b.b.a.h input) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseFrom(b.b.a.h input, n extensionRegistry) {
            return (Tracking) s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Unlike the parseFrom overloads here, these declare v in their signature.
         */
        public static Tracking parseDelimitedFrom(InputStream input) throws v {
            return (Tracking) s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseDelimitedFrom(InputStream input, n extensionRegistry) throws v {
            return (Tracking) s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Tracking prototype) {
            // Starts from the default and merges the prototype in, so the builder holds the
            // prototype's values without changing the prototype.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        public final Object dynamicMethod(s.j method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Tracking();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the list needs handling here; the other fields are primitives.
                    this.trackingUrl_.d();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    s.k visitor = (s.k) arg0;
                    Tracking other = (Tracking) arg1;
                    // The scalar merge receives both presence flags, so the visitor can tell a set
                    // value from a default one.
                    this.trackingEvent_ = visitor.a(hasTrackingEvent(), this.trackingEvent_, other.hasTrackingEvent(), other.trackingEvent_);
                    this.trackingUrl_ = visitor.a(this.trackingUrl_, other.trackingUrl_);
                    // Presence bits are OR-merged only for the visitor s.i.a, e.g. this 0 and
                    // other 1 give 1.
                    if (visitor == s.i.a) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    b.b.a.h input = (b.b.a.h) arg0;
                    n extensionRegistry = (n) arg1;
                    boolean done = false;
                    do {
                        try {
                            int tag = input.p();
                            // A tag of 0 means the input is exhausted.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                int rawValue = input.d();
                                // An unknown number such as 9 is kept through mergeVarintField
                                // rather than dropped, and the presence bit stays clear, so
                                // hasTrackingEvent remains false.
                                if (TrackingEvent.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.trackingEvent_ = rawValue;
                                }
                            } else if (tag == 18) {
                                // Inline form of ensureTrackingUrlIsMutable, needed for the same
                                // reason before adding.
                                if (!this.trackingUrl_.e()) {
                                    this.trackingUrl_ = s.mutableCopy(this.trackingUrl_);
                                }
                                this.trackingUrl_.add(input.b());
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (v e) {
                            e.a(this);
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            v invalidProtocolBufferException = new v(e2.getMessage());
                            invalidProtocolBufferException.a(this);
                            throw new RuntimeException(invalidProtocolBufferException);
                        }
                    } while (!done);
                    // Falls through to the final return, so merging yields DEFAULT_INSTANCE, not
                    // this.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Checked again inside the lock so that two racing threads create only one
                    // parser.
                    if (PARSER == null) {
                        synchronized (Tracking.class) {
                            if (PARSER == null) {
                                PARSER = new s.b_2<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any request not listed above fails at once.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new Tracking();
            // The default instance is frozen before any code can reach it through
            // getDefaultInstance.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Read view shared by Tracking and Tracking.Builder, so code can read either one without
     * knowing which it has.
     */
    public interface TrackingOrBuilder extends C {
        boolean hasTrackingEvent();

        Tracking.TrackingEvent getTrackingEvent();

        List<b.b.a.g> getTrackingUrlList();

        int getTrackingUrlCount();

        b.b.a.g getTrackingUrl(int index);
    }

    /**
     * Twelve fields: ten scalars with presence bits and two repeated lists without them. Its
     * setters and clearers follow the same patterns as Tracking's.
     */
    public static final class MaterialMeta extends s<MaterialMeta, MaterialMeta.Builder>
            implements MaterialMetaOrBuilder {
        public static final int AD_TYPE_FIELD_NUMBER = 13;
        public static final int CLICK_URL_FIELD_NUMBER = 2;
        public static final int ICON_SRC_FIELD_NUMBER = 5;
        public static final int IMAGE_SRC_FIELD_NUMBER = 6;
        public static final int MATERIAL_HEIGHT_FIELD_NUMBER = 10;
        public static final int MATERIAL_MD5_FIELD_NUMBER = 12;
        public static final int MATERIAL_SIZE_FIELD_NUMBER = 11;
        public static final int MATERIAL_TYPE_FIELD_NUMBER = 1;
        public static final int MATERIAL_WIDTH_FIELD_NUMBER = 9;
        public static final int ORDER_ID_FIELD_NUMBER = 14;
        public static final MaterialMeta DEFAULT_INSTANCE;
        public static volatile b.b.a.E<MaterialMeta> PARSER;
        public static final int VIDEO_DURATION_FIELD_NUMBER = 8;
        public static final int VIDEO_URL_FIELD_NUMBER = 7;
        public int adType_;
        /**
         * Bit values: materialType 1, clickUrl 2, videoUrl 4, videoDuration 8, materialWidth 16,
         * materialHeight 32, materialSize 64, materialMd5 128, adType 256, orderId 512.
         */
        public int bitField0_;
        /**
         * Byte-valued fields start at g.a, the same value their clear methods restore from the
         * default instance.
         */
        public b.b.a.g clickUrl_ = b.b.a.g.a;
        public u.h<b.b.a.g> iconSrc_ = s.emptyProtobufList();
        public u.h<b.b.a.g> imageSrc_ = s.emptyProtobufList();
        public int materialHeight_;
        public b.b.a.g materialMd5_ = b.b.a.g.a;
        public int materialSize_;
        /**
         * Default 1, not 0, and clearMaterialType restores that same 1.
         */
        public int materialType_ = 1;
        public int materialWidth_;
        public long orderId_;
        public int videoDuration_;
        public b.b.a.g videoUrl_ = b.b.a.g.a;

        static {
            DEFAULT_INSTANCE = new MaterialMeta();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private void setMaterialType(MaterialType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Sets bit 1 after the null check, so a rejected call changes nothing.
            this.bitField0_ |= 1;
            this.materialType_ = value.getNumber();
        }

        private void clearMaterialType() {
            this.bitField0_ &= -2;
            this.materialType_ = 1;
        }

        private void setClickUrl(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.clickUrl_ = value;
        }

        private void clearClickUrl() {
            // -3 clears bit 2 only; the value is then reset to the default instance's value.
            this.bitField0_ &= -3;
            this.clickUrl_ = getDefaultInstance().getClickUrl();
        }

        /**
         * Replaces an existing entry, so index must already be within the list; the list is made
         * mutable first.
         */
        private void setIconSrc(int index, b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIconSrcIsMutable();
            this.iconSrc_.set(index, value);
        }

        private void addIconSrc(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIconSrcIsMutable();
            this.iconSrc_.add(value);
        }

        private void addAllIconSrc(Iterable<? extends b.b.a.g> values) {
            ensureIconSrcIsMutable();
            b.b.a.a_2.addAll((Iterable) values, this.iconSrc_);
        }

        /**
         * Swaps in the shared empty list, so the next write takes a fresh mutable copy.
         */
        private void clearIconSrc() {
            this.iconSrc_ = s.emptyProtobufList();
        }

        /**
         * Same copy-before-write rule as the image list and Tracking's url list.
         */
        private void ensureIconSrcIsMutable() {
            if (!this.iconSrc_.e()) {
                this.iconSrc_ = s.mutableCopy(this.iconSrc_);
            }
        }

        private void setImageSrc(int index, b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureImageSrcIsMutable();
            this.imageSrc_.set(index, value);
        }

        private void addImageSrc(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureImageSrcIsMutable();
            this.imageSrc_.add(value);
        }

        private void addAllImageSrc(Iterable<? extends b.b.a.g> values) {
            ensureImageSrcIsMutable();
            b.b.a.a_2.addAll((Iterable) values, this.imageSrc_);
        }

        private void clearImageSrc() {
            this.imageSrc_ = s.emptyProtobufList();
        }

        /**
         * Copies the list only when e() reports false; callers invoke this before any in-place
         * change.
         */
        private void ensureImageSrcIsMutable() {
            if (!this.imageSrc_.e()) {
                this.imageSrc_ = s.mutableCopy(this.imageSrc_);
            }
        }

        private void setVideoUrl(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 4;
            this.videoUrl_ = value;
        }

        private void clearVideoUrl() {
            // -5 clears bit 4 only.
            this.bitField0_ &= -5;
            this.videoUrl_ = getDefaultInstance().getVideoUrl();
        }

        /**
         * Numeric setters have no null check and always mark presence, so setVideoDuration(0)
         * leaves hasVideoDuration true while clearVideoDuration makes it false.
         */
        private void setVideoDuration(int value) {
            this.bitField0_ |= 8;
            this.videoDuration_ = value;
        }

        private void clearVideoDuration() {
            this.bitField0_ &= -9;
            this.videoDuration_ = 0;
        }

        private void setMaterialWidth(int value) {
            this.bitField0_ |= 16;
            this.materialWidth_ = value;
        }

        /**
         * -17 clears bit 16 only.
         */
        private void clearMaterialWidth() {
            this.bitField0_ &= -17;
            this.materialWidth_ = 0;
        }

        private void setMaterialHeight(int value) {
            this.bitField0_ |= 32;
            this.materialHeight_ = value;
        }

        /**
         * -33 clears bit 32 only.
         */
        private void clearMaterialHeight() {
            this.bitField0_ &= -33;
            this.materialHeight_ = 0;
        }

        private void setMaterialSize(int value) {
            this.bitField0_ |= 64;
            this.materialSize_ = value;
        }

        /**
         * -65 clears bit 64 only.
         */
        private void clearMaterialSize() {
            this.bitField0_ &= -65;
            this.materialSize_ = 0;
        }

        private void setMaterialMd5(b.b.a.g value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 128;
            this.materialMd5_ = value;
        }

        private void clearMaterialMd5() {
            // -129 clears bit 128 only; the value is then reset from the default instance.
            this.bitField0_ &= -129;
            this.materialMd5_ = getDefaultInstance().getMaterialMd5();
        }

        private void setAdType(int value) {
            this.bitField0_ |= 256;
            this.adType_ = value;
        }

        private void clearAdType() {
            // -257 clears bit 256 only.
            this.bitField0_ &= -257;
            this.adType_ = 0;
        }

        private void setOrderId(long value) {
            this.bitField0_ |= 512;
            this.orderId_ = value;
        }

        private void clearOrderId() {
            this.bitField0_ &= -513;
            // -513 above clears bit 512; the int 0 widens to long here.
            this.orderId_ = 0;
        }

        public static MaterialMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to the default instance, so every caller shares one parser.
         */
        public static b.b.a.E<MaterialMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static MaterialMeta parseFrom(b.b.a.g data) {
            return (MaterialMeta) s.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MaterialMeta parseDelimitedFrom(InputStream input) throws v {
            return (MaterialMeta) s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Starts a builder from the frozen default instance.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
    }
}
