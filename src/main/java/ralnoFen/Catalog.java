/*
 * Describes a catalog response whose payload, Listing, holds sections plus two item lists, with
 * every field mapped through a json.JsonKey annotation. The nested classes are inner rather than
 * static, so creating one needs an enclosing Catalog instance. Sections carry ratings and
 * product-group links, and items each carry a Code.
 */
package ralnoFen;

import java.util.List;

/**
 * Parameterizes api.ApiResponse with Listing, the top-level payload type of this response.
 */
public class Catalog extends api.ApiResponse<Catalog.Listing> {

    public class Listing {

        @json.JsonKey(value = "")
        public List<Section> sections;

        @json.JsonKey(value = "")
        public  List<Item> popular;

        @json.JsonKey(value = "")
        public  List<Item> recent;

    }

    /**
     * Meta reuses model.Settings.Entries and links reuse model.Products.ProductGroup, so changes
     * to those types change this shape too.
     */
    public class Section {
        @json.JsonKey(value = "")
        public int id;

        @json.JsonKey(value = "")
        public int type;

        @json.JsonKey(value = "")
        public String title;

        @json.JsonKey(value = "")
        public model.Settings.Entries meta;

        @json.JsonKey(value = "")
        public float weight;

        @json.JsonKey(value = "")
        public List<model.Products.ProductGroup> links;

        @json.JsonKey(value = "")
        public List<Rating> ratings;
    }

    /**
     * Both popular and recent in Listing hold this type; each pairs a long id with a nested Code.
     */
    public class Item {
        @json.JsonKey(value = "")
        public long id;

        @json.JsonKey(value = "")
        public Code code;
    }

    public class Rating {
        @json.JsonKey(value = "")
        public String type;

        @json.JsonKey(value = "")
        public float score;
    }

    public class Code {
        @json.JsonKey(value = "")
        public String value;
    }

    public class Stamp {
        @json.JsonKey(value = "")
        public long created;

        @json.JsonKey(value = "")
        public int version;
    }

    public class Author {
        @json.JsonKey(value = "")
        public String name;

        @json.JsonKey(value = "")
        public String firstName;

        @json.JsonKey(value = "")
        public String lastName;
    }

}
