/*
 * Shows a searchable, paged list of stores and lets the user assign one of them to themselves.
 * Pages come from Stores.fetch, which gets an offset and the search text; refreshDown appends the
 * next page, and refreshUp (pull-to-refresh) puts new stores in front of the current first one.
 * Both share _stores, which backs the adapter, and _updating, which the scroll listener and
 * refreshUp check before they load. _reachLast stops scroll paging, and _generation discards pages
 * left over from an earlier search. Tapping assign posts an Assignment, and a success ends the
 * screen with RESULT_OK.
 */
package id.co.mivivik.simsalestracker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import id.co.mivivik.simsalestracker.adapter.StoreAdapter
import id.co.mivivik.simsalestracker.databinding.ActivitySelfAssignmentBinding
import id.co.mivivik.simsalestracker.model.collection.Stores
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.Store
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.utils.setLightStatusBar

class SelfAssignmentActivity: AppCompatActivity() {
    /**
     * The first access is setSupportActionBar in onCreate, and that access inflates the layout and
     * sets it as the content view. The binding is only touched on the main thread, so NONE skips
     * the lock.
     */
    private val binding: ActivitySelfAssignmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelfAssignmentBinding.inflate(layoutInflater).also { inflated ->
            setContentView(inflated.root)
            // Data-binding layouts follow this activity's lifecycle
            val viewBinding: ViewBinding = inflated
            if (viewBinding is ViewDataBinding) viewBinding.lifecycleOwner = this
        }
    }

    private val _manager = LinearLayoutManager(this)
    private val _stores = ArrayList<Store>()
    /**
     * Stays null until onCreate builds it, after the text listener is attached, so the listener
     * uses a null-safe call.
     */
    private var _adapter: StoreAdapter? = null

    /**
     * Set when a fetch starts and cleared when it succeeds or fails with a status other than 401.
     */
    private var _updating = false
    /**
     * Set when a page comes back empty or a bottom load fails. It is cleared by a new search or a
     * pull-to-refresh.
     */
    private var _reachLast = false
    /**
     * Bumped whenever the list is emptied for a new search, so pages requested before that are
     * dropped when they arrive.
     */
    private var _generation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        title = "Self Assignment"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setLightStatusBar(true)

        binding.searchET.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the list makes the next fetch start at offset 0, so results for the new
                // query replace the old ones instead of being appended, and paging starts again.
                _stores.clear()
                _generation++
                _adapter?.notifyDataSetChanged()
                // Paging may resume for the new query; refreshDown then fetches from offset 0
                // because the list is empty.
                _reachLast = false
                refreshDown()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Pressing search on the keyboard does the same reset and reload, then hides the keyboard.
        // Returning true consumes the action.
        binding.searchET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                _stores.clear()
                _generation++
                _adapter?.notifyDataSetChanged()
                _reachLast = false
                refreshDown()
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                true
            } else
                false
        }

        _adapter = StoreAdapter(_stores, object: StoreAdapter.OnAssignClickListener{
            override fun onClick(store: Store) {
                val job = Job()
                // The assignment mode comes from saved configuration: "1" sends 1, and any other
                // value sends 0.
                job.configuration.loadPref(this@SelfAssignmentActivity)
                Assignment.post(
                    this@SelfAssignmentActivity,
                    store.id, if (job.configuration.assignmentBySales == "1") 1 else 0,
                    object: Assignment.OnPostListener{
                        override fun onSuccess() {
                            // RESULT_OK tells the calling screen that an assignment was made.
                            setResult(RESULT_OK)
                            finish()
                        }

                        override fun onError(statusCode: Int, message: String) {
                            // A 401 logs the user out instead of showing the error.
                            if (statusCode == 401){
                                User.logout(this@SelfAssignmentActivity)
                            } else {
                                Toast.makeText(
                                    this@SelfAssignmentActivity,
                                    message,
                                    Toast.LENGTH_LONG).show()
                            }
                        }
                    })
            }

        })

        binding.storeRV.adapter = _adapter
        binding.storeRV.layoutManager = _manager

        binding.storeRV.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = _manager.childCount
                val totalItemCount = _manager.itemCount
                val pastVisibleItems = _manager.findFirstVisibleItemPosition()

                // Loads when the last visible row is within five items of the end. Example: 20
                // items, 8 visible, first visible at 7 gives 8+7=15 >= 15, so the next page loads.
                if (visibleItemCount + pastVisibleItems >= (totalItemCount - 5) && !_updating){
                    if (!_reachLast)
                        refreshDown()
                }
            }
        })

        binding.storeSRL.setOnRefreshListener {
            refreshUp()
        }
        refreshDown()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home){
            finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    private fun refreshUp(){
        if (_updating) {
            // A load is already running, so the spinner is dismissed and nothing is fetched.
            binding.storeSRL.isRefreshing = false
            return
        }

        _updating = true
        Stores.fetch(this, 0, binding.searchET.text.toString(), object : Stores.OnFetchListener {
            override fun onSuccess(stores: ArrayList<Store>) {
                // A fetch at offset 0 is scanned until it reaches the current head. Example: head
                // id 40 and fetched [42,41,40,39] give [42,41], inserted at 0 and 1 so their order
                // is kept. If the head is not on the page, the whole page is prepended. With an
                // empty list the check id is 0.
                val checkId = if (_stores.size > 0)
                                _stores[0].id
                            else
                            0
                val tempStores = ArrayList<Store>()
                for (newStore in stores){
                    if (newStore.id == checkId)
                        break
                    else
                        tempStores.add(newStore)
                }
                var index = 0
                for (store in tempStores){
                    _stores.add(index, store)
                    index++
                }
                _updating = false
                _reachLast = false
                binding.storeSRL.isRefreshing = false
                _adapter!!.notifyDataSetChanged()
            }

            override fun onError(statusCode: Int, message: String) {
                // On 401 the flags and spinner are left as they are, since logout follows.
                if (statusCode == 401) {
                    User.logout(this@SelfAssignmentActivity)
                } else {
                    Toast.makeText(this@SelfAssignmentActivity, message, Toast.LENGTH_LONG).show()
                    _updating = false
                    binding.storeSRL.isRefreshing = false
                }
            }
        })
    }

    /**
     * The offset is the current list size, so after 20 items the next request asks from 20. The
     * generation is captured so the reply can tell whether a search reset happened meanwhile.
     */
    private fun refreshDown(){
        _updating = true
        binding.loadingBottomRL.visibility = View.VISIBLE
        val generation = _generation
        Stores.fetch(this, _stores.size, binding.searchET.text.toString(), object : Stores.OnFetchListener {
            override fun onSuccess(stores: ArrayList<Store>) {
                // This page belongs to an older search, so it is dropped. A newer fetch owns
                // _updating.
                if (generation != _generation) return
                // An empty page marks the end of results.
                if (stores.size == 0 )
                    _reachLast = true
                else
                    _stores.addAll(stores)
                _updating = false
                binding.loadingBottomRL.visibility = View.GONE
                _adapter!!.notifyDataSetChanged()
            }

            override fun onError(statusCode: Int, message: String) {
                // Failures from an older search are ignored, but a 401 still logs the user out.
                if (statusCode != 401 && generation != _generation) return
                _reachLast = true
                if (statusCode == 401) {
                    User.logout(this@SelfAssignmentActivity)
                } else {
                    Toast.makeText(this@SelfAssignmentActivity, message, Toast.LENGTH_LONG).show()
                    _updating = false
                    binding.loadingBottomRL.visibility = View.GONE
                }
            }
        })
    }
}
