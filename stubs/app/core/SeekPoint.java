// Stand-in for an ads SDK internal with no public name (not served): a seek point: a time and the byte position it starts at.
package app.core;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
