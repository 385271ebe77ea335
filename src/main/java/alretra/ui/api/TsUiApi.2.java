/*
 * Defines TsApiResponse, a response type holding a list of Ad entries and eight singular fields,
 * together with its Builder. A Builder starts from the shared DEFAULT_INSTANCE and answers every
 * read by forwarding to its current instance. Every write calls copyOnWrite, then delegates to the
 * matching TsApiResponse method or static helper, and returns the builder so calls can be chained.
 * Both types implement TsApiResponseOrBuilder, so code that only reads fields can accept either
 * one.
 */
package alretra.ui.api;

import b.b.a.C;
import b.b.a.s;
import java.util.Collections;
import java.util.List;

public final class TsUiApi {

    /**
     * Passes itself and its own Builder as the type arguments of s, tying the two types together;
     * the Builder's mutators cast instance back to this class to reach its setters.
     */
    public static final class TsApiResponse extends s<TsApiResponse, TsApiResponse.Builder>
            implements TsApiResponseOrBuilder {

        /**
         * Every mutator first copies the instance on write, then applies the change to that copy.
         */
        public static final class Builder extends
                s.a_2<TsApiResponse, Builder> implements
                TsApiResponseOrBuilder {
            /**
             * Private, so only code inside TsUiApi can create a Builder; each new one is seeded
             * with DEFAULT_INSTANCE, which the static block below assigns when TsApiResponse is
             * initialized.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Wraps the list in a read-only view, so callers cannot add or remove ads through the
             * returned list and must use the Builder mutators below, which keep the copyOnWrite
             * step.
             */
            public List<Ad> getAdsList() {
                return Collections.unmodifiableList(
                        instance.getAdsList());
            }
            public int getAdsCount() {
                return instance.getAdsCount();
            }
            public Ad getAds(int index) {
                return instance.getAds(index);
            }
            public Builder setAds(
                    int index, Ad value) {
                copyOnWrite();
                ((TsApiResponse) instance).setAds(index, value);
                return this;
            }
            /**
             * Unlike the Ad overloads, this hands the Ad.Builder itself to a static helper on
             * TsApiResponse, which takes the instance as its first argument.
             */
            public Builder setAds(
                    int index, Ad.Builder builderForValue) {
                copyOnWrite();
                TsApiResponse.access$34900(instance, index, builderForValue);
                return this;
            }
            /**
             * The one-argument form delegates to the instance's addAds without a position, while
             * the overload below also passes the index through.
             */
            public Builder addAds(Ad value) {
                copyOnWrite();
                ((TsApiResponse) instance).addAds(value);
                return this;
            }
            public Builder addAds(
                    int index, Ad value) {
                copyOnWrite();
                ((TsApiResponse) instance).addAds(index, value);
                return this;
            }
            public Builder addAds(
                    Ad.Builder builderForValue) {
                copyOnWrite();
                TsApiResponse.access$35200(instance, builderForValue);
                return this;
            }
            public Builder addAds(
                    int index, Ad.Builder builderForValue) {
                copyOnWrite();
                TsApiResponse.access$35300(instance, index, builderForValue);
                return this;
            }
            /**
             * Calls copyOnWrite once for the whole batch rather than once per element, as repeated
             * addAds calls would, then passes the entire Iterable to a single static helper.
             */
            public Builder addAllAds(
                    Iterable<? extends Ad> values) {
                copyOnWrite();
                TsApiResponse.access$35400(instance, values);
                return this;
            }
            /**
             * Drops every ad at once; removeAds below drops only the one at the given index,
             * through a static helper.
             */
            public Builder clearAds() {
                copyOnWrite();
                ((TsApiResponse) instance).clearAds();
                return this;
            }
            public Builder removeAds(int index) {
                copyOnWrite();
                TsApiResponse.access$35600(instance, index);
                return this;
            }

            /**
             * RequestId, AdslotId, JpAdtext, JpAdlogo, SearchKey and SdkRespInfo all follow this
             * has/get/set/clear pattern with values of type b.b.a.g; hasRequestId reports presence
             * separately from what getRequestId returns.
             */
            public boolean hasRequestId() {
                return instance.hasRequestId();
            }
            public b.b.a.g getRequestId() {
                return instance.getRequestId();
            }
            public Builder setRequestId(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setRequestId(value);
                return this;
            }
            public Builder clearRequestId() {
                copyOnWrite();
                ((TsApiResponse) instance).clearRequestId();
                return this;
            }

            /**
             * ExpirationTime follows the same pattern with an int value; check hasExpirationTime
             * rather than the value from getExpirationTime to learn whether it was set.
             */
            public boolean hasExpirationTime() {
                return instance.hasExpirationTime();
            }
            public int getExpirationTime() {
                return instance.getExpirationTime();
            }
            public Builder setExpirationTime(int value) {
                copyOnWrite();
                ((TsApiResponse) instance).setExpirationTime(value);
                return this;
            }
            public Builder clearExpirationTime() {
                copyOnWrite();
                ((TsApiResponse) instance).clearExpirationTime();
                return this;
            }

            public boolean hasAdslotId() {
                return instance.hasAdslotId();
            }
            public b.b.a.g getAdslotId() {
                return instance.getAdslotId();
            }
            public Builder setAdslotId(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setAdslotId(value);
                return this;
            }
            public Builder clearAdslotId() {
                copyOnWrite();
                ((TsApiResponse) instance).clearAdslotId();
                return this;
            }

            public boolean hasJpAdtext() {
                return instance.hasJpAdtext();
            }
            public b.b.a.g getJpAdtext() {
                return instance.getJpAdtext();
            }
            public Builder setJpAdtext(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setJpAdtext(value);
                return this;
            }
            public Builder clearJpAdtext() {
                copyOnWrite();
                ((TsApiResponse) instance).clearJpAdtext();
                return this;
            }

            public boolean hasJpAdlogo() {
                return instance.hasJpAdlogo();
            }
            public b.b.a.g getJpAdlogo() {
                return instance.getJpAdlogo();
            }
            public Builder setJpAdlogo(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setJpAdlogo(value);
                return this;
            }
            public Builder clearJpAdlogo() {
                copyOnWrite();
                ((TsApiResponse) instance).clearJpAdlogo();
                return this;
            }

            /**
             * ErrorCode is the only long-valued field, so setErrorCode takes and getErrorCode
             * returns a full 64-bit value.
             */
            public boolean hasErrorCode() {
                return instance.hasErrorCode();
            }
            public long getErrorCode() {
                return instance.getErrorCode();
            }
            public Builder setErrorCode(long value) {
                copyOnWrite();
                ((TsApiResponse) instance).setErrorCode(value);
                return this;
            }
            public Builder clearErrorCode() {
                copyOnWrite();
                ((TsApiResponse) instance).clearErrorCode();
                return this;
            }

            public boolean hasSearchKey() {
                return instance.hasSearchKey();
            }
            public b.b.a.g getSearchKey() {
                return instance.getSearchKey();
            }
            public Builder setSearchKey(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setSearchKey(value);
                return this;
            }
            public Builder clearSearchKey() {
                copyOnWrite();
                ((TsApiResponse) instance).clearSearchKey();
                return this;
            }

            /**
             * Same pattern as the fields above; each clear call also goes through copyOnWrite,
             * even when the field was never set.
             */
            public boolean hasSdkRespInfo() {
                return instance.hasSdkRespInfo();
            }
            public b.b.a.g getSdkRespInfo() {
                return instance.getSdkRespInfo();
            }
            public Builder setSdkRespInfo(b.b.a.g value) {
                copyOnWrite();
                ((TsApiResponse) instance).setSdkRespInfo(value);
                return this;
            }
            public Builder clearSdkRespInfo() {
                copyOnWrite();
                ((TsApiResponse) instance).clearSdkRespInfo();
                return this;
            }
        }


        /**
         * Shared by every new Builder and assigned once in the static block below; it is built
         * with the no-argument constructor, so no ad or field value is added to it here.
         */
        public static final TsApiResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TsApiResponse();
        }
    }

    /**
     * Read-only side of the response, implemented by both TsApiResponse and its Builder; it
     * declares no setters, so a reader can be handed either type.
     */
    public interface TsApiResponseOrBuilder extends C {
        /**
         * The repeated Ad field has no has-method; getAdsCount gives its size and getAds(index)
         * reads one element.
         */
        List<Ad>
        getAdsList();
        Ad getAds(int index);
        int getAdsCount();

        /**
         * Each of the eight singular fields below pairs a has-method with its getter, so presence
         * can be told apart from the getter's result.
         */
        boolean hasRequestId();
        b.b.a.g getRequestId();

        boolean hasExpirationTime();
        int getExpirationTime();

        boolean hasAdslotId();
        b.b.a.g getAdslotId();

        boolean hasJpAdtext();
        b.b.a.g getJpAdtext();

        boolean hasJpAdlogo();
        b.b.a.g getJpAdlogo();

        boolean hasErrorCode();
        long getErrorCode();

        boolean hasSearchKey();
        b.b.a.g getSearchKey();

        boolean hasSdkRespInfo();
        b.b.a.g getSdkRespInfo();
    }

}
