/*
 * Runtime-visible marker placed on other annotation types, whose allowedTypes element lists the
 * classes it can handle, defaulting to none.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AllowedTypes {
   /**
    * 可处理的类型
    * @return
    */
   Class<?>[] allowedTypes() default {};
}
