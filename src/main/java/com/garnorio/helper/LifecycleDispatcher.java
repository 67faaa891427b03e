/*
 * Singleton registry of AutoPlayer objects that is itself an AutoPlayer: startAutoPlay and
 * stopAutoPlay forward the call to every player filed under the context's toString(). Players must
 * therefore be registered under that same string through addItemForKey or bindWithContext.
 */
package com.garnorio.helper;

import android.content.Context;

import listener.AutoPlayer;

/**
 * <pre>
 *     desc   : Lifecycle 调度类
 * </pre>
 */
public class LifecycleDispatcher extends KeyedObjectRegistry<AutoPlayer> implements AutoPlayer {

    private static LifecycleDispatcher instance;

    private LifecycleDispatcher() {
    }

    /**
     * 获取单例对象
     */
    public static LifecycleDispatcher getInstance() {
        // Created on first call; the second null check inside the lock stops two threads that both
        // saw null from each creating an instance.
        if (instance == null) {
            synchronized (LifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new LifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void startAutoPlay(Context context) {
        // With no players for the context the list is empty and nothing runs; a throwing player is
        // logged and the rest still get the call.
        KeyedObjectRegistry.forEachSafe(getItemsForKey(context.toString()), new Callback2<AutoPlayer>() {
            @Override
            public void accept(AutoPlayer autoPlayer) {
                autoPlayer.startAutoPlay(context);
            }
        });
    }

    @Override
    public void stopAutoPlay(Context context) {
        KeyedObjectRegistry.forEachSafe(getItemsForKey(context.toString()), new Callback2<AutoPlayer>() {
            @Override
            public void accept(AutoPlayer autoPlayer) {
                autoPlayer.stopAutoPlay(context);
            }
        });
    }
}
