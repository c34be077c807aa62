package app.data;

/**
 * The data a finished request hands to its ResultCallback.
 */
public interface ResponseData {
}
