package ralnoFen;

import java.util.List;

public class Catalog extends Uub8qmk_quarilia.NormeRia_2<Catalog.Listing> {

    public class Listing {

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public List<Section> sections;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public  List<Item> popular;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public  List<Item> recent;

    }

    public class Section {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int id;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int type;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String title;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public iLtaQs9_quarilia.Kp2Gc60_quarilia_2.ZalviVan_2 meta;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public float weight;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public List<iLtaQs9_quarilia.fenraVex_2.LanlaTec_2> links;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public List<Rating> ratings;
    }

    public class Item {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public long id;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Code code;
    }

    public class Rating {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String type;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public float score;
    }

    public class Code {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String value;
    }

    public class Stamp {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public long created;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int version;
    }

    public class Author {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String name;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String firstName;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String lastName;
    }

}
