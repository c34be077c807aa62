// Stand-in for an ads SDK internal with no public name (not served): the video lifecycle callback az holds.
package app.core;

public interface v1_2 {
}
