// Stand-in for an ads SDK internal with no public name (not served): the flag set p2_2 holds; nothing of it is called.
package k5;

public final class o2_2 {
}
