/*
 * Keeps objects of type T in a flat list, in per-key lists and in per-context lists, so callers
 * can register items under a key and later drop everything tied to one activity. bindWithContext
 * files an item under a key and under the string of its activity context, and records the keys it
 * used in keysByItem. unbindActivity follows those records back to remove the item from every key
 * list. Writers are synchronized on the registry and the maps are concurrent, but the lists inside
 * them are plain ArrayLists, and membership checks compare references with ==.
 */
package com.garnorio.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garnorio.utils.ViewUtils;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc  : 根据key存储、删除和获取对象
 * </pre>
 */
public class KeyedObjectRegistry<T> {

    /**
     * Flat list filled by addItem and emptied by removeItem; unbindActivity also removes from it.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Key to the items filed under it; a key's list is created on first use and dropped once it
     * empties through removeItemForKey or unbindActivity.
     */
    public Map<Object, List<T>> itemsByKey = new ConcurrentHashMap<>();
    /**
     * Item to every key it was bound under by bindWithContext, so unbindActivity can find the key
     * lists that still hold it.
     */
    public Map<T, List<Object>> keysByItem = new ConcurrentHashMap<>();
    /**
     * Context string to the items bound while that context was passed to bindWithContext.
     */
    public Map<String, List<T>> itemsByContext = new ConcurrentHashMap<>();

    /**
     * A null collection is a no-op. Null elements are removed from the caller's collection during
     * the walk. A callback exception is logged and the walk continues; a change to the collection
     * during the walk ends it.
     */
    public static <T> void forEachSafe(Collection<T> collection, Callback2<T> callback) {
        if (collection == null) {
            return;
        }
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            try {
                // A ConcurrentModificationException from next() reaches the outer catch and ends
                // the walk, while one thrown by the callback is caught by the inner catch and only
                // logged.
                T t = iterator.next();
                if (t == null) {
                    // This edits the caller's collection; if the collection rejects removal, the
                    // exception falls to the last catch and the walk goes on.
                    iterator.remove();
                    continue;
                }
                try {
                    callback.accept(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ConcurrentModificationException e) {
                // 遍历时集合被修改则停止遍历
                break;
            } catch (Exception e) {
                // 忽略遍历时的异常
            }
        }
    }

    /**
     * Calls the method of the same name and parameter types declared on cls; on any failure,
     * lookup or invocation, it logs and retries one class higher, stopping at Object.
     */
    private void invokeSuperMethod(Object handler, Class<?> cls, Method method, Object... args) {
        try {
            if (cls == Object.class)
                return;
            Method _method = cls.getDeclaredMethod(method.getName(), method.getParameterTypes());
            _method.invoke(handler, args);
        } catch (Exception e) {
            e.printStackTrace();
            invokeSuperMethod(handler, cls.getSuperclass(), method, args);
        }
    }

    public static boolean isReferenceAlive(Reference ref) {
        return ref != null && ref.get() != null;
    }

    private boolean hasNoItems() {
        return items.isEmpty();
    }

    public void onRelease() {
    }

    /**
     * An instance already present by reference is skipped, so items holds each instance once.
     */
    public synchronized void addItem(T item) {
        if (containsInList(items, item)) {
            return;
        }
        items.add(item);
    }

    public synchronized void addItemForKey(Object key, T item) {
        List<T> itemArray = itemsByKey.get(key);
        if (itemArray == null) {
            itemArray = new ArrayList<>();
            itemsByKey.put(key, itemArray);
        }
        addUnique(itemArray, item);
    }

    public synchronized void removeItem(T item) {
        removeFromList(items, item);
    }

    /**
     * Returns the stored list itself, so edits by the caller or by forEachSafe change the
     * registry; an unknown key yields a new empty list that is not stored.
     */
    public List<T> getItemsForKey(Object key) {
        List<T> itemArray = itemsByKey.get(key);

        if (itemArray == null) {
            itemArray = new ArrayList<>();
        }
        return itemArray;
    }

    /**
     * Removes every entry that is the same reference as item, plus any nulls met on the way;
     * failures are logged, not thrown.
     */
    public synchronized void removeFromList(List<T> list, T item) {
        try {
            Iterator<T> iterator = list.iterator();

            while (iterator.hasNext()) {
                T iteratorValue = iterator.next();

                if (iteratorValue == null) {
                    iterator.remove();
                    continue;
                }
                if (item == iteratorValue) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only items and itemsByKey are emptied; keysByItem and itemsByContext keep their entries.
     */
    public void clear2() {
        items.clear();
        itemsByKey.clear();
    }

    public synchronized void removeKey(Object key) {
        List<T> item = itemsByKey.remove(key);
        if (item != null) {
            // Clearing the detached list also empties it for any caller still holding it from
            // getItemsForKey.
            item.clear();
        }
    }

    public synchronized void addUnique(List<T> array, T item) {
        if (containsInList(array, item)) {
            return;
        }
        array.add(item);
    }

    /**
     * Unlike addItemForKey, the two appends below don't check for repeats, so binding the same
     * item and key twice records both twice.
     */
    public synchronized void bindWithContext(Context activity, Object key, T item) {
        addItemForKey(key, item);
        String contextString = ViewUtils.getActivityContext(activity).toString();
        List<Object> array = keysByItem.get(item);
        if (array == null) {
            array = new ArrayList<>();
            keysByItem.put(item, array);
        }
        array.add(key);
        List<T> itemArray = itemsByContext.get(contextString);
        if (itemArray == null) {
            itemArray = new ArrayList<>();
            itemsByContext.put(contextString, itemArray);
        }
        itemArray.add(item);
    }

    public synchronized void unbindActivity(Activity activity) {
        // The lookup uses activity.toString(), so it finds only items filed under an identical
        // string by bindWithContext.
        String key = activity.toString();
        List<T> list = itemsByContext.remove(key);
        if (list != null) {
            for (T item : list) {
                // List.remove compares with equals and drops only the first match, while the add
                // methods compare by reference.
                items.remove(item);
                List<Object> keys = keysByItem.remove(item);
                if (keys != null) {
                    for (Object k : keys) {
                        // Each key the item was bound under loses the item, and a key whose list
                        // is now empty or missing is dropped from itemsByKey.
                        List<T> ts = itemsByKey.get(k);
                        if (ts != null) {
                            ts.remove(item);
                            if (ts.isEmpty()) {
                                itemsByKey.remove(k);
                            }
                        } else {
                            itemsByKey.remove(k);
                        }
                    }
                    keys.clear();
                }
            }
        }
    }

    public synchronized void removeItemForKey(Object key, T item) {
        // A null key, or one whose toString is empty, is ignored.
        if (key == null || TextUtils.isEmpty(key.toString())) {
            return;
        }
        List<T> array = itemsByKey.get(key);
        if (array != null) {
            removeFromList(array, item);

            if (array.isEmpty()) {
                itemsByKey.remove(key);
            }
        }
    }

    /**
     * Also deletes the nulls it passes, so the list must support removal.
     */
    public boolean containsInList(List list, T item) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            T iteratorValue = (T) iterator.next();
            if (iteratorValue == null) {
                iterator.remove();
                continue;
            }
            if (item == iteratorValue) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotNull(Object value) {
        return (value != null);
    }

    public interface Callback2<T> {
        void accept(T t);
    }
}
