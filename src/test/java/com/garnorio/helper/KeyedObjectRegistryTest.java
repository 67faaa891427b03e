/*
 * Exercises a registry holding a plain item list without duplicates and per-key lists, where an
 * item bound through a context leaves its key's list once that activity is unbound.
 */
package com.garnorio.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyedObjectRegistryTest {
    @Test
    public void keepsItemsOnceAndDropsThoseBoundToAnActivityWhenItGoes() {
        KeyedObjectRegistry<Object> registry = new KeyedObjectRegistry<>();
        Object a = new Object(), b = new Object();
        registry.addItem(a);
        // Adding the same object twice still leaves one copy, so a single removal takes it out of
        // the list.
        registry.addItem(a);
        registry.addItem(b);
        registry.removeItem(a);
        assertEquals(Collections.singletonList(b), registry.items);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Binding goes through a ContextWrapper yet unbinding passes the bare activity, so the
        // registry must reach the activity behind the wrapper for a to be dropped.
        registry.bindWithContext(new ContextWrapper(activity), "key", a);
        registry.addItemForKey("key", a);
        registry.addItemForKey("key", b);
        assertEquals(Arrays.asList(a, b), registry.getItemsForKey("key"));

        registry.unbindActivity(activity);
        assertEquals(Collections.singletonList(b), registry.getItemsForKey("key"));
        registry.removeItemForKey("key", b);
        assertTrue(registry.itemsByKey.isEmpty());
    }
}
