package obdeTia;

public class UserIdStore {


    public static String getUid() {
        return util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    public static long getUidLong() {
        return util.PrefsUtil.getLong(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

}
