package listener;

/**
 * Page selection events as a page selector reports them.
 */
public final class PageSelector {

    public interface PageListener {
        void onSelected(int index);

        void onReset();
    }
}
