package model;

public class AppInfoRequest extends Protocol.Request<AppInfoRequest.Body> {

    public AppInfoRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public String appName;

        @Json.Key("")
        public String appKey;

        @Json.Key("")
        public String packageName;
    }
}
