/*
 * Kept at run time so that serialization code can read it from each field by reflection.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// The JSON name of a field; com.appsflyer.GsonHolder honours it (an empty value keeps the field's own name).
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}
