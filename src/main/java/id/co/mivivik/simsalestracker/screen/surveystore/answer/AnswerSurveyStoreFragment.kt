/*
 * Shows one survey question per fragment instance, asks the view model to load the page given in
 * its arguments, then builds the input widget for that question's type and sends the answer to the
 * view model as a multipart form. Two LiveData streams drive the screen: answerQuestionLiveData
 * fills the UI through updateUi, and answeredLiveData closes the progress dialog and moves on
 * through onNextPage. The view model is the shared state: page counters, picked image,
 * coordinates, date and chosen option id all live there. The host activity does the paging. The
 * map is filled in two steps: onMapReady keeps the GoogleMap, and onMapLoaded draws the marker at
 * the view model's coordinates.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.viewbinding.FragmentBindingProperty
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.FragmentAnswerQuestionBinding
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.generateBitmapDescriptorFromRes
import id.co.mivivik.simsalestracker.helper.getLocationName
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.loadUrl
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.helper.formatToDateTime
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.model.survey.AnswerQuestionResponse
import id.co.mivivik.simsalestracker.model.survey.OptionData
import id.co.mivivik.simsalestracker.screen.signature.SignatureActivity
import id.co.mivivik.simsalestracker.utils.MapsUtils
import id.co.mivivik.simsalestracker.utils.ReadMoreUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import timber.log.Timber

/**
 * ComponentCallbacks2 is used only to log trim-memory levels, OnMapReadyCallback stores the map,
 * and OnMapLoadedCallback draws the marker once map tiles are ready.
 */
