/*
 * Defines a request message with twelve numbered fields, plus the read-only interfaces that the
 * message and its builder share. TsApiRequest holds scalar and nested fields, two repeated lists,
 * and one presence bit per singular field in bitField0_. writeTo and getSerializedSize walk the
 * fields in ascending number order and skip any singular field whose bit is clear. A message is
 * obtained either from the static parseFrom family, which always starts from DEFAULT_INSTANCE, or
 * from Builder. Builder getters read through to a held instance, and each Builder mutator calls
 * copyOnWrite before delegating the change and then returns the builder for chaining.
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
 * Serves as a holder for the nested message type and the read-only interfaces declared inside it.
 */
public final class TsUiApi {
  /**
   * Read-only view of an access-point record that pairs each field's accessor with a has check for
   * that field.
   */
  public interface WiFiApOrBuilder extends
      C {

    boolean hasApName();
    b.b.a.g getApName();

    boolean hasApMac();
    b.b.a.g getApMac();

    boolean hasRssi();
    int getRssi();
  }

  /**
   * Read-only view of a probe record; the encryption type is an enum nested inside ProbeInfo.
   */
  public interface ProbeInfoOrBuilder extends
      C {

    boolean hasClientMac();
    b.b.a.g getClientMac();

    boolean hasClientRssi();
    int getClientRssi();

    boolean hasEncryptType();
    ProbeInfo.EncryptType getEncryptType();
  }

  /**
   * Common read API for TsApiRequest and its Builder, so code that only reads can accept either
   * one. Repeated fields have no has check; they expose a whole-list getter, an indexed getter and
   * a count instead.
   */
  public interface TsApiRequestOrBuilder extends
      C {

    boolean hasRequestId();
    b.b.a.g getRequestId();

    boolean hasApiVersion();
    Version getApiVersion();

    boolean hasAppId();
    b.b.a.g getAppId();

    boolean hasSlot();
    SlotInfo getSlot();

    boolean hasDevice();
    Device getDevice();

    boolean hasNetwork();
    Network getNetwork();

    boolean hasWifiAp();
    WiFiAp getWifiAp();

    List<ProbeInfo>
        getProbInfosList();
    ProbeInfo getProbInfos(int index);
    int getProbInfosCount();

    boolean hasGps();
    Gps getGps();

    boolean hasUserInfo();
    UserInfo getUserInfo();

    List<WiFiAp>
        getScanWifiApList();
    WiFiAp getScanWifiAp(int index);
    int getScanWifiApCount();

    boolean hasSdkReqInfo();
    b.b.a.g getSdkReqInfo();
  }

