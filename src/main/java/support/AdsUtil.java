/*
 * Collects small helpers for ad and support code. Instances hold no state of their own and serve
 * as shared implementations of several one-method interfaces. Static helpers pick an app-open ad
 * loader from client flags, send script calls to a web view, carry failures as Result values and
 * rethrow them, and edit lists, strings, bytes and timestamps.
 */
package support;

import app.core.AdsFunction;
import app.core.AdLoadingState;

import android.content.Context;
import android.os.Looper;

import com.evtania.thermalcam.R;

import app.core.AdsValueHolder;

import app.core.AdExitAction;

import app.core.AdFlagGroup;

import app.core.SampledAdsThrowableReporter;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;

import app.core.FlagValueSupplier;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.core.AdsTask;

import app.core.AdsServiceRegistry;

import app.core.AdsClientSettings;

import app.core.AdsCryptoEngineFactory;
import app.core.CreatedAdLoader;
import app.core.AdFlag;
import app.core.AdLoaderCreatorProvider;
import app.core.eq0;
import app.core.AdsMediaExtractor;
import app.core.AdsEventListener;
import app.core.AdsMediaExtractorFactory;
import app.core.AppOpenAdLoader;
import app.core.AdsLogger;
import app.core.ListElementPredicate;
import app.core.me0;
import app.core.AppOpenAdRequest;
import app.core.PatternSplitIterator;
import app.core.AdExitTarget;
import app.core.PatternSplitter;
import app.core.pe0;
import app.core.FormatAdLoader;
import app.core.AdsListenerEvent;
import app.core.SharedLoaderFuture;
import app.core.AfmaWebView;
import app.core.AdsExecutor;
import app.core.AdsUtilMediaExtractor;
import app.core.SplitStrategy;
import app.core.AdsExecutors;
import app.core.AdapterAppOpenAdLoader;
import app.core.AdLoaderFormat;
import app.core.tc0;
import app.core.ExecutorBoundLoader;
import app.core.AdsThrowableReporter;
import app.core.EscapableByteString;
import app.core.BareAppOpenAdLoader;
import app.core.BareLoaderWrapper;

