/*
 * Tests two provider bases: one answers getType from its UriMatcher and table names, giving a
 * directory type for the table path and an item type for a path ending in a numeric id; the other
 * hands its binder to a fetcher that asks by authority and request key.
 */
package com.garnorio.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garnorio.binder.BinderProvider;

import app.binder.BinderFetcher;

@RunWith(RobolectricTestRunner.class)
public class BaseProviderTest {
    public static class NotesProvider extends BaseProvider {
        @Override
        public UriMatcher createUriMatcher() {
            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
            // Code 0 is the whole table and code 1 a single row; the test expects dir for the
            // first and item for the second, each naming the table notes.
            matcher.addURI("notes.test", "notes", 0);
            matcher.addURI("notes.test", "notes/#", 1);
            return matcher;
        }

        @Override
        public String[] createTableNames() {
            return new String[]{"notes"};
        }

        @Override
        public SQLiteOpenHelper createDbHelper() {
            // No database helper is needed here, as getType is the only call the test makes on
            // this provider.
            return null;
        }
    }

    public static class ServiceProvider extends BinderProvider {
        /**
         * One shared instance, so the test can check with assertSame that the fetcher returns this
         * very object.
         */
        static final IBinder BINDER = new Binder();

        @Override
        public IBinder getBinder() {
            return BINDER;
        }

        @Override
        public String getRequestKey() {
            return "service";
        }
    }

    @Test
    public void typeTellsTableFromRow() {
        NotesProvider provider = Robolectric.setupContentProvider(NotesProvider.class, "notes.test");
        assertEquals("vnd.android.cursor.dir/notes", provider.getType(Uri.parse("content://notes.test/notes")));
        assertEquals("vnd.android.cursor.item/notes", provider.getType(Uri.parse("content://notes.test/notes/7")));
    }

    @Test
    public void fetcherGetsTheBinderForTheRequestKey() {
        Robolectric.setupContentProvider(ServiceProvider.class, "service.test");
        IBinder binder = BinderFetcher.fetchBinder(RuntimeEnvironment.getApplication(),
                BinderFetcher.buildUri("service.test"), "service");
        assertSame(ServiceProvider.BINDER, binder);
    }
}
