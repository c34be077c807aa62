// Stand-in for an ads SDK internal with no public name (not served): a function from one object to another.
package a4;

public interface c0_2 {
    Object g(Object obj);
}