public final class AdsUtil
        implements SampledAdsThrowableReporter, FlagValueSupplier, AdsThrowableReporter, SplitStrategy, AdsMediaExtractorFactory, AdsFunction, AdsCryptoEngineFactory, AdsListenerEvent {
    public static final AdsUtil SINGLETON_A = new AdsUtil();
    public static final AdsUtil SINGLETON_B = new AdsUtil();
    public static final int[] KEYLINE_ATTRS = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] LAYOUT_PARAMS_ATTRS = {android.R.attr.layout_gravity, R.attr.layout_anchor,
            R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final pe0 MODE_ZERO_INSTANCE = new pe0(0);
    public static final AdsUtil SINGLETON_C = new AdsUtil();
    public static final eq0 DEFAULT_INSTANCE = new eq0();
    public static final me0 MODE_TWO_INSTANCE = new me0(2);
    public static final tc0 OTHER_MODE_TWO_INSTANCE = new tc0(2);
    /**
     * volatile makes a newly assigned holder visible to every thread; the field starts as a holder
     * of null.
     */
    public static volatile AdsValueHolder current = new AdsValueHolder(null);

            public AdsUtil() {
    }

    public AdsUtil(Object unused) {
    }

    public AdsUtil(int unused) {
    }

    @Override
    public void reportThrowable(Throwable throwable, String message, float sampleRate) {
    }

    @Override
    public void reportThrowable(Throwable throwable, String message) {
    }

    @Override
    public Iterator iterator(PatternSplitter splitter, CharSequence inputSequence) {
        return new PatternSplitIterator(splitter, inputSequence);
  }

    @Override
    public void dispatch(Object listener) {
        ((AdsEventListener) listener).onEvent();
  }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException if obj is not an AdsTask; the task's boolean answer comes back
        // boxed.
        return Boolean.valueOf(((AdsTask) obj).m());
  }
    @Override
    public Object getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException {
        // A null provider selects the first installed provider that supports the algorithm. Either
        // call throws NoSuchAlgorithmException when none does.
        if (provider == null) {
            return Mac.getInstance(algorithm);
        } else {
            return Mac.getInstance(algorithm, provider);
      }
  }

    public ExecutorService createBoundedExecutor(int threadCount, ThreadFactory threadFactory)
    {
        // Core and maximum size are equal and the queue is unbounded, so at most threadCount tasks
        // run and the rest wait. With threadCount 2 and five tasks, two run and three queue.
        // threadCount must be at least 1, or the constructor throws IllegalArgumentException.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, threadCount, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets even core threads end after 60 idle seconds, so an unused executor holds no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back and change the
        // pool sizes.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public AdsMediaExtractor[] createExtractors()
    {
        return new AdsMediaExtractor[] { new AdsUtilMediaExtractor() };
    }

    @Override
    public Object getFlagValue()
    {
        return AdFlagGroup.INSTANCE.get().o();
    }

    public static void dispatchAfmaEvent(AfmaWebView target, String event, JSONObject params)
    {
        StringBuilder script = new StringBuilder();

        // The fallback empty function keeps the script from failing when the page defines no
        // receiver. The event is placed between single quotes as given, so it must not contain
        // one. Event x with params {"a":1} yields (window.AFMA_ReceiveMessage || function()
        // {})('x',{"a":1});
        script.append("(window.AFMA_ReceiveMessage || function() {})('");
        script.append(event);
        script.append("',");
        script.append(params.toString());
        script.append(");");
		AdsLogger.debug("Dispatching AFMA event: ".concat(script.toString()));
		target.runScript(script.toString());
	}

    public static void invokeJsFunction(AfmaWebView target, String function, String param)
    {
		// param is pasted in unquoted, so it must already be a valid script expression; function f
		// with param 1 runs f(1);
		target.runScript(function + "(" + param + ");");
	}

    public static AppOpenAdLoader createAppOpenAd(Context context, AppOpenAdRequest adRequest, AdLoaderCreatorProvider creatorProvider)
    {
		SharedLoaderFuture future;
		AdLoadingState loadingState;

        // Both branches read from the same loadingState object; the second reads field future under the lock
        // on loadingState.lock.
        if (((Boolean)AdsClientSettings.INSTANCE.flags.getValue(AdFlag.G4)).booleanValue()) {
			loadingState = (AdLoadingState)AdsServiceRegistry.INSTANCE.loadingState.get();
			future = loadingState.getFuture();
		} else {
			loadingState = (AdLoadingState)AdsServiceRegistry.INSTANCE.loadingState.get();
			synchronized (loadingState.lock) {
				future = loadingState.future;
			}
		}
        int useAdapter = 0;

		// A null future leaves useAdapter at 0.
		if ((future != null) && (future.j)) {
			useAdapter++;
		}
		// The adapter path needs a positive W4 value and either F4 off or useAdapter set; every
		// other case returns a BareAppOpenAdLoader.
		if (((Integer)AdsClientSettings.INSTANCE.flags.getValue(AdFlag.W4)).intValue() > 0) {
			// For example, W4 of 3 with F4 true and no future falls through to the bare loader. W4
			// of 3 with F4 false takes this path whatever the future is.
			if ((!((Boolean)AdsClientSettings.INSTANCE.flags.getValue(AdFlag.F4)).booleanValue()) || (useAdapter != 0)) {
				AdExitAction exitAction = new AdExitAction(new AdExitTarget(), 8);

				// The loader created for the AppOpen format is later cast to FormatAdLoader, so a
				// creatorProvider that returns another loader type causes a ClassCastException.
				CreatedAdLoader output = creatorProvider.createAdLoader(AdLoaderFormat.AppOpen, context, adRequest, exitAction);
				BareLoaderWrapper bareLoaderWrapper = new BareLoaderWrapper(new BareAppOpenAdLoader());
				// One shared executor runs the created loader and is also handed to the adapter. A
				// fresh BareAppOpenAdLoader is wrapped as the adapter's other loader.
				AdsExecutor executor = AdsExecutors.SHARED;
				ExecutorBoundLoader executorLoader = new ExecutorBoundLoader(output.loader, executor);

				return new AdapterAppOpenAdLoader(bareLoaderWrapper, executorLoader, output.b, ((FormatAdLoader)output.loader).settings.y, executor);
			}
		}
		return new BareAppOpenAdLoader();
  }

        public static final boolean isMainThread()
    {
        // A thread with no Looper gets null from myLooper, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

        public static final void throwIfFailure(Object obj)
    {
        // Failures are carried as Result.Failure values (see wrapFailure); this rethrows the wrapped
        // throwable unchecked and lets any other value pass.
        if ((obj instanceof Result.Failure)) {
            throw AdsUtil.<RuntimeException>sneakyThrow(((Result.Failure)obj).exception);
        }
            }

        public static final Object wrapFailure(Throwable throwable)
    {

            // A null throwable is rejected here, before any Failure is built.
            Intrinsics.checkNotNullParameter(throwable, "exception");
            return new Result.Failure(throwable);
        }

        // Removes matching elements above toIndex, then every element in [fromIndex, toIndex)
        public static void removeMatchingRange(List list, ListElementPredicate predicate, int fromIndex, int toIndex)
    {
        // Both loops run from high indices down, so each removal shifts only elements already
        // visited. With [a,b,c,d,e], fromIndex 1, toIndex 2 and a predicate matching only e, the
        // first loop tests e and d and removes e. It leaves c at toIndex untested, and the second
        // loop removes b, giving [a,c,d].
        int index = list.size();
        while (--index > toIndex)
            {
                if(predicate.test(list.get(index)))
                {
                    list.remove(index);
                }
            }

        while (--toIndex >= fromIndex)
            {
                list.remove(toIndex);
            }
    }

        // Interleaves the characters of both strings; the first may be one character longer
        public static String interleave(String character1, String character2) {
        // pad must be 0 or 1: ("ace", "bd") gives "abcde", and ("ab", "abc") throws.
        int pad = character1.length() - character2.length();
        if (pad < 0 || pad > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder out = new StringBuilder(character1.length() + character2.length());
        for (int i = 0; i < character1.length(); i++) {
            out.append(character1.charAt(i));
            if (character2.length() > i) {
                out.append(character2.charAt(i));
            }
        }
        return out.toString();
    }

        // Escapes the bytes C-style, writing non-printable bytes as three octal digits
        public static String escapeProtoBytes(EscapableByteString from) {
        StringBuilder out = new StringBuilder(from.size());
        int c;
        for (int offset = 0; offset < from.size(); offset++) {
            int b = from.byteAt(offset);
            // Each listed byte is written after the switch as a backslash followed by its fixed
            // replacement c. All other bytes go through the default branch.
            switch (b) {
                case 7:
                    c = 97;
                    break;
                case 8:
                    c = 98;
                    break;
                case 9:
                    c = 116;
                    break;
                case 10:
                    c = 110;
                    break;
                case 11:
                    c = 118;
                    break;
                case 12:
                    c = 102;
                    break;
                case 13:
                    c = 114;
                    break;
                case 34:
                    c = 34;
                    break;
                case 39:
                    c = 39;
                    break;
                case 92:
                    c = 92;
                    break;
                default:
                    // Bytes outside 32 to 126 become a backslash and three octal digits built from
                    // masked bits, so 1 prints as \001. A negative value such as -1 also fails the
                    // range test and, since only the low eight bits are used, prints as \377.
                    if (b < 32 || b > 126) {
                        out.append('\\');
                        int digitA = b >>> 6;
                        out.append((char) ((digitA & 3) + 48));
                        int digitB = b >>> 3;
                        out.append((char) ((digitB & 7) + 48));
                        b = (b & 7) + 48;
                    }
                    out.append((char) b);
                    continue;
            }
            out.append('\\');
            out.append((char) c);
        }
        return out.toString();
    }

        // Converts seconds counted from 1904-01-01 UTC to a Date
        public static Date dateFromTimestamp(long seconds)
            {
                        // Shifts the count to the Unix epoch and scales seconds to milliseconds,
                        // so 2082844800 gives Date(0).
                        return new Date((seconds + -2082844800L)*1000);
                            }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // erased cast still throws any throwable, checked or not, unchanged. The RuntimeException
        // return type lets callers write throw before the call.
        throw (T) thrown;
    }
                                }
