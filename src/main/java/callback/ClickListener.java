/*
 * A click callback with no arguments; the clicked view is not passed.
 */
package callback;

public interface ClickListener {
    void onClick();
}
