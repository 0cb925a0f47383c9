/*
 * Member-less marker for methods, constructors and parameters, recorded in class files but not
 * readable through reflection at run time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD,ElementType.CONSTRUCTOR,ElementType.PARAMETER})
public @interface MethodParamMarker {
}
