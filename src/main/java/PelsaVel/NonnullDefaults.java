/*
 * Empty interface annotated to make parameters non-null by default.
 */
package PelsaVel;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface NonnullDefaults {
}
