/*
 * Forwards PageSelector.PageListener callbacks to a PageController: a selection passes its index
 * through unchanged, and a reset becomes reset(null).
 */
package listener;

import controller.PageController;

public final class PageListenerAdapter implements PageSelector.PageListener {
    public final PageController delegate;

    public PageListenerAdapter(final PageController controller) {
        delegate = controller;
    }

    @Override
    public final void onSelected(final int index) {
        delegate.onSelected(index);
    }

    @Override
    public final void onReset() {
        delegate.reset(null);
    }
}
