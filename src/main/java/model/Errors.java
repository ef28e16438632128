/*
 * Response model whose payload carries only a single failure message string.
 */
package model;

import api.ApiResponse;
import json.JsonKey;

public class Errors extends ApiResponse<Errors.Failure> {

    public static class Failure {
        @JsonKey("")
        public String message;
    }
}
