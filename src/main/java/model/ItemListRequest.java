package model;

import java.util.List;

public class ItemListRequest extends Protocol.Request<ItemListRequest.Body> {

    public ItemListRequest() {
        this.type = StringCodec.Decoder.decode(new byte[]{}, "");
        this.data = new Body();
    }

    public static class Item {
        @Json.Key("")
        public String title;

        @Json.Key("")
        public int id;

        @Json.Key("")
        public String type;
    }

    public static class Body {
        @Json.Key("")
        public List<Item> items;
    }
}
