// Stand-in for an ads SDK internal with no public name (not served): the audio focus listener b32 hands focus changes to, on its handler's thread.
package app.core;

public interface l42 {
    void a(int focusChange);
}
