package app.annotations2;

/**
 * The kinds of elements an annotation may be applied to (see ApiTargets).
 */
public enum TargetKind {
    ANNOTATION_CLASS
}
