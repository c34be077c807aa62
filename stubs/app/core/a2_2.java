// Stand-in for an ads SDK internal with no public name (not served): a seek map: duration, seekability, the seek points for a time and the time at a position.
package app.core;

public interface a2_2 {
    long a();

    long c();

    boolean e();

    xl2 g(long target);

    long i(long target);
}
