/*
 * Builds key generation specs for 256-bit encrypt-and-decrypt keys and makes sure a key with the
 * spec's alias exists in a platform key store, generating it on first use. getOrCreateKey checks
 * the spec, looks up the alias through keyExists and calls generateKey only when the alias is
 * missing. It then returns the alias, so callers refer to the stored key without handling key
 * material. DEFAULT_KEY_SPEC is built once when the class loads and is the spec TinkAeadManager
 * passes in.
 */
package evdeTec;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = 23)
public final class KeystoreUtil {

    /**
     * Provider name shared by keyExists and generateKey, so the lookup and the generation target
     * the same key store.
     */
    private static String KEYSTORE_PROVIDER = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    static final String UNUSED_STRING = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    static String fallbackAlias = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    /**
     * Built during class initialization; KEY_SIZE is a compile-time constant, so buildSpec sees
     * 256 here even though that field is declared further down.
     */
    @NonNull
    public static final KeyGenParameterSpec DEFAULT_KEY_SPEC = buildSpec(
            Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String keyAlias) {
        // Each spec from this builder allows both encryption and decryption, with one block mode,
        // one padding and KEY_SIZE bits, which matches the size and purpose checks in
        // validateSpec.
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE)
                .build();
    }
    /**
     * Same settings as DEFAULT_KEY_SPEC but under fallbackAlias, read at call time, so a change to
     * that static field affects later calls.
     */
    @NonNull
    private static KeyGenParameterSpec createFallbackSpec() {
        return buildSpec(fallbackAlias);
    }

    /**
     * The first call for an alias creates the key, and later calls with the same alias find it and
     * return the alias unchanged. Spec problems surface as IllegalArgumentException before the key
     * store is touched.
     */
    @NonNull
    public static String getOrCreateKey(@NonNull KeyGenParameterSpec keyGenParameterSpec)
            throws GeneralSecurityException, IOException {
        validateSpec(keyGenParameterSpec);
        if (!keyExists(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }
        return keyGenParameterSpec.getKeystoreAlias();
    }

    private static final int KEY_SIZE = 256;

    private static void validateSpec(KeyGenParameterSpec keyGenParameterSpec) {
        // A spec built with any size other than 256, for example 128, is rejected with that size
        // included in the message.
        if (keyGenParameterSpec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + keyGenParameterSpec.getKeySize() + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        }
        if(keyGenParameterSpec.getBlockModes().equals(new String[]{
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + Arrays.toString(keyGenParameterSpec.getBlockModes()));
        }
        // Purposes must be exactly encrypt plus decrypt; a spec allowing only encryption, or also
        // allowing signing, fails this test.
        if(keyGenParameterSpec.getPurposes() != (KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)) {
            throw new IllegalArgumentException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + keyGenParameterSpec.getPurposes());
        }
        if(keyGenParameterSpec.getEncryptionPaddings().equals(new String[]{
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                    + Arrays.toString(keyGenParameterSpec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec keyGenParameterSpec)
            throws GeneralSecurityException {
        // The generated key stays in the key store under the spec's alias; nothing is returned
        // because callers only need that alias.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), KEYSTORE_PROVIDER);
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(@NonNull String keyAlias)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // The key store must be loaded before containsAlias can be queried; no load parameter is
        // passed.
        keyStore.load(null);
        return keyStore.containsAlias(keyAlias);
    }

}
