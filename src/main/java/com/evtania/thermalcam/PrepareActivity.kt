/*
 * Hosts the app's fragments, drives fused location updates and schedules interstitial ads.
 * onCreate builds the helpers, the API client and the location request, starts the first ad load
 * and registers two receivers. onStart connects the client, and onConnected requests updates and
 * checks the location settings; onPause and onResume remove and resume updates, and onStop
 * disconnects. Each fix is stored in lastLocation and announced by a local "locationUpdated"
 * broadcast, and at most once every 30 seconds it is queued as task 2 on the TaskScheduler. Ads
 * load ahead of time and show only on a local "showAd" broadcast. Most methods catch their own
 * exceptions and send them to the crash reporter.
 */
package com.evtania.thermalcam

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.GeomagneticField
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.camera.CameraFragment
import config.ConfigSettings
import app.databinding.ActivityPrepareBinding
import model.EventMessage
import app.firstpage.FirstPageFragment
import gallery.GalleryFragment
import app.viewmodel.panel.PermissionsFragment
import app.viewmodel.photo.PhotoViewFragment
import prepare.LocationUpdateCallback
import app.camera.PrepareViewModel
import app.camera.PrepareViewModelFactory
import prepare.RemoveLocationCallback
import app.splash.SplashFragment
import app.camera2.PhotoStore
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evtania.thermalcam.Application.crashlyticsHolder
import com.evtania.thermalcam.observer.TaskScheduler
import prepare.CommonUtility
import prepare.InfoTextFormatter
import app.core.o61

/**
 * Every crash report of this file goes through the app's one reporter accessor.
 */
private val firebaseCrashlytics get() = crashlyticsHolder.firebaseCrashlytics

/**
 * The activity is its own connection, connection-failure, location and settings-result listener,
 * so the client builder and the location and settings calls pass `this`, and their results come
 * back into the overrides below.
 */
class PrepareActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener,
    ResultCallback<LocationSettingsResult> {

    /**
     * Set in onCreate. showFragment goes through viewModel, so a call before onCreate finishes
     * throws on the uninitialized property, and that error is caught and reported.
     */
    private lateinit var binding: ActivityPrepareBinding
    private lateinit var viewModel: PrepareViewModel

    /**
     * Created once in initHelpers and added as a lifecycle observer. postTask appends to its
     * taskQueue.
     */
    private lateinit var taskScheduler: TaskScheduler
    /**
     * Taken from the scheduler, so it must be assigned after taskScheduler. taskInfo exposes it
     * read-only.
     */
    private lateinit var taskInfoChanged: MutableLiveData<EventMessage>

    val taskInfo: LiveData<EventMessage>
        get() = taskInfoChanged

    /**
     * Opened once with the preference_file_key name in private mode, and the editor is made from
     * it at the same time.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var preferencesEditor: SharedPreferences.Editor
    /**
     * Public lateinit helpers are set once by initHelpers. Reading them earlier throws.
     */
    lateinit var configSettings: ConfigSettings

    lateinit var fileManager: PhotoStore
    lateinit var commonUtility: CommonUtility
    private lateinit var locationHelper: o61
    lateinit var infoTextFormatter: InfoTextFormatter

    /**
     * Fragments are created lazily by showFragment and reused, so each tag maps to one instance
     * for the activity's life. onResume and onRequestPermissionsResult use isInitialized on these
     * fields as a "shown before" flag.
     */
    private lateinit var splashFrg: SplashFragment
    private lateinit var permissionsFrg: PermissionsFragment
    lateinit var firstPageFrg: FirstPageFragment

    private lateinit var mainFrg: CameraFragment
    private lateinit var galleryFrg: GalleryFragment
    lateinit var photoViewFrg: PhotoViewFragment

    /**
     * Stays -1 until assigned. showFragment copies it into photoViewFrg.savedPage each time the
     * photo view is shown.
     */
    @JvmField
    var photoIndex = -1

    /**
     * Starting at 0 lets the first due check pass. The interval is 60 000 ms: after an ad shows at
     * time t, a "showAd" at t+45 s does nothing and one at t+61 s shows the next ad.
     */
    private var lastAdShownTime: Long = 0
    private val adIntervalMillis: Long = 60 * 1000

    /**
     * Holds a loaded ad. It is null while loading and after a dismissal or a show failure, and a
     * show is only tried when it is non-null.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Null until onConnected reads the last known location or a fix arrives. onConnected treats
     * null as the first connection.
     */
    var lastLocation: Location? = null
    /**
     * Starting at 0 makes the first fix post immediately.
     */
    private var lastLocationSentTime: Long = 0

    private lateinit var googleApiClient: GoogleApiClient
    /**
     * When true, requestLocationUpdates returns without asking again.
     */
    var locationUpdating: Boolean = false
    /**
     * Stays null if building it in onCreate threw, and then checkLocationSettings does nothing.
     */
    private var locationSettingsRequest: LocationSettingsRequest? = null
    private lateinit var locationRequest: LocationRequest

    /**
     * Fires on the local "showAd" broadcast. It only tries to show an ad that is already loaded
     * and never starts a load.
     */
    private val adReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                showAdIfDue(this@PrepareActivity)
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }
        }
    }

    /**
     * When any provider change leaves GPS disabled, it re-runs the settings check, whose result
     * may open the system resolution dialog through onResult.
     */
    private val providersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        checkLocationSettings()
                    }
                }
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }
        }
    }

    /**
     * A 10-second one-shot with empty ticks. It is started after a failed load, so loads retry
     * every 10 s until one succeeds.
     */
    private val adTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            try {
                loadAd()
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }
        }
    }

    /**
     * The intervals are in milliseconds: 10 ms requested, 5 ms fastest, with zero displacement and
     * high accuracy, so fixes come as often as the provider delivers them. The guard makes
     * repeated calls no-ops, and onCreate needs the request to exist before it builds the settings
     * request.
     */
    fun createLocationRequest() {
        try {
            if(!this::locationRequest.isInitialized) {
                locationRequest = LocationRequest()
                locationRequest.setInterval(10)
                locationRequest.setSmallestDisplacement(0F)
                locationRequest.setFastestInterval(5)
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Each helper is created only if unset, so calling this again is harmless. taskScheduler must
     * come first because taskInfoChanged is read from it. If one constructor throws, the remaining
     * fields in the block stay unset.
     */
    fun initHelpers() {
        try {
            if (!this::taskScheduler.isInitialized) {
                taskScheduler = TaskScheduler(this@PrepareActivity)
                lifecycle.addObserver(taskScheduler)
            }
            if (!this::taskInfoChanged.isInitialized) {
                taskInfoChanged = taskScheduler.taskInfoChanged
                taskInfoChanged.observe(this, initialState)
            }
            if (!this::preferences.isInitialized) {
                preferences = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE)
                preferencesEditor = preferences.edit()
            }
            if (!this::configSettings.isInitialized) {
                configSettings = ConfigSettings(this@PrepareActivity)
            }
            if (!this::fileManager.isInitialized) {
                fileManager = PhotoStore(this@PrepareActivity)
            }
            if (!this::commonUtility.isInitialized) {
                commonUtility = CommonUtility(this@PrepareActivity)
            }
            if (!this::locationHelper.isInitialized) {
                locationHelper = o61(this@PrepareActivity)
            }
            if (!this::infoTextFormatter.isInitialized) {
                infoTextFormatter = InfoTextFormatter(this@PrepareActivity)
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * One content callback is shared by every ad from this load. On dismissal or show failure it
     * clears the slot and loads again, so a fresh ad is usually waiting for the next "showAd".
     */
    fun loadAd() {
        try {
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    interstitialAd = null
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null
                    loadAd()
                }
            }
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {

                    // The callback is attached as soon as the ad arrives, so the dismissal path
                    // above reloads it.
                    override fun onAdLoaded(adInterstitial: InterstitialAd) {
                        // interstitialAd stays null until an ad is loaded.
                        interstitialAd = adInterstitial
                        interstitialAd!!.fullScreenContentCallback = fullScreenContentCallback
                    }

                    // The retry goes through adTimer and waits 10 s.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        adTimer.start()
                    }
                })
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    companion object {
        /**
         * Static, so the receiver can pass the activity in. The app must be resumed, an ad must be
         * loaded, and more than adIntervalMillis must have passed. The timestamp is set before
         * show, so a second broadcast during the show is refused.
         */
        fun showAdIfDue(instance: PrepareActivity) {
            try {
                val interstitial = instance.interstitialAd
                if (Application.isResumed) {
                    if (interstitial != null) {
                        if (System.currentTimeMillis() - instance.lastAdShownTime > instance.adIntervalMillis) {
                            instance.lastAdShownTime = System.currentTimeMillis()
                            // showing the interstitial ad
                            interstitial.show(instance)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }
        }
    }

    /**
     * Wraps the task code and payload in an EventMessage and appends it under a lock on the queue
     * object. Processing is left to the scheduler. If taskScheduler is unset, the access throws
     * and is reported.
     */
    fun postTask(appTaskName: Int, data: Any?) {
        try {
            val eventMessage = EventMessage(appTaskName, data)
            try {
                synchronized(taskScheduler.taskQueue) {
                    taskScheduler.taskQueue.add(eventMessage)
                }
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    fun requestLocationUpdates() {
        // Either fine or coarse permission is enough, and with neither it returns silently. Fixes
        // then arrive in onLocationChanged because the activity is the listener, and the request's
        // outcome goes to LocationUpdateCallback.
        try {
            // First checking permissions, then returning.
            val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (fineLocation != PackageManager.PERMISSION_GRANTED && coarseLocation != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Return if already updating location
            if (locationUpdating) {
                return
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                locationRequest, this).setResultCallback(LocationUpdateCallback(this))
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    fun removeLocationUpdates() {
        try {
            // Pairs with requestLocationUpdates on the same listener. The outcome goes to
            // RemoveLocationCallback.
            LocationServices.FusedLocationApi.removeLocationUpdates(
                googleApiClient, this
            ).setResultCallback(RemoveLocationCallback(this))
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * SUCCESS starts updates, and RESOLUTION_REQUIRED opens the system dialog with request code 1,
     * which onActivityResult matches. Any other status code is ignored, and updates stay off.
     */
    override fun onResult(locationSettingsResult: LocationSettingsResult) {
        try {
            val status: Status = locationSettingsResult.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> requestLocationUpdates()
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog;
                    // the result is checked in onActivityResult.
                    status.startResolutionForResult(this, 1)
            }
        } catch (e: IntentSender.SendIntentException) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Back works only with more than one back-stack entry. With one or none the press is consumed,
     * so the last fragment is never popped and back never leaves the activity.
     */
    override fun onBackPressed() {
        try {
            val fm: FragmentManager = supportFragmentManager
            if (fm.backStackEntryCount > 1) {
                super.onBackPressed()
            } else {
                return
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Order matters. initHelpers runs before anything touches the scheduler, and buildApiClient
     * and createLocationRequest run before the settings builder adds locationRequest. The two
     * receivers registered here are removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_prepare)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_prepare)
            val factory = PrepareViewModelFactory(this.application, this)
            viewModel = ViewModelProvider(this, factory).get(PrepareViewModel::class.java)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            initHelpers()

            buildApiClient()
            createLocationRequest()
            try {
                val builder = LocationSettingsRequest.Builder()
                builder.addLocationRequest(locationRequest)
                locationSettingsRequest = builder.build()
            } catch (e: java.lang.Exception) {
                firebaseCrashlytics.recordException(e)
            }

            loadAd()
            // Both actions pass the filter, but the receiver acts only on
            // PROVIDERS_CHANGED_ACTION.
            val providersFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
                addAction(Intent.ACTION_PROVIDER_CHANGED)
            }
            registerReceiver(providersReceiver, providersFilter)

            // A local broadcast, so only code inside the app can trigger the ad check.
            LocalBroadcastManager.getInstance(this).registerReceiver(adReceiver,
                IntentFilter("showAd"))
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    @Synchronized
    fun buildApiClient() {
        try {
            // @Synchronized locks on the activity, and with the guard at most one client is built.
            // The client reports back through this activity's callbacks.
            if(!this::googleApiClient.isInitialized) {
                val builder = GoogleApiClient.Builder(this)
                builder.addConnectionCallbacks(this)
                builder.addOnConnectionFailedListener(this)
                builder.addApi(LocationServices.API)
                googleApiClient = builder.build()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * LocationSettingsRequest)} method, with the results provided through a
     * {@link PendingResult}.
     */
    fun checkLocationSettings() {
        try {
            // Needs both the client and the settings request, and otherwise does nothing. The
            // result is delivered to onResult.
            if(this::googleApiClient.isInitialized && locationSettingsRequest != null) {
                val pendingResult: PendingResult<LocationSettingsResult> = LocationServices.SettingsApi.checkLocationSettings(
                    googleApiClient, locationSettingsRequest!!)
                pendingResult.setResultCallback(this)
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Maps a tag to its lazily created fragment and hands it to the view model. The third argument
     * is true for mainFrg, galleryFrg and photoViewFrg and false for the rest. Null or unknown
     * tags return with nothing changed.
     */
    fun showFragment(frgName: String?) {
        try {
            when(frgName) {
                "splashFrg" -> {
                    if(!this::splashFrg.isInitialized) {
                        splashFrg = SplashFragment()
                    }
                    viewModel.replaceFragment(splashFrg, "splashFrg",
                        false)
                }
                "permissionsFrg" -> {
                    if(!this::permissionsFrg.isInitialized) {
                        permissionsFrg = PermissionsFragment()
                    }
                    viewModel.replaceFragment(permissionsFrg, "permissionsFrg",
                        false)
                }
                "firstPageFrg" -> {
                    if(!this::firstPageFrg.isInitialized) {
                        firstPageFrg = FirstPageFragment()
                    }
                    viewModel.replaceFragment(firstPageFrg, "firstPageFrg",
                        false)
                }
                "mainFrg" -> {
                    if(!this::mainFrg.isInitialized) {
                        mainFrg = CameraFragment()
                    }
                    viewModel.replaceFragment(mainFrg, "mainFrg",
                        true)
                }
                "galleryFrg" -> {
                    if(!this::galleryFrg.isInitialized) {
                        galleryFrg = GalleryFragment()
                    }
                    viewModel.replaceFragment(galleryFrg, "galleryFrg",
                        true)
                }
                "photoViewFrg" -> {
                    if(!this::photoViewFrg.isInitialized) {
                        photoViewFrg = PhotoViewFragment()
                    }
                    // A failure to pass the page is reported separately, so the photo view is
                    // still shown.
                    try {
                        photoViewFrg.savedPage = photoIndex
                    } catch (e: java.lang.Exception) {
                        firebaseCrashlytics.recordException(e)
                    }
                    viewModel.replaceFragment(photoViewFrg, "photoViewFrg",
                        true)
                }
                else -> {
                    return
                }
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Suspension and connection failure are ignored, and no reconnect is attempted here. The next
     * onStart connects again.
     */
    override fun onConnectionSuspended(i: Int) {}

    /**
     * Updates are requested on every connection. The last-location read, the broadcast and the
     * settings check run only while lastLocation is still null, and they are skipped entirely
     * without either location permission. The broadcast is sent even if getLastLocation gives
     * nothing back.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            // Requesting location updates.
            requestLocationUpdates()

            if (lastLocation == null) {
                // First checking permissions, then returning.
                val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (fineLocation != PackageManager.PERMISSION_GRANTED && coarseLocation != PackageManager.PERMISSION_GRANTED) {
                    return
                }

                lastLocation =
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient)

                LocalBroadcastManager.getInstance(this@PrepareActivity).sendBroadcast(
                    Intent("locationUpdated")
                )

                checkLocationSettings()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * Each fix replaces lastLocation and triggers a "locationUpdated" broadcast. Only the posted
     * task is throttled.
     */
    override fun onLocationChanged(location: Location) {
        try {
            lastLocation = location
            val latitude = location.latitude.toFloat()
            val longitude = location.longitude.toFloat()
            val altitude = location.altitude.toFloat()
            GeomagneticField(
                latitude,
                longitude,
                altitude,
                System.currentTimeMillis()
            )

            LocalBroadcastManager.getInstance(this@PrepareActivity).sendBroadcast(
                Intent("locationUpdated")
            )

            val latLng = LatLng(location.latitude, location.longitude)
            // Throttled to one post per 30 000 ms. With the last post at t, fixes at t+10 s and
            // t+25 s are skipped, and one at t+31 s posts its LatLng as task 2 and resets the
            // clock.
            if(System.currentTimeMillis() - lastLocationSentTime > 30 * 1000) {
                lastLocationSentTime = System.currentTimeMillis()
                postTask(2, latLng)
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 is the one passed to startResolutionForResult in onResult. On RESULT_OK updates
        // start. A cancel leaves them off until the next connection, resume or settings check.
        super.onActivityResult(requestCode, resultCode, data)
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> requestLocationUpdates()
            }
        }
    }

    /**
     * Only updates are removed here. The client stays connected until onStop.
     */
    override fun onPause() {
        try {
            super.onPause()

            if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
                removeLocationUpdates()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Any of the four refusals leads to the permissions screen. When all are granted, the
        // first page is shown only if it was never created, so a later grant does not replace the
        // current screen.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Code 101 expects at least four results, read by index 0 to 3. A shorter array, such
            // as the empty one of a cancelled request, counts as a refusal.
            if (requestCode == PrepareViewModel.REQUEST_PERMISSIONS) {
                when {
                    grantResults.size < 4 || grantResults[0] != PackageManager.PERMISSION_GRANTED -> {
                        showFragment("permissionsFrg")
                    }
                    grantResults[1] != PackageManager.PERMISSION_GRANTED -> {
                        showFragment("permissionsFrg")
                    }
                    grantResults[2] != PackageManager.PERMISSION_GRANTED -> {
                        showFragment("permissionsFrg")
                    }
                    grantResults[3] != PackageManager.PERMISSION_GRANTED -> {
                        showFragment("permissionsFrg")
                    }
                    else -> {
                        if(!this::firstPageFrg.isInitialized) {
                            showFragment("firstPageFrg")
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * The splash is shown only on the first resume of this instance, because afterwards splashFrg
     * is set.
     */
    override fun onResume() {
        try {
            super.onResume()

            if(!this::splashFrg.isInitialized) {
                showFragment("splashFrg")
            }

            // Location updates are removed in onPause() while the GoogleApiClient stays
            // connected; resume them here.
            if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
                requestLocationUpdates()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    override fun onDestroy() {
        try {
            // If onCreate threw before registering, unregisterReceiver throws here and the error
            // is reported.
            super.onDestroy()

            // Pairs with the two registrations in onCreate.
            unregisterReceiver(providersReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adReceiver)
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * connect is asynchronous, and onConnected runs once it succeeds. If buildApiClient failed,
     * nothing connects.
     */
    override fun onStart() {
        try {
            super.onStart()

            // Connect the Google Api Client
            if (::googleApiClient.isInitialized) {
                googleApiClient.connect()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Disconnecting ends updates. The next onStart reconnects, and onConnected requests them
     * again.
     */
    override fun onStop() {
        try {
            super.onStop()

            if (::googleApiClient.isInitialized) {
                googleApiClient.disconnect()
            }
        } catch (e: java.lang.Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * An empty observer. It is registered in initHelpers, which keeps the scheduler's LiveData
     * observed while the activity is at least started, but no event is acted on here.
     */
    private val initialState = Observer<EventMessage> { }
}
