/*
 * No-argument function type whose get produces a value of type R.
 */
package util.function;

import base.FunctionBase;

public interface Supplier<R>
extends FunctionBase<R> {
    R get();
}
