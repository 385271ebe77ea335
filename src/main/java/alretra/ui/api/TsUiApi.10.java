/*
 * Defines SDKRequest, a message holding slot, device, network, current Wi-Fi, probe, GPS, user,
 * scanned Wi-Fi and app id values, plus its Builder and a read-only interface that both implement.
 * The Builder keeps a wrapped SDKRequest in `instance`. Its getters read from that instance. Every
 * Builder mutator first calls copyOnWrite and then changes the instance through SDKRequest's own
 * methods or static helpers. SDKRequest records which singular fields are present as bits in
 * bitField0_, while the two repeated fields are judged by their list contents. writeTo emits
 * fields 1 to 9 in number order, and the parse methods and newBuilder all start from
 * DEFAULT_INSTANCE.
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
 * Final, so it cannot be subclassed; it exists to hold the nested SDKRequest types.
 */
public final class TsUiApi {
    /**
     * Message type whose readers and mutators come in pairs: public reads on the message, and
     * changes routed from Builder into methods that are mostly private here.
     */
    public static final class SDKRequest extends s<SDKRequest, SDKRequest.Builder> implements SDKRequestOrBuilder {
        /**
         * Single shared instance; Builder's constructor wraps it, and every parse method and
         * newBuilder start from it.
         */
        public static final SDKRequest DEFAULT_INSTANCE = new SDKRequest();
        /**
         * Presence bits for the singular fields: 1 appId, 2 slot, 4 device, 8 network, 16 wifiAp,
         * 32 gps, 64 userInfo; repeated fields have no bit.
         */
        public int bitField0_;
        /**
         * A singular message field is treated as set only when its bit is on; the has methods test
         * bitField0_, not whether the field is null.
         */
        public Device device_;
        public Gps gps_;
        public Network network_;
        public SlotInfo slot_;
        public UserInfo userInfo_;
        public WiFiAp wifiAp_;
        /**
         * Starts at the constant g.a; whether appId counts as present is decided by bit 1 of
         * bitField0_, not by this value.
         */
        public b.b.a.g appId_ = b.b.a.g.a;
        /**
         * Repeated field with no presence bit; writeTo emits one field-6 entry per element, so an
         * empty list writes nothing.
         */
        public u.h<ProbeInfo> probInfos_ = s.emptyProtobufList();
        /**
         * Repeated like probInfos_, but written as field 9, one entry per element.
         */
        public u.h<WiFiAp> scanWifiAp_ = s.emptyProtobufList();

        /**
         * Mutable front for SDKRequest; reads go straight to `instance`, and every mutator calls
         * copyOnWrite before delegating, then returns this so calls can be chained.
         */
        public static final class Builder extends s.a_2<SDKRequest, Builder> implements SDKRequestOrBuilder {
            /**
             * Private, so only code inside TsUiApi can construct a Builder directly; outside code
             * reaches one through newBuilder.
             */
            private Builder() {
                super(SDKRequest.DEFAULT_INSTANCE);
            }

            /**
             * Read-only delegation needs no copyOnWrite, because nothing in the instance changes.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasSlot() {
                return ((SDKRequest) this.instance).hasSlot();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public SlotInfo getSlot() {
                return ((SDKRequest) this.instance).getSlot();
            }

            /**
             * copyOnWrite must come before the change so the delegated call acts on the Builder's
             * own instance.
             */
            public Builder setSlot(SlotInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setSlot(value);
                return this;
            }

            /**
             * The passed builder is turned into a message by build() inside SDKRequest.setSlot,
             * which then sets bit 2.
             */
            public Builder setSlot(SlotInfo.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setSlot(builderForValue);
                return this;
            }

            /**
             * Delegates the merge of value into the current slot to the instance after
             * copyOnWrite.
             */
            public Builder mergeSlot(SlotInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeSlot(value);
                return this;
            }

            /**
             * Delegates clearing of the slot to the instance after copyOnWrite.
             */
            public Builder clearSlot() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearSlot();
                return this;
            }

