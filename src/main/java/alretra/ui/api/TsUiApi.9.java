/*
 * Defines protocol-buffer-lite types for a request that carries an app id, a slot, device,
 * network, Wi-Fi, GPS and user data, and two lists: probe entries and scanned access points.
 * SDKRequest keeps each singular field in its own reference and marks it present with one bit of
 * bitField0_. Repeated fields live in ProtobufLists that start frozen and are copied on the first
 * write. Parsing enters through parseFrom or parseDelimitedFrom, which reach dynamicMethod's
 * MERGE_FROM_STREAM case and read tags until the input ends. IS_INITIALIZED then requires appId
 * plus a present, initialized slot, and getSerializedSize sums the encoded size of every present
 * field and caches it.
 */
package alretra.ui.api;

import com.google.protobuf.AbstractMessageLite;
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
 * Outer holder with no state of its own; it only groups the message class and the read-only
 * interfaces that the nested types implement.
 */
public final class TsUiApi {
  /**
   * Read-only view of a request: each singular field has a has/get pair, and each repeated field
   * has list, indexed and count accessors.
   */
  public interface SDKRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the appId field is set.
     */
    boolean hasAppId();
    /**
     * @return The appId.
     */
    ByteString getAppId();

    /**
     * @return Whether the slot field is set.
     */
    boolean hasSlot();
    /**
     * @return The slot.
     */
    SlotInfo getSlot();

    /**
     * @return Whether the device field is set.
     */
    boolean hasDevice();
    /**
     * @return The device.
     */
    Device getDevice();

    /**
     * @return Whether the network field is set.
     */
    boolean hasNetwork();
    /**
     * @return The network.
     */
    Network getNetwork();

    /**
     * @return Whether the wifiAp field is set.
     */
    boolean hasWifiAp();
    /**
     * @return The wifiAp.
     */
    WiFiAp getWifiAp();

    /**
     * Probe entries in the order they were added or parsed; the count is the list size and an
     * index must be below it.
     */
    java.util.List<ProbeInfo> 
        getProbInfosList();
    ProbeInfo getProbInfos(int index);
    int getProbInfosCount();

    /**
     * @return Whether the gps field is set.
     */
    boolean hasGps();
    /**
     * @return The gps.
     */
    Gps getGps();

    /**
     * @return Whether the userInfo field is set.
     */
    boolean hasUserInfo();
    /**
     * @return The userInfo.
     */
    UserInfo getUserInfo();

