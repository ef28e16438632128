/*
 * Models a settings response whose payload is Entry, a static nested class grouping a name, an id,
 * three inner objects and an extra model.Settings.Entry. Token, Parser and Options are inner
 * classes, so each needs an enclosing Settings instance. Parser also fills itself by hand through
 * parse, reading values from a JSONObject.
 */
package ralnoFen;

import org.json.JSONObject;

public class Settings extends api.ApiResponse<Settings.Entry> {

    public  static class Entry {
        @json.JsonKey(value = "")
        public String name;

        @json.JsonKey(value = "")
        public long id;

        /**
         * Token
         */
        @json.JsonKey(value = "")
        public Token token;

        /**
         * Parser
         */
        @json.JsonKey(value = "")
        public Parser parser;

        /**
         * Options
         */
        @json.JsonKey(value = "")
        public Options options;

        /**
         * Extra
         */
        @json.JsonKey(value = "")
        public model.Settings.Entry extra = null;
    }

    public class Token {
        @json.JsonKey(value = "")
        public String token;
    }

    public class Parser {
        @json.JsonKey(value = "")
        public boolean enabled = false;

        @json.JsonKey(value = "")
        public String first;

        @json.JsonKey(value = "")
        public String second;

        /**
         * Returns at once on a null object; otherwise each JsonUtils call gets the field's current
         * value as its last argument, with its key produced by StringDecoder.decode.
         */
        public void parse(Parser source, JSONObject object) {
            if (object == null) return;

            try {
                enabled = ValriVo.JsonUtils.getBoolean(object,
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), enabled);
                second = ValriVo.JsonUtils.getString(object,
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), second);
                first = ValriVo.JsonUtils.getString(object,
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), first);
            } catch (Exception exception) {
                // An exception stops the remaining reads, so fields already assigned keep their
                // new values; the order is enabled, then second, then first.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Mode starts at 1 and level at 2 until overwritten.
     */
    public class Options {
        @json.JsonKey(value = "")
        public int mode = 0x1;

        @json.JsonKey(value = "")
        public int level = 0x2;

        @json.JsonKey(value = "")
        public String label;

        @json.JsonKey(value = "")
        public String url;
    }
}
