/*
 * Method annotation holding an array of strings, kept in class files but not visible to runtime
 * reflection.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodNames {
    String[] value();
}
