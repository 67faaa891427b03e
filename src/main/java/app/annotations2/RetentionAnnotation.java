/*
 * Runtime-kept annotation for annotation types carrying one RetentionMode, RUNTIME when no value
 * is given.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiTargets(allowedTargets = TargetKind.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RetentionAnnotation {
    RetentionMode value() default RetentionMode.RUNTIME;
}
