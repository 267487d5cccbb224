package com.lanrono.blinkandroid

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import app.network.config.ServerUrl
import server.BlinkServer

/**
 * The application the tests run (src/test/resources/robolectric.properties): BlinkApplication as
 * it is, started the way the start command starts it, with the stand-in server up (and back at its
 * data file) before the app builds its HTTP clients.
 */
class TestBlinkApplication : BlinkApplication() {
    override fun onCreate() {
        // Each Robolectric sandbox (one per graphics mode) has its own server and State: the app reaches this sandbox's,
        // though another sandbox's server started since.
        System.setProperty(ServerUrl.PROPERTY, BlinkServer.start())
        BlinkServer.reset()
        // Android starts the manifest's content providers before the application (Picasso's keeps its context); Robolectric doesn't.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
