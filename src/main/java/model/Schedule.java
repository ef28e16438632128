/*
 * Response model whose payload is a single integer time value.
 */
package model;

import api.ApiResponse;
import json.JsonKey;

public class Schedule extends ApiResponse<Schedule.Slot> {
    public static class Slot {
        @JsonKey("")
        public int time;
    }
}
