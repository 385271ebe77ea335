/*
 * Defines two message types: UdId, which holds an idType kept as its number plus an id value, and
 * Size, which holds two int fields, width and height. Each type tracks which fields are present in
 * bitField0_, reads its fields from tagged input, computes its size and writes itself out, and has
 * a Builder. Each type also keeps one immutable DEFAULT_INSTANCE, made in a static block, and the
 * builders, the lazily made parser and every parseFrom overload start from it. dynamicMethod is
 * the single place where each type handles operations such as creation, merging, stream parsing
 * and parser lookup.
 */
package alretra.ui.api;

import b.b.a.C;
import b.b.a.n;
import b.b.a.s;
import b.b.a.v;

import java.io.IOException;
import java.io.InputStream;

/**
 * API for AlreTra UI.
 */
public final class TsUiApi {

  /**
   * Read-only view shared by UdId and its Builder, so presence and values can be queried on
   * either.
   */
  public interface UdIdOrBuilder extends C {

    /**
     * @return Whether the idType field is set.
     */
    boolean hasIdType();
    /**
     * @return The idType.
     */
    UdIdType getIdType();

    /**
     * @return Whether the id field is set.
     */
    boolean hasId();
    /**
     * @return The id.
     */
    b.b.a.g getId();
  }

  /**
   * Bit 0x1 of bitField0_ marks idType as present and bit 0x2 marks id as present; hasX, writeTo
   * and getSerializedSize all read these same bits.
   */
  public  static final class UdId extends
      s<
        UdId, UdId.Builder> implements
      UdIdOrBuilder {
    /**
     * Handles the operation named by method. For VISIT, arg0 and arg1 are the visitor and the
     * other message; for MERGE_FROM_STREAM, they are the input and the extension registry. Any
     * operation not listed throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unused", "fallthrough"})
    public final Object dynamicMethod(
        s.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UdId();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines each field through visitor.a, passing both presence flags and both values, and
        // stores the result back into this message.
        case VISIT: {
          s.k visitor = (s.k) arg0;
          UdId other = (UdId) arg1;
          idType_ = visitor.a(
              hasIdType(), idType_,
              other.hasIdType(), other.idType_);
          id_ = visitor.a(
              hasId(), id_,
              other.hasId(), other.id_);
          // Presence bits from other are ORed in only for the visitor held in s.i.a. For example,
          // 0x1 here and 0x2 in other become 0x3 only in that case.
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
          // Reads tags until the tag is 0 or parseUnknownField returns false. A tag is the field
          // number times 8 plus the wire type, so 8 is field 1 as a varint and 18 is field 2 with
          // length-delimited data.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.p();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  int rawValue = input.d();
                  // A number that UdIdType.forNumber does not recognize is kept through
                  // mergeVarintField under field 1, not in idType_. Bit 0x1 stays clear in that
                  // case, so hasIdType stays false.
                  if (UdIdType.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    idType_ = rawValue;
                  }
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  id_ = input.b();
                  break;
                }
                default: {
                  // Any tag other than 0, 8 or 18 goes to parseUnknownField, and a false result
                  // ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (v e) {
              // The partly filled message is passed to the caught v through a, and then wrapped in
              // an unchecked RuntimeException.
              e.a(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // An I/O failure is turned into a v with the same message, so both catch paths throw
              // the same wrapped type.
              v mE =
                  new v(
                      e.getMessage());
              mE.a(this);
              throw new RuntimeException(mE);
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Stream parsing falls through to this case too, so MERGE_FROM_STREAM returns
          // DEFAULT_INSTANCE rather than this.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the volatile PARSER is read once without the lock, then
          // read again under the class lock, so only one parser is ever stored.
          b.b.a.E<UdId> parser = PARSER;
          if (parser == null) {
            synchronized (UdId.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser =
                    new s.b_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    /**
     * Bit 0x1 is for idType and bit 0x2 is for id; this class reads and writes no other bits.
     */
    public int bitField0_;
    public static final int ID_TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number. It starts at 1 and clearIdType resets it to 1; it is written only while bit
     * 0x1 is set.
     */
    public int idType_ = 1;
    /**
     * @return Whether the idType field is set.
     */
    @Override
    public boolean hasIdType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The idType.
     */
    @Override
    public UdIdType getIdType() {
      // If idType_ does not map to a UdIdType constant, it reads back as UdIdType.MAC.
      UdIdType result = UdIdType.forNumber(idType_);
      return result == null ? UdIdType.MAC : result;
    }
    /**
     * @param value The idType to set.
     */
    private void setIdType(UdIdType value) {
      // Null is rejected before any state changes, so a failed call leaves bit 0x1 and idType_ as
      // they were.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      idType_ = value.getNumber();
    }
    private void clearIdType() {
      // Clears only bit 0x1; for example, 0x3 & ~0x1 gives 0x2, so the id presence bit stays set.
      bitField0_ = (bitField0_ & ~0x00000001);
      idType_ = 1;
    }

    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Starts as b.b.a.g.a, which is also what clearId restores through the default instance.
     */
    public b.b.a.g id_ = b.b.a.g.a;
    /**
     * @return Whether the id field is set.
     */
    @Override
    public boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The id.
     */
    @Override
    public b.b.a.g getId() {
      return id_;
    }
    /**
     * @param value The id to set.
     */
    private void setId(b.b.a.g value) {
      // Null is rejected before bit 0x2 is set, so a failed call leaves presence unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      id_ = value;
    }
    private void clearId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets id_ to the default instance's value and clears only bit 0x2; for example, 0x3
      // becomes 0x1.
      id_ = getDefaultInstance().getId();
    }

