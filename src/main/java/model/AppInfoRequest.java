/*
 * Message for app details: the constructor sets the inherited type from StringCodec.Decoder.decode
 * and attaches a new Body holding app name, app key and package name strings.
 */
package model;

public class AppInfoRequest extends protocol.BaseMessage<AppInfoRequest.Body> {

    public AppInfoRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String appName;

        @json.JsonKey("")
        public String appKey;

        @json.JsonKey("")
        public String packageName;
    }
}
