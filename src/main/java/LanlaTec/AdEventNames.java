/*
 * Holds ad format names (banner, interstitial, video) and event names (request, click, impression,
 * revenue) as static constants. Each is set once, when the class is first initialized, from a
 * StringDecoder.decode call with an empty array and key.
 */
package LanlaTec;

// Ad format and event type names
public  class AdEventNames
{
    public static final String BANNER       = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String INTERSTITIAL = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String VIDEO        = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String REQUEST      = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String CLICK        = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String IMPRESSION   = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
    public static final String REVENUE      = Kp2Gc60_quarilia.StringDecoder.decode(new byte[] {}, "");
}
