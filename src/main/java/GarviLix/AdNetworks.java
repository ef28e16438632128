package GarviLix;

public class AdNetworks {
    /**
     * AD_ADFLY
     */
    public static final String ADFLY = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
    /**
     * OKSPIN
     */
    public static final String OKSPIN = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");
    /**
     * FLATADS
     */
    public static final String FLATADS = Kp2Gc60_quarilia.Kp2Gc60_quarilia_2.LanlaTec(new byte[]{}, "");


}
