/*
 * Message carrying a list of integer codes; the constructor creates Body, leaving codes null until
 * a list is assigned.
 */
package model;

import java.util.List;

public class SkuListRequest extends protocol.BaseMessage<SkuListRequest.Body> {

    public SkuListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public List<Integer> codes;
    }
}
