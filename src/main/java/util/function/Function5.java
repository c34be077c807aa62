/*
 * Five-parameter function type; this interface declares no invoke method itself.
 */
package util.function;

import base.FunctionBase;

public interface Function5<P1, P2, P3, P4, P5, R>
extends FunctionBase<R> {
}
