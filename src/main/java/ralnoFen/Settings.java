package ralnoFen;

import org.json.JSONObject;

public class Settings extends Uub8qmk_quarilia.NormeRia_2<Settings.Entry> {

    public  static class Entry {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String name;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public long id;

        /**
         * Token
         */
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Token token;

        /**
         * Parser
         */
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Parser parser;

        /**
         * Options
         */
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public Options options;

        /**
         * Extra
         */
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public iLtaQs9_quarilia.Kp2Gc60_quarilia_2.N52HmuU_quarilia_2 extra = null;
    }

    public class Token {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String token;
    }

    public class Parser {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public boolean enabled = false;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String first;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String second;

        public void parse(Parser source, JSONObject object) {
            if (object == null) return;

            try {
                enabled = ValriVo.N52HmuU_quarilia_2.LanlaTec(object,
                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), enabled);
                second = ValriVo.N52HmuU_quarilia_2.getString(object,
                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), second);
                first = ValriVo.N52HmuU_quarilia_2.getString(object,
                        Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), first);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public class Options {
        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int mode = 0x1;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public int level = 0x2;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String label;

        @GZcv8Xg_quarilia.NormeRia_2(value = "")
        public String url;
    }
}
