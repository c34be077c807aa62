// Stand-in for an ads SDK internal with no public name (not served): the base of a generated lite message's builder; it keeps the message's default instance.
package y4;

public abstract class w42 {
    public final z42 s;

    protected w42(z42 defaultInstance) {
        this.s = defaultInstance;
    }
}
