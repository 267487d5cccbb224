package com.lanrono.blinkandroid

import server.BlinkServer

/**
 * The application the tests run (src/test/resources/robolectric.properties): BlinkApplication as
 * it is, started the way the start command starts it, with the stand-in server up (and back at its
 * data file) before the app builds its HTTP clients.
 */
class TestBlinkApplication : BlinkApplication() {
    override fun onCreate() {
        BlinkServer.start()
        BlinkServer.reset()
        super.onCreate()
    }
}
