package com.allebex.tuxiaobei.tv;

import backend.BackendServer;

/** Test helper: starts the backend stand-in once and points the app at it (api.base). */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("api.base", server.baseUrl());
        return server;
    }
}
