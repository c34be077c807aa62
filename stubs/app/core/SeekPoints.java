// Stand-in for an ads SDK internal with no public name (not served): the pair of seek points around a time (both the same when it is exact).
package app.core;

public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
