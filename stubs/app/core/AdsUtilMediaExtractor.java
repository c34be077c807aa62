// Stand-in for an ads SDK internal with no public name (not served): the one extractor AdsUtil's factory makes.
package app.core;

public final class AdsUtilMediaExtractor implements AdsMediaExtractor {
}
