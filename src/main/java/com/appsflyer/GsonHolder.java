/*
 * Builds one Gson when the class loads and returns that same instance on every call. Its naming
 * strategy reads each field's annotation, so an unannotated field's JSON name changes when the
 * field is renamed.
 */
package com.appsflyer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import json.JsonKey;

// The app's one Gson; a field's JSON name comes from @JsonKey, or is the field's own name when that is empty.
public class GsonHolder {
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(f -> {
        JsonKey key = f.getAnnotation(JsonKey.class);
        // A field marked @JsonKey("") keeps its Java name, the same as a field with no annotation.
        return key == null || key.value().isEmpty() ? f.getName() : key.value();
    }).create();

    public static Gson getGson() {
        return GSON;
    }
}
