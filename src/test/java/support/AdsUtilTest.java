/*
 * Exercises AdsUtil's static helpers and its SINGLETON_A instance under Robolectric: building
 * scripts for a WebView, list, string and byte helpers, failure wrapping, executor and crypto
 * factories, and the W4-gated choice of app-open loader. Each test works on its own values, except
 * the last, which changes the shared static AdFlag.W4 and then restores it.
 */
package support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.core.AdsTask;
import app.core.PatternSplitter;
import app.core.AdFlag;
import app.core.CreatedAdLoader;
import app.core.FormatAdLoader;
import app.core.AdsUtilMediaExtractor;
import app.core.AdapterAppOpenAdLoader;
import app.core.EscapableByteString;
import app.core.BareAppOpenAdLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.Mac;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    @Test
    public void scriptsReachTheWebViewAsBuilt() throws Exception {
        List<String> scripts = new ArrayList<>();
        // Both helpers hand the finished script to the consumer; the expected string guards the
        // event call with an empty fallback function in case AFMA_ReceiveMessage is not defined.
        AdsUtil.dispatchAfmaEvent(scripts::add, "x", new JSONObject("{\"a\":1}"));
        AdsUtil.invokeJsFunction(scripts::add, "f", "1");
        assertEquals(List.of("(window.AFMA_ReceiveMessage || function() {})('x',{\"a\":1});", "f(1);"), scripts);
    }

    @Test
    public void listStringAndByteHelpersFollowTheirExamples() {
        List<Integer> list = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        // Traced against the expected result: starting from 0 to 5, with the even test and bounds
        // 1 and 3, the elements 1, 2 and 4 are removed while 0, 3 and 5 stay.
        AdsUtil.removeMatchingRange(list, element -> (Integer) element % 2 == 0, 1, 3);
        assertEquals(List.of(0, 3, 5), list);

        // Characters alternate, starting with the first string: a, b, c, d, e. A second string
        // longer than the first, as in the next case, is rejected.
        assertEquals("abcde", AdsUtil.interleave("ace", "bd"));
        try {
            AdsUtil.interleave("a", "abc");
            fail();
        } catch (IllegalArgumentException expected) {
        }

        byte[] bytes = {7, '"', 'a', 31, (byte) 0xFF};
        // The expected text shows each escape form: 7 becomes \a, the quote gets a backslash, a
        // stays as it is, and 31 and 0xFF become the three-digit octal 037 and 377.
        assertEquals("\\a\\\"a\\037\\377", AdsUtil.escapeProtoBytes(new EscapableByteString() {
            @Override
            public int size() {
                return bytes.length;
            }

            @Override
            public byte byteAt(int index) {
                return bytes[index];
            }
        }));
        // The timestamp 2082844800 is expected to land exactly on Date(0).
        assertEquals(new Date(0), AdsUtil.dateFromTimestamp(2082844800L));
    }

    @Test
    public void wrappedFailuresAreRethrownAndOtherValuesPass() {
        IOException checked = new IOException("io");
        AdsUtil.throwIfFailure("value");
        try {
            // The wrapped checked exception comes back as the same instance, not wrapped in
            // another exception.
            AdsUtil.throwIfFailure(AdsUtil.wrapFailure(checked));
            fail();
        } catch (Throwable thrown) {
            assertSame(checked, thrown);
        }
    }

    @Test
    public void executorEnginesAndCallbacksDoTheirWork() throws Exception {
        ExecutorService executor = AdsUtil.SINGLETON_A.createBoundedExecutor(1, Thread::new);
        assertFalse(executor instanceof ThreadPoolExecutor);
        // The flag starts as true, so the check below passes only if the task really ran and
        // stored false.
        boolean[] onMain = {true};
        executor.submit(() -> onMain[0] = AdsUtil.isMainThread()).get(5, TimeUnit.SECONDS);
        assertFalse(onMain[0]);
        // Under Robolectric the test thread itself counts as the main thread.
        assertTrue(AdsUtil.isMainThread());
        executor.shutdown();

        assertEquals("HmacSHA256", ((Mac) AdsUtil.SINGLETON_A.getInstance("HmacSHA256", null)).getAlgorithm());
        List<Object> pieces = new ArrayList<>();
        // Splitting keeps the empty piece between the two commas.
        AdsUtil.SINGLETON_A.iterator(new PatternSplitter(Pattern.compile(",")), "a,,b").forEachRemaining(pieces::add);
        assertEquals(List.of("a", "", "b"), pieces);
        assertEquals(Boolean.TRUE, AdsUtil.SINGLETON_A.apply((AdsTask) () -> true));
        assertTrue(AdsUtil.SINGLETON_A.createExtractors()[0] instanceof AdsUtilMediaExtractor);
    }

    @Test
    public void appOpenAdUsesTheAdapterOnlyWhenW4IsPositive() {
        Context context = RuntimeEnvironment.getApplication();
        CreatedAdLoader output = new CreatedAdLoader(new FormatAdLoader(new FormatAdLoader.Settings("y")), "b");
        assertTrue(AdsUtil.createAppOpenAd(context, null, (format, c, request, exit) -> output) instanceof BareAppOpenAdLoader);
        AdFlag.W4.value = 1;
        try {
            AdapterAppOpenAdLoader ad = (AdapterAppOpenAdLoader) AdsUtil.createAppOpenAd(context, null, (format, c, request, exit) -> output);
            assertArrayEquals(new Object[] {output.loader, "b", "y"}, new Object[] {ad.executorLoader.loader, ad.c, ad.d});
        } finally {
            // W4 is static and shared, so it is reset even when the cast or an assertion fails.
            AdFlag.W4.value = 0;
        }
    }
}
