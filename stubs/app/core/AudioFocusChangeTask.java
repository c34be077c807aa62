// Stand-in for an ads SDK internal with no public name (not served): the task AudioFocusForwarder posts: hands the focus change to AudioFocusForwarder's listener.
package app.core;

public final class AudioFocusChangeTask implements Runnable {
    public final AudioFocusForwarder forwarder;
    public final int focusChange;

    public AudioFocusChangeTask(AudioFocusForwarder forwarder, int focusChange) {
        this.forwarder = forwarder;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        this.forwarder.listener.handleAudioFocusChange(this.focusChange);
    }
}
