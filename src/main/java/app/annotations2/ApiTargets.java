package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares which kinds of elements the annotated annotation may be applied to.
 */
@MarkerAnnotation
@ApiTargets(allowedTargets = TargetKind.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ApiTargets {

    /**
     * There is no default, so every use must supply it. A single constant needs no braces.
     */
    TargetKind[] allowedTargets();
}
