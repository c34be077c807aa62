// Stand-in for an ads SDK internal with no public name (not served): the video lifecycle callback az holds.
package y3;

public interface v1_2 {
}
