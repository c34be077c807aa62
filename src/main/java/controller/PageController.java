package controller;

/**
 * Reacts to page selection: a page index was chosen, or the selection was reset.
 */
public interface PageController {
    void onSelected(int index);

    void reset(Object state);
}
