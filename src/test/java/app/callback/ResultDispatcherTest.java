/*
 * Checks that a ResultDispatcher built with a callback and stored data passes the stored data to
 * onResult when dispatched with null, and passes the exception to onError when dispatched with
 * one.
 */
package app.callback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.data.ResponseData;
import app.result.ResultCallback;

public class ResultDispatcherTest {
    @Test
    public void anErrorWinsOverTheStoredResult() {
        List<Object> received = new ArrayList<>();
        ResponseData data = new ResponseData() { };
        ResultDispatcher dispatcher = new ResultDispatcher(new ResultCallback() {
            @Override
            public void onResult(ResponseData result) {
                received.add(result);
            }

            @Override
            public void onError(Exception error) {
                received.add(error);
            }
        }, data);
        Exception error = new Exception("failed");

        dispatcher.dispatch(null);
        dispatcher.dispatch(error);
        // The list keeps call order: the data from the first dispatch, then the error from the
        // second.
        assertEquals(List.of(data, error), received);
    }
}
