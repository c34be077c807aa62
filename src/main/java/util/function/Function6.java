/*
 * Six-parameter function type; this interface declares no invoke method itself.
 */
package util.function;

import base.FunctionBase;

public interface Function6<P1, P2, P3, P4, P5, P6, R>
extends FunctionBase<R> {
}
