/*
 * Checks where the crypto helpers stop and how ReflectionAccessor is chosen. AES returns null for
 * both directions, and building TinkAeadManager throws a LinkageError even once a key store
 * provider is registered. ReflectionAccessor picks its implementation by the running Java major
 * version and can open a private static field.
 */
package evdeTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import keystore.AndroidKeyStoreProvider;
import reflect.ReflectionAccessor;
import versions.VersionUtil;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    @Test
    public void aesStopsAtHiddenCharsetAndReturnsNull() {
        // AesHelper:32/62 realKey.getBytes(<hidden charset>): the name is empty here, so both return null
        assertNull(AesHelper.encrypt("hello", "0123456789abcdef"));
        assertNull(AesHelper.decrypt("aGVsbG8=", "0123456789abcdef"));
    }

    @Test
    public void tinkAeadStopsAtHiddenMasterKeyAlias() {
        // The provider is registered so that key store setup goes as far as building the key spec.
        Security.addProvider(new AndroidKeyStoreProvider());
        // KeystoreUtil:26-27 DEFAULT_KEY_SPEC's alias is hidden (empty): KeyGenParameterSpec refuses it
        assertThrows(LinkageError.class, () -> TinkAeadManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reflectionAccessorByJavaVersionOpensPrivateField() throws Exception {
        ReflectionAccessor accessor = ReflectionAccessor.getInstance();
        // Below Java 9 the legacy accessor is chosen; from Java 9 on, the modern one.
        assertEquals(VersionUtil.getMajorJavaVersion() < 9 ? "LegacyReflectionAccessor" : "ModernReflectionAccessor",
                accessor.getClass().getSimpleName());
        // The private static field that holds the singleton returned by getInstance().
        Field field = ReflectionAccessor.class.getDeclaredField("instance");
        // canAccess(null) is the form used for a static field; it is false before makeAccessible.
        assertFalse(field.canAccess(null));
        accessor.makeAccessible(field);
        assertTrue(field.canAccess(null));
        // Reading the field gives the same object that getInstance returned.
        assertSame(accessor, field.get(null));
    }
}
