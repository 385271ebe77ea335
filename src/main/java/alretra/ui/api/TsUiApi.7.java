/*
 * Holds one request message, TsApiRequest, for a protocol-buffers-style API, plus the read-only
 * interface it implements. Ten singular fields each have a presence bit in bitField0_. Two
 * repeated fields, probe infos and scanned Wi-Fi access points, have no presence bit. The private
 * setters, clearers and mergers keep each value and its presence bit in step. The single
 * dynamicMethod entry point runs construction, the required-field check, freezing, field-by-field
 * visiting, stream parsing and lazy parser creation. Parsing reads wire tags until end of input
 * and merges a repeated occurrence of a sub-message into the value already held.
 */
package alretra.ui.api;

import b.b.a.C;
import b.b.a.n;
import b.b.a.s;
import b.b.a.u;
import b.b.a.v;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class TsUiApi {

  /**
   * Read-side contract shared by the message and its builder. Each of the ten singular fields has
   * a has* check. The two repeated fields have count, list and indexed accessors instead, since
   * their presence is just a non-empty list.
   */
  public interface TsApiRequestOrBuilder extends C {
    Version getApiVersion();

    b.b.a.g getAppId();

    Device getDevice();

    Gps getGps();

    Network getNetwork();

    ProbeInfo getProbInfos(int index);

    int getProbInfosCount();

    List<ProbeInfo> getProbInfosList();

    b.b.a.g getRequestId();

    WiFiAp getScanWifiAp(int index);

    int getScanWifiApCount();

    List<WiFiAp> getScanWifiApList();

    b.b.a.g getSdkReqInfo();

    SlotInfo getSlot();

    UserInfo getUserInfo();

    WiFiAp getWifiAp();

    boolean hasApiVersion();

    boolean hasAppId();

    boolean hasDevice();

    boolean hasGps();

    boolean hasNetwork();

    boolean hasRequestId();

    boolean hasSdkReqInfo();

    boolean hasSlot();

    boolean hasUserInfo();

    boolean hasWifiAp();
  }

  /**
   * The message itself. Its instance fields are the stored values, and bitField0_ records which
   * singular fields were explicitly set. The mutators are private, so changes go through the
   * builder or through dynamicMethod.
   */
  public static final class TsApiRequest extends s<TsApiRequest, TsApiRequest.Builder>
      implements TsApiRequestOrBuilder {
    /**
     * Field numbers match the parser's wire tags, where tag = field number × 8 + 2
     * (length-delimited). For example, GPS 9 gives tag 74 and SCAN_WIFI_AP 11 gives tag 90.
     */
    public static final int GPS_FIELD_NUMBER = 9;
    public static final int NETWORK_FIELD_NUMBER = 6;
    public static volatile b.b.a.E<TsApiRequest> PARSER;
    public static final int PROB_INFOS_FIELD_NUMBER = 8;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public static final int SCAN_WIFI_AP_FIELD_NUMBER = 11;
    public static final int SDK_REQ_INFO_FIELD_NUMBER = 12;
    public static final int SLOT_FIELD_NUMBER = 4;
    public static final int USER_INFO_FIELD_NUMBER = 10;
    public static final int WIFI_AP_FIELD_NUMBER = 7;
    /**
     * Shared empty prototype. Static factories and parsing start from it, clearAppId,
     * clearRequestId and clearSdkReqInfo read their reset values from it, and IS_INITIALIZED
     * returns it as its non-null "true" marker.
     */
    public static final TsApiRequest DEFAULT_INSTANCE = new TsApiRequest();
    public Version apiVersion_;
    /**
     * Presence bits: 1 requestId, 2 apiVersion, 4 appId, 8 slot, 0x10 device, 0x20 network, 0x40
     * wifiAp, 0x80 gps, 0x100 userInfo, 0x200 sdkReqInfo. Every has* check and every parser branch
     * depends on this mapping, so a change here must be matched in all setters, clearers and
     * mergers.
     */
    public int bitField0_;
    public Device device_;
    public Gps gps_;
    public Network network_;
    public SlotInfo slot_;
    public UserInfo userInfo_;
    public WiFiAp wifiAp_;
    /**
     * Tri-state cache for IS_INITIALIZED: -1 means not yet computed, 0 means a required field is
     * missing, and 1 means all required fields are present.
     */
    public byte memoizedIsInitialized = -1;
    public b.b.a.g requestId_;
    /**
     * Request id and app id both start as the same default value g.a.
     */
    public b.b.a.g appId_ = requestId_ = b.b.a.g.a;
    /**
     * Both repeated lists start as the value returned by emptyProtobufList. Every mutator first
     * calls its ensure*IsMutable method, which replaces the list when e() reports false.
     */
    public u.h<ProbeInfo> probInfos_ = s.emptyProtobufList();
    public u.h<WiFiAp> scanWifiAp_ = s.emptyProtobufList();
    public b.b.a.g sdkReqInfo_ = b.b.a.g.a;

    static {
      // Freezes the prototype once at class load. It must stay after the DEFAULT_INSTANCE
      // initializer so that the object already exists.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The builder overloads do not null-check the builder, so passing null fails at
     * builder.build() rather than with the explicit NullPointerException the message overloads
     * throw.
     */
    private void setProbInfos(int index, ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.set(index, builder.build());
    }

    private void addProbInfos(ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.add(builder.build());
    }

    private void addProbInfos(int index, ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.add(index, builder.build());
    }

    private void setScanWifiAp(int index, WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.set(index, builder.build());
    }

    private void addScanWifiAp(WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(builder.build());
    }

    private void addScanWifiAp(int index, WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(index, builder.build());
    }

    /**
     * Bulk append into the list after it has been made mutable. Element handling is left to
     * a_2.addAll.
     */
    private void addAllProbInfos(Iterable<? extends ProbeInfo> iterable) {
      ensureProbInfosIsMutable();
      b.b.a.a_2.addAll(iterable, probInfos_);
    }

    private void addAllScanWifiAp(Iterable<? extends WiFiAp> iterable) {
      ensureScanWifiApIsMutable();
      b.b.a.a_2.addAll(iterable, scanWifiAp_);
    }

    /**
     * Rejects null before touching the list, so a failed call leaves probInfos_ unchanged.
     */
    private void addProbInfos(ProbeInfo info) {
      if (info == null) {
        throw new NullPointerException();
      }
      ensureProbInfosIsMutable();
      probInfos_.add(info);
    }

    private void addScanWifiAp(WiFiAp ap) {
      if (ap == null) {
        throw new NullPointerException();
      }
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(ap);
    }

    /**
     * Message fields are cleared to null. The getters then return the type's DEFAULT_INSTANCE, so
     * readers never see null.
     */
    private void clearApiVersion() {
      apiVersion_ = null;
      bitField0_ &= ~2;
    }

    /**
     * Byte fields are reset to the default instance's value rather than null, because getAppId
     * returns appId_ directly with no null fallback.
     */
    private void clearAppId() {
      bitField0_ &= ~4;
      appId_ = DEFAULT_INSTANCE.getAppId();
    }

    private void clearDevice() {
      device_ = null;
      bitField0_ &= ~0x10;
    }

    private void clearGps() {
      gps_ = null;
      bitField0_ &= ~0x80;
    }

    private void clearNetwork() {
      network_ = null;
      bitField0_ &= ~0x20;
    }

    /**
     * Repeated fields have no presence bit, so clearing only swaps in the empty list.
     */
    private void clearProbInfos() {
      probInfos_ = s.emptyProtobufList();
    }

    private void clearRequestId() {
      bitField0_ &= ~1;
      requestId_ = DEFAULT_INSTANCE.getRequestId();
    }

    private void clearScanWifiAp() {
      scanWifiAp_ = s.emptyProtobufList();
    }

    private void clearSdkReqInfo() {
      bitField0_ &= ~0x200;
      sdkReqInfo_ = DEFAULT_INSTANCE.getSdkReqInfo();
    }

    private void clearSlot() {
      slot_ = null;
      bitField0_ &= ~8;
    }

    private void clearUserInfo() {
      userInfo_ = null;
      bitField0_ &= ~0x100;
    }

    private void clearWifiAp() {
      wifiAp_ = null;
      bitField0_ &= ~0x40;
    }

    /**
     * Called by every probInfos_ mutator. When e() is false, the list is replaced with mutableCopy
     * of itself before the write.
     */
    private void ensureProbInfosIsMutable() {
      if (!probInfos_.e()) {
        probInfos_ = s.mutableCopy(probInfos_);
      }
    }

    private void ensureScanWifiApIsMutable() {
      if (!scanWifiAp_.e()) {
        scanWifiAp_ = s.mutableCopy(scanWifiAp_);
      }
    }

    public static TsApiRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Combines an incoming Version with the current one instead of replacing it.
     */
    private void mergeApiVersion(Version apiVersion_) {
      Version current = this.apiVersion_;
      // With no current value, or only the shared default, the argument is stored as is. Otherwise
      // the two are merged field by field through a builder. For example, if the current value has
      // field A set and the argument has field B, the result carries both.
      if (current != null && current != Version.DEFAULT_INSTANCE) {
        this.apiVersion_ = Version.newBuilder(current).mergeFrom(apiVersion_).buildPartial_2();
      } else {
        this.apiVersion_ = apiVersion_;
      }
      // The presence bit is set on both branches, including when the argument replaced an empty
      // current value.
      bitField0_ |= 2;
    }

    private void mergeDevice(Device device_) {
      Device current = this.device_;
      if (current != null && current != Device.DEFAULT_INSTANCE) {
        this.device_ = Device.newBuilder(current).mergeFrom(device_).buildPartial_2();
      } else {
        this.device_ = device_;
      }
      bitField0_ |= 0x10;
    }

    private void mergeGps(Gps gps_) {
      Gps current = this.gps_;
      if (current != null && current != Gps.DEFAULT_INSTANCE) {
        this.gps_ = Gps.newBuilder(current).mergeFrom(gps_).buildPartial_2();
      } else {
        this.gps_ = gps_;
      }
      bitField0_ |= 0x80;
    }

    private void mergeNetwork(Network network_) {
      Network current = this.network_;
      if (current != null && current != Network.DEFAULT_INSTANCE) {
        this.network_ = Network.newBuilder(current).mergeFrom(network_).buildPartial_2();
      } else {
        this.network_ = network_;
      }
      bitField0_ |= 0x20;
    }

    private void mergeSlot(SlotInfo slot_) {
      SlotInfo current = this.slot_;
      if (current != null && current != SlotInfo.DEFAULT_INSTANCE) {
        this.slot_ = SlotInfo.newBuilder(current).mergeFrom(slot_).buildPartial_2();
      } else {
        this.slot_ = slot_;
      }
      bitField0_ |= 8;
    }

    private void mergeUserInfo(UserInfo userInfo_) {
      UserInfo current = this.userInfo_;
      if (current != null && current != UserInfo.DEFAULT_INSTANCE) {
        this.userInfo_ = UserInfo.newBuilder(current).mergeFrom(userInfo_).buildPartial_2();
      } else {
        this.userInfo_ = userInfo_;
      }
      bitField0_ |= 0x100;
    }

    private void mergeWifiAp(WiFiAp wifiAp_) {
      WiFiAp current = this.wifiAp_;
      if (current != null && current != WiFiAp.DEFAULT_INSTANCE) {
        this.wifiAp_ = WiFiAp.newBuilder(current).mergeFrom(wifiAp_).buildPartial_2();
      } else {
        this.wifiAp_ = wifiAp_;
      }
      bitField0_ |= 0x40;
    }

    /**
     * Builders start from the empty prototype, so every field begins unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Parses one length-prefixed message from the stream and leaves the stream positioned after
     * it.
     */
    public static TsApiRequest parseDelimitedFrom(InputStream stream) throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    /**
     * Parses from a complete encoded value, using the prototype to create the target instance.
     */
    public static TsApiRequest parseFrom(b.b.a.g data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns the same lazily created parser as the GET_PARSER branch of dynamicMethod.
     */
    public static b.b.a.E<TsApiRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the element at index after making the list mutable.
     */
    private void removeProbInfos(int index) {
      ensureProbInfosIsMutable();
      probInfos_.remove(index);
    }

    private void removeScanWifiAp(int index) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.remove(index);
    }

    /**
     * Setters reject null with NullPointerException before any change, so a failed call leaves
     * both the value and the presence bit untouched.
     */
    private void setApiVersion(Version apiVersion_) {
      if (apiVersion_ == null) {
        throw new NullPointerException();
      }
      this.apiVersion_ = apiVersion_;
      bitField0_ |= 2;
    }

    /**
     * Setting the bit before the assignment is harmless, because the null check has already passed
     * and nothing else runs in between.
     */
    private void setAppId(b.b.a.g appId_) {
      if (appId_ == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 4;
      this.appId_ = appId_;
    }

    private void setDevice(Device device_) {
      if (device_ == null) {
        throw new NullPointerException();
      }
      this.device_ = device_;
      bitField0_ |= 0x10;
    }

    private void setGps(Gps gps_) {
      if (gps_ == null) {
        throw new NullPointerException();
      }
      this.gps_ = gps_;
      bitField0_ |= 0x80;
    }

    private void setNetwork(Network network_) {
      if (network_ == null) {
        throw new NullPointerException();
      }
      this.network_ = network_;
      bitField0_ |= 0x20;
    }

    /**
     * Replaces the element at index in place after the null check and the mutability step.
     */
    private void setProbInfos(int index, ProbeInfo info) {
      if (info == null) {
        throw new NullPointerException();
      }
      ensureProbInfosIsMutable();
      probInfos_.set(index, info);
    }

    private void setRequestId(b.b.a.g requestId_) {
      if (requestId_ == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 1;
      this.requestId_ = requestId_;
    }

    private void setScanWifiAp(int index, WiFiAp ap) {
      if (ap == null) {
        throw new NullPointerException();
      }
      ensureScanWifiApIsMutable();
      scanWifiAp_.set(index, ap);
    }

    private void setSdkReqInfo(b.b.a.g sdkReqInfo_) {
      if (sdkReqInfo_ == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x200;
      this.sdkReqInfo_ = sdkReqInfo_;
    }

    private void setSlot(SlotInfo slot_) {
      if (slot_ == null) {
        throw new NullPointerException();
      }
      this.slot_ = slot_;
      bitField0_ |= 8;
    }

    private void setUserInfo(UserInfo userInfo_) {
      if (userInfo_ == null) {
        throw new NullPointerException();
      }
      this.userInfo_ = userInfo_;
      bitField0_ |= 0x100;
    }

    private void setWifiAp(WiFiAp wifiAp_) {
      if (wifiAp_ == null) {
        throw new NullPointerException();
      }
      this.wifiAp_ = wifiAp_;
      bitField0_ |= 0x40;
    }

    /**
     * Single dispatch point for the message lifecycle. The arguments depend on the operation:
     * VISIT receives a visitor and another message, MERGE_FROM_STREAM receives an input and an
     * extension registry, and IS_INITIALIZED receives a memoize flag.
     */
    @Override
    public final Object dynamicMethod(s.j method, Object arg0, Object arg1) {
      // Loop flag for MERGE_FROM_STREAM. It becomes 1 on end of input or on an unknown field that
      // parseUnknownField declines.
      int done = 0;
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new TsApiRequest();
        case IS_INITIALIZED:
          {
            // A non-null result means initialized; required: request id, api version, app id, slot
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            // Cached answers short-circuit. 1 returns the non-null marker and 0 returns null,
            // without rechecking fields.
            if (memoizedIsInitialized == 1) {
              return DEFAULT_INSTANCE;
            }
            if (memoizedIsInitialized == 0) {
              return null;
            }
            // When the flag is false, the outcome is computed but not cached, so
            // memoizedIsInitialized stays -1.
            boolean shouldMemoize = (Boolean) arg0;
            if (!hasRequestId()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasApiVersion()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasAppId()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
            if (!hasSlot()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
            // Presence alone is not enough for slot: its own required fields must also be set. For
            // example, a request with all four fields but an incomplete slot is reported as not
            // initialized.
            if (!getSlot().isInitialized()) {
              if (shouldMemoize) {
                this.memoizedIsInitialized = 0;
              }
              return null;
            }
            if (shouldMemoize) {
              this.memoizedIsInitialized = 1;
            }
            return DEFAULT_INSTANCE;
          }
        case MAKE_IMMUTABLE:
          // Freezes both repeated lists by calling d() on each. Singular fields need no step here.
          probInfos_.d();
          scanWifiAp_.d();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          {
            s.k visitor = (s.k) arg0;
            TsApiRequest other = (TsApiRequest) arg1;
            // Byte fields pass both presence flags to the visitor, so it can tell an unset value
            // from a set default. Message and list fields pass only their references.
            requestId_ = visitor.a(hasRequestId(), requestId_, other.hasRequestId(), other.requestId_);
            apiVersion_ = visitor.a(apiVersion_, other.apiVersion_);
            appId_ = visitor.a(hasAppId(), appId_, other.hasAppId(), other.appId_);
            slot_ = visitor.a(slot_, other.slot_);
            device_ = visitor.a(device_, other.device_);
            network_ = visitor.a(network_, other.network_);
            wifiAp_ = visitor.a(wifiAp_, other.wifiAp_);
            probInfos_ = visitor.a(probInfos_, other.probInfos_);
            gps_ = visitor.a(gps_, other.gps_);
            userInfo_ = visitor.a(userInfo_, other.userInfo_);
            scanWifiAp_ = visitor.a(scanWifiAp_, other.scanWifiAp_);
            sdkReqInfo_ = visitor.a(hasSdkReqInfo(), sdkReqInfo_, other.hasSdkReqInfo(), other.sdkReqInfo_);
            // Merge visitor: presence bits of the other message carry over
            if (visitor == s.i.a) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            b.b.a.h input = (b.b.a.h) arg0;
            n extensionRegistry = (n) arg1;
            // Reads one tag per pass until done is set. A handled tag jumps back to the top with
            // continue, so the loop ends only through the final done = 1.
            while (done == 0) {
              try {
                try {
                  if (false) {
                    throw (v) null;
                  }
                  // Tag 0 marks end of input.
                  int tag = input.p();
                  switch (tag) {
                    case 0:
                      break;
                    // Byte fields are simply overwritten, so the last occurrence on the wire wins.
                    case 10:
                      bitField0_ |= 1;
                      requestId_ = input.b();
                      continue;
                    case 18:
                      {
                        s.a_2 subBuilder;
                        // If apiVersion was already present, its current value is turned into a
                        // builder so that the newly parsed copy is merged into it. A field that
                        // appears twice in the stream therefore combines rather than replaces.
                        if ((bitField0_ & 2) == 2) {
                          subBuilder = (Version.Builder) apiVersion_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        apiVersion_ = input.a(Version.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(apiVersion_);
                          apiVersion_ = (Version) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 2;
                        continue;
                      }
                    case 26:
                      bitField0_ |= 4;
                      appId_ = input.b();
                      continue;
                    case 34:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 8) == 8) {
                          subBuilder = (SlotInfo.Builder) slot_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        slot_ = input.a(SlotInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(slot_);
                          slot_ = (SlotInfo) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 8;
                        continue;
                      }
                    case 42:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 0x10) == 16) {
                          subBuilder = (Device.Builder) device_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        device_ = input.a(Device.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(device_);
                          device_ = (Device) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 0x10;
                        continue;
                      }
                    case 50:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 0x20) == 32) {
                          subBuilder = (Network.Builder) network_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        network_ = input.a(Network.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(network_);
                          network_ = (Network) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 0x20;
                        continue;
                      }
                    case 58:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 0x40) == 64) {
                          subBuilder = (WiFiAp.Builder) wifiAp_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        wifiAp_ = input.a(WiFiAp.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(wifiAp_);
                          wifiAp_ = (WiFiAp) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 0x40;
                        continue;
                      }
                    case 66:
                      {
                        // Each occurrence of tag 66 appends one parsed ProbeInfo. The list is made
                        // mutable first, as in ensureProbInfosIsMutable.
                        if (!probInfos_.e()) {
                          probInfos_ = s.mutableCopy(probInfos_);
                        }
                        probInfos_.add(input.a(ProbeInfo.parser(), extensionRegistry));
                        continue;
                      }
                    case 74:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 0x80) == 128) {
                          subBuilder = (Gps.Builder) gps_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        gps_ = input.a(Gps.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(gps_);
                          gps_ = (Gps) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 0x80;
                        continue;
                      }
                    case 82:
                      {
                        s.a_2 subBuilder;
                        if ((bitField0_ & 0x100) == 256) {
                          subBuilder = (UserInfo.Builder) userInfo_.toBuilder();
                        } else {
                          subBuilder = null;
                        }
                        userInfo_ = input.a(UserInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                          subBuilder.mergeFrom(userInfo_);
                          userInfo_ = (UserInfo) subBuilder.buildPartial_2();
                        }
                        bitField0_ |= 0x100;
                        continue;
                      }
                    case 90:
                      {
                        // Each occurrence of tag 90 appends one parsed WiFiAp to the scan list.
                        // Tag 58 is a separate single WiFiAp field.
                        if (!scanWifiAp_.e()) {
                          scanWifiAp_ = s.mutableCopy(scanWifiAp_);
                        }
                        scanWifiAp_.add(input.a(WiFiAp.parser(), extensionRegistry));
                        continue;
                      }
                    case 98:
                      bitField0_ |= 0x200;
                      sdkReqInfo_ = input.b();
                      continue;
                    // Unknown tags are handed to parseUnknownField. A false result ends parsing,
                    // the same as end of input.
                    default:
                      if (!parseUnknownField(tag, input)) {
                        break;
                      }
                      continue;
                  }
                  // Reached only through a break from the tag switch, that is, on tag 0 or a
                  // declined unknown field.
                  done = 1;
                } catch (v e) {
                  e.a(this);
                  throw new RuntimeException(e);
                } catch (IOException e) {
                  String message = e.getMessage();
                  v wrapped = new v(message);
                  wrapped.a(this);
                  throw new RuntimeException(wrapped);
                }
              } catch (Throwable e) {
                throw e;
              }
            }
            // Falls through to the final return, so a merge from a stream returns
            // DEFAULT_INSTANCE, not this.
            break;
          }
        case GET_DEFAULT_INSTANCE:
          // No work is needed here: the shared return below supplies the prototype.
          break;
        case GET_PARSER:
          // Double-checked creation on the volatile PARSER makes concurrent first calls share a
          // single parser instance.
          if (PARSER == null) {
            synchronized (TsApiRequest.class) {
              if (PARSER == null) {
                PARSER = new s.b_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      // Common result for GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM.
      return DEFAULT_INSTANCE;
    }

    @Override
    public Version getApiVersion() {
      // Reads the field once into a local, then falls back to the shared default, so callers never
      // receive null even after clearApiVersion.
      Version apiVersion_ = this.apiVersion_;
      return apiVersion_ == null ? Version.DEFAULT_INSTANCE : apiVersion_;
    }

    @Override
    public b.b.a.g getAppId() {
      // Returned directly: appId_ is never null, because it starts from g.a and both setAppId and
      // clearAppId keep a non-null value.
      return appId_;
    }

    @Override
    public Device getDevice() {
      Device device_ = this.device_;
      return device_ == null ? Device.DEFAULT_INSTANCE : device_;
    }

    @Override
    public Gps getGps() {
      Gps gps_ = this.gps_;
      return gps_ == null ? Gps.DEFAULT_INSTANCE : gps_;
    }

    @Override
    public Network getNetwork() {
      Network network_ = this.network_;
      return network_ == null ? Network.DEFAULT_INSTANCE : network_;
    }

    @Override
    public ProbeInfo getProbInfos(int index) {
      // Indexed read with no bounds check of its own, so index handling is left to the list.
      return probInfos_.get(index);
    }
  }
}
