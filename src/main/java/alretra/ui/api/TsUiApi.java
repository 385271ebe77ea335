/*
 * Holds a protobuf-lite message with two required fields (request_id and error_code), seven
 * optional single fields and a repeated list of Ad messages. Presence of the single fields is
 * tracked by bits in bitField0_. Outside code reads fields through the TsApiResponseOrBuilder
 * accessors, while the private setters and clear methods set or drop each field's bit along with
 * its value. writeTo and getSerializedSize emit only fields whose bit is set, plus every ads
 * element. The tag loop in dynamicMethod's MERGE_FROM_STREAM branch fills fields and bits from
 * input, and a static block builds the immutable DEFAULT_INSTANCE that the parse, builder and
 * clear methods start from.
 */
package alretra.ui.api;

import b.b.a.u;

/*
 * 页面接口定义
 */
public final class TsUiApi {
  /**
   * The body is empty, so passing any registry, including null, has no effect.
   */
  public static void registerAllExtensions(
      b.b.a.n registry) {
  }
  /**
   * Read-only view of the message fields: each single field pairs a has method reporting presence
   * with a getter, while ads offers list, indexed and count access and no has method.
   */
  public interface TsApiResponseOrBuilder extends
      b.b.a.C {

    // required bytes request_id = 1;
    /**
     * required bytes request_id = 1;
     */
    boolean hasRequestId();
    /**
     * required bytes request_id = 1;
     */
    b.b.a.g getRequestId();

    // required int64 error_code = 2;
    /**
     * required int64 error_code = 2;
     */
    boolean hasErrorCode();
    /**
     * required int64 error_code = 2;
     */
    long getErrorCode();

    // optional bytes adslot_id = 3;
    /**
     * optional bytes adslot_id = 3;
     */
    boolean hasAdslotId();
    /**
     * optional bytes adslot_id = 3;
     */
    b.b.a.g getAdslotId();

    // repeated .Ad ads = 4;
    /**
     * repeated .Ad ads = 4;
     */ 
    java.util.List<Ad> 
        getAdsList();
    /**
     * repeated .Ad ads = 4;
     */
    Ad getAds(int index);
    /**
     * repeated .Ad ads = 4;
     */
    int getAdsCount();

    // optional int32 expiration_time = 5;
    /**
     * optional int32 expiration_time = 5;
     */
    boolean hasExpirationTime();
    /**
     * optional int32 expiration_time = 5;
     */
    int getExpirationTime();

    // optional bytes search_key = 6;
    /**
     * optional bytes search_key = 6;
     */
    boolean hasSearchKey();
    /**
     * optional bytes search_key = 6;
     */
    b.b.a.g getSearchKey();

    // optional bytes jp_adtext = 7;
    /**
     * optional bytes jp_adtext = 7;
     */
    boolean hasJpAdtext();
    /**
     * optional bytes jp_adtext = 7;
     */
    b.b.a.g getJpAdtext();

    // optional bytes jp_adlogo = 8;
    /**
     * optional bytes jp_adlogo = 8;
     */
    boolean hasJpAdlogo();
    /**
     * optional bytes jp_adlogo = 8;
     */
    b.b.a.g getJpAdlogo();

    // optional bytes sdk_resp_info = 9;
    /**
     * optional bytes sdk_resp_info = 9;
     */
    boolean hasSdkRespInfo();
    /**
     * optional bytes sdk_resp_info = 9;
     */
    b.b.a.g getSdkRespInfo();
  }
  /**
   * 广告请求响应
   *
   * Protobuf type {@code TsApiResponse}
   */
  public static final class TsApiResponse extends
      b.b.a.s<
        TsApiResponse, TsApiResponse.Builder> implements
      TsApiResponseOrBuilder {
    /**
     * Starts every single field at its default value with no presence bit set, so a fresh instance
     * reports false from every has method until a setter or the parser runs; ads starts as
     * emptyProtobufList().
     */
    public TsApiResponse() {
      requestId_ = b.b.a.g.a;
      errorCode_ = 0L;
      adslotId_ = b.b.a.g.a;
      ads_ = emptyProtobufList();
      expirationTime_ = 0;
      searchKey_ = b.b.a.g.a;
      jpAdtext_ = b.b.a.g.a;
      jpAdlogo_ = b.b.a.g.a;
      sdkRespInfo_ = b.b.a.g.a;
    }

    /**
     * Presence bits for the eight single fields in field-number order: 0x01 request_id, 0x02
     * error_code, 0x04 adslot_id, 0x08 expiration_time, 0x10 search_key, 0x20 jp_adtext, 0x40
     * jp_adlogo, 0x80 sdk_resp_info. For example, a message with only request_id and
     * expiration_time set holds 0x01 | 0x08 = 0x09. The repeated ads field has no bit.
     */
    public int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet checked, 1 means both required
     * fields are present and 0 means one is missing. Only the IS_INITIALIZED case in dynamicMethod
     * reads and writes it.
     */
    public byte memoizedIsInitialized = -1;

    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public b.b.a.g requestId_;
    /**
     * required bytes request_id = 1;
     */
    public boolean hasRequestId() {
      // Tests bit 0x01 rather than comparing requestId_ with its default, so an explicitly set
      // value equal to the default still counts as present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * required bytes request_id = 1;
     */
    public b.b.a.g getRequestId() {
      return requestId_;
    }
    /**
     * required bytes request_id = 1;
     */
    private void setRequestId(b.b.a.g value) {
      // Null is rejected before the bit is set, so a failed call leaves both the bit and the old
      // value unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      requestId_ = value;
    }
    /**
     * required bytes request_id = 1;
     */
    private void clearRequestId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing drops the bit and restores the value held by DEFAULT_INSTANCE, so getRequestId
      // afterwards returns the same value as on a fresh message.
      requestId_ = getDefaultInstance().getRequestId();
    }

    public static final int ERROR_CODE_FIELD_NUMBER = 2;
    public long errorCode_;
    /**
     * required int64 error_code = 2;
     */
    public boolean hasErrorCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * required int64 error_code = 2;
     */
    public long getErrorCode() {
      return errorCode_;
    }
    /**
     * required int64 error_code = 2;
     */
    private void setErrorCode(long value) {
      // A long has no null case, so unlike the bytes setters this one sets bit 0x02 with no check
      // first.
      bitField0_ |= 0x00000002;
      errorCode_ = value;
    }
    /**
     * required int64 error_code = 2;
     */
    private void clearErrorCode() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to 0L directly, matching the constructor default, instead of reading
      // DEFAULT_INSTANCE.
      errorCode_ = 0L;
    }

