/*
 * Holds two enums with one constant each; only DataKeyTemplate has behaviour, returning Tink's
 * AES-256-GCM template from AesGcmKeyManager on each call.
 */
package evdeTec;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

// Key templates for TinkAeadManager's keyset: the data key is AES-256-GCM (an AEAD, as AeadFactory needs).
public final class KeysetTemplates {
    public enum TemplateType { JjJ6jaU_quarilia }

    public enum DataKeyTemplate {
        UJwHlS8_quarilia;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
