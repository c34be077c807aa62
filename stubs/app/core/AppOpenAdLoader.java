// Stand-in for an ads SDK internal with no public name (not served): an app-open ad loader, what createAppOpenAd returns.
package app.core;

public interface AppOpenAdLoader {
}
