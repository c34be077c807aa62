/*
 * Acts as a GoogleApiClient that reports itself connected. It does not run any call; it stores
 * each call in enqueued or executed and returns the same object. A test injects it into the
 * activity by reflection. It later completes a stored call by casting it to BasePendingResult and
 * setting a result, which reaches whatever callback the activity attached to it. The remaining
 * overrides return fixed success values or do nothing, so code that checks connection state goes
 * ahead.
 */
package com.evtania.thermalcam;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A connected Play services client that keeps the calls made through it, for the test to answer. */
final class RecordingApiClient extends GoogleApiClient {
    /**
     * Calls passed to enqueue, in call order. Nothing is removed, so index 0 is the first call.
     */
    final List<Object> enqueued = new ArrayList<>();
    /**
     * Calls passed to execute are kept apart, so a test can tell which path the activity used.
     */
    final List<Object> executed = new ArrayList<>();

    @Override
    public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        // Returning the same object lets the caller attach its result callback to the call the
        // test will complete.
        enqueued.add(call);
        return call;
    }

    @Override
    public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        executed.add(call);
        return call;
    }

    /**
     * Reports the main looper, the one the tests idle.
     */
    @Override public Looper getLooper() { return Looper.getMainLooper(); }
    /**
     * Claims to be connected at all times, so callers never wait for a connection.
     */
    @Override public boolean isConnected() { return true; }
    @Override public boolean isConnecting() { return false; }
    @Override public void connect() { }
    @Override public void disconnect() { }
    @Override public void reconnect() { }
    @Override public ConnectionResult blockingConnect() { return ConnectionResult.RESULT_SUCCESS; }
    @Override public ConnectionResult blockingConnect(long timeout, TimeUnit unit) { return ConnectionResult.RESULT_SUCCESS; }
    @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
    @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    @Override public void registerConnectionCallbacks(ConnectionCallbacks callbacks) { }
    @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
    @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) { }
    @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
    @Override public void stopAutoManage(FragmentActivity activity) { }
    @Override public boolean hasConnectedApi(Api<?> api) { return true; }
    @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) { return true; }
    @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return true; }
}
