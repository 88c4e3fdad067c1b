/*
 * Hosts the main screen after sign-in and runs its startup work in onCreated. It sets crash-report
 * user keys, wires the bottom navigation to swap fragments, fetches the job and registers a
 * Firebase installation token. Once started, it loads the time and the user profile into
 * MainViewModel. The loaded time seeds _currentTime, which an Rx ticker in updateTime advances
 * each second and shows on screen; the ticker's subscriptions live in disposable until onDestroy
 * clears them. It also enqueues one-time background workers with linear backoff and asks for
 * location permissions before enabling a location client.
 */
package id.co.mivivik.simsalestracker.screen.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import com.dylanc.activityresult.launcher.StartIntentSenderLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import id.co.mivivik.simsalestracker.NotificationsActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityMainNewBinding
import id.co.mivivik.simsalestracker.helper.Constant
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.checkItem
import id.co.mivivik.simsalestracker.helper.getNow
import id.co.mivivik.simsalestracker.helper.requestLocationPermissions
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.screen.attendance.AttendanceFragment
import id.co.mivivik.simsalestracker.screen.home.HomeFragment
import id.co.mivivik.simsalestracker.screen.profile.ProfileFragment
import id.co.mivivik.simsalestracker.utils.LocationProviderUtilClient
import id.co.mivivik.simsalestracker.worker.CheckStatusAttendanceWorker
import id.co.mivivik.simsalestracker.worker.RemoteConfigSyncWorker
import id.co.mivivik.simsalestracker.worker.SyncDataWorker
import id.co.mivivik.simsalestracker.worker.WorkScheduler
import id.co.mivivik.simsalestracker.worker.logStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<ActivityMainNewBinding>() {

    /**
     * Created as a field so it exists before the activity starts; it only serves the
     * location-settings prompt raised from initializeLocation.
     */
    private val gpsLauncher = StartIntentSenderLauncher(this)
    private val viewModel: MainViewModel by viewModels()
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Null until the time request in onCreated settles. It is then seeded with the server time, or
     * the device time on failure, and afterwards moved forward one second per tick by updateTime.
     */
    private var _currentTime: DateTime? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        if (isLoggedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(User.getUsername(this));
            FirebaseCrashlytics.getInstance().setCustomKey("UserName", User.getUserName())
        }

        // Each selection builds a new fragment instance that replaces the current one and retitles
        // the action bar. Returning true for every item keeps the tapped item shown as selected.
        binding.bottomNav.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_absen -> {
                    attachFragment(AttendanceFragment())
                    supportActionBar?.title = getString(R.string.title_absen)
                }
                R.id.navigation_home -> {
                    attachFragment(HomeFragment())
                    supportActionBar?.title = getString(R.string.title_home)
                }
                R.id.navigation_profile -> {
                    attachFragment(ProfileFragment())
                    supportActionBar?.title = getString(R.string.title_profile)
                }
            }
            true
        }

        // A successful fetch is ignored here. Only a 401 error acts, by logging the user out;
        // other errors are dropped silently.
        Job.fetch(this, object : Job.OnFetchListener {
            override fun onSuccess(job: Job) {

            }

            override fun onError(statusCode: Int, message: String) {
                if (statusCode == 401) {
                    User.logout(this@MainActivity)
                }
            }
        })

        // Position 0 selects the home tab at startup.
        switchNavigation(0)

        // Passing true forces a fresh token. An empty token skips registration. On a 401 the user
        // is logged out and the return skips the toast; any other error shows its message.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnSuccessListener {
                val token = it.token
                if (token.isNotEmpty()) {
                    User.registerFirebaseToken(this, token,
                        object : User.OnRegisterFirebaseTokenListener {
                            override fun onSuccess(token: String) {
                                if (Timber.treeCount() > 0) Timber.i("Firebase token registered")
                            }

                            override fun onError(statusCode: Int, message: String) {
                                if (statusCode == 401) {
                                    User.logout(this@MainActivity)
                                    return
                                }
                                Toast.makeText(this@MainActivity, message, Toast.LENGTH_LONG)
                                    .show()
                            }
                        })
                }
            }

        User.setIMEI(this, Constant.getIMEI())



        // The block runs only once the activity reaches STARTED.
        lifecycleScope.launchWhenStarted {
            val timeFlow = callRemoteFlow {
                ApiV2.service.getTime()
            }
            // Both outcomes seed the clock before starting the ticker. Failure falls back to
            // getNow(), so the screen still shows a date and a running time when the server is
            // unreachable.
            callApiWithObserve(this@MainActivity, flow = timeFlow, onLoading = {

            }, onFailed = { _, _ ->
                _currentTime = getNow()
                viewModel.updateTime(_currentTime)
                binding.tvDate?.text = getNow().toShortFormat()
                updateTime()
            }, onSuccess = {
                _currentTime = time
                viewModel.updateTime(_currentTime)
                binding.tvDate?.text = time.toShortFormat()
                updateTime()
            })

            // A cached user model avoids the network call. Otherwise getMe is used: success saves
            // the prefs before updating the view model, and failure only updates it if a cached
            // model has appeared meanwhile.
            if (User.getUserModel() != null) {
                viewModel.updateUser(User.getUserModel()!!)
            } else {
                val meFlow = callRemoteFlow {
                    ApiV2.service.getMe()
                }
                callApiWithObserve(this@MainActivity, flow = meFlow, onLoading = {

                }, onFailed = { message, _ ->
                    if (User.getUserModel() != null) {
                        viewModel.updateUser(User.getUserModel()!!)
                    }
                }, onSuccess = {
                    User.saveUserPrefs(this)
                    viewModel.updateUser(this)
                })
            }
        }

        // Enqueued on every onCreated. With linear backoff at 5 minutes, retries wait about 5, 10,
        // 15 minutes and so on.
        val workScheduler = WorkScheduler(this)
        val syncData = OneTimeWorkRequest.Builder(SyncDataWorker::class.java)
            .setConstraints(workScheduler.constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
            .build()
        workScheduler.workManager.enqueue(syncData)

        // Status changes of this request are logged under the worker's name.
        workScheduler.workManager.getWorkInfoByIdLiveData(syncData.id)
            .onResult {
                logStatus(it, "SyncDataWorker")
            }

        val checkStatusScheduler = WorkScheduler(this)

        // Built the same way as the sync request: the scheduler's constraints and the same linear
        // backoff.
        val checkStatusAttendance = OneTimeWorkRequest.Builder(CheckStatusAttendanceWorker::class.java)
            .setConstraints(checkStatusScheduler.constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
            .build()
        checkStatusScheduler.workManager.enqueue(checkStatusAttendance)

        checkStatusScheduler.workManager.getWorkInfoByIdLiveData(checkStatusAttendance.id)
            .onResult {
                logStatus(it, "CheckStatusAttendanceWorker")
            }

        initializeLocation()
    }

    /**
     * The client is bound to the activity lifecycle. When location settings need changing, its
     * resolution is started through gpsLauncher and the result is ignored. The client is enabled
     * only if the permission request reports it granted.
     */
    private fun initializeLocation() {
        val locationClient = LocationProviderUtilClient(
            this,
            lifecycle,
            requestLocationSettingListener = {
                gpsLauncher.launch(it.intentSender, it.fillInIntent, it.flagsValues, it.flagsMask) { _, _ ->
                }
            }
        )

        requestLocationPermissions { isGranted, grantedPermissions, restrictedPermissions ->
            if (isGranted) {
                // Enable location utils client
                locationClient.enable()
            }
        }
    }

    /**
     * Maps 0 to home, 1 to attendance and 2 to profile; any other value does nothing. Choosing
     * profile also enqueues a remote-config sync first.
     */
    fun switchNavigation(pos: Int) {
        if (Timber.treeCount() > 0) Timber.i("switchNavigation Pos: $pos")
        when (pos) {
            0 -> {
                checkItem(binding.bottomNav, R.id.navigation_home)
            }
            1 -> {
                checkItem(binding.bottomNav, R.id.navigation_absen)
            }
            2 -> {
                val workScheduler = WorkScheduler(this)
                val remoteConfigSyncWork =
                    OneTimeWorkRequest.Builder(RemoteConfigSyncWorker::class.java)
                        .setConstraints(workScheduler.constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                        .build()
                workScheduler.workManager.enqueue(remoteConfigSyncWork)

                workScheduler.workManager.getWorkInfoByIdLiveData(remoteConfigSyncWork.id)

                checkItem(binding.bottomNav, R.id.navigation_profile)
            }
        }
    }

    /**
     * interval emits at once and then every second, each time reading the current _currentTime.
     * The comparator drops an emission whose second equals the last one. Errors are sent to
     * Crashlytics and end the ticker.
     */
    private fun updateTime() {
        val d = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { _currentTime }
            .distinctUntilChanged { oldTime, newTime ->
                oldTime!!.secondOfMinute == newTime!!.secondOfMinute
            }
            .subscribe({
                // The displayed value is it, while the stored value is one second ahead. For
                // example, seeded 10:00:05, the label shows 10:00:05 and _currentTime becomes
                // 10:00:06, so the next tick passes the distinct check and shows 10:00:06.
                _currentTime = it?.plusSeconds(1)
                viewModel.updateTime(_currentTime)
                binding.tvTime?.text = it?.toTimeFormat()
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
            })

        d.addTo(disposable)
    }

    /**
     * Disposing here stops the per-second subscriptions, so they no longer write to the binding or
     * the view model after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Only the notification action is handled, by opening NotificationsActivity; every other item
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_notification -> {
                startActivity(Intent(this@MainActivity, NotificationsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * replace removes whatever fragment containerFragments held. commit schedules the transaction
     * rather than running it immediately.
     */
    private fun attachFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.containerFragments, fragment).commit()
    }
}