    /**
     * Writes field 1 and then field 2, each only if its bit is set, and then the stored unknown
     * fields. A field explicitly set to its default value is still written.
     */
    @Override
    public void writeTo(b.b.a.j output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.e(1, idType_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.b(2, id_);
      }
      unknownFields.a(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. After the first computation the sum is cached
      // in memoizedSerializedSize and returned on later calls.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += b.b.a.j.a(1, idType_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += b.b.a.j.a(2, id_);
      }
      // Unknown fields, including unrecognized enum numbers kept during parsing, count toward the
      // size, just as writeTo appends them.
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE and the input, plus the registry when one
     * is given, to the matching static s.parseFrom.
     */
    public static UdId parseFrom(
        b.b.a.g data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UdId parseFrom(
        b.b.a.g data,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UdId parseFrom(byte[] data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UdId parseFrom(
        byte[] data,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UdId parseFrom(InputStream input) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UdId parseFrom(
        InputStream input,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants are the only parse methods here that declare the checked v.
     */
    public static UdId parseDelimitedFrom(InputStream input)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UdId parseDelimitedFrom(
        InputStream input,
        n extensionRegistry)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UdId parseFrom(
        b.b.a.h input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UdId parseFrom(
        b.b.a.h input,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from DEFAULT_INSTANCE through toBuilder; the prototype overload then merges
     * prototype into that builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UdId prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Getters read the wrapped instance. Each setter or clearer calls copyOnWrite before
     * delegating to the private method of the same name, then returns this for chaining.
     */
    public static final class Builder extends
        s.a_2<
          UdId, Builder> implements
        UdIdOrBuilder {
      /**
       * Private, so a builder can only be obtained through newBuilder or the NEW_BUILDER
       * operation.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the idType field is set.
       */
      @Override
      public boolean hasIdType() {
        return instance.hasIdType();
      }
      /**
       * @return The idType.
       */
      @Override
      public UdIdType getIdType() {
        return instance.getIdType();
      }
      /**
       * @param value The idType to set.
       * @return This builder for chaining.
       */
      public Builder setIdType(UdIdType value) {
        // copyOnWrite runs before instance is touched. A null value still reaches the private
        // setter, which throws NullPointerException.
        copyOnWrite();
        instance.setIdType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIdType() {
        // Sets idType_ back to number 1 and clears bit 0x1, so hasIdType becomes false.
        copyOnWrite();
        instance.clearIdType();
        return this;
      }

      /**
       * @return Whether the id field is set.
       */
      @Override
      public boolean hasId() {
        return instance.hasId();
      }
      /**
       * @return The id.
       */
      @Override
      public b.b.a.g getId() {
        return instance.getId();
      }
      /**
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(b.b.a.g value) {
        // Same order as setIdType: copyOnWrite first, then the private setter, which rejects null.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
    }

    /**
     * Created once when the class loads and made immutable in the static block below; every
     * builder, parse call and the GET_DEFAULT_INSTANCE case use it.
     */
    public static final UdId DEFAULT_INSTANCE = new UdId();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static UdId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set lazily by the GET_PARSER case. It is volatile so that threads reading it without the
     * lock see a parser stored under the lock.
     */
    public static volatile b.b.a.E<UdId> PARSER;

    /**
     * Delegates to getParserForType on DEFAULT_INSTANCE rather than reading PARSER, which may
     * still be null.
     */
    public static b.b.a.E<UdId> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of width and height shared by Size and its Builder.
   */
  public interface SizeOrBuilder extends C {

    /**
     * @return Whether the width field is set.
     */
    boolean hasWidth();
    /**
     * @return The width.
     */
    int getWidth();

    /**
     * @return Whether the height field is set.
     */
    boolean hasHeight();
    /**
     * @return The height.
     */
    int getHeight();
  }

  /**
   * Bit 0x1 of bitField0_ marks width as present and bit 0x2 marks height. Unlike idType in UdId,
   * neither value is checked during parsing, so any int is stored.
   */
  public  static final class Size extends
      s<
        Size, Size.Builder> implements
      SizeOrBuilder {
    /**
     * Same operation handling as in UdId, with width and height in place of idType and id.
     */
    @Override
    @SuppressWarnings({"unused", "fallthrough"})
    public final Object dynamicMethod(
        s.j method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Size();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          s.k visitor = (s.k) arg0;
          Size other = (Size) arg1;
          width_ = visitor.a(
              hasWidth(), width_,
              other.hasWidth(), other.width_);
          height_ = visitor.a(
              hasHeight(), height_,
              other.hasHeight(), other.height_);
          // As in UdId, presence bits from other are merged only for the visitor held in s.i.a.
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
          // Tags 8 and 16 are fields 1 and 2, both with wire type 0 (field number times 8 plus 0).
          // A tag of 0, or a false result from parseUnknownField, ends the loop.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.p();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // The presence bit is set before the value is read, so it stays set if that read
                  // throws.
                  bitField0_ |= 0x00000001;
                  width_ = input.q();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  height_ = input.q();
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (v e) {
              e.a(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              v mE =
                  new v(
                      e.getMessage());
              mE.a(this);
              throw new RuntimeException(mE);
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Parsing falls through here as well, returning DEFAULT_INSTANCE once the loop ends.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation as in UdId, but locking on Size.class.
          b.b.a.E<Size> parser = PARSER;
          if (parser == null) {
            synchronized (Size.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser =
                    new s.b_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    public int bitField0_;
    public static final int WIDTH_FIELD_NUMBER = 1;
    /**
     * Starts at 0, and clearWidth restores 0. A width explicitly set to 0 is still written,
     * because hasWidth is then true.
     */
    public int width_;
    /**
     * @return Whether the width field is set.
     */
    @Override
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The width.
     */
    @Override
    public int getWidth() {
      return width_;
    }
    /**
     * @param value The width to set.
     */
    private void setWidth(int value) {
      // No range check is made; negative values are stored as given.
      bitField0_ |= 0x00000001;
      width_ = value;
    }
    private void clearWidth() {
      bitField0_ = (bitField0_ & ~0x00000001);
      width_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    public int height_;
    /**
     * @return Whether the height field is set.
     */
    @Override
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The height.
     */
    @Override
    public int getHeight() {
      return height_;
    }
    /**
     * @param value The height to set.
     */
    private void setHeight(int value) {
      bitField0_ |= 0x00000002;
      height_ = value;
    }
    private void clearHeight() {
      // Clears only the height bit; for example, 0x3 becomes 0x1 and width stays present.
      bitField0_ = (bitField0_ & ~0x00000002);
      height_ = 0;
    }

    @Override
    public void writeTo(b.b.a.j output) throws IOException {
      // Writes only fields whose bit is set, width before height, then the unknown fields.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.i(1, width_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.i(2, height_);
      }
      unknownFields.a(output);
    }

    @Override
    public int getSerializedSize() {
      // Uses the same -1 marker and caching as UdId. Width and height each add to the size only
      // when their bit is set.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += b.b.a.j.d(1, width_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += b.b.a.j.d(2, height_);
      }
      size += unknownFields.c();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * These overloads mirror UdId's, each starting from Size's DEFAULT_INSTANCE.
     */
    public static Size parseFrom(
        b.b.a.g data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Size parseFrom(
        b.b.a.g data,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Size parseFrom(byte[] data) {
      return s.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Size parseFrom(
        byte[] data,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Size parseFrom(InputStream input) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Size parseFrom(
        InputStream input,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Size parseDelimitedFrom(InputStream input)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Size parseDelimitedFrom(
        InputStream input,
        n extensionRegistry)
        throws v {
      return s.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Size parseFrom(
        b.b.a.h input) {
      return s.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Size parseFrom(
        b.b.a.h input,
        n extensionRegistry) {
      return s.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a builder started from DEFAULT_INSTANCE.
     */
    public static Builder newBuilder(Size prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Mirrors UdId.Builder: reads delegate to instance, and each change calls copyOnWrite first,
     * then the private setter or clearer.
     */
    public static final class Builder extends
        s.a_2<
          Size, Builder> implements
        SizeOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the width field is set.
       */
      @Override
      public boolean hasWidth() {
        return instance.hasWidth();
      }
      /**
       * @return The width.
       */
      @Override
      public int getWidth() {
        return instance.getWidth();
      }
      /**
       * @param value The width to set.
       * @return This builder for chaining.
       */
      public Builder setWidth(int value) {
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearWidth() {
        copyOnWrite();
        instance.clearWidth();
        return this;
      }

      /**
       * @return Whether the height field is set.
       */
      @Override
      public boolean hasHeight() {
        return instance.hasHeight();
      }
      /**
       * @return The height.
       */
      @Override
      public int getHeight() {
        return instance.getHeight();
      }
      /**
       * @param value The height to set.
       * @return This builder for chaining.
       */
      public Builder setHeight(int value) {
        // The value is stored as given; there is no range or null check for an int.
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }
    }

    /**
     * The single immutable default for Size, made immutable in the static block; every Size
     * builder and parser starts from it.
     */
    public static final Size DEFAULT_INSTANCE = new Size();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Size getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set lazily under the Size.class lock by GET_PARSER; volatile for the first read, which takes
     * no lock.
     */
    public static volatile b.b.a.E<Size> PARSER;

    /**
     * Delegates to getParserForType on DEFAULT_INSTANCE rather than reading PARSER, which may
     * still be null.
     */
    public static b.b.a.E<Size> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
