/*
 * Configuration message built as a tree: the constructor sets the inherited type and a new Body,
 * and that Body creates its own Device and Info objects, so body.device and body.info are non-null
 * right after construction. Setting is not created this way, and the list and map fields start as
 * null until a caller fills them.
 */
package model;

import java.util.List;
import java.util.Map;

public class ConfigRequest extends protocol.BaseMessage<ConfigRequest.Body> {

    public ConfigRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    /**
     * Static and public, so one value is shared by every ConfigRequest and any code may reassign
     * it; its initial value is computed once when the class is initialized.
     */
    public static String defaultToken = StringCodec.Decoder.decode(new byte[]{}, "");

    /**
     * A single key with an on/off flag; Body.setting starts as null, so callers must create one
     * before setting its fields.
     */
    public static class Setting {
        @json.JsonKey("")
        public String key;

        @json.JsonKey("")
        public boolean enabled;
    }

    public static class Info {
        @json.JsonKey("")
        public Map<String, String> extras;

        @json.JsonKey("")
        public String model;

        @json.JsonKey("")
        public String key;

        @json.JsonKey("")
        public String brand;

        @json.JsonKey("")
        public String language;

        @json.JsonKey("")
        public int screenWidth;

        @json.JsonKey("")
        public String region;
    }

    /**
     * Device details; width, height, dpi and sdkVersion default to 0 and the strings to null until
     * a caller assigns them.
     */
    public static class Device {

        @json.JsonKey("")
        public int width;

        @json.JsonKey("")
        public int height;

        @json.JsonKey("")
        public String manufacturer;

        @json.JsonKey("")
        public String model;

        @json.JsonKey("")
        public String osName;

        @json.JsonKey("")
        public int dpi;

        @json.JsonKey("")
        public String deviceId;

        @json.JsonKey("")
        public int sdkVersion;

        @json.JsonKey("")
        public String osVersion;

        @json.JsonKey("")
        public String sessionId;

        @json.JsonKey("")
        public String locale;

        @json.JsonKey("")
        public String network;

        @json.JsonKey("")
        public String carrier;

        @json.JsonKey("")
        public String ver;
    }

    public static class Body {

        @json.JsonKey("")
        public boolean debugMode;

        @json.JsonKey("")
        public Setting setting;

        @json.JsonKey("")
        public int dpi;

        @json.JsonKey("")
        public List<String> allowedHosts;

        @json.JsonKey("")
        public boolean d;

        @json.JsonKey("")
        public boolean crashReporting;

        @json.JsonKey("")
        public String endpoint;

        @json.JsonKey("")
        public String sessionId;

        @json.JsonKey("")
        public int retryLimit;

        @json.JsonKey("")
        public List<String> blockedHosts;

        /**
         * Computed separately for each Body from StringCodec.Decoder.decode, independent of
         * Device.ver, which starts as null.
         */
        @json.JsonKey("")
        public String ver = StringCodec.Decoder.decode(new byte[]{}, "");

        @json.JsonKey("")
        public Device device = new Device();

        @json.JsonKey("")
        public Info info = new Info();
    }

}
