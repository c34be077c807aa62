package y4;

public final class b02 extends w42 implements g62 {
    public b02() {
        super(c02.w());
    }

    public b02(a4.f1_2 marker) {
        super(c02.w());
    }
}
