// Stand-in for an ads SDK internal with no public name (not served): the shared loader future; j says whether it is ready.
package app.core;

public final class SharedLoaderFuture {
    public boolean j;
}
