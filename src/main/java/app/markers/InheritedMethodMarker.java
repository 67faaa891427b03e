/*
 * Member-less marker annotation for methods and constructors, tagged @Inherited, default class
 * retention.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InheritedMethodMarker {
}
