/*
 * Provides authenticated encryption of strings through one shared instance whose data keyset is
 * kept in app preferences and protected by a master key held in the platform key store. The
 * constructor registers Tink, obtains the master key alias from KeystoreUtil, loads or creates the
 * keyset through AndroidKeysetManager and keeps the resulting Aead primitive. encrypt and decrypt
 * then only convert between UTF-8 strings, optional associated data and Base64 text around that
 * primitive.
 */
package evdeTec;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = 23)
public class TinkAeadManager {

    /**
     * Created lazily; the Context is used only on the first call, and later calls return the
     * existing object whatever context they pass.
     */
    private static TinkAeadManager instance;

    /**
     * Synchronized so that concurrent first calls build one instance, registering Tink and
     * creating keys only once.
     */
    public static synchronized TinkAeadManager getInstance(Context context)
            throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new TinkAeadManager(context);
        }
        return instance;
    }

    private static final String PREF_PREFIX = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_PREFIX = Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");

    /**
     * Primitive bound to the keyset, shared by encrypt and decrypt for the lifetime of the
     * singleton.
     */
    private final Aead aead;
    private final String packageName;

    private TinkAeadManager(Context context) throws GeneralSecurityException, IOException {
        // Registration must come before the keyset manager and AeadFactory are used, or Tink would
        // not know the key types.
        TinkConfig.register();

        packageName = context.getPackageName();
        /**
         * 获得主密钥(android keystore)的别名
         */
        String masterKeyAlias = KeystoreUtil.getOrCreateKey(KeystoreUtil.DEFAULT_KEY_SPEC);

        KeysetTemplates.TemplateType templateType = KeysetTemplates.TemplateType.JjJ6jaU_quarilia;

        /**
         *  主密钥-->数据密钥，数据密钥存在SharedPreferences中，Aead对象可以encrypt,decrypt
         */
        AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder();
        // The preference file and entry names both end with the package name, and the master key
        // URI ends with the alias from KeystoreUtil, so the stored keyset is wrapped by that
        // key-store key. An existing keyset is read back; otherwise a new one is generated from
        // the data key template and saved.
        AndroidKeysetManager manager = builder
                .withKeyTemplate(KeysetTemplates.DataKeyTemplate.UJwHlS8_quarilia.getKeyTemplate())
                .withSharedPref(context,
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + masterKeyAlias).build();
        KeysetHandle handle = manager.getKeysetHandle();

        /**
         *  创建aead
         */
        aead = AeadFactory.getPrimitive(handle);


    }

    /**
     * 加密数据
     *
     * @param message               加密数据的原始数据
     * @param associatedDataMessage 附加数据，可为空
     * @return Base64 编码的密文
     * @throws GeneralSecurityException
     */
    public String encrypt(String message, String associatedDataMessage)
            throws GeneralSecurityException {
        // Empty or null associated data is passed as null, so decrypt must also get empty or null;
        // any non-empty text must match exactly.
        byte[] associatedData = null;
        if (!TextUtils.isEmpty(associatedDataMessage)) {
            associatedData = associatedDataMessage.getBytes(StandardCharsets.UTF_8);
        }
        // A null message throws before encryption, since getBytes is called on it directly.
        byte[] encryptedMessage = aead.encrypt(message.getBytes(StandardCharsets.UTF_8), associatedData);
        return Base64.encode(encryptedMessage);
    }

    public String decrypt(String encryptedMessageString, String associatedDataMessage)
            throws GeneralSecurityException {

        // Accepts the text produced by encrypt, decoded with the DEFAULT Base64 flags.
        byte[] encryptedMessage = Base64.decode(encryptedMessageString, android.util.Base64.DEFAULT);

        byte[] associatedData = null;
        if (!TextUtils.isEmpty(associatedDataMessage)) {
            associatedData = associatedDataMessage.getBytes(StandardCharsets.UTF_8);
        }
        // Tink throws GeneralSecurityException when the ciphertext was altered, was made with
        // another keyset, or the associated data differs from the data used when encrypting.
        byte[] decryptedMessage = aead.decrypt(encryptedMessage, associatedData);

        // Bytes are decoded as UTF-8, mirroring the UTF-8 encoding in encrypt.
        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decryptedMessage)).toString();
    }
}
