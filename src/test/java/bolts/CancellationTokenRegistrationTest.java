/*
 * Registers two actions on one token and closes the second registration before cancelling. Only
 * the first action may run, so the count is 1.
 */
package bolts;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CancellationTokenRegistrationTest {
    @Test
    public void cancelRunsRegisteredActionsButNotClosedOnes() {
        CancellationTokenSource source = new CancellationTokenSource();
        AtomicInteger runs = new AtomicInteger();
        source.getToken().register(runs::incrementAndGet);
        source.getToken().register(runs::incrementAndGet).close();
        source.cancel();
        assertEquals(1, runs.get());
    }
}
