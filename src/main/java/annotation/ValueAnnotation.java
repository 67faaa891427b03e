/*
 * Runtime-retained annotation with one string element that may be omitted at use sites, itself
 * marked with AnnotationType.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AnnotationType
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAnnotation
{
    String value() default "";
}
