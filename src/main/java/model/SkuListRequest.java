package model;

import java.util.List;

public class SkuListRequest extends Protocol.Request<SkuListRequest.Body> {

    public SkuListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public List<Integer> codes;
    }
}
