/*
 * fromName compares the exact, case-sensitive constant names. Any other name, including null,
 * gives the last constant.
 */
package welriLor;

// A schema field's data type: three 1-byte ints, float, double, string; any other name is a message type.
public enum DataType {
    Wz3SxRC_quarilia, O1lIU7X_quarilia, yyx7jwZ_quarilia, gCvIGtE_quarilia, ggdxXZ9_quarilia, VXGK8eH_quarilia, vXn7gZf_quarilia;

    public static DataType fromName(String name) {
        for (DataType t : values()) {
            if (t.name().equals(name)) {
                return t;
            }
        }
        return vXn7gZf_quarilia;
    }
}
