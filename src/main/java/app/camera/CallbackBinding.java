package app.camera;

import w8.p_2;

/**
 * Holds the fragment with the key and value given at construction.
 */
public final class CallbackBinding implements p_2.i_2 {
    public final CameraFragment fragment;
    public final String key;
    public final String value;

    public CallbackBinding(CameraFragment _fragment, String _key, String _data) {
        fragment = _fragment;
        key = _key;
        value = _data;
    }
}
