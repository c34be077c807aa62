// Stand-in for an ads SDK internal with no public name (not served): a throwable sink with a message and a sample rate.
package ea;

public interface f_2 {
    void b(Throwable throwable, String str, float sampleRate);
}
