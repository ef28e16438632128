package model;

import java.util.List;
import java.util.Map;

public class ConfigRequest extends Protocol.Request<ConfigRequest.Body> {

    public ConfigRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static String defaultToken = StringCodec.Decoder.decode(new byte[]{}, "");

    public static class Setting {
        @Json.Key("")
        public String key;

        @Json.Key("")
        public boolean enabled;
    }

    public static class Info {
        @Json.Key("")
        public Map<String, String> extras;

        @Json.Key("")
        public String model;

        @Json.Key("")
        public String key;

        @Json.Key("")
        public String brand;

        @Json.Key("")
        public String language;

        @Json.Key("")
        public int screenWidth;

        @Json.Key("")
        public String region;
    }

    public static class Device {

        @Json.Key("")
        public int width;

        @Json.Key("")
        public int height;

        @Json.Key("")
        public String manufacturer;

        @Json.Key("")
        public String model;

        @Json.Key("")
        public String osName;

        @Json.Key("")
        public int dpi;

        @Json.Key("")
        public String deviceId;

        @Json.Key("")
        public int sdkVersion;

        @Json.Key("")
        public String osVersion;

        @Json.Key("")
        public String sessionId;

        @Json.Key("")
        public String locale;

        @Json.Key("")
        public String network;

        @Json.Key("")
        public String carrier;

        @Json.Key("")
        public String ver;
    }

    public static class Body {

        @Json.Key("")
        public boolean debugMode;

        @Json.Key("")
        public Setting setting;

        @Json.Key("")
        public int dpi;

        @Json.Key("")
        public List<String> allowedHosts;

        @Json.Key("")
        public boolean d;

        @Json.Key("")
        public boolean crashReporting;

        @Json.Key("")
        public String endpoint;

        @Json.Key("")
        public String sessionId;

        @Json.Key("")
        public int retryLimit;

        @Json.Key("")
        public List<String> blockedHosts;

        @Json.Key("")
        public String ver = StringCodec.Decoder.decode(new byte[]{}, "");

        @Json.Key("")
        public Device device = new Device();

        @Json.Key("")
        public Info info = new Info();
    }

}
