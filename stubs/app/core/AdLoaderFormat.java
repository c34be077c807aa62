// Stand-in for an ads SDK internal with no public name (not served): the ad formats.
package app.core;

public enum AdLoaderFormat {
    AppOpen
}
