/*
 * Member-less marker annotation for types, fields, methods and constructors, default class
 * retention.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AnyTargetMarker {
}
