package y4;

public final class b12 extends w42 implements g62 {
    public b12() {
        super(c12.w());
    }

    public b12(gp marker) {
        super(c12.w());
    }
}
