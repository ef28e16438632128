package obdeTia;

public class UserIdStore {
    // The user's orders as the server last listed them (ORDERS_UPDATED follows each change)
    public static model.OrderModels.UserInfo userInfo;

    public static void setUserInfo(String json) {
        userInfo = com.appsflyer.GsonHolder.getGson().fromJson(json, model.OrderModels.UserInfo.class);
        event.EventCenter.getInstance().dispatch(event.EventKey.ORDERS_UPDATED, userInfo);
    }


    public static String getUid() {
        return util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static long getUidLong() {
        return util.PrefsUtil.getLong(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return util.PrefsUtil.getString(AppContextHolder.getContext(),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), "");
    }

}
