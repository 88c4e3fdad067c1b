/*
 * Shows one survey question per page, renders an input that matches the question's type, and
 * submits the answer as a multipart form through AnswerQuestionVm. onViewCreated seeds the view
 * model with the answer id, page number and total, and starts loadData. A Success state then
 * drives updateUi, which takes the page numbers from the response, shows one included layout and
 * wires the Next and Prev buttons. Next either moves straight on for an already answered question,
 * or checks the input and posts it. A successful post calls onNextPage, which asks the hosting
 * AnswerQuestionActivity to show the next page or finish. Photo, signature and location results
 * come back through onActivityResult and the location launcher and are stored on the view model,
 * where the Next handler reads them later.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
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
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.formatToDateTime
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.generateBitmapDescriptorFromRes
import id.co.mivivik.simsalestracker.helper.loadUrl
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.survey.AnswerQuestionResponse
import id.co.mivivik.simsalestracker.model.survey.OptionData
import id.co.mivivik.simsalestracker.screen.signature.SignatureActivity
import id.co.mivivik.simsalestracker.utils.MapsUtils
import id.co.mivivik.simsalestracker.utils.ReadMoreUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * ComponentCallbacks2 is used only to log memory-trim levels. OnMapReadyCallback captures the map,
 * and OnMapLoadedCallback places the marker once a location is known.
 */
