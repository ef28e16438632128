/*
 * Message carrying a list of Item entries, each with a title, an int id and its own type field
 * separate from the inherited message type; the constructor creates Body while items stays null
 * until assigned.
 */
package model;

import java.util.List;

public class ItemListRequest extends protocol.BaseMessage<ItemListRequest.Body> {

    public ItemListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Item {
        @json.JsonKey("")
        public String title;

        @json.JsonKey("")
        public int id;

        @json.JsonKey("")
        public String type;
    }

    public static class Body {
        @json.JsonKey("")
        public List<Item> items;
    }
}