    /**
     * Scanned access points use the same WiFiAp type as the single wifiAp field, but they are held
     * as an ordered list.
     */
    java.util.List<WiFiAp> 
        getScanWifiApList();
    WiFiAp getScanWifiAp(int index);
    int getScanWifiApCount();
  }
  /**
   * Immutable-once-built message whose private setters and mergers are reachable only from within
   * the class and its builder; the static helpers below edit a given instance's lists directly.
   */
  public static final class SDKRequest extends
      GeneratedMessageLite<
        SDKRequest, SDKRequest.Builder> implements
      SDKRequestOrBuilder {
    /**
     * Presence bits for singular fields: 0x01 appId, 0x02 slot, 0x04 device, 0x08 network, 0x10
     * wifiAp, 0x20 gps, 0x40 userInfo. The two lists get no bit; their presence is just a non-zero
     * size.
     */
    public int bitField0_;
    /**
     * Cache for IS_INITIALIZED: -1 not yet checked, 0 a required part is missing, 1 complete. It
     * is written only when the caller asks for memoizing.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Field numbers give the wire tags read in MERGE_FROM_STREAM as number shifted left three
     * bits, plus 2 for length-delimited data; for field 1 that is 1*8+2 = 10.
     */
    public static final int APP_ID_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY, so getAppId never returns null; only the presence bit tells
     * "unset" apart from "set to empty bytes".
     */
    public ByteString appId_ = ByteString.EMPTY;
    /**
     * @return Whether the appId field is set.
     */
    @Override
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The appId.
     */
    @Override
    public ByteString getAppId() {
      return appId_;
    }
    /**
     * @param value The appId to set.
     */
    private void setAppId(ByteString value) {
      // Null is rejected before the bit is set, so a failed call leaves both the bit and the value
      // unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      appId_ = value;
    }
    /**
     * Clears the bit and restores the default instance's value, which is the initial EMPTY because
     * the default instance is never given an app id.
     */
    private void clearAppId() {  bitField0_ = (bitField0_ & ~0x00000001);
      appId_ = getDefaultInstance().getAppId();
    }

    public static final int SLOT_FIELD_NUMBER = 2;
    public SlotInfo slot_;
    @Override
    public boolean hasSlot() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The slot.
     */
    @Override
    public SlotInfo getSlot() {
      // An unset slot reads as the shared default rather than null; callers need hasSlot to tell
      // unset apart from an empty slot.
      return slot_ == null ? SlotInfo.DEFAULT_INSTANCE : slot_;
    }
    /**
     * @param value The slot to set.
     */
    private void setSlot(SlotInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  slot_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * If a real slot is already held, the fields of value are laid over it through a builder, and
     * buildPartial skips the required-field check. Otherwise value simply replaces it, and in both
     * cases the slot is marked present.
     */
    private void mergeSlot(SlotInfo value) {
      if (slot_ != null &&
          slot_ != SlotInfo.DEFAULT_INSTANCE) {
        slot_ =
          SlotInfo.newBuilder(slot_).mergeFrom(value).buildPartial();
      } else {
        slot_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * Nulling the reference makes getSlot fall back to the default, and clearing bit 0x02 drops
     * the field from size and the required check.
     */
    private void clearSlot() {
      slot_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int DEVICE_FIELD_NUMBER = 3;
    public Device device_;
    /**
     * @return Whether the device field is set.
     */
    @Override
    public boolean hasDevice() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * @return The device.
     */
    @Override
    public Device getDevice() {
      // Same fallback as getSlot: no null escapes, and presence comes from bit 0x04.
      return device_ == null ? Device.DEFAULT_INSTANCE : device_;
    }
    /**
     * @param value The device to set.
     */
    private void setDevice(Device value) {
      if (value == null) {
    throw new NullPointerException();
  }
  device_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * Merges field by field into an existing non-default device, or adopts value outright when
     * none is held.
     */
    private void mergeDevice(Device value) {
      if (device_ != null &&
          device_ != Device.DEFAULT_INSTANCE) {
        device_ =
          Device.newBuilder(device_).mergeFrom(value).buildPartial();
      } else {
        device_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearDevice() {  device_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int NETWORK_FIELD_NUMBER = 4;
    public Network network_;
    @Override
    public boolean hasNetwork() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * @return The network.
     */
    @Override
    public Network getNetwork() {
      // Returns the shared default when unset; hasNetwork checks bit 0x08.
      return network_ == null ? Network.DEFAULT_INSTANCE : network_;
    }
    /**
     * @param value The network to set.
     */
    private void setNetwork(Network value) {
      if (value == null) {
    throw new NullPointerException();
  }
  network_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * Same overlay-or-replace rule as mergeSlot, marking bit 0x08.
     */
    private void mergeNetwork(Network value) {
      if (network_ != null &&
          network_ != Network.DEFAULT_INSTANCE) {
        network_ =
          Network.newBuilder(network_).mergeFrom(value).buildPartial();
      } else {
        network_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    private void clearNetwork() {  network_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int WIFI_AP_FIELD_NUMBER = 5;
    public WiFiAp wifiAp_;
    @Override
    public boolean hasWifiAp() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * @return The wifiAp.
     */
    @Override
    public WiFiAp getWifiAp() {
      // This singular access point is separate from the scanWifiAp_ list, even though both use
      // WiFiAp.
      return wifiAp_ == null ? WiFiAp.DEFAULT_INSTANCE : wifiAp_;
    }
    /**
     * @param value The wifiAp to set.
     */
    private void setWifiAp(WiFiAp value) {
      if (value == null) {
    throw new NullPointerException();
  }
  wifiAp_ = value;
      bitField0_ |= 0x00000010;
    }
    /**
     * Same overlay-or-replace rule, marking bit 0x10.
     */
    private void mergeWifiAp(WiFiAp value) {
      if (wifiAp_ != null &&
          wifiAp_ != WiFiAp.DEFAULT_INSTANCE) {
        wifiAp_ =
          WiFiAp.newBuilder(wifiAp_).mergeFrom(value).buildPartial();
      } else {
        wifiAp_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    private void clearWifiAp() {  wifiAp_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int PROB_INFOS_FIELD_NUMBER = 6;
    /**
     * Starts as a shared, unmodifiable empty list; every writer calls ensureProbInfosIsMutable
     * first so that shared list is never changed.
     */
    public Internal.ProtobufList<ProbeInfo> probInfos_ = emptyProtobufList();
    @Override

    public java.util.List<ProbeInfo> getProbInfosList() {
      return probInfos_;
    }

    /**
     * Returns the same list typed as the read-only interface, with no copy made.
     */
    public java.util.List<? extends ProbeInfoOrBuilder> getProbInfosOrBuilderList() {
      return probInfos_;
    }
    @Override
    public int getProbInfosCount() {
      return probInfos_.size();
    }
    @Override

    public ProbeInfo getProbInfos(int index) {
      return probInfos_.get(index);
    }
    public ProbeInfoOrBuilder getProbInfosOrBuilder(
        int index) {
      return probInfos_.get(index);
    }
    /**
     * Copy-on-write: a list that is still the shared empty one, or that MAKE_IMMUTABLE has frozen,
     * is swapped for a modifiable copy before any edit.
     */
    private void ensureProbInfosIsMutable() {
      if (!probInfos_.isModifiable()) {
        probInfos_ =
            GeneratedMessageLite.mutableCopy(probInfos_);
       }
    }

    private void setProbInfos(
        int index, ProbeInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureProbInfosIsMutable();
      probInfos_.set(index, value);
    }
    private void addProbInfos(ProbeInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureProbInfosIsMutable();
      probInfos_.add(value);
    }
    private void addAllProbInfos(
        Iterable<? extends ProbeInfo> values) {
      ensureProbInfosIsMutable();
      AbstractMessageLite.addAll(
          values, probInfos_);
    }
    /**
     * Replaces the list instead of clearing it in place, so a list handed out earlier by
     * getProbInfosList keeps its contents.
     */
    private void clearProbInfos() {
      probInfos_ = emptyProtobufList();
    }
    private void removeProbInfos(int index) {
      ensureProbInfosIsMutable();
      probInfos_.remove(index);
    }

    // Static helpers that edit the probe info list of a given request.
    public static void setProbInfosFromBuilder(
        SDKRequest request, int index, ProbeInfo.Builder builderForValue) {
      // The list may be copied first, but the element goes in only after build() succeeds on the
      // given builder.
      request.ensureProbInfosIsMutable();
      request.probInfos_.set(index, builderForValue.build());
    }
    public static void addProbInfosFromBuilder(
        SDKRequest request, ProbeInfo.Builder builderForValue) {
      request.ensureProbInfosIsMutable();
      request.probInfos_.add(builderForValue.build());
    }
    public static void addProbInfosFromBuilder(
        SDKRequest request, int index, ProbeInfo.Builder builderForValue) {
      request.ensureProbInfosIsMutable();
      // Inserts at index and shifts later entries up; index may range from 0 to the current size.
      request.probInfos_.add(index, builderForValue.build());
    }
    /**
     * The Iterable is raw, so element types are not checked when compiling; all elements are
     * appended in iteration order.
     */
    public static void addAllProbInfosTo(
        SDKRequest request, Iterable values) {
      request.ensureProbInfosIsMutable();
      AbstractMessageLite.addAll(values, request.probInfos_);
    }
    /**
     * Removes one entry and shifts later ones down; an index outside 0..size-1 throws from the
     * list.
     */
    public static void removeProbInfosAt(SDKRequest request, int index) {
      request.ensureProbInfosIsMutable();
      request.probInfos_.remove(index);
    }

    public static final int GPS_FIELD_NUMBER = 7;
    /**
     * Field 7 uses bit 0x20 and not a seventh bit, because bits go only to singular fields in
     * order and field 6 is a list: appId to wifiAp take 0x01 to 0x10, then gps takes 0x20.
     */
    public Gps gps_;
    @Override
    public boolean hasGps() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * @return The gps.
     */
    @Override
    public Gps getGps() {
      return gps_ == null ? Gps.DEFAULT_INSTANCE : gps_;
    }
    /**
     * @param value The gps to set.
     */
    private void setGps(Gps value) {
      if (value == null) {
    throw new NullPointerException();
  }
  gps_ = value;
      bitField0_ |= 0x00000020;
    }
    /**
     * Same overlay-or-replace rule as the other message fields, marking bit 0x20.
     */
    private void mergeGps(Gps value) {
      if (gps_ != null &&
          gps_ != Gps.DEFAULT_INSTANCE) {
        gps_ =
          Gps.newBuilder(gps_).mergeFrom(value).buildPartial();
      } else {
        gps_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearGps() {  gps_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static final int USER_INFO_FIELD_NUMBER = 8;
    public UserInfo userInfo_;
    @Override
    public boolean hasUserInfo() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * @return The userInfo.
     */
    @Override
    public UserInfo getUserInfo() {
      // Unset user info reads as the shared default; presence is bit 0x40.
      return userInfo_ == null ? UserInfo.DEFAULT_INSTANCE : userInfo_;
    }
    /**
     * @param value The userInfo to set.
     */
    private void setUserInfo(UserInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  userInfo_ = value;
      bitField0_ |= 0x00000040;
    }
    /**
     * Merges into existing user info or adopts value, then marks bit 0x40.
     */
    private void mergeUserInfo(UserInfo value) {
      if (userInfo_ != null &&
          userInfo_ != UserInfo.DEFAULT_INSTANCE) {
        userInfo_ =
          UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
      } else {
        userInfo_ = value;
      }
      bitField0_ |= 0x00000040;
    }
    private void clearUserInfo() {  userInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    public static final int SCAN_WIFI_AP_FIELD_NUMBER = 9;
    /**
     * Scanned access points in insertion or parse order, with the same copy-on-write handling as
     * probInfos_.
     */
    public Internal.ProtobufList<WiFiAp> scanWifiAp_ = emptyProtobufList();
    @Override

    public java.util.List<WiFiAp> getScanWifiApList() {
      return scanWifiAp_;
    }

    public java.util.List<? extends WiFiApOrBuilder> getScanWifiApOrBuilderList() {
      return scanWifiAp_;
    }
    @Override
    public int getScanWifiApCount() {
      return scanWifiAp_.size();
    }
    @Override

    public WiFiAp getScanWifiAp(int index) {
      return scanWifiAp_.get(index);
    }
    public WiFiApOrBuilder getScanWifiApOrBuilder(
        int index) {
      return scanWifiAp_.get(index);
    }
    /**
     * Every writer to scanWifiAp_ runs this first, so frozen or shared lists are copied before
     * they change.
     */
    private void ensureScanWifiApIsMutable() {
      if (!scanWifiAp_.isModifiable()) {
        scanWifiAp_ =
            GeneratedMessageLite.mutableCopy(scanWifiAp_);
       }
    }

    private void setScanWifiAp(
        int index, WiFiAp value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureScanWifiApIsMutable();
      scanWifiAp_.set(index, value);
    }
    private void addScanWifiAp(WiFiAp value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureScanWifiApIsMutable();
      scanWifiAp_.add(value);
    }
    private void addAllScanWifiAp(
        Iterable<? extends WiFiAp> values) {
      ensureScanWifiApIsMutable();
      AbstractMessageLite.addAll(
          values, scanWifiAp_);
    }
    /**
     * Swaps in a fresh empty list and leaves any list returned earlier untouched.
     */
    private void clearScanWifiAp() {
      scanWifiAp_ = emptyProtobufList();
    }
    private void removeScanWifiAp(int index) {
      ensureScanWifiApIsMutable();
      scanWifiAp_.remove(index);
    }

    // Static helpers that edit the scanned access point list of a given request.
    public static void setScanWifiApFromBuilder(
        SDKRequest request, int index, WiFiAp.Builder builderForValue) {
      request.ensureScanWifiApIsMutable();
      // The list may be copied before build() runs, but it changes only if build() succeeds.
      request.scanWifiAp_.set(index, builderForValue.build());
    }
    public static void addScanWifiApFromBuilder(
        SDKRequest request, WiFiAp.Builder builderForValue) {
      request.ensureScanWifiApIsMutable();
      request.scanWifiAp_.add(builderForValue.build());
    }
    public static void addScanWifiApFromBuilder(
        SDKRequest request, int index, WiFiAp.Builder builderForValue) {
      request.ensureScanWifiApIsMutable();
      request.scanWifiAp_.add(index, builderForValue.build());
    }
    public static void addAllScanWifiApTo(
        SDKRequest request, Iterable values) {
      request.ensureScanWifiApIsMutable();
      AbstractMessageLite.addAll(values, request.scanWifiAp_);
    }
    public static void removeScanWifiApAt(SDKRequest request, int index) {
      request.ensureScanWifiApIsMutable();
      request.scanWifiAp_.remove(index);
    }

    /**
     * Uses -1 in memoizedSerializedSize to mean "not computed", then adds fields in field-number
     * order and caches the total. For example, a 3-byte appId adds 1 tag byte, 1 length byte and 3
     * data bytes, which is 5.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, appId_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeMessageSize(2, getSlot());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeMessageSize(3, getDevice());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeMessageSize(4, getNetwork());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeMessageSize(5, getWifiAp());
      }
      // Each list element is tagged and counted on its own, so an empty list adds nothing.
      for (int i = 0; i < probInfos_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(6, probInfos_.get(i));
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += CodedOutputStream.computeMessageSize(7, getGps());
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        size += CodedOutputStream.computeMessageSize(8, getUserInfo());
      }
      for (int i = 0; i < scanWifiAp_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(9, scanWifiAp_.get(i));
      }
      // Unparsed fields kept from input are counted, so they would be carried into any
      // re-encoding.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }


    /**
     * Parses through the default instance's parser, which also applies the IS_INITIALIZED rules,
     * so input missing appId or a complete slot is rejected.
     */
    public static SDKRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    /**
     * Reads a varint length prefix before the message, which lets several requests be read one
     * after another from one stream.
     */
    public static SDKRequest parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * The builder starts from the empty default instance, so every field begins unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<SDKRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Single dispatch point the library uses for creation, checks, merging, parsing and parser
     * lookup; any operation not listed falls to the UnsupportedOperationException at the end.
     */
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SDKRequest();
        }
        // Signals true with the non-null DEFAULT_INSTANCE and false with null. arg0 says whether
        // to store the answer. Only appId, slot presence and the slot's own initialization are
        // checked; other fields are optional here.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0);
          if (!hasAppId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasSlot()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!getSlot().isInitialized()) {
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
        // Freezes both lists so later writers must copy them first; singular fields need no step
        // because they hold immutable messages.
        case MAKE_IMMUTABLE: {
          probInfos_.makeImmutable();
          scanWifiAp_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // The visitor decides per field whether to merge or compare other into this. Presence bits
        // are ORed in only for the merge visitor, so fields that other has also count as present
        // here.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          SDKRequest other = (SDKRequest) arg1;
          appId_ = visitor.visitByteString(
              hasAppId(), appId_,
              other.hasAppId(), other.appId_);
          slot_ = visitor.visitMessage(slot_, other.slot_);
          device_ = visitor.visitMessage(device_, other.device_);
          network_ = visitor.visitMessage(network_, other.network_);
          wifiAp_ = visitor.visitMessage(wifiAp_, other.wifiAp_);
          probInfos_ = visitor.visitList(probInfos_, other.probInfos_);
          gps_ = visitor.visitMessage(gps_, other.gps_);
          userInfo_ = visitor.visitMessage(userInfo_, other.userInfo_);
          scanWifiAp_ = visitor.visitList(scanWifiAp_, other.scanWifiAp_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tag by tag until readTag returns 0 at end of input. Each known tag is the field
        // number times 8 plus 2, for example slot 2*8+2 = 18, and builds on what this instance
        // already holds.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // A repeated appId replaces the earlier one, so the last occurrence wins.
                case 10: {
                  bitField0_ |= 0x00000001;
                  appId_ = input.readBytes();
                  break;
                }
                // If a slot is already present, the newly read slot is merged into it instead of
                // replacing it, so a field split across several occurrences combines.
                case 18: {
                  SlotInfo.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    subBuilder = slot_.toBuilder();
                  }
                  slot_ = input.readMessage(SlotInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(slot_);
                    slot_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                case 26: {
                  Device.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = device_.toBuilder();
                  }
                  device_ = input.readMessage(Device.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(device_);
                    device_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                case 34: {
                  Network.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = network_.toBuilder();
                  }
                  network_ = input.readMessage(Network.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(network_);
                    network_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                case 42: {
                  WiFiAp.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    subBuilder = wifiAp_.toBuilder();
                  }
                  wifiAp_ = input.readMessage(WiFiAp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(wifiAp_);
                    wifiAp_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000010;
                  break;
                }
                // Each tag-50 occurrence appends exactly one probe entry, copying the list first
                // if it is frozen.
                case 50: {
                  if (!probInfos_.isModifiable()) {
                    probInfos_ = GeneratedMessageLite.mutableCopy(probInfos_);
                  }
                  probInfos_.add(
                      input.readMessage(ProbeInfo.parser(), extensionRegistry));
                  break;
                }
                case 58: {
                  Gps.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    subBuilder = gps_.toBuilder();
                  }
                  gps_ = input.readMessage(Gps.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(gps_);
                    gps_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000020;
                  break;
                }
                case 66: {
                  UserInfo.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    subBuilder = userInfo_.toBuilder();
                  }
                  userInfo_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userInfo_);
                    userInfo_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000040;
                  break;
                }
                // Each tag-74 occurrence appends one scanned access point.
                case 74: {
                  if (!scanWifiAp_.isModifiable()) {
                    scanWifiAp_ = GeneratedMessageLite.mutableCopy(scanWifiAp_);
                  }
                  scanWifiAp_.add(
                      input.readMessage(WiFiAp.parser(), extensionRegistry));
                  break;
                }
                // Unrecognized tags are stored as unknown fields; a false result, such as an
                // end-group tag, stops the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException wrapped =
                new InvalidProtocolBufferException(e.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw new RuntimeException(wrapped);
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so a finished parse falls through to here
        // and returns DEFAULT_INSTANCE; the parsed data is in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked lazy creation: the lock is taken only while PARSER is null, and the
        // second check stops two threads from each building one.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (SDKRequest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared empty instance used for every unset fallback and for creating builders and parsers;
     * the static block freezes its lists.
     */
    public static final SDKRequest DEFAULT_INSTANCE = new SDKRequest();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SDKRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static SDKRequest defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so a thread that sees a non-null PARSER outside the lock also sees it fully built.
     */
    public static volatile Parser<SDKRequest> PARSER;

  }
  /**
   * Read-only view of one probe entry, which SDKRequest returns through getProbInfosOrBuilder;
   * each field has a has/get pair for its MAC bytes, signal value and encryption enum.
   */
  public interface ProbeInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the clientMac field is set.
     */
    boolean hasClientMac();
    /**
     * @return The clientMac.
     */
    ByteString getClientMac();

    /**
     * @return Whether the clientRssi field is set.
     */
    boolean hasClientRssi();
    /**
     * @return The clientRssi.
     */
    int getClientRssi();

    /**
     * @return Whether the encryptType field is set.
     */
    boolean hasEncryptType();
    /**
     * @return The encryptType.
     */
    ProbeInfo.EncryptType getEncryptType();
  }
  /**
   * Read-only view of an access point, used both for the single wifiAp field and for each
   * scanWifiAp element; name and MAC are raw bytes, and the signal is an int.
   */
  public interface WiFiApOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the apMac field is set.
     */
    boolean hasApMac();
    /**
     * @return The apMac.
     */
    ByteString getApMac();

    /**
     * @return Whether the apName field is set.
     */
    boolean hasApName();
    /**
     * @return The apName.
     */
    ByteString getApName();

    /**
     * @return Whether the rssi field is set.
     */
    boolean hasRssi();
    /**
     * @return The rssi.
     */
    int getRssi();
  }
}
