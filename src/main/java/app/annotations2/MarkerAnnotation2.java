/*
 * Empty annotation, readable by reflection at runtime, allowed only on annotation types and tagged
 * ApiTargets ANNOTATION_CLASS.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiTargets(allowedTargets = TargetKind.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface MarkerAnnotation2 {
}
