package listener;

/**
 * Marks the VIP center page.
 */
public interface VipListener {
}
