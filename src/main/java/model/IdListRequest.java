/*
 * Message carrying a list of string ids; the constructor creates Body but leaves ids null until a
 * caller assigns a list.
 */
package model;

import java.util.List;

public class IdListRequest extends protocol.BaseMessage<IdListRequest.Body> {

    public IdListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Body {
        @json.JsonKey("")
        public List<String> ids;
    }
}
