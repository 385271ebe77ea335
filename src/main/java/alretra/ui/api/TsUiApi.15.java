/*
 * Defines a device description message with six optional fields (an id, an OS type code, an OS
 * version, vendor, model and screen size) and the code that builds, merges, serializes and parses
 * it. A single bit mask records which fields are present. Writing, size counting and stream
 * merging all test that mask rather than the field values. Messages are read through getters;
 * changes go through a Builder, which calls copyOnWrite() and then the private setters on the
 * instance it holds. The static dynamicMethod switch is the one entry point the base class s uses
 * for creation, visiting, stream merging and parser lookup.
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
 * Outer holder whose nested types make up the message API; only static nested types are declared
 * in it.
 */
public final class TsUiApi {

    /**
     * Read-only view shared by Device and Device.Builder, so code that only reads can accept
     * either. Each has method reports a presence bit, and each getter returns the stored value or
     * a default.
     */
    public interface DeviceOrBuilder extends
          C {

    boolean hasUdid();

    UdId getUdid();

    boolean hasOsType();

    OsType getOsType();

    boolean hasOsVersion();

    Version getOsVersion();

    boolean hasVendor();

    b.b.a.g getVendor();

    boolean hasModel();

    b.b.a.g getModel();

    boolean hasScreenSize();

    Size getScreenSize();
  }

