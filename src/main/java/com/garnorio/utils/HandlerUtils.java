package com.garnorio.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Every helper silently does nothing when the handler, or the runnable where one is taken, is
 * null.
 */
public class HandlerUtils {

    /**
     * 动作：删除指定的一个消息
     *
     * @param handler
     * @param msg
     */
    public final static void removeMessages(Handler handler, int msg) {
        if (handler != null) {
            handler.removeMessages(msg);
        }
    }

    /**
     * 动作：指定一个任务处理任务
     * @param handler
     * @param runnable
     * @param delaymillis
     */
    public final static void postRunnableDelayed(Handler handler, Runnable runnable, long delaymillis) {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delaymillis);
        }
    }
    /**
     * 动作：指定一个任务处理任务
     * @param handler
     * @param runnable
     */
    public final static void postRunnable(Handler handler, Runnable runnable) {
        // A delay of 0 still queues the runnable, so it runs after the current message, not
        // inline.
        HandlerUtils.postRunnableDelayed(handler, runnable, 0);
    }

    /**
     * 动作：发送空命令
     * @param handler
     * @param what
     */
    public final static void sendEmptyMessage(Handler handler, int what) {
        HandlerUtils.sendEmptyMessageDelayed(handler, what, 0);
    }

    /**
     * 动作:
     * 延迟发送空命令,可以发送本实体
     *
     * @param handler
     * @param what
     */
    public final static void sendEmptyMessageDelayed(Handler handler, int what, long time) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, time);
        }
    }

    /**
     * 动作:发送消息
     * @param handler
     * @param msg
     */
    public final static void sendMessageDelayed(Handler handler, Message msg, long time) {
        if (handler != null) {
            // msg must not already be queued or in use; Handler rejects a message that is still in
            // flight.
            handler.sendMessageDelayed(msg, time);
        }
    }

    /**
     * 动作：清理所有任务
     * @param handler
     */
    public final static void clearAll(Handler handler) {
        HandlerUtils.clearCallbacksAndMessages(handler);
    }
    /**
     * 动作：删除指定任务
     * @param handler
     */
    public final static void removeRunnable(Handler handler,Runnable runnable) {
        if (handler != null && runnable!= null) {
            handler.removeCallbacks(runnable);
        }
    }

    /***
     * 获得Handler的Message
     *
     * @param what
     * @param param1
     * @param param2
     * @return
     */
    public final static Message obtainMessage(int what, int param1, int param2) {
        // Built with new rather than taken from the pool. It has no target, so it must be sent
        // through a Handler.
        Message message = new Message();
        message.what = what;
        message.arg1 = param1;
        message.arg2 = param2;
        return message;
    }
    /**
     * 动作：清理所有任务和命令
     * @param handler
     */
    public final static void clearCallbacksAndMessages(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message, whatever posted them.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
