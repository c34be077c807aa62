/*
 * Relays audio focus changes off the calling thread: each change is posted to the handler as an
 * AudioFocusChangeTask, which is given this forwarder and the change code.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusListener listener;
    public final Handler handler;

    public AudioFocusForwarder(AudioFocusListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Posting rather than acting at once runs the change on the handler's thread, after
        // anything already queued there.
        this.handler.post(new AudioFocusChangeTask(this, focusChange));
    }
}
