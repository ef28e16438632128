package evdeTec;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

// Key templates for TinkAeadManager's keyset: the data key is AES-256-GCM (an AEAD, as AeadFactory needs).
public final class NormeRia_2 {
    public enum NormeRia_3 { JjJ6jaU_quarilia }

    public enum N52HmuU_quarilia_2 {
        UJwHlS8_quarilia;

        public KeyTemplate zah5ziO_quarilia() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
