// Stand-in for an ads SDK internal with no public name (not served): the audio focus listener AudioFocusForwarder hands focus changes to, on its handler's thread.
package app.core;

public interface AudioFocusListener {
    void handleAudioFocusChange(int focusChange);
}
