package util.retry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RetryTest {
    @Test
    public void retriesUntilStepStopsOrTimesRunOut() {
        List<Integer> inputs = new ArrayList<>();
        ThrowingFunction<Integer, String, RuntimeException> func = input -> {
            inputs.add(input);
            return input >= 2 ? "ok" : "fail";
        };
        Stepper<Integer, String> step = (input, result) -> result.equals("ok") ? null : input + 1;

        assertEquals("ok", Retry.iterate(5, 0, func, step));
        assertEquals(List.of(0, 1, 2), inputs);

        inputs.clear();
        assertEquals("fail", Retry.iterate(2, 0, func, step));
        assertEquals(List.of(0, 1), inputs);

        inputs.clear();
        assertEquals("fail", Retry.iterate(0, 0, func, step));
        assertEquals(List.of(0), inputs);
    }
}