  /**
   * Singular fields report presence through bitField0_, and the shown nested-message getters fall
   * back to a default instance instead of returning null.
   */
  public static final class TsApiRequest extends
      s<
        TsApiRequest, TsApiRequest.Builder> implements
      TsApiRequestOrBuilder {
    /**
     * Shared prototype passed to every parse overload and to the Builder constructor, so treat it
     * as fixed for the life of the program.
     */
    public static final TsApiRequest DEFAULT_INSTANCE = new TsApiRequest();
    public Version apiVersion_;
    // presence bits: 1 requestId, 2 apiVersion, 4 appId, 8 slot, 0x10 device,
    // 0x20 network, 0x40 wifiAp, 0x80 gps, 0x100 userInfo, 0x200 sdkReqInfo
    public int bitField0_;
    public Device device_;
    public Gps gps_;
    public Network network_;
    public SlotInfo slot_;
    public UserInfo userInfo_;
    public WiFiAp wifiAp_;
    /**
     * Byte-string fields start at b.b.a.g.a, so their getters return that value rather than null
     * when the field is unset. Pair them with the has check to tell an unset field from one set to
     * that same value.
     */
    public b.b.a.g requestId_ = b.b.a.g.a;
    public b.b.a.g appId_ = b.b.a.g.a;
    /**
     * Both repeated fields start from emptyProtobufList, and every change made to them inside this
     * class is preceded by the matching ensure...IsMutable call.
     */
    public u.h<ProbeInfo> probInfos_ = s.emptyProtobufList();
    public u.h<WiFiAp> scanWifiAp_ = s.emptyProtobufList();
    public b.b.a.g sdkReqInfo_ = b.b.a.g.a;

    @Override
    public boolean hasRequestId() {
      // With bitField0_ at 0x41, 0x41 & 0x01 gives 0x01, so this returns true; the same word also
      // makes hasWifiAp true and every other has check false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public b.b.a.g getRequestId() {
      return requestId_;
    }

    @Override
    public boolean hasApiVersion() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Stores the built result first and then sets bit 0x02; only the bit makes hasApiVersion,
     * writeTo and getSerializedSize treat the field as present.
     */
    private void setApiVersion(
        Version.Builder builder) {
      apiVersion_ = builder.build();
      bitField0_ |= 0x00000002;
    }

    @Override
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public boolean hasSlot() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public SlotInfo getSlot() {
      SlotInfo slot = this.slot_;
      // Falls back to SlotInfo.DEFAULT_INSTANCE when unset, so this getter never returns null;
      // hasSlot is the only way to tell an unset slot from an explicitly set default one.
      return slot == null ? SlotInfo.DEFAULT_INSTANCE : slot;
    }
    private void setSlot(
        SlotInfo.Builder builder) {
      slot_ = builder.build();
      bitField0_ |= 0x00000008;
    }

    @Override
    public boolean hasDevice() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    private void setDevice(
        Device.Builder builder) {
      device_ = builder.build();
      bitField0_ |= 0x00000010;
    }

    @Override
    public boolean hasNetwork() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    private void setNetwork(
        Network.Builder builder) {
      network_ = builder.build();
      bitField0_ |= 0x00000020;
    }

    @Override
    public boolean hasWifiAp() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public WiFiAp getWifiAp() {
      WiFiAp wifiAp = this.wifiAp_;
      // Uses the same null fallback as getSlot, here with the WiFiAp default instance.
      return wifiAp == null ? WiFiAp.DEFAULT_INSTANCE : wifiAp;
    }
    private void setWifiAp(
        WiFiAp.Builder builder) {
      wifiAp_ = builder.build();
      bitField0_ |= 0x00000040;
    }

    @Override
    public List<ProbeInfo> getProbInfosList() {
      // Returns the internal list itself rather than a copy; Builder wraps it as unmodifiable
      // before handing it to callers.
      return probInfos_;
    }
    public List<? extends ProbeInfoOrBuilder>
        getProbInfosOrBuilderList() {
      return probInfos_;
    }
    public ProbeInfoOrBuilder getProbInfosOrBuilder(
        int index) {
      // The index must name an existing element, since the lookup goes straight to the list.
      return probInfos_.get(index);
    }
    @Override
    public int getProbInfosCount() {
      return probInfos_.size();
    }

    /**
     * Replaces an existing element with a freshly built ProbeInfo, so the index must already
     * exist; the add overloads, unlike this one, also accept the current size to append.
     */
    private void setProbInfos(
        int index, ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.set(index, builder.build());
    }
    private void addProbInfos(
        int index, ProbeInfo value) {
      // Rejects null before the list is touched, so a failed add leaves probInfos_ unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureProbInfosIsMutable();
      probInfos_.add(index, value);
    }
    /**
     * Appends at the end; on an empty list the new element lands at index 0.
     */
    private void addProbInfos(
        ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.add(builder.build());
    }
    /**
     * Inserts at the given index and shifts later elements one place right, so valid indexes run
     * from 0 up to the current size.
     */
    private void addProbInfos(
        int index, ProbeInfo.Builder builder) {
      ensureProbInfosIsMutable();
      probInfos_.add(index, builder.build());
    }

    @Override
    public boolean hasGps() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    private void setGps(
        Gps.Builder builder) {
      gps_ = builder.build();
      bitField0_ |= 0x00000080;
    }

    @Override
    public boolean hasUserInfo() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @Override
    public UserInfo getUserInfo() {
      UserInfo userInfo = this.userInfo_;
      // Same null fallback as getSlot, here with the UserInfo default instance.
      return userInfo == null ? UserInfo.DEFAULT_INSTANCE : userInfo;
    }
    private void setUserInfo(
        UserInfo.Builder builder) {
      userInfo_ = builder.build();
      bitField0_ |= 0x00000100;
    }

    @Override
    public List<WiFiAp> getScanWifiApList() {
      return scanWifiAp_;
    }
    /**
     * Exposes the same internal list as getScanWifiApList, typed as read-only views.
     */
    public List<? extends WiFiApOrBuilder>
        getScanWifiApOrBuilderList() {
      return scanWifiAp_;
    }
    public WiFiApOrBuilder getScanWifiApOrBuilder(
        int index) {
      return scanWifiAp_.get(index);
    }
    @Override
    public int getScanWifiApCount() {
      return scanWifiAp_.size();
    }
    @Override
    public WiFiAp getScanWifiAp(int index) {
      return scanWifiAp_.get(index);
    }

    /**
     * Follows the same rules as setProbInfos, applied to the scan list.
     */
    private void setScanWifiAp(
        int index, WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.set(index, builder.build());
    }
    private void addScanWifiAp(
        int index, WiFiAp value) {
      // Same null-first rejection as addProbInfos, so a failed add leaves scanWifiAp_ unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(index, value);
    }
    private void addScanWifiAp(
        WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(builder.build());
    }
    private void addScanWifiAp(
        int index, WiFiAp.Builder builder) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.add(index, builder.build());
    }

