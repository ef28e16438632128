package net;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker type whose parameters are non-null by default.
 */
@ParametersAreNonnullByDefault
interface NonNullDefaults {
}
