// Stand-in for an ads SDK internal with no public name (not served): the task b32 posts: hands the focus change to b32's listener.
package app.core;

public final class o22 implements Runnable {
    public final b32 a;
    public final int b;

    public o22(b32 owner, int focusChange) {
        this.a = owner;
        this.b = focusChange;
    }

    @Override
    public final void run() {
        this.a.b.a(this.b);
    }
}
