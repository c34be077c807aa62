// Stand-in for an ads SDK internal with no public name (not served): what AdLoaderCreatorProvider creates: the loader (a FormatAdLoader) and its second part.
package app.core;

public final class CreatedAdLoader {
    public final Object loader;
    public final Object b;

    public CreatedAdLoader(Object loader, Object second) {
        this.loader = loader;
        this.b = second;
    }
}