    @Override
    public boolean hasSdkReqInfo() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @Override
    public b.b.a.g getSdkReqInfo() {
      return sdkReqInfo_;
    }

    @Override
    public void writeTo(b.b.a.j output) throws IOException {
      // Field 1 is passed only when its bit is set, so a requestId that was explicitly set is
      // written even if it equals the initial value.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.b(1, requestId_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        // Nested fields are read through their getters. For slot, wifiAp and userInfo, that means
        // a null field would come out as the default instance, but the bit check keeps unset
        // fields out in any case.
        output.b(2, getApiVersion());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.b(3, appId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.b(4, getSlot());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.b(5, getDevice());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.b(6, getNetwork());
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        output.b(7, getWifiAp());
      }
      // Repeated fields have no presence bit. Each element is passed under field number 8 in list
      // order, and an empty list adds nothing. Placing this loop between fields 7 and 9 keeps the
      // output in ascending number order.
      for (int i = 0; i < probInfos_.size(); i++) {
        output.b(8, probInfos_.get(i));
      }
      if ((bitField0_ & 0x00000080) == 0x00000080) {
        output.b(9, getGps());
      }
      if ((bitField0_ & 0x00000100) == 0x00000100) {
        output.b(10, getUserInfo());
      }
      // Scan entries follow the same per-element rule under field number 11.
      for (int i = 0; i < scanWifiAp_.size(); i++) {
        output.b(11, scanWifiAp_.get(i));
      }
      if ((bitField0_ & 0x00000200) == 0x00000200) {
        output.b(12, sdkReqInfo_);
      }
      // Unknown fields kept from parsing are passed last, after field 12.
      unknownFields.a(output);
    }

