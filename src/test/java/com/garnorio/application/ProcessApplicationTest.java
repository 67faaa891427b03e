/*
 * Checks ProcessApplication's static registry, which forwards Application callbacks to registered
 * parts according to the process each part targets. Part records the calls it gets and counts down
 * a latch when its delayed create runs. The test registers three parts and sets the current
 * process name, then dispatches in the order an Application receives these calls: attach, create,
 * trim.
 */
package com.garnorio.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProcessApplicationTest {
    static class Part extends ProcessApplication {
        final String target;
        final List<String> calls = new ArrayList<>();
        /**
         * Counted down by onDelayedCreate so that the test can wait for it with a timeout instead
         * of assuming when it runs.
         */
        final CountDownLatch delayed = new CountDownLatch(1);

        Part(String target) {
            this.target = target;
        }

        @Override
        public String getTargetProcessName() {
            return target;
        }

        @Override
        public void onPreCreate() {
            calls.add("create");
        }

        @Override
        public void onDelayedCreate() {
            delayed.countDown();
        }

        @Override
        public void onTrimMemory(int level) {
            calls.add("trim " + level);
        }
    }

    @Test
    public void dispatchReachesPartsOfEveryProcessAndOfTheCurrentOne() throws Exception {
        // The empty target is expected to match any process, while the remote one names a process
        // other than the current one.
        Part every = new Part(""), main = new Part("cn.torvolix"), remote = new Part("cn.torvolix:remote");
        ProcessApplication.registerApplication("every", every);
        ProcessApplication.registerApplication("main", main);
        ProcessApplication.registerApplication("remote", remote);
        // Dispatch matches each part's target against this name.
        ProcessApplication.setCurrentProcessName("cn.torvolix");
        Context context = RuntimeEnvironment.getApplication();

        ProcessApplication.dispatchAttachBaseContext(context);
        ProcessApplication.dispatchOnCreate();
        ProcessApplication.dispatchTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        List<String> expected = Arrays.asList("create", "trim " + ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(expected, every.calls);
        assertEquals(expected, main.calls);
        // The remote part gets no create or trim call, yet the attach step still gives it the
        // context as its base.
        assertEquals(new ArrayList<String>(), remote.calls);
        assertSame(context, remote.getBaseContext());
        // await returns false if the delayed create has not run within five seconds, which fails
        // the assert.
        assertTrue(main.delayed.await(5, TimeUnit.SECONDS));
    }
}
