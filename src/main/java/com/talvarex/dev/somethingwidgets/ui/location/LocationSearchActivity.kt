/*
 * Hosts a location search fragment for the widget whose id arrives in the launching intent, and
 * returns the chosen place. onCreate sets the search provider globally before any fragment exists.
 * It then reuses a restored fragment or builds a new one, and attaches the selection callback
 * either way. The callback stamps the place with the widget id, returns it under EXTRA_LOCATION
 * and finishes.
 */
package com.talvarex.dev.somethingwidgets.ui.location

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.talvarex.dev.locationsearchv2.di.LocationSearchConfig
import com.talvarex.dev.locationsearchv2.presentation.LocationSearchFragment
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import R.RemoteConfigSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationSearchActivity : Hilt_LocationSearchActivity() {

    @Inject
    lateinit var remoteConfigSource: RemoteConfigSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars; the insets
        // listener below pads the container back out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_search)
        // Set before the fragment is created, so searches use the provider of the last
        // successful remote-config fetch (PositionStack until then).
        LocationSearchConfig.dataProviderType = SomethingApp.defaultDataProviderType
        // After recreation the fragment manager has already restored the fragment into
        // R.id.container, so only a fresh start builds a new one.
        val locationSearchFragment: LocationSearchFragment =
            (supportFragmentManager.findFragmentById(R.id.container) as? LocationSearchFragment)
                ?: LocationSearchFragment.newInstance(false)
        // The picked place goes back to the caller under the widget id it was opened for.
        locationSearchFragment.onLocationSelectedCallback = { location ->
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_LOCATION, location.copy(id = widgetId)))
            finish()
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.container)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Skipped on recreation because the restored fragment is already in the container;
        // commitNow attaches a new one before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, locationSearchFragment)
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_LOCATION = "location"
    }
}
