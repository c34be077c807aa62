// Stand-in for a Crashlytics analytics internal with no public name (not served): holds the receiver that events are handed on to.
package c7;

public final class b_2 {
    public e7.a_2 a;
}
