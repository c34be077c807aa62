// Stand-in for an ads SDK internal with no public name (not served): an ad loader; b holds its settings, whose y createAppOpenAd hands on.
package app.core;

public final class FormatAdLoader {
    public final Settings b;

    public FormatAdLoader(Settings settings) {
        this.b = settings;
    }

    public static final class Settings {
        public final Object y;

        public Settings(Object y) {
            this.y = y;
        }
    }
}
