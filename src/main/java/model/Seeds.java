/*
 * Models a seed configuration and lets one config absorb another. Holder wraps a Config, and
 * Config carries a list of Seed items plus threshold, rate and factor values. The initial values
 * of threshold, rate and factor mark them as unset, and merge copies only values that are set from
 * another config into this one. Seed checks its own expiry against SessionClock and compares by id
 * alone.
 */
package model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiResponse;
import codec.StringCodec;
import json.JsonKey;
import WelteLor.SessionClock;

public class Seeds extends ApiResponse<Seeds.Holder> {
    /**
     * Holder, Config and Seed are inner, non-static classes, so creating one needs an enclosing
     * Seeds instance.
     */
    public class Holder {
        @JsonKey("")
        public Config config;
    }

    public class Config {
        @JsonKey("")
        public String description;

        /**
         * Integer.MIN_VALUE marks an unset threshold, and merge skips a threshold from another
         * config that still holds it.
         */
        @JsonKey("")
        public int threshold = Integer.MIN_VALUE;

        /**
         * 0.0f marks rate as unset for merge, so a real rate of zero is never copied over.
         */
        @JsonKey("")
        public float rate = 0.0f;

        /**
         * A negative factor means unset. merge copies a factor only when it is zero or more, so
         * 0.0 is copied and the default -1.0 is not.
         */
        @JsonKey("")
        public float factor = -1.0f;

        @JsonKey("")
        public List<Seed> seeds;
        @JsonKey("")
        public boolean enabled;

        /**
         * Takes over the values that are set in another config. The enabled flag is read
         * from the JSON object when one is given, otherwise it can only be switched on.
         */
        public void merge(Config otherConfig, JSONObject json) {
            // A null list keeps this config's seeds. Otherwise the list reference is shared with
            // otherConfig, not copied.
            if (otherConfig.seeds != null) {
                this.seeds = otherConfig.seeds;
            }

            if (otherConfig.threshold != Integer.MIN_VALUE) {
                this.threshold = otherConfig.threshold;
            }

            if (otherConfig.rate != 0.0f) {
                this.rate = otherConfig.rate;
            }

            if (json != null) {
                try {
                    // With a JSON object, the flag comes from its boolean under a key decoded by
                    // StringCodec and can turn off as well as on. In this branch
                    // otherConfig.enabled is not read.
                    final boolean value = json.getBoolean(StringCodec.decode(new byte[]{}, ""));
                    if (this.enabled != value)
                        this.enabled = value;
                } catch (JSONException e) {
                    // A missing or non-boolean key throws JSONException. The trace is printed,
                    // enabled keeps its value, and merging goes on to factor.
                    e.printStackTrace();
                }
            } else {
                // Without JSON, enabled can only go from false to true. If this is false and other
                // is true, the result is true; if this is true and other is false, it stays true.
                if (!this.enabled && otherConfig.enabled != this.enabled) {
                    this.enabled = otherConfig.enabled;
                }
            }

            if (otherConfig.factor >= 0.0F) {
                this.factor = otherConfig.factor;
            }
        }
    }

    public class Seed {
        @JsonKey("")
        public String id;
        @JsonKey("")
        public int expireTime;
        @JsonKey("")
        public String name;
        @JsonKey("")
        public String description;
        @JsonKey("")
        public int count;

        // expireTime is given in seconds; 0 means the seed never expires
        public boolean isValid() {
            // For a nonzero time, the seconds are multiplied by 1000 and compared against
            // SessionClock's current time, so that time is treated as milliseconds.
            if (this.expireTime == 0) {
                return true;
            } else {
                // The multiplication is done in long so large second counts such as 2,000,000,000
                // become 2,000,000,000,000 without int overflow.
                return this.expireTime * 1000L > SessionClock.getInstance().getCurrentTime();
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && this.getClass() == obj.getClass()) {
                Seed seed = (Seed) obj;
                // TextUtils.equals treats two null ids as equal, so seeds without an id all equal
                // each other.
                return TextUtils.equals(seed.id, this.id);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // This uses the id alone, matching equals, so equal seeds hash alike. A null id hashes
            // to 0.
            return this.id != null ? this.id.hashCode() : 0;
        }
    }
}
