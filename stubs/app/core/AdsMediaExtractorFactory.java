// Stand-in for an ads SDK internal with no public name (not served): an extractor factory.
package app.core;

public interface AdsMediaExtractorFactory {
    AdsMediaExtractor[] createExtractors();
}