            /**
             * Device accessors follow the same pattern as slot; presence is bit 4 and the field is
             * written as number 3.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasDevice() {
                return ((SDKRequest) this.instance).hasDevice();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public Device getDevice() {
                return ((SDKRequest) this.instance).getDevice();
            }

            public Builder setDevice(Device value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setDevice(value);
                return this;
            }

            public Builder setDevice(Device.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setDevice(builderForValue);
                return this;
            }

            public Builder mergeDevice(Device value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeDevice(value);
                return this;
            }

            public Builder clearDevice() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearDevice();
                return this;
            }

            /**
             * Network accessors repeat the slot pattern; presence is bit 8 and the field number is
             * 4.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasNetwork() {
                return ((SDKRequest) this.instance).hasNetwork();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public Network getNetwork() {
                return ((SDKRequest) this.instance).getNetwork();
            }

            public Builder setNetwork(Network value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setNetwork(value);
                return this;
            }

            public Builder setNetwork(Network.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setNetwork(builderForValue);
                return this;
            }

            public Builder mergeNetwork(Network value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeNetwork(value);
                return this;
            }

            public Builder clearNetwork() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearNetwork();
                return this;
            }

            /**
             * Current Wi-Fi accessors repeat the pattern with bit 16 and field number 5, separate
             * from the repeated scanWifiAp_ list.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasWifiAp() {
                return ((SDKRequest) this.instance).hasWifiAp();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public WiFiAp getWifiAp() {
                return ((SDKRequest) this.instance).getWifiAp();
            }

            public Builder setWifiAp(WiFiAp value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setWifiAp(value);
                return this;
            }

            public Builder setWifiAp(WiFiAp.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setWifiAp(builderForValue);
                return this;
            }

            public Builder mergeWifiAp(WiFiAp value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeWifiAp(value);
                return this;
            }

            public Builder clearWifiAp() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearWifiAp();
                return this;
            }

            /**
             * Wraps the instance's list in Collections.unmodifiableList, so callers can read it
             * but any add or set through it throws UnsupportedOperationException; changes must go
             * through the Builder methods.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public List<ProbeInfo> getProbInfosList() {
                return Collections.unmodifiableList(((SDKRequest) this.instance).getProbInfosList());
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public int getProbInfosCount() {
                // Size of the instance's probInfos_ list; there is no presence bit, so zero is the
                // only sign of an empty field.
                return ((SDKRequest) this.instance).getProbInfosCount();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public ProbeInfo getProbInfos(int index) {
                // Index lookup on the instance's list; the index must refer to an existing
                // element.
                return ((SDKRequest) this.instance).getProbInfos(index);
            }

            /**
             * Replaces the element at an existing index rather than inserting.
             */
            public Builder setProbInfos(int index, ProbeInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setProbInfos(index, value);
                return this;
            }

            public Builder setProbInfos(int index, ProbeInfo.Builder builderForValue) {
                copyOnWrite();
                // Passes the instance, index and builder to a static helper on SDKRequest, the
                // route used for changes that take a builder argument.
                SDKRequest.access$11600(this.instance, index, builderForValue);
                return this;
            }

            /**
             * Appends to the end of the list, so the order of add calls is the order writeTo emits
             * field 6.
             */
            public Builder addProbInfos(ProbeInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).addProbInfos(value);
                return this;
            }

