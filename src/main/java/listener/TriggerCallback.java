/*
 * Callback with one method and no arguments, invoked to signal an event.
 */
package listener;

public interface TriggerCallback
{
    void onTrigger();
}
