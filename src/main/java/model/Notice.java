/*
 * Response model for a notice: its body holds a title and type as strings and priority and status
 * as integers.
 */
package model;

import api.ApiResponse;
import json.JsonKey;

public class Notice extends ApiResponse<Notice.Body> {
    public static class Body {
        @JsonKey("")
        public String title;

        @JsonKey("")
        public int priority;

        @JsonKey("")
        public int status;

        @JsonKey("")
        public String type;
    }
}
