/*
 * Response model for settings content. Envelope pairs a Content with a code. Content groups a
 * version, free-form attributes, nested label maps, a Scale, Rule and Limit lists keyed by string,
 * Range values and Entries. The class's own ApiResponse payload type is Seeds.Holder, not Content.
 */
package model;

import java.util.List;
import java.util.Map;

import api.ApiResponse;
import json.JsonKey;

public class Settings extends ApiResponse<Seeds.Holder> {
    /**
     * Envelope, Entries and Entry are static and can be built alone. Content, Scale, Range, Limit
     * and Rule are inner classes, and each instance is tied to a Settings object.
     */
    public static class Envelope {
        @JsonKey("")
        public Content content = null;

        @JsonKey("")
        public String code = null;
    }

    public class Content {
        @JsonKey("")
        public String version;

        /**
         * Values are typed as Object, so each one must be type-checked before use.
         */
        @JsonKey("")
        public Map<String, Object> attributes;

        /**
         * This is a two-level map: an outer key maps to its own map of string keys to string
         * values.
         */
        @JsonKey("")
        public Map<String, Map<String, String>> labels = null;

        @JsonKey("")
        public Scale scale;

        /**
         * overrides and rules have the same shape, a string key mapped to a list of Rule.
         */
        @JsonKey("")
        public Map<String, List<Rule>> overrides;

        @JsonKey("")
        public Map<String, List<Rule>> rules;

        @JsonKey("")
        public Map<String, List<Limit>> limits;

        @JsonKey("")
        public Map<String, Range> ranges;

        @JsonKey("")
        public Entries entries;
    }

    public class Scale {
        @JsonKey("")
        public float factor = 0.0f;
    }

    public class Range {
        /**
         * start is a long while count is an int, so large start values do not overflow.
         */
        @JsonKey("")
        public long start;
        @JsonKey("")
        public int count;
    }

    public static class Entries {
        @JsonKey("")
        public List<Entry> entries;
        /**
         * extras uses the same Entry type as entries and is held as a separate list.
         */
        @JsonKey("")
        public List<Entry> extras;
    }

    public static class Entry {
        @JsonKey("")
        public String name;
        @JsonKey("")
        public String code;
    }

    public class Limit {
        @JsonKey("")
        public int min;
        @JsonKey("")
        public int max;
        @JsonKey("")
        public String key;
    }

    public class Rule {
        @JsonKey("")
        public int type;

        @JsonKey("")
        public int value;
        @JsonKey("")
        public String key;
    }
}