            /**
             * Inserts at index, moving later elements one place toward the end.
             */
            public Builder addProbInfos(int index, ProbeInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).addProbInfos(index, value);
                return this;
            }

            public Builder addProbInfos(ProbeInfo.Builder builderForValue) {
                copyOnWrite();
                // Appends the message built from builderForValue, again through a static helper on
                // SDKRequest.
                SDKRequest.access$11900(this.instance, builderForValue);
                return this;
            }

            public Builder addProbInfos(int index, ProbeInfo.Builder builderForValue) {
                copyOnWrite();
                // Indexed insert of a built message through a static helper on SDKRequest.
                SDKRequest.access$12000(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllProbInfos(Iterable<? extends ProbeInfo> values) {
                copyOnWrite();
                // Hands the whole iterable to a static helper in one call, after a single
                // copyOnWrite.
                SDKRequest.access$12100(this.instance, values);
                return this;
            }

            public Builder removeProbInfos(int index) {
                copyOnWrite();
                // Removes the element at index through a static helper on SDKRequest.
                SDKRequest.access$12300(this.instance, index);
                return this;
            }

            /**
             * GPS accessors repeat the slot pattern with bit 32; it is written as field 7, after
             * all probInfos entries.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasGps() {
                return ((SDKRequest) this.instance).hasGps();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public Gps getGps() {
                return ((SDKRequest) this.instance).getGps();
            }

            public Builder setGps(Gps value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setGps(value);
                return this;
            }

            public Builder setGps(Gps.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setGps(builderForValue);
                return this;
            }

            public Builder mergeGps(Gps value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeGps(value);
                return this;
            }

            public Builder clearGps() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearGps();
                return this;
            }

            /**
             * User info accessors repeat the pattern with bit 64 and field number 8.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasUserInfo() {
                return ((SDKRequest) this.instance).hasUserInfo();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public UserInfo getUserInfo() {
                return ((SDKRequest) this.instance).getUserInfo();
            }

            public Builder setUserInfo(UserInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setUserInfo(value);
                return this;
            }

            public Builder setUserInfo(UserInfo.Builder builderForValue) {
                copyOnWrite();
                ((SDKRequest) this.instance).setUserInfo(builderForValue);
                return this;
            }

            public Builder mergeUserInfo(UserInfo value) {
                copyOnWrite();
                ((SDKRequest) this.instance).mergeUserInfo(value);
                return this;
            }

            public Builder clearUserInfo() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearUserInfo();
                return this;
            }

            /**
             * Same read-only wrapping as getProbInfosList, applied to the scanned Wi-Fi list.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public List<WiFiAp> getScanWifiApList() {
                return Collections.unmodifiableList(((SDKRequest) this.instance).getScanWifiApList());
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public int getScanWifiApCount() {
                return ((SDKRequest) this.instance).getScanWifiApCount();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public WiFiAp getScanWifiAp(int index) {
                return ((SDKRequest) this.instance).getScanWifiAp(index);
            }

            public Builder setScanWifiAp(int index, WiFiAp value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setScanWifiAp(index, value);
                return this;
            }

            public Builder setScanWifiAp(int index, WiFiAp.Builder builderForValue) {
                copyOnWrite();
                // Builder-argument variants of the scanned Wi-Fi mutators go through static
                // helpers on SDKRequest, like their probInfos counterparts.
                SDKRequest.access$13300(this.instance, index, builderForValue);
                return this;
            }

            public Builder addScanWifiAp(WiFiAp value) {
                copyOnWrite();
                ((SDKRequest) this.instance).addScanWifiAp(value);
                return this;
            }

            public Builder addScanWifiAp(int index, WiFiAp value) {
                copyOnWrite();
                ((SDKRequest) this.instance).addScanWifiAp(index, value);
                return this;
            }

            public Builder addScanWifiAp(WiFiAp.Builder builderForValue) {
                copyOnWrite();
                SDKRequest.access$13600(this.instance, builderForValue);
                return this;
            }

            public Builder addScanWifiAp(int index, WiFiAp.Builder builderForValue) {
                copyOnWrite();
                SDKRequest.access$13700(this.instance, index, builderForValue);
                return this;
            }

            public Builder addAllScanWifiAp(Iterable<? extends WiFiAp> values) {
                copyOnWrite();
                SDKRequest.access$13800(this.instance, values);
                return this;
            }

            public Builder removeScanWifiAp(int index) {
                copyOnWrite();
                SDKRequest.access$14000(this.instance, index);
                return this;
            }

            /**
             * appId uses bit 1 and is written first, as field 1.
             */
            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public boolean hasAppId() {
                return ((SDKRequest) this.instance).hasAppId();
            }

            @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
            public b.b.a.g getAppId() {
                return ((SDKRequest) this.instance).getAppId();
            }

            /**
             * Delegates to the instance's setAppId after copyOnWrite.
             */
            public Builder setAppId(b.b.a.g value) {
                copyOnWrite();
                ((SDKRequest) this.instance).setAppId(value);
                return this;
            }

            /**
             * Delegates to the instance's clearAppId after copyOnWrite.
             */
            public Builder clearAppId() {
                copyOnWrite();
                ((SDKRequest) this.instance).clearAppId();
                return this;
            }
        }

        /**
         * Tests only bit 2; for example, bitField0_ = 3 gives 3 & 2 = 2, so the slot counts as
         * present.
         */
        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasSlot() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * build() runs before the assignment and before the bit is set, so if build() throws, both
         * slot_ and bitField0_ stay unchanged.
         */
        private void setSlot(SlotInfo.Builder builderForValue) {
            this.slot_ = builderForValue.build();
            this.bitField0_ |= 2;
        }

        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasDevice() {
            // Same bit test as hasSlot, using mask 4; bitField0_ = 6 gives 6 & 4 = 4, which is
            // true.
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Same build-then-mark order as setSlot, with bit 4.
         */
        private void setDevice(Device.Builder builderForValue) {
            this.device_ = builderForValue.build();
            this.bitField0_ |= 4;
        }

        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasNetwork() {
            // Mask 8; bitField0_ = 6 gives 6 & 8 = 0, so network is absent.
            return (this.bitField0_ & 8) == 8;
        }

        private void setNetwork(Network.Builder builderForValue) {
            this.network_ = builderForValue.build();
            this.bitField0_ |= 8;
        }

        /**
         * Mask 16 marks the single current Wi-Fi entry, not the scanned list.
         */
        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasWifiAp() {
            return (this.bitField0_ & 16) == 16;
        }

        private void setWifiAp(WiFiAp.Builder builderForValue) {
            this.wifiAp_ = builderForValue.build();
            this.bitField0_ |= 16;
        }

        /**
         * ensureProbInfosIsMutable runs before set so the write lands on this message's own list.
         */
        private void setProbInfos(int index, ProbeInfo.Builder builderForValue) {
            ensureProbInfosIsMutable();
            this.probInfos_.set(index, builderForValue.build());
        }

        private void addProbInfos(int index, ProbeInfo value) {
            // The null check runs before ensureProbInfosIsMutable, so a null value throws and
            // leaves probInfos_ untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureProbInfosIsMutable();
            this.probInfos_.add(index, value);
        }

        private void addProbInfos(ProbeInfo.Builder builderForValue) {
            // There is no explicit null check; a null builderForValue fails with
            // NullPointerException at the build() call, after the mutability step.
            ensureProbInfosIsMutable();
            this.probInfos_.add(builderForValue.build());
        }

        private void addProbInfos(int index, ProbeInfo.Builder builderForValue) {
            // Inserts the built message at index, after the same mutability step.
            ensureProbInfosIsMutable();
            this.probInfos_.add(index, builderForValue.build());
        }

        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasGps() {
            // Mask 32, the presence bit for gps_.
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Same build-then-mark order, with bit 32.
         */
        private void setGps(Gps.Builder builderForValue) {
            this.gps_ = builderForValue.build();
            this.bitField0_ |= 32;
        }

        @Override // alretra.ui.api.TsUiApi.SDKRequestOrBuilder
        public boolean hasUserInfo() {
            // Mask 64, the highest presence bit used here.
            return (this.bitField0_ & 64) == 64;
        }

        private void setUserInfo(UserInfo.Builder builderForValue) {
            this.userInfo_ = builderForValue.build();
            this.bitField0_ |= 64;
        }

        /**
         * Mirrors setProbInfos for scanWifiAp_: make the list mutable, then replace the element at
         * index.
         */
        private void setScanWifiAp(int index, alretra.ui.api.TsUiApi.WiFiAp.Builder builderForValue) {
            ensureScanWifiApIsMutable();
            this.scanWifiAp_.set(index, builderForValue.build());
        }

        private void addScanWifiAp(int index, WiFiAp value) {
            // Null is rejected before the list is made mutable, matching addProbInfos.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureScanWifiApIsMutable();
            this.scanWifiAp_.add(index, value);
        }

        private void addScanWifiAp(alretra.ui.api.TsUiApi.WiFiAp.Builder builderForValue) {
            ensureScanWifiApIsMutable();
            // Appends the built message; its position sets its order among the field-9 entries.
            this.scanWifiAp_.add(builderForValue.build());
        }

        private void addScanWifiAp(int index, alretra.ui.api.TsUiApi.WiFiAp.Builder builderForValue) {
            ensureScanWifiApIsMutable();
            this.scanWifiAp_.add(index, builderForValue.build());
        }

        @Override
        public void writeTo(b.b.a.j output) throws IOException {
            // appId_ is written only when bit 1 is set, even though the field always holds a
            // value.
            if ((this.bitField0_ & 1) == 1) {
                output.b(1, this.appId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.b(2, getSlot());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.b(3, getDevice());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.b(4, getNetwork());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.b(5, getWifiAp());
            }
            // Repeated entries have no bit check, and they are written between field 5 and field 7
            // so output stays in field-number order.
            for (int i = 0; i < this.probInfos_.size(); i++) {
                output.b(6, this.probInfos_.get(i));
            }
            if ((this.bitField0_ & 32) == 32) {
                output.b(7, getGps());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.b(8, getUserInfo());
            }
            // Each scanned Wi-Fi entry is written as its own field 9, in list order.
            for (int i2 = 0; i2 < this.scanWifiAp_.size(); i2++) {
                output.b(9, this.scanWifiAp_.get(i2));
            }
            // Unknown fields are written last, after all known fields 1 to 9.
            this.unknownFields.a(output);
        }

        /**
         * The parse overloads differ only in input type and in whether an extension registry is
         * passed; each gives DEFAULT_INSTANCE to s.parseFrom and returns an SDKRequest.
         */
        public static SDKRequest parseFrom(b.b.a.g data, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SDKRequest parseFrom(byte[] data) {
            return s.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SDKRequest parseFrom(byte[] data, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SDKRequest parseFrom(InputStream input) {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SDKRequest parseFrom(InputStream input, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * This is the only parse method here that declares v as thrown.
         */
        public static SDKRequest parseDelimitedFrom(InputStream input, n extensionRegistry) throws v {
            return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Same delegation as the other parseFrom overloads, for an input of type h.
         */
        public static SDKRequest parseFrom(b.b.a.h input) {
            return s.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SDKRequest parseFrom(b.b.a.h input, n extensionRegistry) {
            return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the shared default's builder and then merges prototype into it; the cast is
         * needed because toBuilder's declared type is broader than Builder.
         */
        public static Builder newBuilder(SDKRequest prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

    }

    /**
     * Read accessors shared by SDKRequest and its Builder, so code that only reads can accept
     * either one.
     */
    public interface SDKRequestOrBuilder extends C {
        b.b.a.g getAppId();

        Device getDevice();

        Gps getGps();

        Network getNetwork();

        /**
         * Index-based read; valid indexes run from 0 to getProbInfosCount() - 1.
         */
        ProbeInfo getProbInfos(int i);

        int getProbInfosCount();

        List<ProbeInfo> getProbInfosList();

        /**
         * Indexed read of the scanned Wi-Fi list; the range is bounded by getScanWifiApCount().
         */
        WiFiAp getScanWifiAp(int i);

        int getScanWifiApCount();

        List<WiFiAp> getScanWifiApList();

        SlotInfo getSlot();

        UserInfo getUserInfo();

        WiFiAp getWifiAp();

        /**
         * The has methods report presence bits and cover only singular fields; for the repeated
         * fields, use the count methods instead.
         */
        boolean hasAppId();

        boolean hasDevice();

        boolean hasGps();

        boolean hasNetwork();

        boolean hasSlot();

        boolean hasUserInfo();

        boolean hasWifiAp();
    }

}
