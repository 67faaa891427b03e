/*
 * Runtime-retained marker limited to methods, constructors and fields; the trailing comma after
 * FIELD in the target list is legal array-initializer syntax and adds no fourth target.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target
(
    {
        ElementType.METHOD,
        ElementType.CONSTRUCTOR,
        ElementType.FIELD,
    }
)
public @interface MemberAnnotation
{
}
