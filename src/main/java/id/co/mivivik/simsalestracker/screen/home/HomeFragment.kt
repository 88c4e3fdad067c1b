/*
 * Shows the home screen: a profile header, an expandable panel whose parent and child halves show
 * state and history tabs, and a two-column grid of shortcut menus. The user header comes from the
 * activity-scoped MainViewModel. History, menu permissions and the quiz come from the fragment's
 * HomeViewModel and remote calls. Menu loading runs in a fixed order: permissions are fetched and
 * mapped onto the master menu list, with the quiz always added last. updateMenuList then fetches a
 * sales status, and on an error or an "assignment_sale" kind it removes the menu with id 7.
 */
package id.co.mivivik.simsalestracker.screen.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.dylanc.viewbinding.FragmentBindingProperty
import com.google.android.material.tabs.TabLayout
import id.co.mivivik.simsalestracker.NotificationsActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.FragmentHomeBinding
import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.databinding.LayoutHomeParentBinding
import id.co.mivivik.simsalestracker.helper.SpacingItemDecoration
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.checkIndexOutOfBoundsException
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.model.collection.ShortcutMenus
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.main.MainViewModel
import id.co.mivivik.simsalestracker.utils.GsonUtils
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import id.co.mivivik.simsalestracker.worker.CheckStatusAttendanceWorker
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeFragment : Fragment(R.layout.fragment_home) {

    internal val binding by FragmentBindingProperty(FragmentHomeBinding::class.java)
    /**
     * The adapter is shared by the grid, its click handler, loadMenu and updateMenuList, and its
     * data list is indexed by grid position.
     */
    private val mAdapter by lazy { HomeAdapter() }

    internal val vm: HomeViewModel by viewModels()
    /**
     * Scoped to the host activity, so this fragment reads the same user state as the activity and
     * its other fragments.
     */
    internal val activityVm by activityViewModels<MainViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar(requireActivity(), true, R.color.common_bg)
        binding.ivNotification.click {
            startActivity(Intent(requireActivity(), NotificationsActivity::class.java))
        }

        binding.expandable2.setOnClickListener {
            binding.expandable2.toggleLayout()
        }

        // Both bindings are made once and captured by the state collectors, the tab listener and
        // the history callbacks below.
        var parentBinding = LayoutHomeParentBinding.bind(binding.expandable2.parentLayout)
        var childBinding = LayoutHomeChildBinding.bind(binding.expandable2.secondLayout)

        // Collected in the view lifecycle scope, so it stops when the view is destroyed. A null
        // user leaves the header as it was.
        activityVm.userStateFlow.onEach { user ->
            if (Timber.treeCount() > 0) Timber.i("userStateFlow -> ${GsonUtils.toJson(user)}")
            user?.let {
                binding.ivAvatar.load(it.avatarUrl) {
                    placeholder(R.drawable.ic_user)
                    error(R.drawable.ic_user)
                    transformations(CircleCropTransformation())
                }
                binding.tvFullName.text = it.name
                // Renders as "job - company " with a trailing space.
                binding.tvJob.text = "${it.job} - ${it.company} "
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        /**
         * Parent Menu
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so it restarts after every pause.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectParentState(parentBinding)
            }
        }

        /**
         * Child Menu
         */
        childBinding.tabLayoutTarget.run {
            addTab(newTab().setText("Target"))
            addTab(newTab().setText("Hari Ini"))
            addTab(newTab().setText("Bulan Ini"))
        }
        childBinding.tabLayout.run {
            addTab(newTab().setText("Hari Ini"))
            addTab(newTab().setText("Minggu Ini"))
            addTab(newTab().setText("Bulan Ini"))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The position follows the addTab order: 0 is today, 1 is this week and 2 is
                    // this month. A null tab falls back to 0.
                    childBinding.showHistory(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        /**
         * Shortcut Menu
         */
        binding.homeRv.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // Spacing is 5dp converted with the system density. For example, a density of 2.0
            // gives 10px between the two columns.
            addItemDecoration(SpacingItemDecoration(2, (5 * Resources.getSystem().displayMetrics.density).toInt(), true))
            setHasFixedSize(true)
            adapter = mAdapter
        }

        // The clicked position is looked up in the adapter data, and the menu's own listener
        // handles the click with the activity.
        binding.homeRv.singleItemClick {
            (mAdapter.data[it] as ShortcutMenu).clickListener!!.onClick(requireActivity())
        }

        // Listens to the worker's attendance result. A status of "clock-in" or "late" marks the
        // user as checked in, and any other status marks them as not checked in. A null result
        // changes nothing.
        CheckStatusAttendanceWorker.checkAttendanceToday.observe(viewLifecycleOwner) {
            it?.let { e ->
                vm.alreadyCheckIn.postValue(e.status == "clock-in" || e.status == "late")
            }
        }

        loadMenu()

        // Each of the three history calls logs out only on the exact error message "Device tidak
        // terdaftar". Other errors are ignored.
        callApiWithObserve(
            vm.loadHistoryToday(),
            onPrepare = {},
            onError = { message, _ ->
                if (message == "Device tidak terdaftar") {
                    User.logout(requireActivity())
                }
            },
            onSuccess = { childBinding.bindHistoryToday(it) },
        )

        callApiWithObserve(
            vm.loadHistoryWeekly(),
            onPrepare = {},
            onError = { message, _ ->
                if (message == "Device tidak terdaftar") {
                    User.logout(requireActivity())
                }
            },
            onSuccess = { childBinding.bindHistoryWeekly(it) },
        )

        callApiWithObserve(
            vm.loadHistoryMonthly(),
            onPrepare = {},
            onError = { message, _ ->
                if (message == "Device tidak terdaftar") {
                    User.logout(requireActivity())
                }
            },
            onSuccess = { childBinding.bindHistoryMonthly(it) },
        )

        // Child state follows the same RESUMED restart rule as the parent collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectChildState(childBinding)
            }
        }
    }

    private fun loadMenu() {
        // The request is made first, and the state flow is then collected in the view lifecycle
        // scope.
        vm.getMenuPermission()
        vm.menuPermissionStateFlow
            .onStart { binding.stateLayout.showLoading() }
            .catch {
                // On failure, only master menus titled "absensi" (ignoring case) are kept, plus
                // the quiz. updateMenuList is not called here, so no sales status is fetched.
                binding.stateLayout.showContent()
                val output = ShortcutMenus.fetchV2(requireContext(), true)
                    .filter { "absensi" == it.title.lowercase(Locale.getDefault()) }.toMutableList()
                /**
                 * Menu Quiz Selalu muncul
                 */
                output.add(ShortcutMenus.addQuizMenu { onQuizClicked() })
                mAdapter.setNewData(output)
            }
            .onEach { response ->
                response?.let {
                    binding.stateLayout.showContent()
                    val menuMst = ShortcutMenus.fetchV2(requireContext(), true)

                    // Underscores in each permission become spaces, and the result is compared
                    // with the lowercased menu title. For example, "data_sale" matches a menu
                    // titled "Data Sale". Output order follows the permission list, so a repeated
                    // permission adds its menu twice.
                    val output = it.permissions.flatMap { menu ->
                        val menuName = menu.replace("_", " ")
                        return@flatMap menuMst.filter { shortcutMenu -> menuName == shortcutMenu.title.lowercase(Locale.getDefault()) }
                    }.toMutableList()
                    /**
                     * Menu Quiz Selalu muncul di bagian akhir لو شاء الله
                     */
                    output.add(ShortcutMenus.addQuizMenu { onQuizClicked() })
                    updateMenuList(output)
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    internal fun onQuizClicked() {
        // Runs in the fragment's lifecycle scope rather than the view's. Loading is shown during
        // the call, and content is restored on either error or success.
        lifecycleScope.launch {
            callApiWithObserve(
                callRemoteFlow { onQuizClickedRemote() },
                { binding.stateLayout.showLoading() },
                { _, _ -> binding.stateLayout.showContent() },
                { binding.stateLayout.showContent() },
            )
        }
    }

    private fun updateMenuList(output: MutableList<ShortcutMenu>) {
        // The new list is set before the remote call, so the id-7 lookups below search this list.
        mAdapter.setNewData(output)
        callApiWithObserve(
            callRemoteFlow { updateMenuListRemote() },
            onPrepare = {},
            onError = { _, _ ->
                try {
                    // indexOfFirst gives -1 when no menu has id 7. That index and the list size go
                    // through the bounds check before remove.
                    val currentSaleMenuPos = mAdapter.data.indexOfFirst { it.id == 7 }
                    if (!checkIndexOutOfBoundsException("MenuHome", currentSaleMenuPos, mAdapter.data.size)) {
                        mAdapter.remove(currentSaleMenuPos)
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }, {
                // The whole sales status response is stored under "SALES_STATUS" for every
                // successful response.
                SPUtils.put("SALES_STATUS", it)

                // Only the kind "assignment_sale" removes the id-7 menu. Any other kind leaves it
                // in the grid.
                if (it.kind == "assignment_sale") {
                    try {
                        val indexOfTarget = mAdapter.data.indexOfFirst { it.id == 7 }
                        if (!checkIndexOutOfBoundsException("MenuHome", indexOfTarget, mAdapter.data.size)) {
                            if (Timber.treeCount() > 0) Timber.i("SALES_STATUS Menu Pos: $indexOfTarget , ${mAdapter.getItem(indexOfTarget)?.title}")
                            mAdapter.remove(indexOfTarget)
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }
}
