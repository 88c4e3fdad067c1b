/*
 * Base for screens that inflate their view binding by reflection from their own type argument and
 * then hand control to onCreated. It also provides toolbar setup, up-button handling, LiveData
 * observation tied to the activity, and fragment replacement.
 */
package id.co.mivivik.simsalestracker.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import id.co.mivivik.simsalestracker.model.singleton.User
import java.lang.reflect.ParameterizedType

/**
 * An activity whose content is the binding named by its type argument, inflated before
 * onCreated runs.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    abstract fun onCreated(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Walks up the superclass chain to the BaseActivity<X> parameterization. X must be a
        // concrete binding class with a static inflate(LayoutInflater), or the cast or the method
        // lookup below fails.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType || type.rawType != BaseActivity::class.java) {
            type = (if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        binding = bindingClass.getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        onCreated(savedInstanceState)
    }

    fun initToolbar(toolbar: Toolbar, title: String, showBack: Boolean = true) {
        // Must come before the two calls below: supportActionBar is null until a toolbar is
        // installed, so the safe calls would do nothing.
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /**
     * The extension compiles to the same JVM signature as initToolbar(Toolbar, String, Boolean),
     * so it needs its own JVM name; the same holds for onResultOf.
     */
    @JvmName("initToolbarOf")
    fun Toolbar.initToolbar(title: String, showBack: Boolean = true) = initToolbar(this, title, showBack)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the up arrow through the back dispatcher, so registered back callbacks treat
            // it as a back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Observes with this activity as owner, so block runs only while the activity is at least
     * started, and the observer is dropped on destroy.
     */
    fun <T> onResult(liveData: LiveData<T>, block: (T) -> Unit) = liveData.observe(this) { block(it) }

    @JvmName("onResultOf")
    fun <T> LiveData<T>.onResult(block: (T) -> Unit) = onResult(this, block)

    /** Shows the fragment in the container, replacing what it held. */
    fun smartReplaceFragment(@IdRes containerId: Int, fragment: Fragment) {
        // Tagged with the fragment's class name; commit runs asynchronously and throws
        // IllegalStateException if called after the activity has saved its state.
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .commit()
    }

    fun isLoggedIn(): Boolean = User.checkLogin(this)
}
