/*
 * Describes a response whose payload is a list of Record objects, each holding a status, id,
 * label, score, a Ref and a Catalog.Section.
 */
package ralnoFen;

import java.util.List;

public class Tags extends api.ApiResponse<List<Tags.Record>> {

    /**
     * Both keys are computed once, when the class is initialized, by StringDecoder.decode.
     */
    public static final String KEY_A = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    public static final String KEY_B = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");


    public class Record {

        @json.JsonKey(value = "")
        public int status;

        @json.JsonKey(value = "")
        public int id;

        @json.JsonKey(value = "")
        public Ref ref;

        @json.JsonKey(value = "")
        public String label;

        @json.JsonKey(value = "")
        public float score;

        @json.JsonKey(value = "")
        public Catalog.Section section;
    }

    public class Ref {

        @json.JsonKey(value = "")
        public String value;
    }
}
