/*
 * Shows one image, loaded from a URL passed in the launching intent, full screen under a toolbar
 * that a tap on the image slides in or out. Callers go through showImage, which puts the URL under
 * EXTRA_LINK. onCreate reads it back and closes the screen at once if it is missing or empty.
 * Otherwise it loads the image with a spinning placeholder and a fallback drawable on error. The
 * isTapped flag records which state the toolbar is in, so each tap moves it the other way.
 */
package id.co.mivivik.simsalestracker.screen.photoview

import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil.load
import com.dylanc.viewbinding.binding
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.ActivityPhotoviewBinding
import id.co.mivivik.simsalestracker.helper.Internals

class PhotoViewActivity : AppCompatActivity() {

    private val binding: ActivityPhotoviewBinding by binding()
    /**
     * True while the toolbar is hidden; flipped on every photo tap.
     */
    private var isTapped = false

    companion object {
        const val EXTRA_LINK = "extra_link"

        fun showImage(activity: AppCompatActivity, url: String) {
            Internals.internalStartActivity(activity, PhotoViewActivity::class.java, arrayOf(EXTRA_LINK to url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // An empty title leaves only the up arrow on the bar over the photo.
            title = ""
        }
        val url = intent.getStringExtra(EXTRA_LINK)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val circularProgressDrawable = CircularProgressDrawable(this)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        // The drawable only spins once started, so without this call the placeholder would sit
        // still while the image loads.
        circularProgressDrawable.start()
        binding.photoViewIv.load(url) {
            error(R.drawable.no_image)
            placeholder(circularProgressDrawable)
        }
        // The first tap hides the toolbar, the second shows it again, and so on alternately.
        binding.photoViewIv.setOnPhotoTapListener { view, x, y ->
            if (!isTapped) {
                isTapped = true
                hideToolbar()
            } else {
                isTapped = false
                showToolbar()
            }
        }
    }

    private fun showToolbar() {
        binding.toolbar.animate().setInterpolator(AccelerateDecelerateInterpolator()).translationY(0f)
    }

    private fun hideToolbar() {
        // Shifting up by the toolbar's own height moves it fully out of view above its laid-out
        // position; showToolbar undoes this by animating back to 0.
        binding.toolbar.animate().setInterpolator(AccelerateDecelerateInterpolator()).translationY(-binding.toolbar.height.toFloat())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow behaves like back and closes this screen.
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
