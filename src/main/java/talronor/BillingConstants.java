/*
 * Holds four string constants, each decoded once in a static initializer, and a check that
 * compares the running app's package name with two more decoded strings.
 */
package talronor;

import android.content.Context;
import android.text.TextUtils;

import decoder_quarilia.StringDecoder;

public final class BillingConstants {
    public static final String SDK_CONTEXT;
    public static final String SDK_CONTEXT_SECONDARY;

    public static final String OBJECT_NAME;
    public static final String OBJECT_NAME_SECONDARY;

    static {
        // Each constant is decoded only once, when the class is first loaded, so every later read
        // returns that same value.
        SDK_CONTEXT = StringDecoder.decode(new byte[]{}, "");
        SDK_CONTEXT_SECONDARY = StringDecoder.decode(new byte[]{}, "");
        OBJECT_NAME = StringDecoder.decode(new byte[]{}, "");
        OBJECT_NAME_SECONDARY = StringDecoder.decode(new byte[]{}, "");
    }

    // whether the app's package name is one of two known package names
    public static boolean isKnownPackage(Context context) {
        // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal, so
        // a null decode result makes the comparison false instead of throwing.
        return TextUtils.equals(
            StringDecoder.decode(new byte[]{}, ""),  
                context.getPackageName())
                    || TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),
                        context.getPackageName());
    }
}
