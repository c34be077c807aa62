/*
 * A seek map backed by two parallel arrays, timesUs and positions, where entry i of one matches
 * entry i of the other. Both lookups run MediaUtil.binarySearchFloor over one array and read the
 * other at the index it returns. isSeekable is always true, and a() and c() hand back the
 * constructor's d and c unchanged.
 */
package app.core;

public final class SeekTable implements SeekMap {
    public final long d;
    public final long c;
    public final long[] positions;
    public final long[] timesUs;

    public SeekTable(long[] timesUs, long[] positions, long c, long d) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.c = c;
        this.d = d;
    }

    @Override
    public final long a() {
        return this.d;
    }

    @Override
    public final long c() {
        return this.c;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // The index must be valid for both arrays, so both need the same length and at least one
        // entry.
        int index = MediaUtil.binarySearchFloor(this.timesUs, timeUs, true);
        long key = this.timesUs[index];
        SeekPoint seekPoint = new SeekPoint(key, this.positions[index]);
        // Example with timesUs {0, 1000, 2000} and timeUs 1500: if the search gives index 1, then
        // 1000 < 1500 and index 1 is not the last, so the pair is (1000, positions[1]) and (2000,
        // positions[2]). An exact hit, or the last entry, gives the same point twice.
        if (key < timeUs && index != this.timesUs.length - 1) {
            return new SeekPoints(seekPoint, new SeekPoint(this.timesUs[index + 1], this.positions[index + 1]));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getTimeUs(long position) {
        // Goes the other way: it searches positions and returns the time stored at the same index.
        return this.timesUs[MediaUtil.binarySearchFloor(this.positions, position, true)];
    }
}
