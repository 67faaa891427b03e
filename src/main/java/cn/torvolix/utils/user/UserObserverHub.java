/*
 * Broadcasts user changes on the main thread. notifyUserChanged posts one Runnable through
 * BoxApplication.instance.runOnMainThread, and that Runnable forwards the same bean to every
 * observer in items via forEachSafe. UserManager.saveUser calls it after each save.
 */
package cn.torvolix.utils.user;

import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.user.UserLoginBean;

import com.garnorio.helper.KeyedObjectRegistry;

import listener.UserObserver;

public class UserObserverHub extends KeyedObjectRegistry<UserObserver> implements UserObserver {

    private static volatile UserObserverHub instance = null;

    private UserObserverHub() {
    }

    /**
     * Same double-checked locking as the other singletons; the private constructor keeps this
     * instance the only one.
     */
    public static UserObserverHub getInstance() {
        if (instance == null) {
            synchronized (UserObserverHub.class) {
                if (instance == null) {
                    instance = new UserObserverHub();
                }
            }
        }
        return instance;
    }

    @Override
    public void notifyUserChanged(UserLoginBean userLoginBean) {
        BoxApplication.instance.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                forEachSafe(items, new Callback2<UserObserver>() {
                    @Override
                    public void accept(UserObserver observer) {
                        observer.notifyUserChanged(userLoginBean);
                    }
                });
            }
        });
    }
}
