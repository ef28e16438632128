/*
 * Holds only its three constants, with no fields or methods.
 */
package welriLor;

// A schema field's rule: struct, single value, array. Schema strings name the constants.
public enum FieldRule {
    WLpq6aQ_quarilia, mpMAyLf_quarilia, quH1s2H_quarilia
}
