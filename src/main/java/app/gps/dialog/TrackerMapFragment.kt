/*
 * Shows a Google map on which the user can record a route. After the start button and a
 * confirmation dialog, fused location updates are drawn as a red polyline while the distance and a
 * chronometer are shown. Stopping adds an end marker and saves the route as a CallRecord if it is
 * long enough. Lifecycle callbacks drive the setup: onViewCreated wires the views, the location
 * clients, the update callback and a GPS-provider receiver; onMapReady turns on the my-location
 * layer; onResume and onPause register and unregister with EventBus. The tracking flag, the start
 * and last fixes, the two point lists and totalDistance form the state shared by these paths.
 * Sticky EventBus events let other screens stop tracking on back press or ask this map to draw a
 * saved record.
 */
package app.gps.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.ActivityTracker_easydevsol
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.OnSuccessListener

import app.zenlabex.repository.DatabaseViewModel
import app.zenlabex.repository.SpamDao
import app.gps.events.StopEvent
import app.gps.model.CallRecord
import app.gps.utils.DateUtils

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The View click handler is registered on both the start and the current buttons, and map
 * readiness arrives through OnMapReadyCallback; location fixes for recording come through the
 * fused client's LocationCallback.
 */
class TrackerMapFragment : Fragment(), OnMapReadyCallback,
    ActivityCompat.OnRequestPermissionsResultCallback,
    LocationListener, View.OnClickListener {

    /**
     * Created anew on each press of the start button and kept in a field so that its allow and
     * exit buttons and onDestroy can dismiss it.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Set by showTrackingNotification, the path used below Android O; channelNotificationManager
     * is the one used from Android O upward.
     */
    private var notificationManager: NotificationManager? = null
    private var channelNotificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notification: Notification? = null
    private var mMapFragment: SupportMapFragment? = null
    /**
     * Assigned only in onMapReady, so code that touches it either checks isInitialized first or
     * runs inside a try that catches the access error.
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * Obtained only if the fragment is added during onViewCreated; while it is null, isGpsEnabled
     * returns null.
     */
    private var locationManager: LocationManager? = null
    /**
     * Most recent fix, from either a last-location lookup or the update callback; stopTracking
     * copies it into endLocation.
     */
    private var lastLocation: Location? = null
    /**
     * Its tag holds a drawable resource id that records whether the button is in the start or the
     * stop state, and onClick branches on that tag.
     */
    private var startButton: Button? = null
    private var currentButton: ImageView? = null
    private var timer: Chronometer? = null
    private var mDistance: TextView? = null
    private var mUnit: TextView? = null
    /**
     * Local recording flag: the update callback appends points only while it is true. The static
     * isTracking flag is set and cleared alongside it, and that static flag is what onPause and
     * the back-press handler check.
     */
    private var tracking = false
    private var polyline: Polyline? = null
    /**
     * Set by the first last-location result after start. The update callback records nothing while
     * it is null, and clearRoute sets it back to null after each stop.
     */
    private var startLocation: Location? = null
    private var endLocation: Location? = null
    private var databaseViewModel: DatabaseViewModel? = null
    /**
     * Filled together with locationPoints: each recorded fix is appended to both, as a LatLng for
     * drawing here and as a Location for measuring there.
     */
    var polylPoints: ArrayList<LatLng>? = null
    var locationPoints: ArrayList<Location>? = null
    /**
     * Sum in metres of the steps that were counted; clearRoute sets it back to 0.
     */
    var totalDistance = 0f
    private lateinit var gpsReceiver: BroadcastReceiver
    /**
     * Remembers whether GPS was last seen on, so that a run of provider-change broadcasts while
     * GPS is off leads to only one stop and one dialog.
     */
    private var gpsEnabled = true
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE = 99
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var gpsDialog: AlertDialog? = null
    private var locationNotFound: AlertDialog? = null
    /**
     * mLocationRequest is assigned only in startLocationUpdates, while mLocationCallback is
     * assigned in onViewCreated.
     */
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }
    /**
     * Shows a dialog saying no fix was found. Its button opens the general Settings screen and its
     * icon dismisses it. The dialog is stored in the given fragment's locationNotFound field so
     * that onDestroy can dismiss it. Any error while inflating or showing the dialog is caught and
     * ignored.
     */
    private fun showLocationNotFoundDialog(trackerMapFragment: TrackerMapFragment) {
        try {
            val alertDialog = AlertDialog.Builder(trackerMapFragment.requireActivity())
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_location_not_found, null)
            val submitBtn = dialogView.findViewById<Button>(R.id.btn_setting)
            val imgCancel = dialogView.findViewById<ImageView>(R.id.img_dismiss)
            alertDialog.setView(dialogView)
            trackerMapFragment.locationNotFound = alertDialog.create()
            trackerMapFragment.locationNotFound?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            trackerMapFragment.locationNotFound?.show()
            submitBtn.setOnClickListener { view ->
                try {
                    // Launch the App Settings screen
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    startActivity(intent)
                    trackerMapFragment.locationNotFound?.dismiss()
                } catch (e: Exception) {

                }
            }
            imgCancel.setOnClickListener { view ->
                try {
                    trackerMapFragment.locationNotFound?.dismiss()
                } catch (e: java.lang.Exception) {

                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Once this runs, mGoogleMap is initialized, so enableMyLocation gets past its first check
     * instead of returning.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d("_distance", "on map ready ")
        try {
            mGoogleMap = googleMap
            mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            enableMyLocation()
        } catch (e: Exception) {
            Log.d("_distance", "Exception $e")
        }
    }
    /**
     * Does nothing when fine location is already granted. Otherwise, if the platform says a
     * rationale should be shown, an explanation dialog is shown first and its OK button sends the
     * request; if not, the request is sent directly. The result comes back with
     * PERMISSION_REQUEST_CODE.
     */
    private fun requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle("Location Permission Needed")
                    .setMessage("This app needs the Location permission, please accept to use location functionality")
                    .setPositiveButton(
                        "OK"
                    ) { dialog, which ->
                        //Prompt the user once explanation has been shown
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                            PERMISSION_REQUEST_CODE
                        )
                    }
                    .create()
                    .show()
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Centres the map on the current position without starting updates. It needs a ready map,
     * fine-location permission and GPS switched on, and each missing condition ends the call, with
     * a permission request or the GPS dialog where one applies. The current button also reaches
     * this method.
     */
    private fun enableMyLocation() {
        try {
            // Returns quietly before onMapReady, which calls this method again once the map
            // exists.
            if (!::mGoogleMap.isInitialized) return

            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Now ask for permission
                requestLocationPermission()
                return
            }
            // isGpsEnabled gives null when locationManager is null; the !! then throws into the
            // outer catch, which ends the call with nothing shown.
            val isEnabled = isGpsEnabled()
            if (!isEnabled!!) {
                showGpsDialog()
            } else {
                // Turns on the blue location dot but hides the map's own button, since the layout
                // has a separate current button for this.
                mGoogleMap.isMyLocationEnabled = true
                mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
                // This local copy shadows the field; once removeLocationUpdates has set the field
                // to null, this path logs and returns.
                val mFusedLocationClient = mFusedLocationClient ?: run {
                    Log.d("_distance", "enableMyLocation fused location manager null ")
                    return
                }
                mFusedLocationClient.lastLocation
                    ?.addOnSuccessListener(OnSuccessListener { location ->
                        Log.d("_distance", "addOnSuccessListener")
                        try {
                            // A null result means the provider had no cached fix, and the user is
                            // then shown the not-found dialog.
                            if (location != null) {
                                lastLocation = location

                                // Move the camera instantly to location with a zoom of 17.
                                mGoogleMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            lastLocation!!.latitude,
                                            lastLocation!!.longitude
                                        ), 17f
                                    )
                                )

                            } else {
                                Log.d("_distance", "not getting locations ")
                                showLocationNotFoundDialog(this)
                            }

                        } catch (e: Exception) {

                        }
                    })?.addOnFailureListener {
                        // If the lookup fails, a short toast is shown instead of moving the
                        // camera.
                        Log.d("_distance", "fail not getting locations ")
                        Toast.makeText(
                            requireActivity().applicationContext,
                            "Something went wrong try agian!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Sticky subscriber run on the main thread, so a StopEvent posted before onResume registered
     * this fragment is still delivered. It acts only on a back-press event while the static
     * isTracking flag is set: it stops and possibly saves the route, drops the update subscription
     * and the client, and finishes the activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun myBackPress(model: StopEvent) {
        try {
            if (model.isBackPressed && ActivityTracker_easydevsol.isTracking) {
                stopTracking()
                removeLocationUpdates()
                activity?.finish()
            }
        } catch (e: Exception) {
            Log.d("_backDialog", "exxeeexc back press" + e.toString())
        }
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            // A start tag opens the confirmation dialog. Recording itself starts only from that
            // dialog's allow button.
            R.id.start -> if (startButton?.tag == R.drawable.btn_start_tracker_teldalix) {
                Log.d("_distance", "btnStart")
                val dialogBuilder = AlertDialog.Builder(requireActivity())
                val inflater = layoutInflater
                val dialogView = inflater.inflate(R.layout.tracker_permission_layout, null)
                dialogBuilder.setView(dialogView)
                val btnexi = dialogView.findViewById<ImageView>(R.id.permission_exit)
                val btn_locationAllow = dialogView.findViewById<Button>(R.id.permission_allow)
                val txt_never = dialogView.findViewById<TextView>(R.id.txtNever)
                txt_never.visibility = View.VISIBLE
                try {
                    permissionDialog = dialogBuilder.create()
                    if (permissionDialog!!.window != null) {
                        val back = ColorDrawable(Color.TRANSPARENT)

                        // Set an inset for ColorDrawable with 20 pixels around its edges
                        val inset = InsetDrawable(back, 20)

                        // Set the dialog window background
                        permissionDialog!!.window?.setBackgroundDrawable(inset)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (permissionDialog?.isShowing == true) {
                    permissionDialog?.dismiss()
                } else {
                    permissionDialog?.show()
                }
                btnexi.setOnClickListener {
                    permissionDialog?.dismiss()
                }
                // Order matters here: tracking must be true before updates arrive so that the
                // callback records them, and setting the timer base to now makes the chronometer
                // count from zero.
                btn_locationAllow.setOnClickListener {
                    permissionDialog?.dismiss()
                    startButton?.tag = R.drawable.btn_stop_tracker_teldalix
                    startButton?.setBackgroundResource(R.drawable.btn_stop_tracker_teldalix)
                    tracking = true
                    ActivityTracker_easydevsol.isTracking = true
                    timer?.base = SystemClock.elapsedRealtime()
                    timer?.start()
                    startLocationUpdates()
                }

            } else {
                // Only the stop tag leads to stopTracking; any other tag value does nothing.
                if (startButton?.tag == R.drawable.btn_stop_tracker_teldalix) {
                    Log.d("_distance", "btnStop")
                    stopTracking()
                }
            }
            R.id.current -> {
                Log.d("_distance", "current")
                enableMyLocation()
            }
        }
    }

    /**
     * Leaving the screen ends a running recording. With the static flag set, the button is reset,
     * updates are removed and the timer is stopped. With the local flag set, stopTracking runs and
     * may save the route. Unregistering pairs with the register in onResume, and clearing sticky
     * events keeps old stop or history events from being replayed on the next resume.
     */
    override fun onPause() {
        try {
            if (ActivityTracker_easydevsol.isTracking) {
                startButton?.tag = R.drawable.btn_start_tracker_teldalix
                startButton?.setBackgroundResource(R.drawable.btn_start_tracker_teldalix)
                mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
                timer?.stop()
            }
            if (tracking) {
                stopTracking()
            }
            Log.d("_pause", "onPause")
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().removeAllStickyEvents()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startButton = view.findViewById(R.id.start)
        timer = view.findViewById(R.id.mTimeTotal)
        mDistance = view.findViewById(R.id.mDistance)
        mUnit = view.findViewById(R.id.mUnit)
        currentButton = view.findViewById(R.id.current)
        // New lists each time the view is created, so a recreated view starts with an empty route.
        polylPoints = ArrayList()
        locationPoints = ArrayList()
        try {
            // If the fragment is not added, locationManager and the fused client stay null, and
            // later location paths end early.
            if (isAdded) {
                val googolProvider =
                    getActivity()?.getSystemService(Context.LOCATION_SERVICE)
                locationManager = googolProvider as LocationManager?
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            } else {
                Log.d("_distance", "not added")
            }
            // The view model is scoped to the host activity, so any fragment of the same activity
            // that asks for DatabaseViewModel gets this same instance.
            databaseViewModel = ViewModelProviders.of(activity as FragmentActivity)
                .get(DatabaseViewModel::class.java)
        } catch (e: Exception) {

        }
        try {
            if (mMapFragment == null) {
                // The map is a child fragment inside this layout; getMapAsync later calls
                // onMapReady on this fragment.
                mMapFragment =
                    childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            }
            mMapFragment?.getMapAsync(this)
        } catch (e: Exception) {
        }

        // Receives the periodic fixes requested in startLocationUpdates and uses only the newest
        // location of each batch. Every fix moves the camera, but fixes are recorded and measured
        // only while tracking.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    Log.d("_distance", "fail onLocationResult ")
                    return
                }
                Log.d("_distance", "onLocationResult ")
                try {
                    val locationList: List<Location> = locationResult.locations
                    // A batch with no locations is ignored and leaves lastLocation unchanged.
                    if (locationList.isEmpty()) return
                    val location: Location? = locationList.last()
                    lastLocation = location
                    if (location == null || lastLocation == null) return
                    // A fix at 0,0 carries no position; negative values are the south and west.
                    if (lastLocation!!.latitude == 0.0 && lastLocation!!.longitude == 0.0) return
                    // Follow the user's location
                    mGoogleMap.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
                        )
                    )
                    if (tracking) {
                        // startLocation stays null until the start lookup returns, so fixes that
                        // arrive before it are dropped rather than recorded.
                        if (locationPoints == null || polylPoints == null || startLocation == null) {
                            Log.d("_distance", "point list null ")
                            return
                        }
                        // The fix is stored before the distance test, so even a step under 15 m
                        // stays in the drawn path and becomes the base of the next comparison.
                        locationPoints!!.add(lastLocation!!)
                        polylPoints?.add(
                            LatLng(
                                lastLocation!!.latitude,
                                lastLocation!!.longitude
                            )
                        )
                        try {
                            // Needs a previous point to measure from; normally the start fix added
                            // in startLocationUpdates is that point.
                            if (locationPoints!!.size < 2) return
                            // These locals shadow the field lastLocation and hold the
                            // second-to-last and last stored points.
                            val lastLocation = locationPoints!![locationPoints!!.size - 2]
                            val curentLocation = locationPoints!![locationPoints!!.size - 1]
                            val datanceFinal = lastLocation.distanceTo(curentLocation)
                            // Steps under 15 m are not added to the total. The request already
                            // drops updates under 10 m, so fixes 10 to 15 m apart arrive but are
                            // not counted.
                            if (datanceFinal < 15) {
                                Log.d("_distance", "equal distance")
                                return
                            }
                            Log.d("_distance", "not equal distance")
                            totalDistance += lastLocation.distanceTo(curentLocation)
                            // For example, 850.4 m shows as "850" with "m". A total of 1234 m
                            // becomes 1.234, which the format shows as "1.23" with "Km".
                            if (totalDistance < 1000) {
                                mDistance?.text = totalDistance.roundToInt()
                                    .toString()
                                mUnit?.text = "m"
                            } else {
                                mDistance?.text = DecimalFormat("##.##").format(totalDistance * 0.001f)
                                mUnit?.text = "Km"
                            }
                            // The whole polyline is rebuilt from every stored point on each
                            // counted step instead of being extended.
                            polyline?.remove()
                            val lineOptions = PolylineOptions()
                            lineOptions.color(Color.RED)
                            lineOptions.width(5f)
                            lineOptions.addAll(polylPoints!!)
                            polyline = mGoogleMap.addPolyline(lineOptions)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Log.d("_distance", "tracking stopped ")
                    }
                } catch (e: Exception) {

                }
            }
        }
        // Listens for location-provider changes. If GPS goes off during a session, it stops the
        // route and asks the user to turn GPS back on.
        gpsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d("_distance", "onRecive")
                val action = intent.action!!
                if (action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    try {
                        // Make an action or refresh an already managed state.
                        val isEnabled = isGpsEnabled()
                        // isGpsEnabled can be null when locationManager is null; the !! then
                        // throws into the catch, and the broadcast is ignored.
                        if (!isEnabled!!) {
                            Log.d("_distance", "disable")
                            // Example: broadcasts reporting off, off, on, off lead to a stop and a
                            // dialog at the first and the fourth only.
                            if (gpsEnabled) {
                                stopTracking()
                                showGpsDialog()
                                gpsEnabled = false
                            }
                        } else {
                            gpsEnabled = true
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Registered each time the view is created; onDestroy unregisters it.
        context?.registerReceiver(
            gpsReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
        // The button starts in the start state, which is the tag that onClick tests.
        startButton?.tag = R.drawable.btn_start_tracker_teldalix
        startButton?.setBackgroundResource(R.drawable.btn_start_tracker_teldalix)
        startButton?.setOnClickListener(this)
        currentButton?.setOnClickListener(this)
    }

    /**
     * Shows the dialog asking the user to switch GPS on. Its button, through DialogClickListener
     * index 0, opens the location source settings, and its icon, through index 1, dismisses it.
     * The dialog is kept in gpsDialog so that the listener and onDestroy can reach it.
     */
    fun showGpsDialog() {
        try {
            val alertDialog = AlertDialog.Builder(requireActivity())
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_gps_enable, null)
            val submitBtn = dialogView.findViewById<Button>(R.id.btn_setting)
            val imgCancel = dialogView.findViewById<ImageView>(R.id.img_dismiss)
            alertDialog.setView(dialogView)
            gpsDialog = alertDialog.create()
            gpsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            gpsDialog?.show()
            submitBtn.setOnClickListener(DialogClickListener(0, this))

            imgCancel.setOnClickListener(DialogClickListener(1, this))

        } catch (e: Exception) {

        }
    }


    /**
     * Starts a recording after the same map, permission and GPS checks as enableMyLocation. It
     * then runs two independent asynchronous parts: a last-location lookup that sets the start
     * fix, adds the first point and places the start marker, and a subscription that sends
     * periodic fixes to mLocationCallback. Because they are independent, periodic fixes arriving
     * before the lookup returns are dropped by the callback's startLocation check.
     */
    private fun startLocationUpdates() {
        try {
            if (!::mGoogleMap.isInitialized) {
                return
            }
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Now ask for permission
                requestLocationPermission()
                return
            }
            try {
                val isEnabled = isGpsEnabled()
                if (!isEnabled!!) {
                    showGpsDialog()
                    return
                }
                try {
                    mGoogleMap.isMyLocationEnabled = true
                    mGoogleMap.uiSettings.isMyLocationButtonEnabled = false

                    val mFusedLocationClient = mFusedLocationClient ?: run {
                        Log.d("_distance", "enableMyLocation fused location manager null ")
                        return
                    }

                    mFusedLocationClient.lastLocation
                        ?.addOnSuccessListener(
                            OnSuccessListener { location ->

                                if (location != null) {
                                    lastLocation = location

                                    startLocation = location
                                    if(polylPoints != null) {
                                        // The start fix becomes the first point of both lists, so
                                        // the first counted step is measured from the start.
                                        polylPoints!!.add(LatLng(lastLocation!!.latitude, startLocation!!.longitude))
                                        locationPoints?.add(startLocation!!)
                                        val options0 = MarkerOptions()
                                        options0.position(
                                            LatLng(
                                                startLocation!!.latitude,
                                                startLocation!!.longitude
                                            )
                                        )
                                        options0.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin_teldalix))
                                        options0.title("Start")
                                        mGoogleMap.addMarker(options0)
                                    }else{
                                        Log.d("_distance", "location list is null  ")
                                    }
                                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lastLocation!!.latitude, lastLocation!!.longitude), 17f))

                                } else {
                                    Log.d("_distance", "not getting locations ")
                                }

                            })?.addOnFailureListener {
                            Toast.makeText(requireActivity().applicationContext,"Something went wrong try agian!",Toast.LENGTH_SHORT).show()
                        }
                    // Asks for a fix every 5000 ms, no faster than that, only after a move of at
                    // least 10 m, and at balanced power accuracy.
                    mLocationRequest = LocationRequest()
                    val time: Long = 5 * 1000
                    mLocationRequest.interval = time
                    mLocationRequest.fastestInterval = time
                    mLocationRequest.smallestDisplacement = 10f
                    mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    // This method is called from the allow-button click, so Looper.myLooper() is
                    // the main looper and the callback can update views.
                    this.mFusedLocationClient?.requestLocationUpdates(
                        mLocationRequest,
                        mLocationCallback,
                        Looper.myLooper()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("_distance", "innner exce " + e.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("_distance", "outer exce " + e.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("_distance", "outer most exce " + e.printStackTrace())
        }
    }

    /**
     * Sticky subscriber that draws a saved CallRecord: it clears the map, copies the stored time,
     * distance and unit texts, and draws the polyline with start and end markers. It needs a ready
     * map; before onMapReady the lateinit access throws, and the catch leaves everything
     * unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun showHistory(model: CallRecord) {
        try {
            mGoogleMap.clear()
            timer?.text = model.time
            mDistance?.text = model.distance
            mUnit?.text = model.unit
            val options = PolylineOptions()
            options.color(Color.RED)
            options.width(5f)
            options.addAll(model.points)
            mGoogleMap.addPolyline(options)
            val options0 = MarkerOptions()
            val options1 = MarkerOptions()
            options0.position(LatLng(model.startLatitude.toDouble(), model.startLongitude.toDouble()))
            options1.position(LatLng(model.endLatitude.toDouble(), model.endLongitude.toDouble()))
            options0.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin_teldalix))
            options1.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin_teldalix))
            options0.title("Start")
            options1.title("End")
            mGoogleMap.addMarker(options0)
            mGoogleMap.addMarker(options1)
        } catch (e: Exception) {

        }
    }

    /**
     * Notification for Android versions below O, built without a channel. It uses id 121, the same
     * id as the channel path, so a new notice replaces the earlier one.
     */
    fun showTrackingNotification(msg: String?) {

        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(requireActivity())
        mBuilder.setSmallIcon(R.drawable.app_icon_small_teldalix)
        mBuilder.setContentTitle("Driving Location Tracking")
        val bigTextStl = NotificationCompat.BigTextStyle()
        bigTextStl.bigText(msg)
        mBuilder.setStyle(bigTextStl)
        mBuilder.setContentText(msg)
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager!!.notify(121, mBuilder.build())
    }

    /**
     * Notification for Android O and later on the "CHANNEL_ID" channel. Creating a channel with an
     * id that already exists is allowed, so this can run on every stop. The notice is cancelled
     * and then re-posted under id 121; it clears itself when tapped and alerts only once.
     */
    fun showOreoNotification(msg: String?) {
        try {
            notificationBuilder = NotificationCompat.Builder(requireActivity(), "CHANNEL_ID")
            val nm = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            channelNotificationManager = nm
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = NotificationChannel(
                    "CHANNEL_ID",
                    "Notification",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channelNotificationManager?.createNotificationChannel(notificationChannel)
            }

            notificationBuilder?.setOngoing(false)
            notificationBuilder?.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder?.setSmallIcon(R.drawable.app_icon_small_teldalix)
            notificationBuilder?.setContentTitle("Location Tracking")
            notificationBuilder?.setContentText(msg)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(msg)
            notificationBuilder?.setStyle(bigTextStyle)
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setOnlyAlertOnce(true)
            notificationBuilder?.build()
            notification = notificationBuilder?.build()
            channelNotificationManager?.cancel(121)
            channelNotificationManager?.notify(121, notification)
        } catch (e: Exception) {
        }
    }

    /**
     * Ends a recording. It resets the button, takes the last fix as the end, posts a notification,
     * clears the flags, adds the end marker and point, stops updates and the timer, and saves the
     * route only if it passes the time and distance tests. The route data is then cleared and the
     * display reset. With no start or last fix, only the display is reset.
     */
    @SuppressLint("SetTextI18n")
    fun stopTracking() {
        try {
            startButton?.tag = R.drawable.btn_start_tracker_teldalix
            startButton?.setBackgroundResource(R.drawable.btn_start_tracker_teldalix)
            endLocation = lastLocation
            if (endLocation == null || startLocation == null) {
                resetDisplay()
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showOreoNotification("Location Tracking has Stopped")
            } else {
                showTrackingNotification("Location Tracking has Stopped.")
            }
            tracking = false
            ActivityTracker_easydevsol.isTracking = false
            val options1 = MarkerOptions()
            options1.position(LatLng(endLocation!!.latitude, endLocation!!.longitude))
            options1.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pin_teldalix))
            options1.title("End")
            mGoogleMap.addMarker(options1)
            if (endLocation != null) {
                polylPoints?.add(LatLng(endLocation!!.latitude, endLocation!!.longitude))
            }
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
            timer?.stop()
            // Example: stopping 4 seconds after start gives an elapsed time of 4000 ms, below
            // 6000, so nothing is saved.
            if (SystemClock.elapsedRealtime() - timer?.base!! < 6000) {
                Toast.makeText(
                    activity?.applicationContext, "Time is too short",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (totalDistance.roundToInt() < 5) {
                Log.d("TrackerValues", "Time : " + timer?.text.toString())
                Toast.makeText(
                    activity?.applicationContext, "Distance is too short",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Must run before resetDisplay, because SaveRecord reads the distance, unit and
                // timer texts that are still on screen.
                SaveRecord()
            }
            // Runs whether or not the route was saved.
            clearRoute()
        } catch (e: Exception) {
            Log.d("_backDialog", "exc stop")
        }
        resetDisplay()
    }

    /**
     * Builds a CallRecord from the displayed distance and unit, a timestamp in yyyyMMdd_HHmmss
     * form, a relative day label, a copy of the points, the start and end coordinates as strings,
     * the timer text and 0. It then hands the record to DatabaseViewModel.FlagTask with a weak
     * reference to the DAO.
     */
    private fun SaveRecord() {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val date = sdf.format(Date())
            val dateValue = DateUtils.getDaysAgo(date)
            val parsedDate: String
            // A result of 0 gives "Today" and 1 gives "Yesterday"; for example, 3 gives "3 Days
            // Ago".
            if (dateValue == 0L) {
                parsedDate = "Today"
            } else if (dateValue == 1L) {
                parsedDate = "Yesterday"
            } else {
                parsedDate = dateValue.toString() + " Days Ago"
            }
            if (polylPoints == null) return
            // Copy the points, the live list is cleared after saving
            val list = polylPoints!!.toList()
            val unit = mUnit?.text.toString()
            // Saved as the distance shown together with the unit label currently shown.
            val distance = mDistance?.text.toString()

            // stopTracking calls this only after checking that both the start and end fixes are
            // non-null, so the coordinate fields hold numeric strings.
            val model = CallRecord(
                unit,
                distance,
                date,
                parsedDate,
                list,
                startLocation?.latitude.toString(),
                startLocation?.longitude.toString(),
                endLocation?.latitude.toString(),
                endLocation?.longitude.toString(),
                timer?.text.toString(),
                0
            )
            Log.d("TrackerValues", mUnit?.text.toString())
            Log.d("TrackerValues", totalDistance.roundToInt().toString())
            Log.d("TrackerValues", date)
            Log.d("TrackerValues", parsedDate)
            Log.d("TrackerValues", list.toString())
            Log.d("TrackerValues", startLocation?.latitude.toString())
            Log.d("TrackerValues", startLocation?.longitude.toString())
            Log.d("TrackerValues", endLocation?.latitude.toString())
            Log.d("TrackerValues", endLocation?.longitude.toString())
            Log.d("TrackerValues", timer?.text.toString())
            if (databaseViewModel != null) {
                val dao: SpamDao = databaseViewModel!!.dao
                val weakReference =
                    WeakReference(dao)
                try {
                    DatabaseViewModel.FlagTask(weakReference).execute(model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Toast.makeText(
                activity?.applicationContext, "Record Saved",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Only the route data is cleared here; the drawn polyline and markers stay on the map.
     */
    private fun clearRoute() {
        try {
            locationPoints?.clear()
            polylPoints?.clear()
            totalDistance = 0f
            // The next stop with no route of its own then finds no start and saves nothing.
            startLocation = null
        } catch (e: Exception) {
            Log.d("_backDialog", "exc stop")
        }
    }

    /**
     * Shows zero time, zero distance and metres, the same values the layout shows before any
     * route.
     */
    private fun resetDisplay() {
        timer?.text = "00:00"
        mDistance?.text = "0"
        mUnit?.text = "m"
    }

    /**
     * Checks only the GPS provider, so the network provider being on does not count. The result is
     * null while locationManager is null.
     */
    private fun isGpsEnabled(): Boolean? {
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain the map child fragment with id map, which onViewCreated looks
        // up.
        return inflater.inflate(R.layout.fragment_loc_tracker_map, container, false)
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated. The open dialogs are dismissed and the
        // update subscription is dropped before the fragment is destroyed.
        context?.unregisterReceiver(gpsReceiver)
        gpsDialog?.dismiss()
        locationNotFound?.dismiss()
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        removeLocationUpdates()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLocationChanged(location: Location) {
        TODO("Not yet implemented")
    }

    /**
     * When the location permission is granted, updates are started and the my-location layer is
     * turned on; when it is refused or the grant list is empty, a toast is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        // mLocationRequest is lateinit and is assigned only in
                        // startLocationUpdates. Before that, this access throws, and the catch
                        // skips both the request and the map settings.
                        mFusedLocationClient?.requestLocationUpdates(
                            mLocationRequest,
                            mLocationCallback,
                            Looper.myLooper()
                        )
                        mGoogleMap.isMyLocationEnabled = true
                        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
                    } catch (e: Exception) {
                    }
                }
            } else {
                Toast.makeText(requireActivity(), "permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("_pause", "onResume")
        // Registering makes EventBus deliver any pending sticky StopEvent or CallRecord to this
        // fragment right away.
        EventBus.getDefault().register(this)
    }

    override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {
        Log.d("_distance", "onStatusChanged")
    }

    /**
     * Removes the fused updates and sets the client to null. From then on, enableMyLocation and
     * startLocationUpdates log and return early until the view is created again. Without
     * fine-location permission, the method returns without touching the client.
     */
    fun removeLocationUpdates() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) return

            try {
                if (mFusedLocationClient != null) {
                    mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
                    mFusedLocationClient = null
                }
            } catch (e: java.lang.Exception) {
                Log.d("_backDialog", "perms")
            }
        } catch (e:Exception) {
            Log.d("_backDialog", "exc permis")
        }
    }

    /**
     * Click listener for the GPS dialog's two controls. The view argument is cast to
     * TrackerMapFragment to reach its gpsDialog; being nested in that class, it can read the
     * private field.
     */
    class DialogClickListener(private val index: Int, private val view: Any) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Index 0 opens the location source settings and closes the dialog. Index 1 only
            // closes it, and any other index does nothing.
            when(index) {
                0 -> try {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    (view as TrackerMapFragment).startActivity(intent)
                    (view as TrackerMapFragment).gpsDialog?.dismiss()
                } catch (e: Exception) {}
                1 -> {
                    (view as TrackerMapFragment).gpsDialog?.dismiss()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
