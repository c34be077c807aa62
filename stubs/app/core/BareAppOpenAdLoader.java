// Stand-in for an ads SDK internal with no public name (not served): the bare app-open ad loader.
package app.core;

public final class BareAppOpenAdLoader implements AppOpenAdLoader {
}
