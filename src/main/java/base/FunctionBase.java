package base;

/**
 * Common supertype of the util.function family; R is the result type.
 */
public interface FunctionBase<R> {
}
