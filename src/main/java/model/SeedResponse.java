/*
 * Response model whose payload pairs one Seeds.Seed with an integer status code.
 */
package model;

import api.ApiResponse;
import json.JsonKey;

public class SeedResponse extends ApiResponse<SeedResponse.Result> {
    public static class Result {
        @JsonKey("")
        public Seeds.Seed seed;

        @JsonKey("")
        public int status;
    }
}
