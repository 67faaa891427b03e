/*
 * A singleton registry of LanguageOption listeners that also implements LanguageOption, so a
 * translate call on it is forwarded to the registered items through
 * KeyedObjectRegistry.forEachSafe. The other three callbacks are not forwarded and do nothing.
 */
package cn.torvolix.utils;

import cn.torvolix.bean.translate.LanguageTransBean;
import com.garnorio.helper.KeyedObjectRegistry;

public class LanguageTransHelper extends
        KeyedObjectRegistry<Callbacks.LanguageOption>
        implements Callbacks.LanguageOption {

    private static volatile LanguageTransHelper instance;

    /**
     * Creates the instance lazily with double-checked locking; the volatile field makes the new
     * instance visible to other threads.
     */
    public static LanguageTransHelper getInstance() {
        if (instance == null) {
            synchronized (LanguageTransHelper.class) {
                if (instance == null) {
                    instance = new LanguageTransHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void translate(final int languageId, final LanguageTransBean bean) {
        KeyedObjectRegistry.forEachSafe(
                this.items,
                new Callback2<Callbacks.LanguageOption>() {
                    @Override
                    public void accept(Callbacks.LanguageOption target) {
                        target.translate(languageId, bean);
                    }
                }
        );
    }

    @Override
    public void onTransformChanged(boolean isLoading) {

    }

    @Override
    public void onSwapCancelled() {

    }

    @Override
    public void onLanguageClick(int progress) {

    }
}
