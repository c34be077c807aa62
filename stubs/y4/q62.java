// Stand-in for an ads SDK internal with no public name (not served): a generated message's raw schema (default instance, info string, objects).
package y4;

public final class q62 {
    public final z42 a;
    public final String b;
    public final Object[] c;

    public q62(z42 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
