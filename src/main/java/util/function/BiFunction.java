/*
 * Two-argument function type: invoke takes both values and returns R.
 */
package util.function;

import base.FunctionBase;

public interface BiFunction<P1, P2, R>
extends FunctionBase<R> {
    public R invoke(P1 first, P2 second);
}
