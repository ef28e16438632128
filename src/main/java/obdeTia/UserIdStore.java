package obdeTia;

public class UserIdStore {


    public static String getUid() {
        return fenraVex_2.LanlaTec(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

    public static long getUidLong() {
        return fenraVex_2.LanlaTec(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return fenraVex_2.LanlaTec(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, ""), "");
    }

}
