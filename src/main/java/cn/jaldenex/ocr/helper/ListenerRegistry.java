/*
 * Keeps listeners of type T in one flat registration list plus three indexes: listeners per owner,
 * listeners per context string, and owners per listener. bindToContext fills all three indexes.
 * onActivityDestroyed uses the activity's toString key to find the listeners bound under it and
 * removes them from the flat list, the owner index and the owner-per-listener index. Mutating
 * methods are synchronized on the registry, and membership checks compare by identity while
 * dropping null entries. forEachSafely is a tolerant iteration helper for callers that walk these
 * lists.
 */
package cn.jaldenex.ocr.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry<T> {
    /**
     * Flat list filled by addItem and trimmed by removeItem, clearAll and onActivityDestroyed;
     * addItem keeps at most one entry per identical object.
     */
    public List<T> registeredItems = new ArrayList<T>();
    /**
     * Owner to its listeners; unbindOwner and onActivityDestroyed drop an owner's key once its
     * list becomes empty.
     */
    public Map<Object, List<T>> itemsByOwner = new ConcurrentHashMap<>();
    /**
     * Keyed by Context.toString(), so cleanup only finds the entry when the destroyed activity
     * yields the same string as the context given to bindToContext.
     */
    public Map<String, List<T>> itemsByContextName = new ConcurrentHashMap<>();
    /**
     * Reverse index that onActivityDestroyed uses to find every owner list a listener sits in.
     */
    public Map<T, List<Object>> ownersByItem = new ConcurrentHashMap<>();

    /**
     * Null entries are removed while iterating, so the collection must support Iterator.remove.
     * Exceptions from action are printed; a concurrent modification ends the loop, other errors
     * during iteration are dropped and the loop goes on.
     */
    public static <T> void forEachSafely(Collection<T> collection, ItemAction<T> action) {
        if (collection == null) return;
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            try {
                T item = iterator.next();
                if (item == null) {
                    iterator.remove();
                    continue;
                }
                try {
                    action.accept(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ConcurrentModificationException e) {
                break;
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only when the reference exists and its referent has not been cleared.
     */
    public static boolean isReferenceAlive(Reference<?> ref) {
        return ref != null && ref.get() != null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    private boolean isRegistryEmpty() {
        return registeredItems.isEmpty();
    }

    // Invokes the method declared on cls, falling back to its superclasses on failure.
    private void invokeMethodRecursive(Object target, Class<?> cls, Method method, Object... args) {
        try {
            if (cls == Object.class) return;
            Method declaredMethod = cls.getDeclaredMethod(method.getName(), method.getParameterTypes
                    ());
            declaredMethod.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            invokeMethodRecursive(target, cls.getSuperclass(), method, args);
        }
    }

    public interface ItemAction<T> {
        void accept(T item);
    }

    public void release() {

    }

    public synchronized void onActivityDestroyed(Activity activity) {
        String key = activity.toString();
        // The context key is removed first, so a second call for the same activity finds nothing
        // and does nothing.
        List<T> items = itemsByContextName.remove(key);
        if (items != null) {
            for (T item : items) {
                registeredItems.remove(item);
                List<Object> owners = ownersByItem.remove(item);
                if (owners != null) {
                    for (Object owner : owners) {
                        // The listener leaves the owner's list, and the owner key is dropped when
                        // that list ends up empty or is already gone, so itemsByOwner keeps no
                        // empty lists.
                        List<T> listenersByOwner = itemsByOwner.get(owner);
                        if (listenersByOwner != null) {
                            listenersByOwner.remove(item);
                            if (listenersByOwner.isEmpty()) {
                                itemsByOwner.remove(owner);
                            }
                        } else {
                            itemsByOwner.remove(owner);
                        }
                    }
                    owners.clear();
                }
            }
        }
    }

    /**
     * Records the pair in three places: itemsByOwner, deduplicated by bindOwner, then ownersByItem
     * and the list for the context string. The last two are plain appends, so binding the same
     * owner and item twice in one context stores the owner twice for that item and the item twice
     * under the context.
     */
    public synchronized void bindToContext(Context context, Object owner, T item) {
        bindOwner(owner, item);
        String key = context.toString();
        List<Object> objects = ownersByItem.get(item);
        if (objects == null) {
            objects = new ArrayList<Object>();
            ownersByItem.put(item, objects);
        }
        objects.add(owner);

        List<T> ts = itemsByContextName.get(key);
        if (ts == null) {
            ts = new ArrayList<T>();
            itemsByContextName.put(key, ts);
        }
        ts.add(item);
    }

    public synchronized void addItem(T listener) {
        // Identity check, so two equal but distinct objects can both be added.
        if (containsItem(registeredItems, listener)) return;
        registeredItems.add(listener);
    }

    public void clearAll() {
        registeredItems.clear();
        itemsByOwner.clear();
    }

    /**
     * Removes every element that is the same object as listener, plus any nulls met on the way; an
     * exception, such as from an unmodifiable list, is printed and the remaining elements go
     * unchecked.
     */
    public synchronized void removeFromList(List<T> list, T listener) {
        try {
            Iterator<T> i = list.iterator();
            while (i.hasNext()) {
                T t = i.next();
                if (t == null) {
                    i.remove();
                    continue;
                }
                if (listener == t) {
                    i.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addToList(List<T> list, T listener) {
        if (containsItem(list, listener)) return;
        list.add(listener);
    }

    public synchronized void removeOwner(Object owner) {
        // The removed list is also cleared, which empties any list a caller got earlier from
        // getItemsForOwner for this owner.
        List<T> listeners = itemsByOwner.remove(owner);
        if (listeners != null) {
            listeners.clear();
        }
    }

    public synchronized void removeItem(T listener) {
        removeFromList(registeredItems, listener);
    }

    /**
     * Returns the live stored list, so callers see later changes; an unknown owner gets a new
     * empty list that is not stored, so adding to it registers nothing.
     */
    public List<T> getItemsForOwner(Object owner) {
        List<T> ts = itemsByOwner.get(owner);
        if (ts == null) {
            return new ArrayList<T>();
        }
        return ts;
    }

    /**
     * Creates the owner's list on first use, then adds the listener unless that same object is
     * already in it.
     */
    public synchronized void bindOwner(Object owner, T listener) {
        List<T> listeners = itemsByOwner.get(owner);
        if (listeners == null) {
            listeners = new ArrayList<T>();
            itemsByOwner.put(owner, listeners);
        }
        addToList(listeners, listener);
    }

    // Checks by identity and removes null entries along the way.
    public boolean containsItem(List list, T listener) {
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Object t = i.next();
            if (t == null) {
                i.remove();
                continue;
            }
            if (listener == t) {
                return true;
            }
        }
        return false;
    }

    public synchronized void unbindOwner(Object owner, T item) {
        // An owner whose toString() is empty is ignored, just like a null owner.
        if (owner == null || TextUtils.isEmpty(owner.toString())) {
            return;
        }
        List<T> listeners = itemsByOwner.get(owner);
        if (listeners != null) {
            removeFromList(listeners, item);
            if (listeners.isEmpty()) {
                itemsByOwner.remove(owner);
            }
        }
    }
}
