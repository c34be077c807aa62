// Stand-in for an ads SDK internal with no public name (not served): a default instance AdsUtil keeps; nothing of it is called.
package app.core;

public final class eq0 {
}