    @Override
    public int getSerializedSize() {
      // The result is cached in memoizedSerializedSize. The steps below must add exactly the
      // fields that writeTo passes, under the same conditions, or the computed size and the
      // written output will disagree.
      int size = memoizedSerializedSize;
      // -1 means the size has not been computed yet
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += b.b.a.j.a(1, requestId_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += b.b.a.j.a(2, getApiVersion());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += b.b.a.j.a(3, appId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += b.b.a.j.a(4, getSlot());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += b.b.a.j.a(5, getDevice());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += b.b.a.j.a(6, getNetwork());
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        size += b.b.a.j.a(7, getWifiAp());
      }
      for (int i = 0; i < probInfos_.size(); i++) {
        // Each element adds its own term, so a list of three probe records adds three separate
        // sizes under number 8.
        size += b.b.a.j.a(8, probInfos_.get(i));
      }
      if ((bitField0_ & 0x00000080) == 0x00000080) {
        size += b.b.a.j.a(9, getGps());
      }
      if ((bitField0_ & 0x00000100) == 0x00000100) {
        size += b.b.a.j.a(10, getUserInfo());
      }
      for (int i = 0; i < scanWifiAp_.size(); i++) {
        size += b.b.a.j.a(11, scanWifiAp_.get(i));
      }
      if ((bitField0_ & 0x00000200) == 0x00000200) {
        size += b.b.a.j.a(12, sdkReqInfo_);
      }
      // Unknown fields are counted too, matching writeTo's final step.
      size += unknownFields.c();
      // Stored so that a second call returns at the cache check without walking the fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to the shared parser as the type prototype; the
     * overloads differ only in input source and in whether an extension registry is given.
     */
    public static TsUiApi.TsApiRequest parseFrom(
        b.b.a.g data,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsUiApi.TsApiRequest parseFrom(byte[] data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TsUiApi.TsApiRequest parseFrom(
        byte[] data,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsUiApi.TsApiRequest parseFrom(InputStream input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsUiApi.TsApiRequest parseFrom(
        InputStream input,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TsUiApi.TsApiRequest parseFrom(b.b.a.h input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsUiApi.TsApiRequest parseFrom(
        b.b.a.h input,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Unlike the other parse methods, this one declares v in its throws clause, so callers must
     * handle it.
     */
    public static TsUiApi.TsApiRequest parseDelimitedFrom(
        InputStream input,
        n extensionRegistry)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder from DEFAULT_INSTANCE and then merges prototype into it, so the result
     * reflects the fields prototype carries.
     */
    public static Builder newBuilder(TsUiApi.TsApiRequest prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Mutable front for the TsApiRequest held in instance. Reads go straight to that instance,
     * while every mutator calls copyOnWrite first, delegates to the same-named TsApiRequest method
     * and returns this.
     */
    public static final class Builder extends
        s.a_2<TsApiRequest, Builder> implements
        TsApiRequestOrBuilder {
      /**
       * Private, so outside code obtains a Builder through factory methods such as newBuilder; it
       * begins on DEFAULT_INSTANCE.
       */
      private Builder() {
        super(TsApiRequest.DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasRequestId() {
        return instance.hasRequestId();
      }
      @Override
      public b.b.a.g getRequestId() {
        return instance.getRequestId();
      }
      public Builder setRequestId(b.b.a.g value) {
        // Every mutator below follows the same order: copyOnWrite, then the delegated change, then
        // return this so calls can be chained.
        copyOnWrite();
        ((TsApiRequest) instance).setRequestId(value);
        return this;
      }
      public Builder clearRequestId() {
        copyOnWrite();
        ((TsApiRequest) instance).clearRequestId();
        return this;
      }

      @Override
      public boolean hasApiVersion() {
        return instance.hasApiVersion();
      }
      @Override
      public Version getApiVersion() {
        return instance.getApiVersion();
      }
      public Builder setApiVersion(Version value) {
        copyOnWrite();
        ((TsApiRequest) instance).setApiVersion(value);
        return this;
      }
      /**
       * Takes a Version.Builder instead of a built Version; the message stores that builder's
       * build() result at the moment of the call.
       */
      public Builder setApiVersion(
          Version.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setApiVersion(builder);
        return this;
      }
      public Builder mergeApiVersion(Version value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeApiVersion(value);
        return this;
      }
      public Builder clearApiVersion() {
        copyOnWrite();
        ((TsApiRequest) instance).clearApiVersion();
        return this;
      }

      @Override
      public boolean hasAppId() {
        return instance.hasAppId();
      }
      @Override
      public b.b.a.g getAppId() {
        return instance.getAppId();
      }
      public Builder setAppId(b.b.a.g value) {
        copyOnWrite();
        ((TsApiRequest) instance).setAppId(value);
        return this;
      }
      public Builder clearAppId() {
        copyOnWrite();
        ((TsApiRequest) instance).clearAppId();
        return this;
      }

      @Override
      public boolean hasSlot() {
        return instance.hasSlot();
      }
      @Override
      public SlotInfo getSlot() {
        return instance.getSlot();
      }
      public Builder setSlot(SlotInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).setSlot(value);
        return this;
      }
      public Builder setSlot(
          SlotInfo.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setSlot(builder);
        return this;
      }
      public Builder mergeSlot(SlotInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeSlot(value);
        return this;
      }
      public Builder clearSlot() {
        copyOnWrite();
        ((TsApiRequest) instance).clearSlot();
        return this;
      }

      @Override
      public boolean hasDevice() {
        return instance.hasDevice();
      }
      @Override
      public Device getDevice() {
        return instance.getDevice();
      }
      public Builder setDevice(Device value) {
        copyOnWrite();
        ((TsApiRequest) instance).setDevice(value);
        return this;
      }
      public Builder setDevice(
          Device.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setDevice(builder);
        return this;
      }
      public Builder mergeDevice(Device value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeDevice(value);
        return this;
      }
      public Builder clearDevice() {
        copyOnWrite();
        ((TsApiRequest) instance).clearDevice();
        return this;
      }

      @Override
      public boolean hasNetwork() {
        return instance.hasNetwork();
      }
      @Override
      public Network getNetwork() {
        return instance.getNetwork();
      }
      public Builder setNetwork(Network value) {
        copyOnWrite();
        ((TsApiRequest) instance).setNetwork(value);
        return this;
      }
      public Builder setNetwork(
          Network.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setNetwork(builder);
        return this;
      }
      public Builder mergeNetwork(Network value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeNetwork(value);
        return this;
      }
      public Builder clearNetwork() {
        copyOnWrite();
        ((TsApiRequest) instance).clearNetwork();
        return this;
      }

      @Override
      public boolean hasWifiAp() {
        return instance.hasWifiAp();
      }
      @Override
      public WiFiAp getWifiAp() {
        return instance.getWifiAp();
      }
      public Builder setWifiAp(WiFiAp value) {
        copyOnWrite();
        ((TsApiRequest) instance).setWifiAp(value);
        return this;
      }
      public Builder setWifiAp(
          WiFiAp.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setWifiAp(builder);
        return this;
      }
      public Builder mergeWifiAp(WiFiAp value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeWifiAp(value);
        return this;
      }
      public Builder clearWifiAp() {
        copyOnWrite();
        ((TsApiRequest) instance).clearWifiAp();
        return this;
      }

      @Override
      public List<ProbeInfo> getProbInfosList() {
        // Wrapped as unmodifiable so callers cannot edit the held list directly; all changes have
        // to go through the add, set and remove methods, which call copyOnWrite.
        return Collections.unmodifiableList(
            ((TsApiRequest) instance).getProbInfosList());
      }
      @Override
      public int getProbInfosCount() {
        return instance.getProbInfosCount();
      }
      @Override
      public ProbeInfo getProbInfos(int index) {
        return instance.getProbInfos(index);
      }
      public Builder setProbInfos(
          int index, ProbeInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).setProbInfos(index, value);
        return this;
      }
      public Builder setProbInfos(
          int index, ProbeInfo.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setProbInfos(index, builder);
        return this;
      }
      public Builder addProbInfos(ProbeInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).addProbInfos(value);
        return this;
      }
      public Builder addProbInfos(
          int index, ProbeInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).addProbInfos(index, value);
        return this;
      }
      public Builder addProbInfos(
          ProbeInfo.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).addProbInfos(builder);
        return this;
      }
      public Builder addProbInfos(
          int index, ProbeInfo.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).addProbInfos(index, builder);
        return this;
      }
      /**
       * Adds the whole iterable through the message method after a single copyOnWrite call, rather
       * than once per element.
       */
      public Builder addAllProbInfos(
          Iterable<? extends ProbeInfo> values) {
        copyOnWrite();
        ((TsApiRequest) instance).addAllProbInfos(values);
        return this;
      }
      public Builder clearProbInfos() {
        copyOnWrite();
        ((TsApiRequest) instance).clearProbInfos();
        return this;
      }
      /**
       * Removes by position through the message's removeProbInfos, so the index must name an
       * existing element.
       */
      public Builder removeProbInfos(int index) {
        copyOnWrite();
        ((TsApiRequest) instance).removeProbInfos(index);
        return this;
      }

      @Override
      public boolean hasGps() {
        return instance.hasGps();
      }
      @Override
      public Gps getGps() {
        return instance.getGps();
      }
      public Builder setGps(Gps value) {
        copyOnWrite();
        ((TsApiRequest) instance).setGps(value);
        return this;
      }
      public Builder setGps(
          Gps.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setGps(builder);
        return this;
      }
      public Builder mergeGps(Gps value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeGps(value);
        return this;
      }
      public Builder clearGps() {
        copyOnWrite();
        ((TsApiRequest) instance).clearGps();
        return this;
      }

      @Override
      public boolean hasUserInfo() {
        return instance.hasUserInfo();
      }
      @Override
      public UserInfo getUserInfo() {
        return instance.getUserInfo();
      }
      public Builder setUserInfo(UserInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).setUserInfo(value);
        return this;
      }
      public Builder setUserInfo(
          UserInfo.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setUserInfo(builder);
        return this;
      }
      public Builder mergeUserInfo(UserInfo value) {
        copyOnWrite();
        ((TsApiRequest) instance).mergeUserInfo(value);
        return this;
      }
      public Builder clearUserInfo() {
        copyOnWrite();
        ((TsApiRequest) instance).clearUserInfo();
        return this;
      }

      @Override
      public List<WiFiAp> getScanWifiApList() {
        // Applies the same unmodifiable wrapping as getProbInfosList, for the same reason.
        return Collections.unmodifiableList(
            ((TsApiRequest) instance).getScanWifiApList());
      }
      @Override
      public int getScanWifiApCount() {
        return instance.getScanWifiApCount();
      }
      @Override
      public WiFiAp getScanWifiAp(int index) {
        return instance.getScanWifiAp(index);
      }
      public Builder setScanWifiAp(
          int index, WiFiAp value) {
        copyOnWrite();
        ((TsApiRequest) instance).setScanWifiAp(index, value);
        return this;
      }
      public Builder setScanWifiAp(
          int index, WiFiAp.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).setScanWifiAp(index, builder);
        return this;
      }
      public Builder addScanWifiAp(WiFiAp value) {
        copyOnWrite();
        ((TsApiRequest) instance).addScanWifiAp(value);
        return this;
      }
      public Builder addScanWifiAp(
          int index, WiFiAp value) {
        copyOnWrite();
        ((TsApiRequest) instance).addScanWifiAp(index, value);
        return this;
      }
      public Builder addScanWifiAp(
          WiFiAp.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).addScanWifiAp(builder);
        return this;
      }
      public Builder addScanWifiAp(
          int index, WiFiAp.Builder builder) {
        copyOnWrite();
        ((TsApiRequest) instance).addScanWifiAp(index, builder);
        return this;
      }
      /**
       * Bulk add for the scan list, using one copyOnWrite call for the whole iterable.
       */
      public Builder addAllScanWifiAp(
          Iterable<? extends WiFiAp> values) {
        copyOnWrite();
        ((TsApiRequest) instance).addAllScanWifiAp(values);
        return this;
      }
      public Builder clearScanWifiAp() {
        copyOnWrite();
        ((TsApiRequest) instance).clearScanWifiAp();
        return this;
      }
      /**
       * Removes a scan entry by position; the index rule is the same as for removeProbInfos.
       */
      public Builder removeScanWifiAp(int index) {
        copyOnWrite();
        ((TsApiRequest) instance).removeScanWifiAp(index);
        return this;
      }

      @Override
      public boolean hasSdkReqInfo() {
        return instance.hasSdkReqInfo();
      }
      @Override
      public b.b.a.g getSdkReqInfo() {
        // Reads the held instance directly, so the value reflects every change made through this
        // builder so far.
        return instance.getSdkReqInfo();
      }
      public Builder setSdkReqInfo(b.b.a.g value) {
        // Field 12 setter; it follows the same copy-then-delegate order as every other mutator.
        copyOnWrite();
        ((TsApiRequest) instance).setSdkReqInfo(value);
        return this;
      }
      public Builder clearSdkReqInfo() {
        copyOnWrite();
        ((TsApiRequest) instance).clearSdkReqInfo();
        return this;
      }
    }
  }

}
