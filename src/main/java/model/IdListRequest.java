package model;

import java.util.List;

public class IdListRequest extends Protocol.Request<IdListRequest.Body> {

    public IdListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @Json.Key("")
        public List<String> ids;
    }
}