    public static final class Device extends
          s<
        Device, Device.Builder> implements
        DeviceOrBuilder {
    /**
     * Only vendor_ and model_ get starting values here. The three message fields stay null, and
     * their getters return default instances in their place.
     */
    private Device() {
      vendor_ = u.a("");
      model_ = u.a("");
    }

    /**
     * Presence mask, one bit per field: field number N uses bit 1 << (N - 1). For example, vendor
     * is field 4, so its bit is 0x08, and screen size is field 6, so its bit is 0x20.
     */
    public int bitField0_;
    public static final int UDID_FIELD_NUMBER = 1;
    public TsUiApi.UdId udid_;

    public static final int OS_TYPE_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number rather than the constant, so a number with no matching constant
     * can still be stored.
     */
    public int osType_;

    public static final int OS_VERSION_FIELD_NUMBER = 3;
    public TsUiApi.Version osVersion_;

    public static final int VENDOR_FIELD_NUMBER = 4;
    public b.b.a.g vendor_;

    public static final int MODEL_FIELD_NUMBER = 5;
    public b.b.a.g model_;

    public static final int SCREEN_SIZE_FIELD_NUMBER = 6;
    public TsUiApi.Size screenSize_;

    /**
     * Presence comes only from the mask bit, because vendor_ is non-null even when unset.
     */
    public boolean hasVendor() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public b.b.a.g getVendor() {
      return vendor_;
    }
    /**
     * Rejects null so that getVendor() never returns null. The presence bit is set together with
     * the value.
     */
    private void setVendor(
        b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      vendor_ = value;
    }
    /**
     * Restores the default instance's value instead of null, so the getter stays non-null after a
     * clear.
     */
    private void clearVendor() {
      bitField0_ = (bitField0_ & ~0x00000008);
      vendor_ = getDefaultInstance().getVendor();
    }

    public boolean hasModel() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public b.b.a.g getModel() {
      return model_;
    }
    private void setModel(
        b.b.a.g value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      model_ = value;
    }
    private void clearModel() {
      bitField0_ = (bitField0_ & ~0x00000010);
      model_ = getDefaultInstance().getModel();
    }

    public boolean hasUdid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * A null udid_ reads as UdId.DEFAULT_INSTANCE, so callers must use hasUdid() to tell an unset
     * field from a default one.
     */
    public TsUiApi.UdId getUdid() {
      return udid_ == null ? TsUiApi.UdId.DEFAULT_INSTANCE : udid_;
    }
    private void setUdid(TsUiApi.UdId value) {
      if (value == null) {
        throw new NullPointerException();
      }
      udid_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * Stores the result of the builder's build() and marks the field present; unlike the other
     * overload, it has no explicit null check.
     */
    private void setUdid(
        TsUiApi.UdId.Builder builderForValue) {
      udid_ = builderForValue.build();
      bitField0_ |= 0x00000001;
    }
    /**
     * If a real id is already stored, builds a new value with value's fields merged on top of the
     * old ones. If nothing or only the shared default is stored, value is taken as is. The
     * identity test against DEFAULT_INSTANCE is deliberate, which is why the warning is
     * suppressed.
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeUdid(TsUiApi.UdId value) {
      if (udid_ != null &&
          udid_ != TsUiApi.UdId.DEFAULT_INSTANCE) {
        udid_ =
          TsUiApi.UdId.newBuilder(udid_).mergeFrom(value).buildPartial_2();
      } else {
        udid_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * Nulling the reference, rather than assigning the default, lets getUdid() supply the default
     * on read.
     */
    private void clearUdid() {  udid_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public boolean hasOsType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * An osType_ number with no OsType constant yields UNKNOWN rather than null, so the getter
     * never returns null.
     */
    public TsUiApi.OsType getOsType() {
      TsUiApi.OsType result = TsUiApi.OsType.forNumber(osType_);
      return result == null ? TsUiApi.OsType.UNKNOWN : result;
    }
    /**
     * Keeps only the enum's number. The bit is set first, but both changes happen before the
     * method returns.
     */
    private void setOsType(TsUiApi.OsType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      osType_ = value.getNumber();
    }
    private void clearOsType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      osType_ = 0;
    }

    public boolean hasOsVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public TsUiApi.Version getOsVersion() {
      return osVersion_ == null ? TsUiApi.Version.DEFAULT_INSTANCE : osVersion_;
    }
    private void setOsVersion(TsUiApi.Version value) {
      if (value == null) {
        throw new NullPointerException();
      }
      osVersion_ = value;
      bitField0_ |= 0x00000004;
    }
    private void setOsVersion(
        TsUiApi.Version.Builder builderForValue) {
      osVersion_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * Same merge rule as mergeUdid: merge into an existing non-default value, otherwise replace
     * it.
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeOsVersion(TsUiApi.Version value) {
      if (osVersion_ != null &&
          osVersion_ != TsUiApi.Version.DEFAULT_INSTANCE) {
        osVersion_ =
          TsUiApi.Version.newBuilder(osVersion_).mergeFrom(value).buildPartial_2();
      } else {
        osVersion_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearOsVersion() {  osVersion_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public boolean hasScreenSize() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public TsUiApi.Size getScreenSize() {
      return screenSize_ == null ? TsUiApi.Size.DEFAULT_INSTANCE : screenSize_;
    }
    private void setScreenSize(TsUiApi.Size value) {
      if (value == null) {
        throw new NullPointerException();
      }
      screenSize_ = value;
      bitField0_ |= 0x00000020;
    }
    private void setScreenSize(
        TsUiApi.Size.Builder builderForValue) {
      screenSize_ = builderForValue.build();
      bitField0_ |= 0x00000020;
    }
    /**
     * Same merge rule as mergeUdid, applied to the screen size.
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeScreenSize(TsUiApi.Size value) {
      if (screenSize_ != null &&
          screenSize_ != TsUiApi.Size.DEFAULT_INSTANCE) {
        screenSize_ =
          TsUiApi.Size.newBuilder(screenSize_).mergeFrom(value).buildPartial_2();
      } else {
        screenSize_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearScreenSize() {  screenSize_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    /**
     * Emits only fields whose presence bit is set, in field-number order 1 through 6, then any
     * unknown fields kept from parsing. Message fields are written through their getters, so a
     * null reference is never passed to output.
     */
    public void writeTo(b.b.a.j output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.b(1, getUdid());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.e(2, osType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.b(3, getOsVersion());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.b(4, vendor_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.b(5, model_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.b(6, getScreenSize());
      }
      unknownFields.a(output);
    }

    /**
     * Uses memoizedSerializedSize as a cache, where -1 means not yet computed. The field checks
     * below mirror writeTo, so the size matches what writeTo emits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += b.b.a.j
          .a(1, getUdid());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += b.b.a.j
          .a(2, osType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += b.b.a.j
          .a(3, getOsVersion());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += b.b.a.j
          .a(4, vendor_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += b.b.a.j
          .a(5, model_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += b.b.a.j
          .a(6, getScreenSize());
      }
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE to s as the prototype for the new message
     * and differs only in the input type and whether a registry is given.
     */
    public static TsUiApi.Device parseFrom(b.b.a.g data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TsUiApi.Device parseFrom(
        b.b.a.g data,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsUiApi.Device parseFrom(byte[] data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TsUiApi.Device parseFrom(
        byte[] data,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TsUiApi.Device parseFrom(InputStream input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsUiApi.Device parseFrom(
        InputStream input,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Unlike the parseFrom overloads, these declare the checked exception v.
     */
    public static TsUiApi.Device parseDelimitedFrom(InputStream input)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TsUiApi.Device parseDelimitedFrom(
        InputStream input,
        n extensionRegistry)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TsUiApi.Device parseFrom(
        b.b.a.h input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TsUiApi.Device parseFrom(
        b.b.a.h input,
        n extensionRegistry) {
      return s.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new builder starts from the default instance, so every presence bit is clear.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom; the prototype itself
     * is not passed to any setter.
     */
    public static Builder newBuilder(TsUiApi.Device prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite() before changing instance and returns this so calls can be
     * chained. Reads skip that step and go straight to instance. All validation lives in the
     * private Device setters this class calls.
     */
    public static final class Builder extends
        s.a_2<
          TsUiApi.Device, Builder> implements
          TsUiApi.DeviceOrBuilder {
      private Builder() {
        // The base class is given DEFAULT_INSTANCE as its starting point.
        super(DEFAULT_INSTANCE);
      }

      public boolean hasUdid() {
        return instance.hasUdid();
      }

      public TsUiApi.UdId getUdid() {
        return instance.getUdid();
      }

      public Builder setUdid(TsUiApi.UdId value) {
        copyOnWrite();
        instance.setUdid(value);
        return this;
      }

      public Builder setUdid(
          TsUiApi.UdId.Builder builderForValue) {
        copyOnWrite();
        instance.setUdid(builderForValue);
        return this;
      }

      public Builder mergeUdid(TsUiApi.UdId value) {
        copyOnWrite();
        instance.mergeUdid(value);
        return this;
      }

      public Builder clearUdid() {  copyOnWrite();
        instance.clearUdid();
        return this;
      }

      public boolean hasOsType() {
        return instance.hasOsType();
      }

      public TsUiApi.OsType getOsType() {
        return instance.getOsType();
      }

      public Builder setOsType(TsUiApi.OsType value) {
        copyOnWrite();
        instance.setOsType(value);
        return this;
      }

      public Builder clearOsType() {  copyOnWrite();
        instance.clearOsType();
        return this;
      }

      public boolean hasOsVersion() {
        return instance.hasOsVersion();
      }

      public TsUiApi.Version getOsVersion() {
        return instance.getOsVersion();
      }

      public Builder setOsVersion(TsUiApi.Version value) {
        copyOnWrite();
        instance.setOsVersion(value);
        return this;
      }

      public Builder setOsVersion(
          TsUiApi.Version.Builder builderForValue) {
        copyOnWrite();
        instance.setOsVersion(builderForValue);
        return this;
      }

      public Builder mergeOsVersion(TsUiApi.Version value) {
        copyOnWrite();
        instance.mergeOsVersion(value);
        return this;
      }

      public Builder clearOsVersion() {  copyOnWrite();
        instance.clearOsVersion();
        return this;
      }

      public boolean hasVendor() {
        return instance.hasVendor();
      }

      public b.b.a.g getVendor() {
        return instance.getVendor();
      }

      public Builder setVendor(b.b.a.g value) {
        copyOnWrite();
        instance.setVendor(value);
        return this;
      }

      public Builder clearVendor() {  copyOnWrite();
        instance.clearVendor();
        return this;
      }

      public boolean hasModel() {
        return instance.hasModel();
      }

      public b.b.a.g getModel() {
        return instance.getModel();
      }

      public Builder setModel(b.b.a.g value) {
        copyOnWrite();
        instance.setModel(value);
        return this;
      }

      public Builder clearModel() {  copyOnWrite();
        instance.clearModel();
        return this;
      }

      public boolean hasScreenSize() {
        return instance.hasScreenSize();
      }

      public TsUiApi.Size getScreenSize() {
        return instance.getScreenSize();
      }

      public Builder setScreenSize(TsUiApi.Size value) {
        copyOnWrite();
        instance.setScreenSize(value);
        return this;
      }

      public Builder setScreenSize(
          TsUiApi.Size.Builder builderForValue) {
        copyOnWrite();
        instance.setScreenSize(builderForValue);
        return this;
      }

      public Builder mergeScreenSize(TsUiApi.Size value) {
        copyOnWrite();
        instance.mergeScreenSize(value);
        return this;
      }

      public Builder clearScreenSize() {  copyOnWrite();
        instance.clearScreenSize();
        return this;
      }

    }
    /**
     * Dispatches the operations the base class s asks for, keyed by the s.j constant. The order of
     * the cases matters because MERGE_FROM_STREAM has no return of its own.
     */
    @Override
    public final Object dynamicMethod(
        s.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Device();
        }
        // Returns a non-null object without checking any field.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing here, so this case does no work and returns null.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines this message with other field by field through the visitor. Optional scalar and
        // value fields pass both presence flags; message fields pass only their references. The
        // presence bits of other are OR-ed in only when the visitor is s.i.a.
        case VISIT: {
          s.k visitor =
              (s.k) arg0;
          Device other = (Device) arg1;
          udid_ = visitor.a(
              udid_, other.udid_);
          osType_ = visitor.a(hasOsType(), osType_,
              other.hasOsType(), other.osType_);
          osVersion_ = visitor.a(
              osVersion_, other.osVersion_);
          vendor_ = visitor.a(
              hasVendor(), vendor_,
              other.hasVendor(), other.vendor_);
          model_ = visitor.a(
              hasModel(), model_,
              other.hasModel(), other.model_);
          screenSize_ = visitor.a(
              screenSize_, other.screenSize_);
          if (visitor == s.i.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until a 0 tag or an unknown field the base class refuses. Each tag is the
        // field number shifted left by three plus the wire type: field 1 gives (1 << 3) | 2 = 10,
        // and field 2 gives (2 << 3) | 0 = 16.
        case MERGE_FROM_STREAM: {
          b.b.a.h input =
              (b.b.a.h) arg0;
          n extensionRegistry =
              (n) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.p();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // If an id was already read, the new one is merged into it, so a repeated field 1
                // accumulates rather than replaces.
                case 10: {
                  TsUiApi.UdId.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = udid_.toBuilder();
                  }
                  udid_ = input.a(TsUiApi.UdId.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(udid_);
                    udid_ = subBuilder.buildPartial_2();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
                case 16: {
                  // A number with no OsType constant is kept as an unknown varint for field 2 and
                  // leaves the presence bit clear. For example, an unrecognized number makes
                  // hasOsType() return false while still round-tripping through writeTo.
                  int rawValue = input.d();
                    if (TsUiApi.OsType.forNumber(rawValue) == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                    bitField0_ |= 0x00000002;
                    osType_ = rawValue;
                  }
                  break;
                }
                case 26: {
                  TsUiApi.Version.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = osVersion_.toBuilder();
                  }
                  osVersion_ = input.a(TsUiApi.Version.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(osVersion_);
                    osVersion_ = subBuilder.buildPartial_2();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Vendor and model are plain values, so a repeated occurrence simply replaces the
                // earlier one.
                case 34: {
                  bitField0_ |= 0x00000008;
                  vendor_ = input.b();
                  break;
                }
                case 42: {
                  bitField0_ |= 0x00000010;
                  model_ = input.b();
                  break;
                }
                case 50: {
                  TsUiApi.Size.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    subBuilder = screenSize_.toBuilder();
                  }
                  screenSize_ = input.a(TsUiApi.Size.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(screenSize_);
                    screenSize_ = subBuilder.buildPartial_2();
                  }
                  bitField0_ |= 0x00000020;
                  break;
                }
                // Any other tag goes to parseUnknownField. A false result stops the loop without
                // error.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (v e) {
              // Both failure paths end in a RuntimeException wrapping a v that has been given this
              // message through its a method. An IOException is first converted to a v carrying
              // the same message text.
              e.a(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              v wrapped = new v(e.getMessage());
              wrapped.a(this);
              throw new RuntimeException(wrapped);
            }
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM once its loop ends, so a finished
        // stream merge returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the lock is taken only while PARSER is still null, and the
          // volatile field makes the single instance visible to other threads.
          if (PARSER == null) {    synchronized (Device.class) {
              if (PARSER == null) {
                PARSER = new s.b_2<
                    Device>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any s.j value not handled above is rejected.
      throw new UnsupportedOperationException();
    }
    /**
     * Set once by the static block below, after makeImmutable(), so the instance is never
     * published mutable.
     */
    public static final Device DEFAULT_INSTANCE;
    static {
      Device defaultInstance = new Device();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static TsUiApi.Device getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by the GET_PARSER case; volatile is needed for the double-checked lock there.
     */
    public static volatile b.b.a.E<Device> PARSER;

    /**
     * Obtained through the default instance's getParserForType rather than by reading PARSER
     * directly.
     */
    public static b.b.a.E<Device> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
