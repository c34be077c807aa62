// Stand-in for an ads SDK internal with no public name (not served): an ad request, only handed on.
package app.core;

public final class AppOpenAdRequest {
}
