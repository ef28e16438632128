/*
 * Response model for an order. Order is the ApiResponse payload type, and each of its fields is
 * bound through a JsonKey annotation. It nests an Address, an Update, a Settings.Content and a
 * Seeds.Config. None of these types has methods, so each one only carries the values that fill its
 * fields.
 */
package model;

import api.ApiResponse;
import json.JsonKey;

public class Checkout extends ApiResponse<Checkout.Order> {

    public static class Order {

        @JsonKey("")
        public int quantity;

        @JsonKey("")
        public int rank;

        @JsonKey("")
        public String note;

        @JsonKey("")
        public String detail;

        @JsonKey("")
        public int sortOrder;

        @JsonKey("")
        public Address address;

        @JsonKey("")
        public String title;

        /**
         * Settings.Content is an inner, non-static class, so each instance belongs to an enclosing
         * Settings object.
         */
        @JsonKey("")
        public Settings.Content content;

        @JsonKey("")
        public String tag;

        @JsonKey("")
        public String description;

        /**
         * This is separate from Address.regionId, and the two are not kept in step anywhere in
         * these types.
         */
        @JsonKey("")
        public int regionId;

        /**
         * This is typed as Object, so callers must check its runtime type before casting. Field
         * payload and field extraInfo are the same.
         */
        @JsonKey("")
        public Object extraData;

        @JsonKey("")
        public String currency;

        @JsonKey("")
        public int level;

        /**
         * A float cannot hold exact decimal amounts, so sums of prices can drift.
         */
        @JsonKey("")
        public float price;

        @JsonKey("")
        public String label;

        @JsonKey("")
        public String reference;

        @JsonKey("")
        public int maxPerUser;

        @JsonKey("")
        public int stock;

        @JsonKey("")
        public Object payload;

        @JsonKey("")
        public String url;
        /**
         * The explicit null is the same as the field default. It only shows that a missing value
         * means no error.
         */
        @JsonKey("")
        public String errorMessage = null;

        @JsonKey("")
        public boolean active;
        @JsonKey("")
        public Update update;
        @JsonKey("")
        public String summary;

        @JsonKey("")
        public Object extraInfo;

        /**
         * This is null unless filled. It reuses the Seeds.Config type, whose merge method treats
         * certain values as unset.
         */
        @JsonKey("")
        public Seeds.Config seedConfig = null;
    }

    /**
     * Update data carried inside an Order. It has mandatory and forced as two separate flags, and
     * nothing here ties them together.
     */
    public static class Update {
        @JsonKey("")
        public String url;

        @JsonKey("")
        public String changelog;

        @JsonKey("")
        public boolean mandatory;

        @JsonKey("")
        public String md5;

        @JsonKey("")
        public boolean enabled;

        @JsonKey("")
        public String ver;
        @JsonKey("")
        public boolean forced;
        @JsonKey("")
        public String fileName;
    }

    /**
     * Address data nested in an Order. Its code and zip are strings, and its section and region
     * ids are integers.
     */
    public static class Address {

        @JsonKey("")
        public String code;

        @JsonKey("")
        public int sectionId;

        @JsonKey("")
        public String zip;

        @JsonKey("")
        public int regionId;
    }
}
