/*
 * One-argument function type whose invoke maps a P1 value to R.
 */
package util.function;

import base.FunctionBase;

public interface Function1<P1, R>
extends FunctionBase<R> {
    public R invoke(P1 arg);
}
