package y4;

public final class az1 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public az1() {
        super(bz1.getDefaultInstance());
    }

    public az1(d.e_2 marker) {
        super(bz1.getDefaultInstance());
    }
}
