/*
 * Field annotation with no members, kept at runtime so reflection can see it, and itself tagged
 * with a ModifierSpec naming Modifier.FINAL.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.modifiers.Modifier;
import app.modifiers.ModifierSpec;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ModifierSpec(modifier = Modifier.FINAL)
public @interface FinalField {
}
