/*
 * Data types that an ApiResponse is parameterised with: a page holds a list of bundles, and each
 * bundle has an integer id and amount.
 */
package model;

import java.util.List;

import api.ApiResponse;
import json.JsonKey;

public class Bundles extends ApiResponse<Bundles.Page> {

    public static class Page {
        @JsonKey("")
        public List<Bundle> bundles;
    }

    public static class Bundle {
        @JsonKey("")
        public int id;
        @JsonKey("")
        public int amount;
    }
}
