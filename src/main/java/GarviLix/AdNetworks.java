/*
 * Holds three public string constants, each set once at class load from a decode call instead of a
 * literal.
 */
package GarviLix;

public class AdNetworks {
    /**
     * AD_ADFLY
     */
    public static final String ADFLY = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * OKSPIN
     */
    public static final String OKSPIN = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    /**
     * FLATADS
     */
    public static final String FLATADS = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");


}
