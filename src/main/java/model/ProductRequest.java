/*
 * Product message: the constructor sets the inherited type and a new Body with title, id,
 * versionCode and a body-level type separate from the message type.
 */
package model;

public class ProductRequest extends protocol.BaseMessage<ProductRequest.Body> {

    public ProductRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public String title;

        @json.JsonKey("")
        public int versionCode;

        @json.JsonKey("")
        public int id;

        @json.JsonKey("")
        public String type;

        /**
         * Explicitly starts at 0, the same value an int field gets by default.
         */
        @json.JsonKey("")
        public int retryCount = 0;
    }
}
