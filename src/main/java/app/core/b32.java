package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class b32 implements AudioManager.OnAudioFocusChangeListener {
    public final l42 b;
    public final Handler a;

    public b32(l42 listener, Handler handler) {
        this.b = listener;
        this.a = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.a.post(new o22(this, focusChange));
    }
}
