/*
 * Runtime-visible class-level annotation that also carries two nested method annotations: a plain
 * marker, and an options form with a name (default empty) and an inline flag (default false).
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Annotated {
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD})
   @interface MethodMarker {
   }

   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD})
   @interface MethodOptions {
      String name() default "";
      boolean inline() default false;
   }
}
