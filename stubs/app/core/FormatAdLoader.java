// Stand-in for an ads SDK internal with no public name (not served): an ad loader; settings holds its settings, whose y createAppOpenAd hands on.
package app.core;

public final class FormatAdLoader {
    public final Settings settings;

    public FormatAdLoader(Settings settings) {
        this.settings = settings;
    }

    public static final class Settings {
        public final Object y;

        public Settings(Object y) {
            this.y = y;
        }
    }
}
