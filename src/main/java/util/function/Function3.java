/*
 * Three-parameter function type; this interface declares no invoke method itself.
 */
package util.function;

import base.FunctionBase;

public interface Function3<P1, P2, P3, R>
extends FunctionBase<R> {
}
