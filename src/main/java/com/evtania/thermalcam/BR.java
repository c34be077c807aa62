package com.evtania.thermalcam;

/**
 * Ids of the bindable fields: _all stands for every field of an object, viewModel for the layouts'
 * viewModel variable.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 2;
}
