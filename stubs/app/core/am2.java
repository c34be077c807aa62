// Stand-in for an ads SDK internal with no public name (not served): a seek point: a time and the byte position it starts at.
package app.core;

public final class am2 {
    public final long a;
    public final long b;

    public am2(long timeUs, long position) {
        this.a = timeUs;
        this.b = position;
    }
}