    public static final int ADSLOT_ID_FIELD_NUMBER = 3;
    public b.b.a.g adslotId_;
    /**
     * optional bytes adslot_id = 3;
     */
    public boolean hasAdslotId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * optional bytes adslot_id = 3;
     */
    public b.b.a.g getAdslotId() {
      return adslotId_;
    }
    /**
     * optional bytes adslot_id = 3;
     */
    private void setAdslotId(b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      adslotId_ = value;
    }
    /**
     * optional bytes adslot_id = 3;
     */
    private void clearAdslotId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      adslotId_ = getDefaultInstance().getAdslotId();
    }

    public static final int ADS_FIELD_NUMBER = 4;
    /**
     * Every mutator except clearAds calls ensureAdsIsMutable first, so changes are made to a list
     * this message may change rather than to whatever list ads_ referred to before.
     */
    public u.h<Ad> ads_;
    /**
     * repeated .Ad ads = 4;
     */
    public java.util.List<Ad> getAdsList() {
      // Returns the ads_ reference itself; getAdsOrBuilderList hands out the same list.
      return ads_;
    }
    /**
     * repeated .Ad ads = 4;
     */
    public java.util.List<? extends AdOrBuilder> 
        getAdsOrBuilderList() {
      return ads_;
    }
    /**
     * repeated .Ad ads = 4;
     */
    public int getAdsCount() {
      return ads_.size();
    }
    /**
     * repeated .Ad ads = 4;
     */
    public Ad getAds(int index) {
      return ads_.get(index);
    }
    /**
     * repeated .Ad ads = 4;
     */
    public AdOrBuilder getAdsOrBuilder(
        int index) {
      return ads_.get(index);
    }
    /**
     * When ads_.e() returns false, ads_ is replaced with the result of mutableCopy(ads_) before
     * the caller changes it; when it returns true, the current list is changed directly.
     */
    private void ensureAdsIsMutable() {
      if (!ads_.e()) {
        ads_ = b.b.a.s.mutableCopy(ads_);
       }
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void setAds(
        int index, Ad value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAdsIsMutable();
      ads_.set(index, value);
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void setAds(
        int index, Ad.Builder builderForValue) {
      ensureAdsIsMutable();
      // Stores the Ad built from builderForValue at this call, not the builder.
      ads_.set(index, builderForValue.build());
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void addAds(Ad value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAdsIsMutable();
      ads_.add(value);
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void addAds(
        int index, Ad value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAdsIsMutable();
      ads_.add(index, value);
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void addAds(
        Ad.Builder builderForValue) {
      ensureAdsIsMutable();
      ads_.add(builderForValue.build());
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void addAds(
        int index, Ad.Builder builderForValue) {
      ensureAdsIsMutable();
      ads_.add(index, builderForValue.build());
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void addAllAds(
        java.lang.Iterable<? extends Ad> values) {
      // The mutability check runs once, and then every element of values is appended through
      // addAll.
      ensureAdsIsMutable();
      b.b.a.a_2.addAll(
          values, ads_);
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void clearAds() {
      // Replaces the list instead of emptying it in place, so no mutability check is needed and
      // the list previously held is left untouched.
      ads_ = emptyProtobufList();
    }
    /**
     * repeated .Ad ads = 4;
     */
    private void removeAds(int index) {
      ensureAdsIsMutable();
      // Removal shifts later elements down by one; for example, removing index 0 from three ads
      // leaves the former second ad at index 0.
      ads_.remove(index);
    }

    public static final int EXPIRATION_TIME_FIELD_NUMBER = 5;
    public int expirationTime_;
    /**
     * optional int32 expiration_time = 5;
     */
    public boolean hasExpirationTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * optional int32 expiration_time = 5;
     */
    public int getExpirationTime() {
      return expirationTime_;
    }
    /**
     * optional int32 expiration_time = 5;
     */
    private void setExpirationTime(int value) {
      // Sets bit 0x08; expiration_time is later written as field 5 under tag 40, a varint.
      bitField0_ |= 0x00000008;
      expirationTime_ = value;
    }
    /**
     * optional int32 expiration_time = 5;
     */
    private void clearExpirationTime() {
      bitField0_ = (bitField0_ & ~0x00000008);
      expirationTime_ = 0;
    }

    public static final int SEARCH_KEY_FIELD_NUMBER = 6;
    public b.b.a.g searchKey_;
    /**
     * optional bytes search_key = 6;
     */
    public boolean hasSearchKey() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * optional bytes search_key = 6;
     */
    public b.b.a.g getSearchKey() {
      return searchKey_;
    }
    /**
     * optional bytes search_key = 6;
     */
    private void setSearchKey(b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      searchKey_ = value;
    }
    /**
     * optional bytes search_key = 6;
     */
    private void clearSearchKey() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // As with the other bytes fields, clearing restores DEFAULT_INSTANCE's value and drops bit
      // 0x10.
      searchKey_ = getDefaultInstance().getSearchKey();
    }

    public static final int JP_ADTEXT_FIELD_NUMBER = 7;
    public b.b.a.g jpAdtext_;
    /**
     * optional bytes jp_adtext = 7;
     */
    public boolean hasJpAdtext() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * optional bytes jp_adtext = 7;
     */
    public b.b.a.g getJpAdtext() {
      return jpAdtext_;
    }
    /**
     * optional bytes jp_adtext = 7;
     */
    private void setJpAdtext(b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      jpAdtext_ = value;
    }
    /**
     * optional bytes jp_adtext = 7;
     */
    private void clearJpAdtext() {
      bitField0_ = (bitField0_ & ~0x00000020);
      jpAdtext_ = getDefaultInstance().getJpAdtext();
    }

    public static final int JP_ADLOGO_FIELD_NUMBER = 8;
    public b.b.a.g jpAdlogo_;
    /**
     * optional bytes jp_adlogo = 8;
     */
    public boolean hasJpAdlogo() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * optional bytes jp_adlogo = 8;
     */
    public b.b.a.g getJpAdlogo() {
      return jpAdlogo_;
    }
    /**
     * optional bytes jp_adlogo = 8;
     */
    private void setJpAdlogo(b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      jpAdlogo_ = value;
    }
    /**
     * optional bytes jp_adlogo = 8;
     */
    private void clearJpAdlogo() {
      bitField0_ = (bitField0_ & ~0x00000040);
      jpAdlogo_ = getDefaultInstance().getJpAdlogo();
    }

    public static final int SDK_RESP_INFO_FIELD_NUMBER = 9;
    public b.b.a.g sdkRespInfo_;
    /**
     * optional bytes sdk_resp_info = 9;
     */
    public boolean hasSdkRespInfo() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * optional bytes sdk_resp_info = 9;
     */
    public b.b.a.g getSdkRespInfo() {
      return sdkRespInfo_;
    }
    /**
     * optional bytes sdk_resp_info = 9;
     */
    private void setSdkRespInfo(b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      sdkRespInfo_ = value;
    }
    /**
     * optional bytes sdk_resp_info = 9;
     */
    private void clearSdkRespInfo() {
      bitField0_ = (bitField0_ & ~0x00000080);
      sdkRespInfo_ = getDefaultInstance().getSdkRespInfo();
    }

    /**
     * Writes present fields in ascending field-number order, with one field-4 entry per Ad placed
     * between fields 3 and 5, then appends unknownFields. Absent fields, including unset required
     * ones, are skipped rather than written as defaults.
     */
    @Override
    public void writeTo(b.b.a.j output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.b(1, requestId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.d(2, errorCode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.b(3, adslotId_);
      }
      for (int i = 0; i < ads_.size(); i++) {
        output.b(4, ads_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.i(5, expirationTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.b(6, searchKey_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.b(7, jpAdtext_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.b(8, jpAdlogo_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.b(9, sdkRespInfo_);
      }
      unknownFields.a(output);
    }

    @Override
    public int getSerializedSize() {
      // A memoizedSerializedSize of -1 means the size has not been computed; any other value is
      // returned as it stands, so the sum below runs only while that cache holds -1.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += b.b.a.j.a(1, requestId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += b.b.a.j.b(2, errorCode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += b.b.a.j.a(3, adslotId_);
      }
      // Each Ad adds its own framed size, so the total grows with the list; an empty list adds
      // nothing.
      for (int i = 0; i < ads_.size(); i++) {
        size += b.b.a.j.a(4, ads_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += b.b.a.j.d(5, expirationTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += b.b.a.j.a(6, searchKey_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += b.b.a.j.a(7, jpAdtext_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += b.b.a.j.a(8, jpAdlogo_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += b.b.a.j.a(9, sdkRespInfo_);
      }
      // Counts unknownFields as well, matching the unknownFields.a(output) call at the end of
      // writeTo.
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom and parseDelimitedFrom variant passes DEFAULT_INSTANCE as the prototype
     * together with the input; they differ only in the input type and in whether an extension
     * registry is passed.
     */
    public static TsApiResponse parseFrom(
        b.b.a.g data) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TsApiResponse parseFrom(
        b.b.a.g data,
        b.b.a.n extensionRegistry) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsApiResponse parseFrom(byte[] data) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TsApiResponse parseFrom(
        byte[] data,
        b.b.a.n extensionRegistry) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsApiResponse parseFrom(java.io.InputStream input) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsApiResponse parseFrom(
        java.io.InputStream input,
        b.b.a.n extensionRegistry) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TsApiResponse parseDelimitedFrom(java.io.InputStream input)
        throws b.b.a.v {
      return b.b.a.s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TsApiResponse parseDelimitedFrom(
        java.io.InputStream input,
        b.b.a.n extensionRegistry)
        throws b.b.a.v {
      return b.b.a.s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TsApiResponse parseFrom(
        b.b.a.h input) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsApiResponse parseFrom(
        b.b.a.h input,
        b.b.a.n extensionRegistry) {
      return b.b.a.s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from DEFAULT_INSTANCE, so a new builder holds no set fields.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TsApiResponse prototype) {
      // Copies prototype's contents into a builder that starts from the default instance.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        b.b.a.s.j method,
        Object arg0, Object arg1) {
      // Single dispatch point for message operations chosen by method. arg0 and arg1 mean
      // different things in each case, and any operation not listed throws
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TsApiResponse();
        }
        case IS_INITIALIZED: {
          // Returns DEFAULT_INSTANCE as a non-null signal for initialized and null for not
          // initialized. A cached 1 or 0 answers at once without checking again.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 decides whether the outcome is cached. Only request_id and error_code are
          // required, so a message with both set passes even if every optional field and ads are
          // empty. For example, request_id present but error_code absent returns null and, when
          // caching, stores 0.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasRequestId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasErrorCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // ads_ is the only field acted on when the message is made immutable.
          ads_.d();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Merges other into this message one field at a time: each single-field call receives
          // both messages' presence and values and returns the value to keep, and ads_ is combined
          // with other.ads_ by the list overload.
          b.b.a.s.k visitor = (b.b.a.s.k) arg0;
          TsApiResponse other = (TsApiResponse) arg1;
          requestId_ = visitor.a(
              hasRequestId(), requestId_,
              other.hasRequestId(), other.requestId_);
          errorCode_ = visitor.a(
              hasErrorCode(), errorCode_,
              other.hasErrorCode(), other.errorCode_);
          adslotId_ = visitor.a(
              hasAdslotId(), adslotId_,
              other.hasAdslotId(), other.adslotId_);
          ads_= visitor.a(ads_, other.ads_);
          expirationTime_ = visitor.a(
              hasExpirationTime(), expirationTime_,
              other.hasExpirationTime(), other.expirationTime_);
          searchKey_ = visitor.a(
              hasSearchKey(), searchKey_,
              other.hasSearchKey(), other.searchKey_);
          jpAdtext_ = visitor.a(
              hasJpAdtext(), jpAdtext_,
              other.hasJpAdtext(), other.jpAdtext_);
          jpAdlogo_ = visitor.a(
              hasJpAdlogo(), jpAdlogo_,
              other.hasJpAdlogo(), other.jpAdlogo_);
          sdkRespInfo_ = visitor.a(
              hasSdkRespInfo(), sdkRespInfo_,
              other.hasSdkRespInfo(), other.sdkRespInfo_);
          // Only for the visitor b.b.a.s.i.a are other's presence bits ORed into bitField0_, so
          // with that visitor a field set only in other also reports present here. For example,
          // 0x01 here and 0x0A in other gives 0x0B.
          if (visitor == b.b.a.s.i.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          b.b.a.h input = (b.b.a.h) arg0;
          b.b.a.n extensionRegistry = (b.b.a.n) arg1;
          boolean done = false;
          // Reads tags until input.p() returns 0 or parseUnknownField returns false. Each tag is
          // the field number shifted left three bits plus the wire type: for example, 10 = 1<<3 |
          // 2 for the length-delimited request_id and 16 = 2<<3 | 0 for the varint error_code.
          while (!done) {
            try {
              int tag = input.p();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any tag not listed below goes to parseUnknownField, and a false result ends
                  // the loop just as tag 0 does.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  b.b.a.g bs = input.b();
                  // Each known field sets its presence bit as it is read, so a field present in
                  // the input reports present even when its value equals the default; a single
                  // field seen twice keeps the later value.
                  bitField0_ |= 0x00000001;
                  requestId_ = bs;
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  errorCode_ = input.r();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x00000004;
                  adslotId_ = input.b();
                  break;
                }
                case 34: {
                  // Each tag-34 occurrence appends one Ad read with Ad.parser(), so entries
                  // accumulate in input order. The list is copied first when ads_.e() returns
                  // false, the same guard ensureAdsIsMutable uses.
                  if (!ads_.e()) {
                    ads_ = b.b.a.s.mutableCopy(ads_);
                  }
                  ads_.add(
                      input.a(Ad.parser(), extensionRegistry));
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000008;
                  expirationTime_ = input.q();
                  break;
                }
                case 50: {
                  bitField0_ |= 0x00000010;
                  searchKey_ = input.b();
                  break;
                }
                case 58: {
                  bitField0_ |= 0x00000020;
                  jpAdtext_ = input.b();
                  break;
                }
                case 66: {
                  bitField0_ |= 0x00000040;
                  jpAdlogo_ = input.b();
                  break;
                }
                case 74: {
                  bitField0_ |= 0x00000080;
                  sdkRespInfo_ = input.b();
                  break;
                }
              }
            } catch (b.b.a.v e) {
              // A b.b.a.v thrown mid-parse gets this partly filled message passed to e.a and is
              // then wrapped in an unchecked RuntimeException. A plain IOException is first turned
              // into a b.b.a.v carrying its message, so both paths surface the same way.
              e.a(this);
              throw new RuntimeException(e);
            } catch (java.io.IOException e) {
              b.b.a.v invalid = new b.b.a.v(
                  e.getMessage());
              invalid.a(this);
              throw new RuntimeException(invalid);
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls through
        // to here and a completed parse returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser lazily. The second null check inside the lock stops two threads
          // that both saw null from each storing a new parser, and the volatile PARSER makes the
          // stored parser visible to other threads.
          if (PARSER == null) {    synchronized (TsApiResponse.class) {
              if (PARSER == null) {
                PARSER = new b.b.a.s.b_2<>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }
    public static final TsApiResponse DEFAULT_INSTANCE;
    static {
      // Created and made immutable once when the class loads; the clear methods, newBuilder and
      // every parseFrom read it, so it exists before any of them can run.
      DEFAULT_INSTANCE = new TsApiResponse();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static TsApiResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until GET_PARSER first runs in dynamicMethod.
     */
    public static volatile b.b.a.E<TsApiResponse> PARSER;

    public static b.b.a.E<TsApiResponse> parser() {
      // Delegates to DEFAULT_INSTANCE.getParserForType() rather than returning PARSER, which may
      // still be null.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
