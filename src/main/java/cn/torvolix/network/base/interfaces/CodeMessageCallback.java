/*
 * Listener interface that reports either a message or a failure with an integer code.
 */
package cn.torvolix.network.base.interfaces;

public interface CodeMessageCallback {
    public void onMessage(String message);

    public void onFailure(int code, String msg);
}
