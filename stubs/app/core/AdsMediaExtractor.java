// Stand-in for an ads SDK internal with no public name (not served): a media extractor.
package app.core;

public interface AdsMediaExtractor {
}
