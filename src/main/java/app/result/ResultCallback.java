package app.result;

import app.data.ResponseData;

/**
 * Receives either the result of a request or the error that ended it.
 */
public interface ResultCallback {
    void onResult(ResponseData result);

    void onError(Exception error);
}