class AnswerQuestionFragment : Fragment(R.layout.fragment_answer_question), ComponentCallbacks2, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    private val binding by FragmentBindingProperty(FragmentAnswerQuestionBinding::class.java)

    /**
     * Scoped to this fragment by viewModels, so each page fragment keeps its own selection, image
     * file, coordinates and date between the render in updateUi and the submit in btnNext.
     */
    internal val vm by viewModels<AnswerQuestionVm>()

    /**
     * Read from the host activity's intent, not from the fragment arguments, so every page gets
     * the same value; it is 0 when the extra is missing. It is lazy so the first read happens in
     * onViewCreated, once the activity is attached.
     */
    private val answerId by lazy {
        requireActivity().intent.getIntExtra("answerId", 0)
    }

    /**
     * Seeds vm.totalPage only until the response arrives; updateUi then replaces it with
     * data.total.
     */
    private val totalQuestion by lazy {
        requireActivity().intent.getIntExtra("totalQuestion", 0)
    }

    /**
     * The question number passed to create(); it is 0 when the argument is absent, which also
     * leaves Prev disabled.
     */
    private val argNumber by lazy {
        requireArguments().getInt(numberKey, 0)
    }

    /**
     * The as? cast gives null under any other host activity, so every act?. navigation call is
     * then skipped without error; requireActivity still throws if the fragment is detached.
     */
    private val act: AnswerQuestionActivity?
        get() = requireActivity() as? AnswerQuestionActivity

    /**
     * Constructed as a field, so it exists before the fragment is created, as result launchers
     * need; launchLocationPicker reuses it for each pick.
     */
    private val locationPickerLauncher = StartActivityLauncher(this)
    /**
     * Null until onMapReady runs, so every ?. call on it before then, such as registering the
     * map-loaded callback, does nothing.
     */
    private var mMap : GoogleMap?= null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering on the context is what makes onTrimMemory fire; onDetach must undo it, or
        // the context keeps a reference to this fragment.
        context.registerComponentCallbacks(this)
    }

    override fun onDetach() {
        // Done before super.onDetach, while requireContext still returns the attached context.
        requireContext().unregisterComponentCallbacks(this)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is filled before loadData so the load starts from this page's number
        // rather than a stale one.
        vm.answerId = answerId
        vm.currentPage = argNumber
        vm.totalPage = totalQuestion
        vm.loadData(vm.currentPage)
        // Shows argNumber straight away; updateUi later rewrites it with the server's
        // currentNumber.
        binding.tvTotalAnswer.text = "Question ${vm.currentPage}"
        // Prev is enabled only from page 2 on: page 1 (or a missing argument, 0) disables it, and
        // page 3 enables it.
        binding.btnPrev.isEnabled = vm.currentPage > 1

        // The hard cast throws if R.id.map is not a SupportMapFragment; getMapAsync hands the map
        // to onMapReady later.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Observers are attached after loadData; LiveData still gives a new observer the latest
        // value it holds, so a result set before this line is not lost.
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
                    // Retry reloads vm.currentPage, which an earlier Success in updateUi may have
                    // replaced with the server's number.
                    binding.stateLayout.onRetryClickListener { vm.loadData(vm.currentPage) }
                }

                is ViewState.Success -> {
                   binding.stateLayout.showContent()
                    // Every Success emission rebuilds the visible input and re-registers all click
                    // handlers for the new data.
                    updateUi(it.data)
                }
            }
        }

        // Tracks the submit started from btnNext; a progress dialog covers the request, and both
        // Failed and Success dismiss it through DialogUtils.
        vm.answeredLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(requireContext(),"Loading...", viewLifecycleOwner)
                }

                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.message.toString())
                }

                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.data.message)
                    // Only a successful submit moves forward; a failure leaves the user on the
                    // same page with the input intact.
                    onNextPage()
                }
            }
        }

        // Posted by updateUi; when true the overlay covers the inputs, and btnNext skips
        // submission.
        vm.isAnsweredLiveData.observe(viewLifecycleOwner) { isAnswered ->
            binding.overlay.isVisible = isAnswered
        }
    }

    /**
     * On the last page (currentPage >= totalPage) it finishes; otherwise it increments first so
     * the activity gets the new number. For example, page 2 of 5 calls onNextPage(3), and page 5
     * of 5 calls onFinishPage.
     */
    private fun onNextPage() {
        if (vm.currentPage >= vm.totalPage) {
            act?.onFinishPage()
        } else {
            vm.currentPage += 1
            act?.onNextPage(vm.currentPage)
        }
    }

    private fun updateUi(data: AnswerQuestionResponse) {
        // From here on, navigation follows the response's numbers, not the intent extras or the
        // arguments.
        vm.currentPage = data.currentNumber
        vm.totalPage = data.total

        // Any answer object in the response counts as answered. postValue applies it on a later
        // main-thread pass, so by the time btnNext is clicked its value is set.
        val isAnsweredQuestion = data.data.answer != null
        vm.isAnsweredLiveData.postValue(isAnsweredQuestion)

        binding.tvTotalAnswer.text = "Question ${vm.currentPage}"
        binding.tvTotalQuestion.text = "/${vm.totalPage}"

        // Only the label changes; the click still submits, and onNextPage then calls onFinishPage
        // because currentPage >= totalPage.
        if (vm.currentPage == vm.totalPage) {
            binding.btnNext.text = "Finish"
        }

        ReadMoreUtils.setReadMoreLine(binding.includedCard.tvTitle, data.data.question, 4)

        // Both adapters are new on each call. The btnNext handler below reads cbAdapter through
        // its closure, so a check-box submit sends whatever that adapter's currentList holds at
        // click time.
        val cbAdapter = CheckableAdapter()
        val cbRadioAdapter = SingleCheckableAdapter()

        // Each branch shows only its own included layout, and the submit logic below switches on
        // the same type strings. An unmatched type shows no input, and its submit carries only the
        // two id parts.
        when (data.data.type) {
            "text" -> {
                binding.includedText.answerLayoutText.show()
                // Prefills an earlier answer; orEmpty turns a missing answer into an empty field.
                binding.includedText.etText.setText(data.data.answer?.answer.orEmpty())
            }
            "textarea" -> {
                binding.includedTextArea.answerLayoutTextArea.show()
                binding.includedTextArea.etTextArea.setText(data.data.answer?.answer.orEmpty())
            }
            "number" -> {
                binding.includedNumber.root.show()
                binding.includedNumber.etOnlyNumber.setText(data.data.answer?.answer.orEmpty())
            }
            "radio-box" -> {
                binding.includedCb.answerLayoutCheckbox.show()
                cbRadioAdapter.submitList(data.data.options)
                with(binding.includedCb.rvCheckBox) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = cbRadioAdapter
                    // A click stores the option id in vm.answerRadioBox, which btnNext sends;
                    // btnNext treats -1 as no selection.
                    cbRadioAdapter.checkableClickListener = object : SingleCheckableClickListener {
                        override fun onItemClicked(item: OptionData, position: Int) {
                            cbRadioAdapter.setSelection(position)
                            vm.answerRadioBox = item.id
                        }
                    }
                }

                // The stored answer string is parsed to Int and matched against option ids. Only
                // the adapter's highlight is restored, not vm.answerRadioBox, and that is enough
                // because an answered question makes btnNext skip submission.
                cbRadioAdapter.currentList.find {
                    it.id == data.data.answer?.answer?.toInt()
                }.run {
                    cbRadioAdapter.setSelection(cbRadioAdapter.currentList.indexOf(this))
                }
            }
            "check-box" -> {
                binding.includedCb.answerLayoutCheckbox.show()
                with(binding.includedCb.rvCheckBox) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = cbAdapter

                    // Toggling submits a new list with one copied item, so the adapter sees a
                    // changed item instead of an in-place change. For example, clicking position 1
                    // of [A off, B off] submits [A off, B on].
                    cbAdapter.checkableClickListener = object : CheckableClickListener {
                        override fun onItemClicked(item: OptionData, position: Int) {
                            cbAdapter.submitList(cbAdapter.currentList.mapIndexed { index, option ->
                                if (index == position) option.copy(isSelected = !option.isSelected) else option
                            })
                        }
                    }
                }

                // Each option is marked selected when its id appears among the stored option
                // strings parsed to Int. For example, options 3, 4 and 5 with stored ["4","5"]
                // select 4 and 5.
                if (data.data.answer?.options.isNullOrEmpty()) {
                    cbAdapter.submitList(data.data.options)
                } else {
                    val list = data.data.options.map {
                        it.copy(
                            isSelected = data.data.answer?.options?.any { opt -> opt.toInt() == it.id } == true
                        )
                    }
                    cbAdapter.submitList(list)
                }
            }
            "date" -> {
                binding.includedDate.answerLayoutDate.show()

                data.data.answer?.let {
                    // The stored date is parsed with the yyyy-MM-dd pattern; the observer below
                    // copies it into vm.answerDate, which btnNext reads.
                    vm.answerDateLiveData.postValue(it.answer.formatToDateTime("yyyy-MM-dd"))
                }

                vm.answerDateLiveData.observe(viewLifecycleOwner) {
                    vm.answerDate = it
                    // A null value shows the placeholder label instead of a date.
                    binding.includedDate.tvDate.text = it?.toShortFormat() ?: "Pilih Tanggal"
                }

                // The picker posts a DateTime built from the picked calendar. The dialog is tied
                // to viewLifecycleOwner so it goes away with the view.
                binding.includedDate.layoutDate.click {
                    MaterialDialog(requireContext()).apply {
                        title(text = "Pilih Tanggal")
                        datePicker { _, date ->
                            vm.answerDateLiveData.postValue(DateTime(date))
                        }
                        positiveButton(text = "Pilih") { it.dismiss() }
                        lifecycleOwner(viewLifecycleOwner)
                        show()
                    }
                }
            }
            "option-box" -> {
                binding.includedOptionBox.answerLayoutOptionbox.show()
                val list = data.data.options
                // The dropdown offers option labels only, so a pick must be mapped back to an id
                // by its text.
                binding.includedOptionBox.tvAutoCompl.datas = list.map { it.option }
                binding.includedOptionBox.tvAutoCompl.showCurrentTextAsOption = false

                // Restores the earlier choice's label, and dismissDropDown keeps the list closed
                // after this setText from code.
                list.find {
                    it.id == data.data.answer?.answer?.toInt()
                }.let {
                    if (it != null) {
                        binding.includedOptionBox.tvAutoCompl.setText(it.option)
                        binding.includedOptionBox.tvAutoCompl.dismissDropDown()
                    }
                }

                // singleOrNull gives null when no option or more than one option has the picked
                // label, and then vm.answerRadioBox keeps its previous value. The inner data
                // shadows the response parameter.
                binding.includedOptionBox.tvAutoCompl.setOnPopupItemClickListener { position, item ->
                    val data = list.singleOrNull {
                        it.option == item
                    }

                    if (data != null) {
                        vm.answerRadioBox = data.id
                    }
                }
            }
            "image" -> {
                // Image questions reuse the location include with its location part hidden.
                binding.includedLocation.root.show()
                binding.includedLocation.layoutLocation.gone()
                binding.includedLocation.layoutImage.show()
                binding.includedLocation.tvTitleLoc.text = "Upload Foto:"

                // With an answer already stored, the picker and the close button are hidden, so
                // the saved photo is shown for viewing only.
                data.data.answer?.let { img ->
                    binding.includedLocation.layoutPickImage.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.imageView.show()

                    binding.includedLocation.imageView.loadUrl(img.answer)
                }

                // Started from this fragment with request code 243, so the result comes back to
                // onActivityResult here; the result is limited to 1200 by 1200.
                binding.includedLocation.layoutPickImage.click {
                    ImagePicker.with(this@AnswerQuestionFragment)
                        .maxResultSize(1200, 1200)
                        .start(243)
                }

                binding.includedLocation.ivClose.click {
                    // Clearing the file makes btnNext refuse to submit until a new photo is
                    // picked.
                    vm.imageFile = null
                    binding.includedLocation.imageView.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.layoutPickImage.show()
                }
            }
            "location" -> {
                binding.includedLocation.root.show()
                binding.includedLocation.layoutLocation.show()
                binding.includedLocation.layoutImage.gone()
                binding.includedLocation.tvTitleLoc.text = "Pilih Lokasi:"

                data.data.answer?.let { location ->
                    vm.latitude = location.latitude.toDoubleOrNull()?: 0.0
                    vm.longitude = location.longitude.toDoubleOrNull()?: 0.0

                    // Reverse geocoding runs inline for one result; an IOException gives a null
                    // address and an empty label.
                    val geoCoder = Geocoder(requireContext())
                    val address: Address? = try {
                        geoCoder.getFromLocation(vm.latitude, vm.longitude,1)?.firstOrNull()
                    } catch (e: IOException) {
                        null
                    }
                    binding.includedLocation.tvLocation.show()
                    binding.includedLocation.tvLocation.text = address?.getAddressLine(0)
                    binding.includedLocation.cvMap.show()
                    // The marker is drawn from onMapLoaded only if the map was already ready here;
                    // while mMap is null nothing is registered.
                    mMap?.setOnMapLoadedCallback(this)
                }

                binding.includedLocation.cvLocation.click {
                    launchLocationPicker()
                }
            }

            "image-with-location" -> {
                // Combines both flows: the location card and the photo picker share the include,
                // and btnNext requires both.
                binding.includedLocation.root.show()
                binding.includedLocation.layoutLocation.show()
                binding.includedLocation.layoutImage.show()
                binding.includedLocation.tvTitleLoc.text = "Pilih Lokasi dan Upload Foto:"

                binding.includedLocation.cvLocation.click {
                    launchLocationPicker()
                }

                data.data.answer?.let { location ->
                    vm.latitude = location.latitude.toDoubleOrNull()?: 0.0
                    vm.longitude = location.longitude.toDoubleOrNull()?: 0.0

                    val geoCoder = Geocoder(requireContext())
                    val address: Address? = try {
                        geoCoder.getFromLocation(vm.latitude, vm.longitude,1)?.firstOrNull()
                    } catch (e: IOException) {
                        null
                    }

                    binding.includedLocation.tvLocation.show()
                    binding.includedLocation.tvLocation.text = address?.getAddressLine(0)
                    binding.includedLocation.cvMap.show()
                    mMap?.setOnMapLoadedCallback(this)

                    binding.includedLocation.layoutPickImage.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.imageView.show()

                    // The saved photo URL comes from location.image, while the plain image type
                    // reads it from answer.
                    binding.includedLocation.imageView.loadUrl(location.image)
                }

                binding.includedLocation.layoutPickImage.click {
                    ImagePicker.with(this@AnswerQuestionFragment)
                        .maxResultSize(1200, 1200)
                        .start(243)
                }

                binding.includedLocation.ivClose.click {
                    vm.imageFile = null
                    binding.includedLocation.imageView.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.layoutPickImage.show()
                }
            }
            "signature-image" -> {

                // Signature questions reuse the image layout; only the labels and the launched
                // activity differ.
                binding.includedLocation.root.show()
                binding.includedLocation.layoutImage.show()
                binding.includedLocation.layoutLocation.gone()
                binding.includedLocation.tvTitleLoc.text = "Upload Tanda Tangan:"
                binding.includedLocation.titleImg.text = "Buat Tanda Tangan"

                data.data.answer?.let { img ->
                    binding.includedLocation.layoutPickImage.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.imageView.show()

                    binding.includedLocation.imageView.loadUrl(img.answer)
                }

                binding.includedLocation.layoutPickImage.click {
                    // The signature result arrives under request code 244 (the fragment starts it, not the View).
                    this@AnswerQuestionFragment.startActivityForResult(Intent(requireActivity(), SignatureActivity::class.java), 244)
                }

                binding.includedLocation.ivClose.click {
                    vm.imageFile = null
                    binding.includedLocation.imageView.gone()
                    binding.includedLocation.ivClose.gone()
                    binding.includedLocation.layoutPickImage.show()
                }
            }
        }


        // An answered question is never re-posted; Next only navigates.
        binding.btnNext.click {

            if (vm.isAnsweredLiveData.value == true) {
                onNextPage()
                return@click
            }

            // Every submit carries these two ids. Each type then adds its own parts, and any
            // failed check returns before vm.answerQuestion, so nothing is sent.
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("survey-answer-id", vm.answerId.toString())
                .addFormDataPart("question-id", data.data.questionId.toString())

            when (data.data.type) {
                "text" -> {
                    val answerText = binding.includedText.etText.text.toString()
                    if (answerText.isBlank()) {
                        toast("Jawaban tidak boleh kosong")
                        return@click
                    }

                    builder.addFormDataPart("answer", answerText)
                }
                "textarea" -> {
                    val textArea = binding.includedTextArea.etTextArea.text.toString()

                    if (textArea.isBlank()) {
                        toast("Jawaban tidak boleh kosong")
                        return@click
                    }

                    builder.addFormDataPart("answer", textArea)
                }
                "number" -> {
                    val textNumber = binding.includedNumber.etOnlyNumber.text.toString()

                    if (textNumber.isBlank()) {
                        toast("Jawaban belum dipilih")
                        return@click
                    }

                    builder.addFormDataPart("answer", textNumber)
                }
                "radio-box" -> {

                    if (vm.answerRadioBox == -1) {
                        toast("Jawaban belum dipilih")
                        return@click
                    }

                    // Guarded so the message is only built when a Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.i("answerCheckBox radiobox ${vm.answerRadioBox}")
                    }

                    builder.addFormDataPart("answer", vm.answerRadioBox.toString())
                }
                "option-box" -> {


                    if (vm.answerRadioBox == -1) {
                        toast("Jawaban belum dipilih")
                        return@click
                    }

                    if (Timber.treeCount() > 0) {
                        Timber.i("answerCheckBox radiobox ${vm.answerRadioBox}")
                    }

                    builder.addFormDataPart("answer", vm.answerRadioBox.toString())
                }
                "check-box" -> {
                    val selectedList = cbAdapter.currentList.filter { it.isSelected }
                    val idList = selectedList.map { it.id }

                    if (idList.isEmpty()) {
                        toast("Jawaban belum dipilih")
                        return@click
                    }

                    if (Timber.treeCount() > 0) {
                        Timber.i("answerCheckBox total ${idList.size},  $idList")
                    }

                    // Each id becomes its own indexed part. For example, ids [4, 7] produce
                    // answer[0]=4 and answer[1]=7.
                    idList.forEachIndexed { index, i ->
                        builder.addFormDataPart("answer[$index]", i.toString())
                    }
                }
                "date" -> {
                    val date = vm.answerDate

                    if (date == null) {
                        toast("Tanggal belum dipilih")
                        return@click
                    }

                    builder.addFormDataPart("answer", date.formatToString())
                }
                "image" -> {

                    val imageFile = vm.imageFile

                    if (imageFile == null) {
                        toast("Foto belum di pilih")
                        return@click
                    }

                    // The file is sent under its own name as the image part, typed image/jpg.
                    builder.addFormDataPart("image", imageFile.name, imageFile.asRequestBody("image/jpg".toMediaTypeOrNull()))
                }
                "location" -> {

                    // A value of exactly 0.0 on either axis counts as unset, including one from a
                    // failed parse or a picker result without extras.
                    if (vm.latitude != 0.0 && vm.longitude != 0.0) {
                        builder.addFormDataPart("latitude", vm.latitude.toString())
                        builder.addFormDataPart("longitude", vm.longitude.toString())
                    } else {
                        toast("Lokasi belum di set")
                        return@click
                    }
                }
                "image-with-location" -> {

                    // Location is checked before the photo, so with both missing only the location
                    // message appears.
                    if (vm.latitude != 0.0 && vm.longitude != 0.0) {

                        val imageFile = vm.imageFile

                        if (imageFile == null) {
                            toast("Foto belum di pilih")
                            return@click
                        }

                        builder.addFormDataPart("image", imageFile.name, imageFile.asRequestBody("image/jpg".toMediaTypeOrNull()))
                        builder.addFormDataPart("latitude", vm.latitude.toString())
                        builder.addFormDataPart("longitude", vm.longitude.toString())

                    } else {
                        toast("Lokasi belum di set")
                        return@click
                    }


                }

                "signature-image" -> {
                    val imageFile = vm.imageFile

                    if (imageFile == null) {
                        toast("Foto belum di pilih")
                        return@click
                    }

                    builder.addFormDataPart("image", imageFile.name, imageFile.asRequestBody("image/jpg".toMediaTypeOrNull()))
                }
            }

            builder.build()
            val body = builder.build()

            // The outcome comes back through answeredLiveData, whose Success moves on via
            // onNextPage.
            vm.answerQuestion(body)

        }

        binding.btnPrev.click {
            // The counter drops before the activity is told. Without a host of type
            // AnswerQuestionActivity only the counter changes.
            vm.currentPage -= 1
            act?.onPreviousPage(vm.currentPage)
        }
    }

    /**
     * A cancelled pick or null data leaves the earlier coordinates unchanged. The address text
     * comes from the picker's extra, so no geocoding happens on this path.
     */
    private fun launchLocationPicker() {
        locationPickerLauncher.launch(MapsUtils.getLocationPickerIntent(requireContext())) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                vm.latitude = data.getDoubleExtra("latitude", 0.0)
                vm.longitude = data.getDoubleExtra("longitude", 0.0)
                val address = data.getStringExtra("location_address")
                binding.includedLocation.tvLocation.show()
                binding.includedLocation.tvLocation.text = address
                binding.includedLocation.cvMap.show()
                // Registering here makes onMapLoaded place the marker at the newly picked
                // coordinates.
                mMap?.setOnMapLoadedCallback(this)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 243 && resultCode == Activity.RESULT_OK) {
            val imgFile: File = ImagePicker.getFile(data)!!
            vm.imageFile = imgFile

            binding.includedLocation.layoutPickImage.gone()
            binding.includedLocation.ivClose.show()
            binding.includedLocation.imageView.show()

            binding.includedLocation.imageView.load(vm.imageFile)
        } else if (requestCode == 244 && resultCode == Activity.RESULT_OK) {

            val imgFile: File = getSignatureFile(data)!!
            vm.imageFile = imgFile

            binding.includedLocation.layoutPickImage.gone()
            binding.includedLocation.ivClose.show()
            binding.includedLocation.imageView.show()

            binding.includedLocation.imageView.load(vm.imageFile) {
                // The 8dp radius is converted with the system density; for example, a density of
                // 2.0 gives 16 pixels.
                transformations(RoundedCornersTransformation(Resources.getSystem().displayMetrics.density * 8f))
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // This error branch is reached for any request code whose result is
            // ImagePicker.RESULT_ERROR.
            toast(ImagePicker.getError(data))
        }
    }

    /**
     * The path comes from the signaturePath extra. A missing intent or extra gives null, and the
     * toast then shows the text null.
     */
    private fun getSignatureFile(data: Intent?): File? {
        val signatureFilePath: String? = getSignatureFilePath(data)
        toast(signatureFilePath.toString())

        if (signatureFilePath != null) {
            return File(signatureFilePath)
        }
        return null
    }

    private fun getSignatureFilePath(data: Intent?): String? {
        return data?.getStringExtra("signaturePath")
    }

    /**
     * Only logs the level; no memory is released here.
     */
    override fun onTrimMemory(level: Int) {
        Timber.i("onTrimMemoryLevel $level")
    }

    override fun onMapReady(gm: GoogleMap) {
        mMap = gm
    }

    /**
     * Uses whatever coordinates the view model holds when the map finishes loading, at zoom 12.
     * Each call adds another marker, and earlier ones stay on the map.
     */
    override fun onMapLoaded() {
        var coordinateSelected = LatLng(vm.latitude, vm.longitude)
        mMap?.addMarker(
            MarkerOptions().position(coordinateSelected).icon(requireContext().generateBitmapDescriptorFromRes(R.drawable.ic_place_primary)))
        var cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(coordinateSelected)
            .zoom(12F)
            .build()

        mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    companion object {
        private const val numberKey = "key_number"
        /**
         * The number is stored under numberKey, which argNumber reads back when the view is
         * created.
         */
        fun create(number: Int) = AnswerQuestionFragment().apply {
            arguments = bundleOf(numberKey to number)
        }
    }
}
