/*
 * Defines a protocol-buffers-lite message, UserInfo, with one optional bytes field and three
 * repeated bytes fields, plus its Builder and a read-only interface that both implement. A message
 * is built by a Builder that edits a private copy through copyOnWrite, then read through getters
 * or encoded by getSerializedSize and writeTo. Decoding runs the other way, through the static
 * parseFrom methods, which reach the MERGE_FROM_STREAM branch of dynamicMethod on a fresh mutable
 * instance. Instances share the frozen DEFAULT_INSTANCE and the lazily created PARSER, and after
 * MAKE_IMMUTABLE their repeated lists can no longer be changed in place.
 */
package alretra.ui.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only; it carries no state of its own and just groups the message type with its
 * OrBuilder interface.
 */
public final class TsUiApi {
    /**
     * Message value type. The private mutators below are reached only through the Builder, so a
     * finished instance changes only inside copyOnWrite or while parsing.
     */
    public static final class UserInfo extends
            GeneratedMessageLite<UserInfo, UserInfo.Builder> implements UserInfoOrBuilder {
        /**
         * Bit 0 records whether media_channel was set; the repeated fields need no presence bit
         * because an empty list means absent.
         */
        public int bitField0_;
        public static final int MEDIA_CHANNEL_FIELD_NUMBER = 1;
        /**
         * Starts as the empty byte string, so getMediaChannel never returns null even when
         * hasMediaChannel is false.
         */
        public com.google.protobuf.ByteString mediaChannel_ = com.google.protobuf.ByteString.EMPTY;
        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        @Override
        public boolean hasMediaChannel() {
            // Reads the presence bit, not the value, so a field explicitly set to an empty byte
            // string still reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString getMediaChannel() {
            return mediaChannel_;
        }
        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        private void setMediaChannel(com.google.protobuf.ByteString value) {
            // The null check runs before the bit is set, so a rejected call leaves both the bit
            // and the old value untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            mediaChannel_ = value;
        }
        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        private void clearMediaChannel() {
            // Clears the presence bit first, then resets the value to the default instance's
            // value, which is the empty byte string.
            bitField0_ = (bitField0_ & ~0x00000001);
            mediaChannel_ = getDefaultInstance().getMediaChannel();
        }

        public static final int TAGS_FIELD_NUMBER = 2;
        /**
         * Starts as the shared empty list; any write first goes through ensureTagsIsMutable.
         */
        public Internal.ProtobufList<com.google.protobuf.ByteString> tags_ =
                emptyProtobufList();
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        @Override
        public List<com.google.protobuf.ByteString>
        getTagsList() {
            return tags_;
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        @Override
        public int getTagsCount() {
            return tags_.size();
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString getTags(int index) {
            return tags_.get(index);
        }
        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it is copied
         * before the first write; a list that is already modifiable is edited in place.
         */
        private void ensureTagsIsMutable() {
            if (!tags_.isModifiable()) {
                tags_ = GeneratedMessageLite.mutableCopy(tags_);
            }
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        private void setTags(
                int index, com.google.protobuf.ByteString value) {
            // A null element would later fail in computeBytesSizeNoTag and writeBytes, so it is
            // rejected here before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTagsIsMutable();
            tags_.set(index, value);
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        private void addTags(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTagsIsMutable();
            tags_.add(value);
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        private void addAllTags(
                Iterable<? extends com.google.protobuf.ByteString> values) {
            // Makes the list writable before appending; values are added in iteration order after
            // any existing tags.
            ensureTagsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, tags_);
        }
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        private void clearTags() {
            // Swaps in a fresh empty list instead of clearing in place, so the next add goes
            // through ensureTagsIsMutable first.
            tags_ = emptyProtobufList();
        }

        public static final int PHONE_NUMBERS_FIELD_NUMBER = 3;
        /**
         * Same storage scheme as tags_: shared empty list at first, copied to a writable list
         * before the first write.
         */
        public Internal.ProtobufList<com.google.protobuf.ByteString> phoneNumbers_ =
                emptyProtobufList();
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        @Override
        public List<com.google.protobuf.ByteString>
        getPhoneNumbersList() {
            return phoneNumbers_;
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        @Override
        public int getPhoneNumbersCount() {
            return phoneNumbers_.size();
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString getPhoneNumbers(int index) {
            return phoneNumbers_.get(index);
        }
        /**
         * Same copy-before-write guard as for tags, here for field 3.
         */
        private void ensurePhoneNumbersIsMutable() {
            if (!phoneNumbers_.isModifiable()) {
                phoneNumbers_ = GeneratedMessageLite.mutableCopy(phoneNumbers_);
            }
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        private void setPhoneNumbers(
                int index, com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePhoneNumbersIsMutable();
            phoneNumbers_.set(index, value);
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        private void addPhoneNumbers(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePhoneNumbersIsMutable();
            phoneNumbers_.add(value);
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        private void addAllPhoneNumbers(
                Iterable<? extends com.google.protobuf.ByteString> values) {
            ensurePhoneNumbersIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, phoneNumbers_);
        }
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        private void clearPhoneNumbers() {
            // Replaces the list instead of emptying it, matching clearTags.
            phoneNumbers_ = emptyProtobufList();
        }

        public static final int BROWSE_FIELD_NUMBER = 4;
        /**
         * Field 4 storage; same empty-then-copy scheme as the other repeated fields.
         */
        public Internal.ProtobufList<com.google.protobuf.ByteString> browse_ =
                emptyProtobufList();
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        @Override
        public List<com.google.protobuf.ByteString>
        getBrowseList() {
            return browse_;
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        @Override
        public int getBrowseCount() {
            return browse_.size();
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString getBrowse(int index) {
            return browse_.get(index);
        }
        /**
         * Copy-before-write guard for field 4; without it set or add on a frozen list would throw.
         */
        private void ensureBrowseIsMutable() {
            if (!browse_.isModifiable()) {
                browse_ = GeneratedMessageLite.mutableCopy(browse_);
            }
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        private void setBrowse(
                int index, com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBrowseIsMutable();
            browse_.set(index, value);
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        private void addBrowse(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBrowseIsMutable();
            browse_.add(value);
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        private void addAllBrowse(
                Iterable<? extends com.google.protobuf.ByteString> values) {
            ensureBrowseIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, browse_);
        }
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        private void clearBrowse() {
            browse_ = emptyProtobufList();
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means no size has been computed yet; any other value is the cached
            // result of an earlier call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Counts one tag byte, a varint length and the bytes. For example a 5-byte
            // media_channel adds 1 + 1 + 5 = 7.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, mediaChannel_);
            }
            {
                int dataSize = 0;
                // Each element costs its varint length prefix plus its bytes. For example elements
                // of 3 and 200 bytes give (1 + 3) + (2 + 200) = 206.
                for (int i = 0; i < tags_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(tags_.get(i));
                }
                size += dataSize;
                // Adds one tag byte per element, since field 2 with wire type 2 encodes as the
                // single byte 18. The 206-byte example above becomes 208.
                size += 1 * getTagsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < phoneNumbers_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(phoneNumbers_.get(i));
                }
                size += dataSize;
                // One tag byte per element again, because field 3 encodes as the single tag byte
                // 26.
                size += 1 * getPhoneNumbersList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < browse_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(browse_.get(i));
                }
                size += dataSize;
                // One tag byte per element, because field 4 encodes as the single tag byte 34.
                size += 1 * getBrowseList().size();
            }
            // Includes any unrecognized fields kept from parsing, so re-encoding preserves them.
            size += unknownFields.getSerializedSize();
            // The cache stays valid only while the instance is unchanged, which holds because
            // Builder writes happen on a copy.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Must write exactly what getSerializedSize counted, in field-number order: the
            // optional field only when its bit is set, then every list element with its own tag.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, mediaChannel_);
            }
            for (int i = 0; i < tags_.size(); i++) {
                output.writeBytes(2, tags_.get(i));
            }
            for (int i = 0; i < phoneNumbers_.size(); i++) {
                output.writeBytes(3, phoneNumbers_.get(i));
            }
            for (int i = 0; i < browse_.size(); i++) {
                output.writeBytes(4, browse_.get(i));
            }
            // Re-emits the unknown fields last, matching their share of the size computed above.
            unknownFields.writeTo(output);
        }

        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload hands the shared default instance to the library, which
            // parses into a new instance through dynamicMethod; the registry overloads only add
            // extension lookup.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix first and then parses exactly that many bytes, so
            // several messages can sit back to back in one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserInfo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the empty default instance; the builder copies it before the first
            // write.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(UserInfo prototype) {
            // Merges the prototype into a fresh builder: media_channel is taken when set, and each
            // repeated list is concatenated onto the builder's empty lists.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable front end for UserInfo. Each setter first calls copyOnWrite, so a message
         * returned by an earlier build is not changed by later edits.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserInfo, Builder> implements
                UserInfoOrBuilder {
            /**
             * Private, so builders come only from newBuilder or the NEW_BUILDER branch of
             * dynamicMethod.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional bytes media_channel = 1;</code>
             */
            @Override
            public boolean hasMediaChannel() {
                // Reads go straight to the builder's working instance without copying.
                return instance.hasMediaChannel();
            }
            /**
             * <code>optional bytes media_channel = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString getMediaChannel() {
                return instance.getMediaChannel();
            }
            /**
             * <code>optional bytes media_channel = 1;</code>
             */
            public Builder setMediaChannel(com.google.protobuf.ByteString value) {
                // copyOnWrite comes first so the edit lands on the builder's own copy;
                // instance.setMediaChannel then throws on null.
                copyOnWrite();
                instance.setMediaChannel(value);
                return this;
            }
            /**
             * <code>optional bytes media_channel = 1;</code>
             */
            public Builder clearMediaChannel() {
                copyOnWrite();
                instance.clearMediaChannel();
                return this;
            }

            /**
             * <code>repeated bytes tags = 2;</code>
             */
            @Override
            public List<com.google.protobuf.ByteString>
            getTagsList() {
                // Wraps the working list in a read-only view, so callers cannot change the
                // builder's state except through its methods.
                return Collections.unmodifiableList(
                        instance.getTagsList());
            }
            /**
             * <code>repeated bytes tags = 2;</code>
             */
            @Override
            public int getTagsCount() {
                return instance.getTagsCount();
            }/**
             * <code>repeated bytes tags = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString getTags(int index) {
                return instance.getTags(index);
            }
            /**
             * <code>repeated bytes tags = 2;</code>
             */
            public Builder setTags(
                    int index, com.google.protobuf.ByteString value) {
                // Index rules come from the list: an index outside 0 to count minus 1 makes set
                // throw.
                copyOnWrite();
                instance.setTags(index, value);
                return this;
            }
            /**
             * <code>repeated bytes tags = 2;</code>
             */
            public Builder addTags(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addTags(value);
                return this;
            }
            /**
             * <code>repeated bytes tags = 2;</code>
             */
            public Builder addAllTags(
                    Iterable<? extends com.google.protobuf.ByteString> values) {
                // Copies first, then appends all values to the builder's tags.
                copyOnWrite();
                instance.addAllTags(values);
                return this;
            }
            /**
             * <code>repeated bytes tags = 2;</code>
             */
            public Builder clearTags() {
                // Copies, then replaces the working list with a fresh empty one.
                copyOnWrite();
                instance.clearTags();
                return this;
            }

            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            @Override
            public List<com.google.protobuf.ByteString>
            getPhoneNumbersList() {
                // Read-only view, as for tags.
                return Collections.unmodifiableList(
                        instance.getPhoneNumbersList());
            }
            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            @Override
            public int getPhoneNumbersCount() {
                return instance.getPhoneNumbersCount();
            }/**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString getPhoneNumbers(int index) {
                return instance.getPhoneNumbers(index);
            }
            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            public Builder setPhoneNumbers(
                    int index, com.google.protobuf.ByteString value) {
                // Copy-on-write, then replace the element at index in field 3.
                copyOnWrite();
                instance.setPhoneNumbers(index, value);
                return this;
            }
            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            public Builder addPhoneNumbers(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addPhoneNumbers(value);
                return this;
            }
            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            public Builder addAllPhoneNumbers(
                    Iterable<? extends com.google.protobuf.ByteString> values) {
                copyOnWrite();
                instance.addAllPhoneNumbers(values);
                return this;
            }
            /**
             * <code>repeated bytes phone_numbers = 3;</code>
             */
            public Builder clearPhoneNumbers() {
                copyOnWrite();
                instance.clearPhoneNumbers();
                return this;
            }

            /**
             * <code>repeated bytes browse = 4;</code>
             */
            @Override
            public List<com.google.protobuf.ByteString>
            getBrowseList() {
                // Read-only view of field 4.
                return Collections.unmodifiableList(
                        instance.getBrowseList());
            }
            /**
             * <code>repeated bytes browse = 4;</code>
             */
            @Override
            public int getBrowseCount() {
                return instance.getBrowseCount();
            }/**
             * <code>repeated bytes browse = 4;</code>
             */
            @Override
            public com.google.protobuf.ByteString getBrowse(int index) {
                return instance.getBrowse(index);
            }
            /**
             * <code>repeated bytes browse = 4;</code>
             */
            public Builder setBrowse(
                    int index, com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBrowse(index, value);
                return this;
            }
            /**
             * <code>repeated bytes browse = 4;</code>
             */
            public Builder addBrowse(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addBrowse(value);
                return this;
            }
            /**
             * <code>repeated bytes browse = 4;</code>
             */
            public Builder addAllBrowse(
                    Iterable<? extends com.google.protobuf.ByteString> values) {
                // Copy-on-write, then append every value to field 4.
                copyOnWrite();
                instance.addAllBrowse(values);
                return this;
            }
            /**
             * <code>repeated bytes browse = 4;</code>
             */
            public Builder clearBrowse() {
                copyOnWrite();
                instance.clearBrowse();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single dispatch point the library base class calls for creation, freezing, merging,
            // parsing, defaults and parser lookup.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable instance that parsing and copyOnWrite fill.
                    return new UserInfo();
                }
                case IS_INITIALIZED: {
                    // With no required fields the message is always initialized, and this non-null
                    // result is how that answer is returned.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the three lists so later writes must copy them first; the
                    // byte-string field needs no freezing.
                    tags_.makeImmutable();
                    phoneNumbers_.makeImmutable();
                    browse_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor that decides how each field combines, and arg1 is the
                    // other message whose fields are combined into this one.
                    Visitor visitor = (Visitor) arg0;
                    UserInfo other = (UserInfo) arg1;
                    // The presence flags of both sides go to the visitor so an unset field on
                    // either side can be told apart from an empty one.
                    mediaChannel_ = visitor.visitByteString(
                            hasMediaChannel(), mediaChannel_,
                            other.hasMediaChannel(), other.mediaChannel_);
                    tags_= visitor.visitList(
                            tags_, other.tags_);
                    phoneNumbers_= visitor.visitList(
                            phoneNumbers_, other.phoneNumbers_);
                    browse_= visitor.visitList(
                            browse_, other.browse_);
                    // Presence bits are OR-ed only on a merge, so a media_channel set on either
                    // side counts as set afterwards.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    // Reads tag after tag until end of input (tag 0) or until an unknown field
                    // signals a stop.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields this message does not know are kept as unknown
                                    // fields; a false return ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with length-delimited wire type, since (1 <<
                                // 3) | 2 = 10. It sets the presence bit, and a repeated field 1
                                // leaves the last value read.
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    mediaChannel_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    // Copies the list before the first add, since it may still be
                                    // the shared frozen empty list; tag 18 is (2 << 3) | 2.
                                    if (!tags_.isModifiable()) {
                                        tags_ = GeneratedMessageLite.mutableCopy(tags_);
                                    }
                                    tags_.add(input.readBytes());
                                    break;
                                }
                                case 26: {
                                    // Tag 26 is (3 << 3) | 2; each occurrence appends one element,
                                    // so the list keeps wire order.
                                    if (!phoneNumbers_.isModifiable()) {
                                        phoneNumbers_ = GeneratedMessageLite.mutableCopy(phoneNumbers_);
                                    }
                                    phoneNumbers_.add(input.readBytes());
                                    break;
                                }
                                case 34: {
                                    // Tag 34 is (4 << 3) | 2; same copy-then-append steps as the
                                    // other repeated fields.
                                    if (!browse_.isModifiable()) {
                                        browse_ = GeneratedMessageLite.mutableCopy(browse_);
                                    }
                                    browse_.add(input.readBytes());
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in a RuntimeException because dynamicMethod
                            // declares no checked exceptions; the partly filled message rides
                            // along as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are first turned into
                            // InvalidProtocolBufferException so the same unfinished-message data
                            // is attached.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by falling through once the stream loop ends, so a finished parse
                // returns the default instance from here.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the volatile field plus the lock on the class make
                    // concurrent first calls build only one parser.
                    if (PARSER == null) {    synchronized (UserInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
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


        /**
         * Shared empty, frozen message, used as the starting point for builders and parsers and as
         * the source of default field values.
         */
        public static final UserInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UserInfo();
            // Freezes the default's lists so no caller can add to the shared instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Left null until the first GET_PARSER request fills it.
         */
        public static volatile com.google.protobuf.Parser<UserInfo> PARSER;

        public static com.google.protobuf.Parser<UserInfo> parser() {
            // Goes through the default instance so the GET_PARSER branch creates or reuses the
            // shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors shared by UserInfo and its Builder, so code that only reads fields can
     * accept either one.
     */
    public interface UserInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        boolean hasMediaChannel();
        /**
         * <code>optional bytes media_channel = 1;</code>
         */
        com.google.protobuf.ByteString getMediaChannel();

        /**
         * <code>repeated bytes tags = 2;</code>
         */
        List<com.google.protobuf.ByteString> getTagsList();
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        int getTagsCount();
        /**
         * <code>repeated bytes tags = 2;</code>
         */
        com.google.protobuf.ByteString getTags(int index);

        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        List<com.google.protobuf.ByteString> getPhoneNumbersList();
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        int getPhoneNumbersCount();
        /**
         * <code>repeated bytes phone_numbers = 3;</code>
         */
        com.google.protobuf.ByteString getPhoneNumbers(int index);

        /**
         * <code>repeated bytes browse = 4;</code>
         */
        List<com.google.protobuf.ByteString> getBrowseList();
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        int getBrowseCount();
        /**
         * <code>repeated bytes browse = 4;</code>
         */
        com.google.protobuf.ByteString getBrowse(int index);
    }

}
