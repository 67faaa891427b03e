/*
 * Lists the modifiers a ModifierSpec can name; FINAL is the only one.
 */
package app.modifiers;

public enum Modifier {
    FINAL
}
