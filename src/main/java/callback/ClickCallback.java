package callback;

import android.view.View;

/**
 * Click listener set on a bound view; a tap is passed to the binding with the id this callback was
 * built with, so one binding can tell its views apart.
 */
public final class ClickCallback implements View.OnClickListener {
    public final ClickListener listener;
    public final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(this.sourceId);
    }

    public interface ClickListener {
        void onClick(int sourceId);
    }
}
