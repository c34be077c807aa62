// Stand-in for an ads SDK internal with no public name (not served): a seek map: duration, seekability, the seek points for a time and the time at a position.
package app.core;

public interface SeekMap {
    long a();

    long c();

    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getTimeUs(long position);
}
