/*
 * Extension helpers that show and hide one LoadingDialog per activity, found through the
 * activity's fragment manager with the class's simple name as the tag. Showing also registers a
 * lifecycle observer, so the dialog is dismissed when the activity or the fragment's view is
 * destroyed. The JvmName wrappers expose the fragment variants as plain functions for Java
 * callers.
 */
@file:JvmName("LoadingDialogKt")

package id.co.mivivik.simsalestracker.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun AppCompatActivity.showLoaderDialog() {

    // The tag check stops repeated calls from stacking dialogs; showNow commits at once, so a
    // following call finds the dialog.
    if (supportFragmentManager.findFragmentByTag(LoadingDialog::class.simpleName) == null)
        LoadingDialog().showNow(
            supportFragmentManager,
            LoadingDialog::class.simpleName
        )

    // Each call adds another observer, which is harmless because hiding with no dialog present
    // does nothing.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            hideLoaderDialog()
        }
    })

}

@JvmName("showLoaderDialogOf")
fun showLoaderDialog(fragment: Fragment) = fragment.showLoaderDialog()

fun Fragment.showLoaderDialog() {

    activity?.apply {
        // This uses the activity's manager, so the fragment and activity helpers share one dialog;
        // nothing is shown when the fragment is detached.
        if (supportFragmentManager?.findFragmentByTag(LoadingDialog::class.simpleName) == null)
            LoadingDialog().showNow(
                this.supportFragmentManager,
                LoadingDialog::class.simpleName
            )
    }

    // Reading viewLifecycleOwner requires the fragment's view to exist, so this must be called
    // between onCreateView and onDestroyView.
    viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) {
        it.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                hideLoaderDialog()
            }
        })
    }

}


fun AppCompatActivity.hideLoaderDialog() {
    (supportFragmentManager.findFragmentByTag(LoadingDialog::class.simpleName) as? LoadingDialog)?.dismissAllowingStateLoss()
}

@JvmName("hideLoaderDialogOf")
fun hideLoaderDialog(fragment: Fragment) = fragment.hideLoaderDialog()

/**
 * This does nothing when the fragment is detached or no loader is showing.
 */
fun Fragment.hideLoaderDialog() {
    (activity?.supportFragmentManager?.findFragmentByTag(LoadingDialog::class.simpleName) as? LoadingDialog)?.dismissAllowingStateLoss()
}
