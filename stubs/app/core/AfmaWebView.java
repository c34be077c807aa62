// Stand-in for an ads SDK internal with no public name (not served): the ad web view AdsUtil sends scripts to.
package app.core;

public interface AfmaWebView {
    // Runs the script in the page.
    void runScript(String script);
}
