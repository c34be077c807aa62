/*
 * Delivers an outcome to a ResultCallback: dispatch reports the given exception through onError
 * when it is non-null, and otherwise passes the stored ResponseData to onResult.
 */
package app.callback;

import app.data.ResponseData;

import app.result.ResultCallback;

public final class ResultDispatcher {

	public final ResultCallback listener;
    public final ResponseData result;

	public ResultDispatcher(ResultCallback listener,
				ResponseData result) {
		this.listener = listener;
		this.result = result;
	}

	public final void dispatch(Exception error) {
	    if (error!=null)
	       listener.onError(error);
	    else
	       listener.onResult(result);
	}
}
