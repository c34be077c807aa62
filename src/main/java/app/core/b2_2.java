package app.core;

public final class b2_2 implements a2_2 {
    public final long d;
    public final long c;
    public final long[] b;
    public final long[] a;

    public b2_2(long[] a, long[] b, long c, long d) {
        this.a = a;
        this.b = b;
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
    public final boolean e() {
        return true;
    }

    @Override
    public final xl2 g(long target) {
        int index = h31.r(this.a, target, true);
        long[] keys = this.a;
        long key = keys[index];
        long[] values = this.b;
        am2 seekPoint = new am2(key, values[index]);
        if (key < target && index != keys.length - 1) {
            int next = index + 1;
            return new xl2(seekPoint, new am2(keys[next], values[next]));
        }
        return new xl2(seekPoint, seekPoint);
    }

    @Override
    public final long i(long target) {
        return this.a[h31.r(this.b, target, true)];
    }
}
