/*
 * Runs the form for registering a new store: the user supplies a photo, a category, a province,
 * city and district, a map location and text fields, and the form is posted to the server as a
 * multipart request. The three region dropdowns form a cascade. Provinces load in onCreate, and
 * picking an entry clears everything below it, then fetches the next level using the chosen id.
 * The map picker geocodes the chosen region names to centre itself, and its result fills the
 * shared latitude, longitude and address. On submit, addStore checks the collected state, then
 * uploads it together with the device's current location, and closes the screen on success.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dylanc.activityresult.launcher.launchForFlow
import com.dylanc.activityresult.launcher.StartActivityLauncher
import coil.load
import id.co.mivivik.simsalestracker.databinding.ActivityAddStoreBinding
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.setupNonEditable
import id.co.mivivik.simsalestracker.helper.showAlert
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.collection.Cities
import id.co.mivivik.simsalestracker.model.collection.Districts
import id.co.mivivik.simsalestracker.model.collection.Provinces
import id.co.mivivik.simsalestracker.model.singleton.City
import id.co.mivivik.simsalestracker.model.singleton.District
import id.co.mivivik.simsalestracker.model.singleton.Province
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.utils.MapsUtils
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import id.co.mivivik.simsalestracker.widget.CategoryBottomSheet
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File
import kotlin.LazyThreadSafetyMode

class AddStoreActivity : AppCompatActivity() {
    /**
     * A value of 0 in any of these ids means nothing is chosen. addStore rejects 0 for province
     * and city, but a district id of 0 is sent as it stands.
     */
    private var _provinceId = 0
    private var _cityId = 0
    private var _districtId = 0
    private var _categoryId = 0
    private var _isCamera = false
    /**
     * The first access inflates the layout and calls setContentView with its root. That happens at
     * setSupportActionBar in onCreate, so it replaces the layout set just before. NONE means the
     * lazy value is created without synchronization.
     */
    private val binding: ActivityAddStoreBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddStoreBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            val viewBinding: ViewBinding = it
            if (viewBinding is ViewDataBinding) viewBinding.lifecycleOwner = this
        }
    }

    /**
     * Stays null until chooseImage receives a captured file. addStore refuses to submit while it
     * is null.
     */
    var _pictureFile: File? = null

    /**
     * Each model list is paired with a name list that backs its dropdown adapter. Item clicks map
     * the chosen name back to a model with find, so duplicate names resolve to the first match.
     */
    private val _provinces: ArrayList<Province> = java.util.ArrayList()
    private val _provincesString: ArrayList<String> = java.util.ArrayList()

    private val _cities: ArrayList<City> = java.util.ArrayList()
    private val _citiesString: ArrayList<String> = java.util.ArrayList()

    private val _districts: ArrayList<District> = java.util.ArrayList()
    private val __districtsString: ArrayList<String> = java.util.ArrayList()

    private val PICK_CATEGORY_REQUEST = 1001
    /**
     * A value of 0.0 means no location has been picked yet. Region changes reset both to 0.0, and
     * addStore checks only the latitude.
     */
    private var _latitude = 0.0
    private var _longitude = 0.0

    private val mapsLauncher = StartActivityLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout is replaced as soon as binding is first read on the next line, because the
        // lazy initializer calls setContentView again.
        setContentView(R.layout.activity_add_store)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Tambah Toko"
        setLightStatusBar(true)

        // Get the width of the screen
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // Integer division gives a 2:1 placeholder. For example, width 1080 gives height 540, and
        // width 1081 also gives 540.
        val height = width / 2 * 1
        val params = RelativeLayout.LayoutParams(width, height)
        // Only the empty-photo placeholder gets this size.
        binding.noPictureRL.layoutParams = params

        // Both the placeholder and the shown picture open the camera, so a photo can be replaced
        // by tapping it.
        binding.noPictureRL.setOnClickListener {
            chooseImage()
        }

        binding.pictureRL.setOnClickListener {
            chooseImage()
        }

        // perbaiki UI / UX dari dropdown
        binding.tilCategory.setupNonEditable {
            showBottomSheetCategory()
        }

        loadProvince()

        // If the clicked name has no match, the id becomes 0 and loadCity is still called with it.
        binding.provinceET.setOnItemClickListener { adapterView, _, position, _ ->
            val provinceName = adapterView.adapter.getItem(position).toString()
            val province = _provinces.find { it.name == provinceName }
            _provinceId = province?.id ?: 0
            _cityId = 0
            _districtId = 0

            // This clearing is required because the load callbacks append with addAll. Without it,
            // cities and districts of the previous province would stay in the dropdowns next to
            // the new ones.
            _cities.clear()
            _citiesString.clear()
            _districts.clear()
            __districtsString.clear()

            // The location is reset along with the text, because the map picker centres itself on
            // these region names.
            binding.cityET.setText("")
            binding.districtET.setText("")
            _latitude = 0.0
            _longitude = 0.0
            binding.locationTV.setTextColor(Color.BLUE)
            binding.locationTV.text = "Set Location"
            binding.addressET.setText("")

            loadCity()
        }

        // Does the same reset as a province change, one level down. The province stays and only
        // district and location data are cleared before loadDistrict.
        binding.cityET.setOnItemClickListener { adapterView, _, position, _ ->
            val cityName = adapterView.adapter.getItem(position).toString()
            val city = _cities.find { it.name == cityName }
            _cityId = city?.id ?: 0
            _districtId = 0

            _districts.clear()
            __districtsString.clear()

            binding.districtET.setText("")
            _latitude = 0.0
            _longitude = 0.0
            binding.locationTV.setTextColor(Color.BLUE)
            binding.locationTV.text = "Set Location"
            binding.addressET.setText("")

            loadDistrict()
        }

        // The district is the last level, so only the picked location and address are reset here
        // and nothing else is fetched.
        binding.districtET.setOnItemClickListener { adapterView, _, position, _ ->
            val districtName = adapterView.adapter.getItem(position).toString()
            val district = _districts.find { it.name == districtName }
            _districtId = district?.id ?: 0

            _latitude = 0.0
            _longitude = 0.0
            binding.locationTV.setTextColor(Color.BLUE)
            binding.locationTV.text = "Set Location"
            binding.addressET.setText("")
        }

        binding.locationLayout.setOnClickListener {
            openMapPicker()
        }

        // Add Store
        binding.btnSubmit.click {
            // The device's own position is read at submit time and sent as input-latitude and
            // input-longitude, separate from the location picked on the map.
            val inputLatitude = LocationHelper.getLatitude(this@AddStoreActivity)
            val inputLongitude = LocationHelper.getLongitude(this@AddStoreActivity)
            addStore(
                binding.nameET.text.toString(),
                binding.ownerNameET.text.toString(),
                binding.phoneET.text.toString(),
                binding.mobilePhoneET.text.toString(),
                _latitude,
                _longitude,
                inputLatitude,
                inputLongitude,
                _categoryId,
                binding.descriptionET.text.toString(),
                _provinceId,
                _cityId,
                _districtId,
                binding.addressET.text.toString(),
                binding.addressDescriptionET.text.toString(),
                _pictureFile
            )
        }

    }

    /**
     * Fetches cities for the current _provinceId. On success it appends them to the shared lists
     * and installs a fresh adapter over _citiesString. A 401 logs the user out instead of showing
     * an alert, and any other error offers a retry that calls loadCity again with the same id.
     */
    fun loadCity() {
        Cities.fetch(_provinceId, object : Cities.OnFetchListener {
            override fun onLoading() {
                DialogUtils.showProgressMaterialDialog(this@AddStoreActivity)
            }

            override fun onSuccess(cities: ArrayList<City>) {
                DialogUtils.dismissMaterialDialog()
                _cities.addAll(cities)
                _citiesString.addAll(cities.map { it.name })
                val adapter = ArrayAdapter(
                    this@AddStoreActivity, R.layout.item_input_dropdown, _citiesString
                )
                binding.cityET.setAdapter(adapter)
                Timber.i("LOG_ADAPTER _citiesSize : ${_cities.size} , _cityAdapterSize : ${adapter.count}")
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                if (statusCode == 401) {
                    User.logout(this@AddStoreActivity)
                    return
                }
                this@AddStoreActivity.showAlert(
                    "Error",
                    "Gagal memuat data Kota",
                    "Coba Lagi"
                ) {
                    it.dismiss()
                    loadCity()
                }
            }
        })
    }

    /**
     * Called once from onCreate, because provinces have no parent. The results fill _provinces and
     * _provincesString, which the province click listener searches by name.
     */
    fun loadProvince() {
        Provinces.fetch(object : Provinces.OnFetchListener {
            override fun onLoading() {
                DialogUtils.showProgressMaterialDialog(this@AddStoreActivity, "Loading",this@AddStoreActivity)
            }

            override fun onSuccess(provinces: ArrayList<Province>) {
                DialogUtils.dismissMaterialDialog()
                _provinces.addAll(provinces)
                _provincesString.addAll(_provinces.map { it.name })
                val adapter = ArrayAdapter(
                    this@AddStoreActivity,
                    R.layout.item_input_dropdown,
                    _provincesString
                )
                binding.provinceET.setAdapter(adapter)
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                if (statusCode == 401) {
                    User.logout(this@AddStoreActivity)
                    return
                }
                this@AddStoreActivity.showAlert(
                    "Error",
                    "Gagal memuat data Provinsi",
                    "Coba Lagi"
                ) {
                    loadProvince()
                }
            }
        })
    }

    /**
     * Uses the _cityId set by the city click listener. Its error handling matches loadCity: a 401
     * logs out, and any other failure shows an alert whose button dismisses it and fetches again.
     */
    fun loadDistrict() {
        Districts.fetch(_cityId, object : Districts.OnFetchListener {
            override fun onLoading() {
                DialogUtils.showProgressMaterialDialog(this@AddStoreActivity)
            }

            override fun onSuccess(districts: ArrayList<District>) {
                DialogUtils.dismissMaterialDialog()
                _districts.addAll(districts)
                __districtsString.addAll(_districts.map { it.name })
                val adapter = ArrayAdapter(
                    this@AddStoreActivity,
                    R.layout.item_input_dropdown,
                    __districtsString
                )
                binding.districtET.setAdapter(adapter)
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                if (statusCode == 401) {
                    User.logout(this@AddStoreActivity)
                    return
                }
                this@AddStoreActivity.showAlert(
                    "Error",
                    "Gagal memuat data Kecamatan",
                    "Coba Lagi"
                ) {
                    it.dismiss()
                    loadDistrict()
                }
            }
        })
    }

    /**
     * City and province text must both be filled, but the district may be empty. In that case the
     * address starts with a comma, for example ",Bandung,Jawa Barat".
     */
    private fun openMapPicker() {
        val isCityAndProvinceNotEmpty =
            binding.cityET.text.toString().isNotEmpty() && binding.provinceET.text.toString()
                .isNotEmpty()
        if (!isCityAndProvinceNotEmpty) {
            toast("Kota, dan Provinsi harus terisi terlebih dahulu")
            return
        }
        val address =
            binding.districtET.text.toString() + "," + binding.cityET.text.toString() + "," + binding.provinceET.text.toString()
        lifecycleScope.launch {
            // runCatching turns any exception from geocoding into a failure result, so the picker
            // still opens in the failure branch below.
            val latlng = runCatching {
                MapsUtils.encodeLocation(this@AddStoreActivity, address)
            }
            if (latlng.isSuccess) {
                val result = latlng.getOrThrow()
                Timber.i("getAddressFromTextDescription LAT: ${result.first.toDouble()} , LNG: ${result.second.toDouble()}")
                mapsLauncher.launch(
                    MapsUtils.getLocationPickerIntent(
                        this@AddStoreActivity,
                        result.first.toDouble(), result.second.toDouble()
                    )
                ) { result, data ->
                    if (result == Activity.RESULT_OK) {
                        // Missing extras or a null intent give 0.0, which addStore treats as no
                        // location chosen.
                        _latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
                        _longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
                        val locationAddress = data?.getStringExtra("location_address")
                        Timber.i("mapsLauncherLog $_latitude, $_longitude -> $locationAddress ")
                        binding.locationTV.setTextColor(Color.BLUE)
                        binding.locationTV.text = "Lokasi telah di set"
                        binding.addressET.setText(locationAddress)
                    }
                }
            }

            // When geocoding fails, the picker opens without starting coordinates and handles its
            // result the same way as the success branch.
            if (latlng.isFailure) {
                mapsLauncher.launch(
                    MapsUtils.getLocationPickerIntent(
                        this@AddStoreActivity
                    )
                ) { result, data ->
                    if (result == Activity.RESULT_OK) {
                        _latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
                        _longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
                        val locationAddress = data?.getStringExtra("location_address")
                        Timber.i("mapsLauncherLog $_latitude, $_longitude -> $locationAddress ")
                        binding.locationTV.setTextColor(Color.BLUE)
                        binding.locationTV.text = "Lokasi telah di set"
                        binding.addressET.setText(locationAddress)
                    }
                }
            }
        }

    }

    /**
     * The callback stores the category id for submission and shows only the name in the read-only
     * field.
     */
    private fun showBottomSheetCategory() {
        val bottomSheet = CategoryBottomSheet { category ->
            _categoryId = category.id
            binding.categoryET.setText(category.name)
        }
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its toast and returns. Photo,
     * name, owner, mobile phone, province, city and latitude are required. Phone, category,
     * description, district and address pass even when empty or 0.
     */
    private fun addStore(
        name: String,
        owner_name: String,
        phone: String,
        mobile_phone: String,
        latitude: Double,
        longitude: Double,
        input_latitude: Double,
        input_longitude: Double,
        category_id: Int,
        description: String,
        province_id: Int,
        city_id: Int,
        district_id: Int,
        address: String,
        address_description: String,
        image_file: File?
    ) {
        if (image_file == null) {
            toast("Foto toko diperlukan")
            return
        }
        if (name == "") {
            toast("Nama diperlukan")
            return
        }
        if (owner_name == "") {
            toast("Nama Pemilik diperlukan")
            return
        }
        if (mobile_phone == "") {
            toast("Handphone diperlukan")
            return
        }
        if (province_id == 0) {
            toast("Propinsi diperlukan")
            return
        }
        if (city_id == 0) {
            toast("Kota diperlukan")
            return
        }
        if (latitude == 0.0) {
            toast("Lokasi toko diperlukan")
            return
        }
        // The caller passes _pictureFile as image_file, so the null check above already guarantees
        // this value is non-null.
        val file = _pictureFile!!
        // Form keys mix hyphens and underscores, for example province_id next to district-id. Each
        // key is sent exactly as written.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("store-name", name)
            .addFormDataPart("owner-name", owner_name)
            .addFormDataPart("phone", phone)
            .addFormDataPart("mobile-phone", mobile_phone)
            .addFormDataPart("latitude", latitude.toString())
            .addFormDataPart("longitude", longitude.toString())
            .addFormDataPart("input-latitude", input_latitude.toString())
            .addFormDataPart("input-longitude", input_longitude.toString())
            .addFormDataPart("category-id", category_id.toString())
            .addFormDataPart("description", description)
            .addFormDataPart("province_id", province_id.toString())
            .addFormDataPart("city_id", city_id.toString())
            .addFormDataPart("district-id", district_id.toString())
            .addFormDataPart("address", address)
            .addFormDataPart("address-description", address_description)
            .addFormDataPart(
                "image",
                file.name,
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            )
            .build()

        // The request is only described here. callApiWithObserve then runs it and reports through
        // the loading, error and success callbacks, each of which dismisses the progress dialog
        // shown in onLoading.
        val call = callRemoteFlow {
            ApiV2.service.addStore(body)
        }

        this@AddStoreActivity.callApiWithObserve(call,
            onLoading = {
                DialogUtils.showProgressMaterialDialog(this@AddStoreActivity)
            },
            onError = { message, code ->
                DialogUtils.dismissMaterialDialog()
                alert(
                    "Error",
                    "Gagal menambah toko :\n$message",
                    "OK"
                ) {
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()
                toast("Berhasil menambah toko")
                finish()
            })
    }

    /**
     * The launcher is created as a field with the activity, alongside mapsLauncher.
     */
    private val cameraLauncher = ImageCaptureLauncher(this)

    /**
     * Opens the capture launcher and collects its result. A null pair leaves any earlier photo
     * unchanged. A non-null pair stores its second element as the file, swaps the placeholder for
     * the picture view and loads the image into it.
     */
    private fun chooseImage() {
        lifecycleScope.launch {
            cameraLauncher.launchForFlow(false)
                .collectLatest { pair ->
                    if (pair != null) {
                        _pictureFile = pair.second
                        binding.noPictureRL.visibility = View.GONE
                        binding.pictureRL.visibility = View.VISIBLE
                        binding.pictureIV.load(_pictureFile)
                    }

                }
        }
    }

}