class AnswerSurveyStoreFragment : Fragment(R.layout.fragment_answer_question), ComponentCallbacks2,
    OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {
    private val binding by FragmentBindingProperty(FragmentAnswerQuestionBinding::class.java)
    internal val vm: AnswerSurveyStoreVm by viewModels()

    /**
     * answerId and totalQuestion come from the host activity's intent, so every page fragment
     * reads the same values; missing extras give 0.
     */
    private val answerId by lazy { requireActivity().intent.getIntExtra("answerId", 0) }
    private val totalQuestion by lazy { requireActivity().intent.getIntExtra("totalQuestion", 0) }
    /**
     * The page number comes from this fragment's own arguments, set by create(); lazy delays the
     * read until first use, after the fragment is attached.
     */
    private val argNumber: Int by lazy { requireArguments().getInt(numberKey, 0) }

    /**
     * The safe cast gives null under any other host activity, and the act?. navigation calls then
     * do nothing; requireActivity still throws if the fragment is detached.
     */
    private val act: AnswerSurveyStoreActivity?
        get() = requireActivity() as? AnswerSurveyStoreActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach and unregistered in onDetach, so onTrimMemory is only called while
        // this fragment is attached.
        context.registerComponentCallbacks(this)
    }

    override fun onDetach() {
        requireContext().unregisterComponentCallbacks(this)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // answerId and the page counters are put on the view model before loadData is called with
        // the page number.
        vm.answerId = answerId
        vm.currentPage = argNumber
        vm.totalPage = totalQuestion
        vm.loadData(vm.currentPage)

        binding.tvTotalAnswer.text = "Question ${vm.currentPage}"
        // Previous is only enabled after the first page: page 1 gives false, page 2 gives true.
        binding.btnPrev.isEnabled = vm.currentPage > 1

        // The cast is not nullable, so this throws if the layout's map container is not a
        // SupportMapFragment.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady; until then mMap is null and the mMap?. calls in
        // updateUi and launchLocationPicker do nothing.
        mapFragment.getMapAsync(this)

        observerVm()
    }

    private fun observerVm() {
        vm.answerQuestionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    Timber.i("ErrorApi : ${it.message}")
                    binding.stateLayout.showError()
                    // Retry reloads the same page; the listener is set again on each failure.
                    binding.stateLayout.onRetryClickListener { vm.loadData(vm.currentPage) }
                }
                is ViewState.Success -> {
                    binding.stateLayout.showContent()
                    val r = it.data

                    updateUi(r)
                }
            }
        }

        // Submit results: the progress dialog opens on Loading and is closed on both Failed and
        // Success, and only Success moves to the next page.
        vm.answeredLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(requireContext(), "Loading...", viewLifecycleOwner)
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.message.toString())
                }
                is ViewState.Success -> {
                    val r = it.data

                    DialogUtils.dismissMaterialDialog()
                    toast(r.message)

                    onNextPage()
                }
            }
        }

        // The overlay follows the answered flag that updateUi posts from the server response.
        vm.isAnsweredLiveData.observe(viewLifecycleOwner) { isAnswered ->
            binding.overlay.isVisible = isAnswered
        }
    }

    /**
     * With totalPage 5, page 5 finishes the survey, while page 3 sets currentPage to 4 and asks
     * the activity to show page 4.
     */
    private fun onNextPage() {
        if (vm.currentPage >= vm.totalPage) act?.onFinishPage()
        else {
            vm.currentPage = vm.currentPage + 1
            act?.onNextPage(vm.currentPage)
        }
    }

    private fun updateUi(r: AnswerQuestionResponse) {
        // The server's page number and total replace the values taken from the arguments and the
        // intent.
        vm.currentPage = r.currentNumber
        vm.totalPage = r.total
        // postValue delivers the flag later on the main thread; the Next handler reads
        // isAnsweredLiveData.value when clicked, so it sees the posted value.
        vm.isAnsweredLiveData.postValue(r.data.answer != null)
        binding.tvTotalAnswer.text = "Question ${vm.currentPage}"
        binding.tvTotalQuestion.text = "/${vm.totalPage}"
        // The label is only ever set to Finish here, never reset, because each fragment instance
        // shows a single page.
        if (vm.currentPage == vm.totalPage) binding.btnNext.text = "Finish"

        val cards = binding.includedCard
        ReadMoreUtils.setReadMoreLine(cards.tvTitle, r.data.question, 4)

        // New adapters are made on each updateUi call; the check-box submit code captures this
        // call's adapter to read the selected items.
        val adapter = CheckableAdapter()
        val singleItemAdapter = SingleCheckableAdapter()

        binding.run {
            // Only the branch matching the question type shows its included layout; the same type
            // string picks the form fields in the Next handler.
            when (r.data.type) {
                "signature-image" -> includedLocation.apply {
                    root.show()
                    layoutImage.show()
                    layoutLocation.gone()
                    tvTitleLoc.text = "Upload Tanda Tangan:"
                    titleImg.text = "Buat Tanda Tangan"
                    // An existing signature is shown from its URL with the picker and close button
                    // hidden, so it cannot be cleared from here.
                    r.data.answer?.let {
                        layoutPickImage.gone()
                        ivClose.gone()
                        imageView.show()
                        imageView.loadUrl(it.answer)
                    }

                    // The result comes back to onActivityResult under code 244 and is read from
                    // the signaturePath extra.
                    layoutPickImage.click {
                        val intent = Intent(requireActivity(), SignatureActivity::class.java)

                        // Request code 244 routes the result to the signature branch of
                        // onActivityResult (the fragment starts it, not the View).
                        this@AnswerSurveyStoreFragment.startActivityForResult(intent, 244)
                    }

                    // Clearing sets vm.imageFile to null, so Next refuses to submit until another
                    // image is picked.
                    ivClose.click {
                        vm.imageFile = null
                        imageView.gone()
                        ivClose.gone()
                        layoutPickImage.show()
                    }
                }
                "text" -> includedText.apply {
                    root.show()
                    // No stored answer gives an empty field.
                    etText.setText(r.data.answer?.answer ?: "")
                }
                "number" -> includedNumber.apply {
                    root.show()
                    etOnlyNumber.setText(r.data.answer?.answer ?: "")
                }
                "textarea" -> includedTextArea.apply {
                    root.show()
                    etTextArea.setText(r.data.answer?.answer ?: "")
                }
                "date" -> includedDate.apply {
                    root.show()
                    r.data.answer?.apply {
                        // The stored answer is parsed with the yyyy-MM-dd pattern and posted so
                        // the observer below sets the label and vm.answerDate.
                        vm.answerDateLiveData.postValue(formatToDateTime(answer, "yyyy-MM-dd"))
                    }
                    // The observer keeps vm.answerDate in step with the LiveData, and Next checks
                    // vm.answerDate rather than the label; a null value shows the placeholder
                    // text.
                    vm.answerDateLiveData.observe(viewLifecycleOwner) {
                        vm.answerDate = it
                        tvDate.text = it?.toShortFormat() ?: "Pilih Tanggal"
                    }
                    layoutDate.click {
                        MaterialDialog(requireContext()).show {
                            title(text = "Pilih Tanggal")
                            datePicker { dialog, dateTime ->
                                dialog.dismiss()
                                // The picked Calendar is wrapped in a Joda DateTime and posted,
                                // which reaches vm.answerDate through the observer above.
                                vm.answerDateLiveData.postValue(DateTime(dateTime))
                            }
                            positiveButton(text = "Pilih") { it.dismiss() }
                            lifecycleOwner(viewLifecycleOwner)
                        }
                    }
                }
                "radio-box" -> includedCb.apply {
                    root.show()
                    singleItemAdapter.submitList(r.data.options)
                    // Setup RecyclerView for CheckBoxes
                    with(rvCheckBox) {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(requireContext())
                        this.adapter = singleItemAdapter
                    }

                    // A click marks the row in the single-choice adapter and stores the option id
                    // in vm.answerRadioBox, the value that Next sends.
                    singleItemAdapter.checkableClickListener = object : SingleCheckableClickListener {
                        override fun onItemClicked(item: OptionData, position: Int) {
                            singleItemAdapter.setSelection(position)
                            vm.answerRadioBox = item.id
                        }
                    }
                    // The stored answer text is converted to an option id; with no answer, find
                    // matches nothing, indexOf then returns -1 and that is passed to setSelection.
                    // vm.answerRadioBox is only set by a click, but answered questions skip
                    // submission through the answered flag.
                    val selectedOptionId = singleItemAdapter.currentList.find { it.id == r.data.answer?.answer?.toInt() }
                    val selectedItemPosition = singleItemAdapter.currentList.indexOf(selectedOptionId)
                    singleItemAdapter.setSelection(selectedItemPosition)
                }
                "option-box" -> includedOptionBox.apply {
                    root.show()
                    val options = r.data.options
                    // The dropdown shows option labels only; the popup listener maps the chosen
                    // label back to its id.
                    tvAutoCompl.datas = options.map { it.option }
                    tvAutoCompl.showCurrentTextAsOption = false
                    // A saved answer is shown as the matching label, and the dropdown is closed so
                    // setText does not leave it open.
                    val selectedOption = options.find { it.id == r.data.answer?.answer?.toInt() }
                    if (selectedOption != null) {
                        tvAutoCompl.setText(selectedOption.option)
                        tvAutoCompl.dismissDropDown()
                    }

                    tvAutoCompl.setOnPopupItemClickListener { _, item ->
                        val selectedStore = options.singleOrNull {
                            it.option == item }
                        selectedStore?.let {
                            vm.answerRadioBox = selectedStore.id
                        }
                    }
                }
                "check-box" -> includedCb.apply {
                    root.show()
                    with(rvCheckBox) {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(requireContext())
                        this.adapter = adapter
                    }

                    adapter.checkableClickListener = object : CheckableClickListener {
                        override fun onItemClicked(item: OptionData, position: Int) {
                            // Each toggle submits a new list in which only the clicked item is
                            // copied with isSelected flipped; Next later reads the selection from
                            // adapter.currentList.
                            adapter.submitList(adapter.currentList.mapIndexed { index, option ->
                                if (index == position) option.copy(isSelected = !option.isSelected) else option
                            })
                        }
                    }
                    // Saved selections are applied by id: options 1, 2 and 3 with a saved answer
                    // of [2, 3] show 2 and 3 checked.
                    val selectedOptions = r.data.answer?.options
                    if (!selectedOptions.isNullOrEmpty()) {
                        val options = r.data.options.map { option ->
                            val isSelected = selectedOptions.any { it == option.id }
                            option.copy(isSelected = isSelected)
                        }
                        adapter.submitList(options)
                    } else {
                        adapter.submitList(r.data.options)
                    }
                }
                "image" -> includedLocation.apply {
                    root.show()
                    layoutImage.show()
                    layoutLocation.gone()
                    tvTitleLoc.text = "Upload Foto:"

                    r.data.answer?.apply {
                        layoutPickImage.gone()
                        ivClose.gone()
                        imageView.show()
                        imageView.loadUrl(answer)
                    }

                    layoutPickImage.click {
                        // The picked image is capped at 1200×1200 and returned to onActivityResult
                        // under code 243.
                        ImagePicker.with(this@AnswerSurveyStoreFragment)
                            .maxResultSize(1200, 1200)
                            .start(243)
                    }

                    ivClose.click {
                        vm.imageFile = null
                        imageView.gone()
                        ivClose.gone()
                        layoutPickImage.show()
                    }
                }
                "image-with-location" -> includedLocation.apply {
                    root.show()
                    layoutLocation.show()
                    layoutImage.show()
                    tvTitleLoc.text = "Pilih Lokasi dan Upload Foto:"

                    cvLocation.click {
                        launchLocationPicker()
                    }

                    r.data.answer?.apply {
                        // Coordinates that cannot be parsed become 0.0, which the Next handler
                        // treats as no location set.
                        vm.latitude = latitude.toDoubleOrNull() ?: 0.0
                        vm.longitude = longitude.toDoubleOrNull() ?: 0.0

                        val geocoder = Geocoder(requireContext(), Locale.getDefault())
                        try {
                            geocoder.getFromLocation(vm.latitude, vm.longitude, 1)
                        } catch (e: IOException) {
                        }
                        val locationName = requireContext().getLocationName(vm.latitude, vm.longitude)
                        tvLocation.show()
                        tvLocation.text = locationName
                        cvMap.show()
                        // The marker is drawn later in onMapLoaded from vm.latitude and
                        // vm.longitude; if the map is not ready yet, no callback is registered.
                        mMap?.setOnMapLoadedCallback(this@AnswerSurveyStoreFragment)

                        layoutPickImage.gone()
                        ivClose.gone()
                        imageView.show()
                        imageView.loadUrl(image)
                    }

                    layoutPickImage.click {
                        ImagePicker.with(this@AnswerSurveyStoreFragment)
                            .maxResultSize(1200, 1200)
                            .start(243)
                    }

                    ivClose.click {
                        vm.imageFile = null
                        imageView.gone()
                        ivClose.gone()
                        layoutPickImage.show()
                    }
                }
                "location" -> includedLocation.apply {
                    root.show()
                    layoutLocation.show()
                    layoutImage.gone()
                    tvTitleLoc.text = "Pilih Lokasi:"
                    r.data.answer?.apply {
                        vm.latitude = latitude.toDoubleOrNull() ?: 0.0
                        vm.longitude = longitude.toDoubleOrNull() ?: 0.0
                        val locationName = requireContext().getLocationName(vm.latitude, vm.longitude)
                        tvLocation.show()
                        tvLocation.text = locationName
                        cvMap.show()
                        mMap?.setOnMapLoadedCallback(this@AnswerSurveyStoreFragment)
                    }
                    cvLocation.click {
                        launchLocationPicker()
                    }
                }
            }
        }

        // Already answered questions are not sent again; Next only moves to the next page.
        binding.btnNext.click {
            if (vm.isAnsweredLiveData.value == true) {
                onNextPage()
                return@click
            }

            // Every submission carries the survey answer id and the question id; the branches
            // below add the answer fields.
            val formBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("survey-answer-id", vm.answerId.toString())
                .addFormDataPart("question-id", r.data.questionId.toString())

            when (r.data.type) {
                "text" -> binding.includedText.apply {
                    // return@click shows the toast and leaves the click handler, so nothing is
                    // sent; the other checks below work the same way.
                    if (etText.text.toString().isBlank()) return@click toast("Jawaban tidak boleh kosong")
                    formBuilder.addFormDataPart("answer", etText.text.toString())
                }
                "number" -> binding.includedNumber.apply {
                    if (etOnlyNumber.text.toString().isBlank()) return@click toast("Jawaban belum dipilih")
                    formBuilder.addFormDataPart("answer", etOnlyNumber.text.toString())
                }
                "textarea" -> binding.includedTextArea.apply {
                    if (etTextArea.text.toString().isBlank()) return@click toast("Jawaban tidak boleh kosong")
                    formBuilder.addFormDataPart("answer", etTextArea.text.toString())
                }
                "date" -> binding.includedDate.apply {
                    if (vm.answerDate == null) return@click toast("Tanggal belum dipilih")
                    // The date is sent as formatted by formatToString.
                    formBuilder.addFormDataPart("answer", vm.answerDate?.formatToString().toString())
                }
                "radio-box" -> binding.includedCb.apply {
                    // -1 is treated as no option chosen.
                    if (vm.answerRadioBox == -1) return@click toast("Jawaban belum dipilih")
                    Timber.i("answerCheckBox radiobox ${vm.answerRadioBox}")
                    formBuilder.addFormDataPart("answer", vm.answerRadioBox.toString())
                }
                "option-box" -> binding.includedOptionBox.apply {
                    if (vm.answerRadioBox == -1) return@click toast("Jawaban belum dipilih")
                    Timber.i("answerCheckBox radiobox ${vm.answerRadioBox}")
                    formBuilder.addFormDataPart("answer", vm.answerRadioBox.toString())
                }
                "check-box" -> binding.includedCb.apply {
                    // Selected ids go out as indexed fields: ids 4 and 7 become answer[0]=4 and
                    // answer[1]=7.
                    val answerIds = adapter.currentList.filter { it.isSelected }.map { it.id }
                    if (answerIds.isEmpty()) return@click toast("Jawaban belum dipilih")
                    Timber.i("answerCheckBox total ${answerIds.size},  $answerIds")
                    answerIds.forEachIndexed { index, number ->
                        formBuilder.addFormDataPart("answer[$index]", number.toString())
                    }
                }
                "signature-image" -> binding.includedLocation.apply {
                    if (vm.imageFile == null) return@click toast("Foto belum di pilih")
                    // The file is sent as the image part with its own file name and the image/jpg
                    // media type.
                    formBuilder.addFormDataPart("image",
                        vm.imageFile!!.name,
                        vm.imageFile!!.asRequestBody("image/jpg".toMediaTypeOrNull()))
                }
                "image" -> binding.includedLocation.apply {
                    if (vm.imageFile == null) return@click toast("Foto belum di pilih")
                    formBuilder.addFormDataPart("image",
                        vm.imageFile!!.name,
                        vm.imageFile!!.asRequestBody("image/jpg".toMediaTypeOrNull()))
                }
                "location" -> binding.includedLocation.apply {
                    // A zero in either coordinate counts as unset, including a coordinate that
                    // really is 0.0.
                    if (vm.latitude == 0.0 || vm.longitude == 0.0) return@click toast("Lokasi belum di set")
                    formBuilder.addFormDataPart("latitude", vm.latitude.toString())
                    formBuilder.addFormDataPart("longitude", vm.longitude.toString())
                }
                "image-with-location" -> binding.includedLocation.apply {
                    if (vm.latitude == 0.0 || vm.longitude == 0.0) return@click toast("Lokasi belum di set")
                    // Location is checked before the image, so a missing location is reported
                    // first.
                    if (vm.imageFile == null) return@click toast("Foto belum di pilih")
                    formBuilder.addFormDataPart("image",
                        vm.imageFile!!.name,
                        vm.imageFile!!.asRequestBody("image/jpg".toMediaTypeOrNull()))
                    formBuilder.addFormDataPart("latitude", vm.latitude.toString())
                    formBuilder.addFormDataPart("longitude", vm.longitude.toString())
                }
            }

            formBuilder.build()
            val requestBody: MultipartBody = formBuilder.build()
            // The result comes back through answeredLiveData, whose observer closes the dialog and
            // moves on.
            vm.answerQuestion(requestBody)
        }

        // The counter is lowered first, then the host activity is asked for that page.
        binding.btnPrev.click {
            vm.currentPage = vm.currentPage - 1
            act?.onPreviousPage(vm.currentPage)
        }
    }

    /**
     * The launcher is created as a property initializer, so it exists before any click can call
     * launchLocationPicker.
     */
    private val locationPickerLauncher = StartActivityLauncher(this)

    private fun launchLocationPicker() {
        // Only RESULT_OK with data is handled; missing latitude or longitude extras give 0.0,
        // which fails the Next check. The address text is shown as returned, and the marker is
        // drawn when the map has loaded.
        locationPickerLauncher.launch(MapsUtils.getLocationPickerIntent(requireContext())) { resultCode, intent ->
            if (resultCode == Activity.RESULT_OK) {
                intent?.let { data ->
                    vm.latitude = data.getDoubleExtra("latitude", 0.0)
                    vm.longitude = data.getDoubleExtra("longitude", 0.0)

                    val selectedLocation = data.getStringExtra("location_address")

                    binding.includedLocation.tvLocation.show()
                    binding.includedLocation.tvLocation.text = selectedLocation
                    binding.includedLocation.cvMap.show()
                    mMap?.setOnMapLoadedCallback(this)
                }
            }
        }
    }

    /**
     * Handles both image sources: code 243 from ImagePicker and code 244 from SignatureActivity.
     * Each stores the file in vm.imageFile, hides the picker, shows the close button and previews
     * the local file with Coil.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == 243) {
                    // The !! throws if ImagePicker returns no file for a successful result.
                    vm.imageFile = ImagePicker.getFile(data)!!
                    binding.includedLocation.apply {
                        layoutPickImage.gone()
                        ivClose.show()
                        imageView.show()
                        Coil.imageLoader(imageView.context).enqueue(
                            ImageRequest.Builder(imageView.context).data(vm.imageFile).target(imageView).build()
                        )
                    }
                } else if (requestCode == 244) {
                    // The !! throws if the signature result has no signaturePath extra.
                    vm.imageFile = getSignatureFile(data)!!
                    binding.includedLocation.apply {
                        layoutPickImage.gone()
                        ivClose.show()
                        imageView.show()
                        Coil.imageLoader(imageView.context).enqueue(
                            ImageRequest.Builder(imageView.context).data(vm.imageFile).target(imageView).build()
                        )
                    }
                }
            }
            // ImagePicker's error result code is handled here whatever the request code was.
            ImagePicker.RESULT_ERROR -> {
                toast(ImagePicker.getError(data))
            }
            else -> {}
        }
    }

    /**
     * Turns the signature activity's path extra into a File, or null when there is no path; the
     * path is also shown as a toast.
     */
    private fun getSignatureFile(data: Intent?): File? {
        val signatureFilePath = getSignatureFilePath(data)
        toast(signatureFilePath.toString())

        return signatureFilePath?.let { filePath ->
            File(filePath)
        }
    }

    /**
     * Returns the signaturePath extra, or null when no intent came back.
     */
    private fun getSignatureFilePath(data: Intent?): String? {
        data?.let { intent ->
            return intent.getStringExtra("signaturePath")
        }

        return null
    }

    /**
     * Only logs the level; nothing is released.
     */
    override fun onTrimMemory(level: Int) {
        Timber.i("onTrimMemoryLevel $level")
    }

    private var mMap: GoogleMap? = null
    /**
     * Keeps the map once it is ready; the location branches and the picker callback then register
     * onMapLoaded through it.
     */
    override fun onMapReady(gm: GoogleMap) {
        mMap = gm
    }

    /**
     * Places the marker at the view model's coordinates and moves the camera there at zoom 12
     * without animation; it relies on vm.latitude and vm.longitude already being set by the
     * caller.
     */
    override fun onMapLoaded() {
        val coordinate = LatLng(vm.latitude, vm.longitude)
        mMap?.addMarker(MarkerOptions()
            .position(coordinate)
            .icon(generateBitmapDescriptorFromRes(requireContext(), R.drawable.ic_place_primary)))

        val cameraPosition = CameraPosition.Builder()
            .target(coordinate)
            .zoom(12f)
            .build()

        mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    companion object {
        /**
         * Stores the page number under numberKey, which argNumber reads back, so pages survive
         * fragment re-creation through the arguments bundle.
         */
        fun create(number: Int): AnswerSurveyStoreFragment {
            val fragment = AnswerSurveyStoreFragment()
            val bundle = Bundle()
            bundle.putInt(numberKey, number)
            fragment.arguments = bundle
            return fragment
        }

        private const val numberKey = "key_number"
    }
}
