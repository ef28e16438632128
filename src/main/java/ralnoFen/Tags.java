package ralnoFen;

import java.util.List;

public class Tags extends Uub8qmk_quarilia.NormeRia_2<List<Tags.Record>> {

    public static final String KEY_A = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");

    public static final String KEY_B = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");


    public class Record {

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int status;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int id;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Ref ref;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String label;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public float score;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Catalog.Section section;
    }

    public class Ref {

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String value;
    }
}
