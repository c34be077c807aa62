package com.evtania.thermalcam;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;

import weather.WeatherServer;

/** Runs the weather stand-in on the port the weather_url setting names, unless one already runs there. */
public final class WeatherStub implements AutoCloseable {
    private final HttpServer server;

    private WeatherStub(HttpServer server) {
        this.server = server;
    }

    public static WeatherStub start() throws IOException {
        try {
            return new WeatherStub(WeatherServer.start(WeatherServer.DEFAULT_PORT));
        } catch (BindException alreadyServing) {
            return new WeatherStub(null);
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }
}
