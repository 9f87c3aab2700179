/*
 * Binds a debug screen to DebugViewModel in both directions: LiveData values fill the text fields,
 * radio group, error labels, progress bar and button states, while clicks, typing and switch
 * toggles call back into the view model. Views are looked up by id through getCachedView, which
 * keeps each one found in viewCache until onDestroyView clears it. onViewCreated registers only
 * the server-error toast, and onStart binds everything else. Within onStart, loadEnvArrays and
 * bindBaseUrlOptions fill view-model arrays and labels before the observers and click handlers
 * that read them are attached. Radio option index 3 is the custom URL, whose text field feeds
 * serverUrl only while that index is selected.
 */
package com.veltavo.luna.presentation.debug

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.ArrayIds
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.StringIds
import com.veltavo.luna.ViewIds
import com.veltavo.luna.presentation.LunaBaseFragment
import com.veltavo.luna.utils.showToastWithDuration
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugFragment : LunaBaseFragment() {

    /**
     * Koin's viewModel delegate resolves the instance lazily on first access, scoped to this
     * fragment.
     */
    private val viewModel: DebugViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.debugFragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is passed to showServerError, which shows it as a long toast inside a
        // formatted string resource.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            showServerError(error)
        }
    }

    /**
     * Most binding runs in onStart, so those observers and listeners are added again on every start
     * while viewLifecycleOwner stays the same.
     */
    override fun onStart() {
        super.onStart()
        loadEnvArrays()
        // The watcher is attached before the customUrl observer below calls setText, so text
        // pushed from selectedSite also reaches onTextChanged and is copied into serverUrl when
        // selection is 3.
        addCustomUrlWatcher()
        bindBaseUrlOptions()
        // The checked-change listener is installed before observeRadioSelection, so when
        // serverSelection emits, check() fires onBaseUrlChecked and the view model is told the
        // server again.
        setupBaseUrlListener()
        observeTextInput(
            viewModel.configRealm,
            getCachedView(ViewIds.config) as EditText
        )
        observeInputError(
            viewModel.configError,
            getCachedView(ViewIds.configLayout) as TextInputLayout
        )

        // Each LiveData is paired with a field by view id: selectedBrand fills the realm field and
        // selectedSite fills the custom URL field.
        observeTextInput(
            viewModel.selectedBrand,
            getCachedView(ViewIds.realm) as EditText
        )
        observeInputError(
            viewModel.realmError,
            getCachedView(ViewIds.realmLayout) as TextInputLayout
        )

        observeTextInput(
            viewModel.configSite,
            getCachedView(ViewIds.site) as EditText
        )
        observeRadioSelection(
            viewModel.serverSelection,
            getCachedView(ViewIds.baseUrlGroup) as RadioGroup
        )

        observeTextInput(
            viewModel.selectedSite,
            getCachedView(ViewIds.customUrl) as EditText
        )
        observeInputError(
            viewModel.urlError,
            getCachedView(ViewIds.customURLLayout) as TextInputLayout
        )
        observeTextInput(
            viewModel.configSiteName,
            getCachedView(ViewIds.brandId) as TextInputEditText
        )
        observeInputError(
            viewModel.brandIdError,
            getCachedView(ViewIds.brandIdLayout) as TextInputLayout
        )
        observeTextInput(
            viewModel.configBrandName,
            getCachedView(ViewIds.appName) as TextInputEditText
        )
        observeInputError(
            viewModel.appNameError,
            getCachedView(ViewIds.appNameLayout) as TextInputLayout
        )
        observeTextInput(
            viewModel.defaultBrand,
            getCachedView(ViewIds.homeTerritoryHint) as TextInputEditText
        )
        // loadingVisibility holds an Int that is assigned directly to View.visibility, so it must
        // carry View.VISIBLE, INVISIBLE or GONE.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) { isLoading ->
            updateProgress(isLoading)
        }
        // When ready is false the soft keyboard is hidden, and when it is true nothing happens.
        viewModel.sdkReady.observe(viewLifecycleOwner) { ready ->
            onInputVisibilityChanged(ready)
        }

        // buttons enabled
        viewModel.buttonEnabled.observe(viewLifecycleOwner) { config ->
            updateButtonsEnabled(config)
        }

        (getCachedView(ViewIds.saveConfigButton) as Button).setOnClickListener {
            onSaveConfigClicked(it)
        }

        (getCachedView(ViewIds.loadPageButton) as Button).setOnClickListener {
            onLoadPageClicked(it)
        }
        (getCachedView(ViewIds.downloadShowButton) as Button).setOnClickListener {
            // This button always navigates to the fixed show path, using the same route as the
            // load-page button.
            onDownloadShowClicked("/show/de-casa-para-lar-ambientes-que-ganham-vida-magnolia-network-br", it)
        }

        setupPagesList()
        bindTestSwitch()
        bindFeatureSwitch()

        bindLoggingSwitch()
    }

    private fun addCustomUrlWatcher() {
        (getCachedView(ViewIds.customUrl) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Index 3 is the custom URL option, so typing while a preset is selected leaves
                // serverUrl unchanged.
                if (viewModel.serverSelection.value == 3) {
                    viewModel.serverUrl.value = text.toString()
                }
            }

            override fun afterTextChanged(text: Editable) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache drops references to the destroyed view hierarchy, so the next
        // getCachedView call looks up the views of the new one.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if present, otherwise searches the current root view. A null result,
     * which comes from a missing root or an unknown id, is not cached, so later calls search
     * again.
     */
    fun getCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    private fun setupPagesList() {
        val adapter = PageListAdapter(viewModel.loadPageNames(context))
        // The card is hidden when loadPageNames returns no entries, for example GONE for an empty
        // list, and shown otherwise.
        getCachedView(ViewIds.card_pages_list)?.visibility =
            if (adapter.pageList.size == 0) View.GONE else View.VISIBLE

        (getCachedView(ViewIds.pagesList) as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (getCachedView(ViewIds.pagesList) as RecyclerView).adapter = adapter
        adapter.setOnPageSelectedListener(object : PageListAdapter.OnPageSelectedListener {
            override fun onPageSelected(pageLink: String) {
                // A tapped row's link goes through the same navigateToPage call as the typed path.
                viewModel.navigateToPage(pageLink)
            }
        })
    }

    private fun bindTestSwitch() {
        (getCachedView(ViewIds.testSwitch) as Switch).isChecked = viewModel.isStoreReady
        (getCachedView(ViewIds.testSwitch) as Switch).setOnCheckedChangeListener { _, checked: Boolean -> viewModel.setDebugMode(checked) }
    }

    private fun bindFeatureSwitch() {
        (getCachedView(ViewIds.featureSwitch) as Switch).isChecked = viewModel.isSdkConfigured
        (getCachedView(ViewIds.featureSwitch) as Switch).setOnCheckedChangeListener { _, checked: Boolean -> viewModel.setFeatureFlag(checked) }
    }

    private fun bindLoggingSwitch() {
        (getCachedView(ViewIds.loggingSwitch) as Switch).isChecked = viewModel.isPictureInPictureOn
        (getCachedView(ViewIds.loggingSwitch) as Switch).setOnCheckedChangeListener { _, checked: Boolean ->
            viewModel.togglePictureInPicture(checked)
        }
    }

    private fun setupEnvSpinner() {
        // The dropdown lists the same string array that loadEnvArrays stores in viewModel.realms.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            ArrayIds.preprod_env_realms,
            LayoutIds.dropdownItem,
        )
        (getCachedView(ViewIds.envSpinner) as AutoCompleteTextView).setAdapter(adapter)

        (getCachedView(ViewIds.envSpinner) as AutoCompleteTextView).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (getCachedView(ViewIds.envSpinner) as AutoCompleteTextView).showDropDown()
            }
        }

        // Handle selection
        (getCachedView(ViewIds.envSpinner) as AutoCompleteTextView).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val selectedItem = (getCachedView(ViewIds.envSpinner) as AutoCompleteTextView).adapter.getItem(position).toString()
            // The selected entry's text, not its position, is passed on. For example, choosing the
            // second item sends that item's string.
            viewModel.selectRealm(selectedItem)
        }
    }

    private fun loadEnvArrays() {
        // Realms are stored before the observer is registered, so they are already set when a
        // visible emission builds the spinner.
        viewModel.realms = resources.getStringArray(ArrayIds.preprod_env_realms)

        // pictureInPictureState controls whether the environment spinner section is shown.
        viewModel.pictureInPictureState.observe(viewLifecycleOwner) { isVisible ->
            onPreprodVisibilityChanged(isVisible)
        }
    }

    private fun setupBaseUrlListener() {
        (getCachedView(ViewIds.baseUrlGroup) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onBaseUrlChecked(group, checkedId)
        }
    }

    private fun observeTextInput(data: LiveData<String>, textInput: EditText) {
        // Every emission overwrites the field, including any text the user has typed since the
        // last value.
        data.observe(viewLifecycleOwner) { value ->
            applyText(textInput, value)
        }
    }

    private fun applyText(editText: EditText, value: String?) {
        editText.setText(value)
    }

    private fun observeRadioSelection(data: LiveData<Int>, radioGroup: RadioGroup) {
        data.observe(viewLifecycleOwner) { index ->
            checkRadioButton(radioGroup, index)
        }
    }

    private fun checkRadioButton(radioGroup: RadioGroup, index: Int) {
        // The index is a child position, so the child at that position must be a RadioButton. For
        // example, 3 selects the fourth child, the custom URL option.
        val radioButton = radioGroup.getChildAt(index) as RadioButton
        radioGroup.check(radioButton.id)
    }

    private fun observeInputError(data: LiveData<Int>, textInput: TextInputLayout) {
        data.observe(viewLifecycleOwner) { value ->
            showInputError(textInput, value)
        }
    }

    private fun showInputError(textInput: TextInputLayout, value: Int) {
        // value is a string resource id. getString throws Resources.NotFoundException for an id
        // that does not exist.
        textInput.error = getString(value)
    }

    private fun updateProgress(isLoading: Int) {
        (getCachedView(ViewIds.progressBar) as ProgressBar).visibility = isLoading
    }

    private fun onInputVisibilityChanged(isEnabled: Boolean) {
        hideKeyboard(this, isEnabled)

    }

    private fun hideKeyboard(
        fragment: Fragment,
        ready: Boolean,
    ) {

        if (ready) {
            return
        }
        // The keyboard is only hidden when the SDK is not ready; without a focused view the
        // fragment's own window token is used.
        val imm: InputMethodManager =
            fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is only hidden while the input method reports that it is accepting text.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(
                fragment.activity?.currentFocus?.windowToken ?: fragment.view?.windowToken,
                0
            ) // hide the keyboard
        }
    }

    private fun updateButtonsEnabled(enabled: Boolean) {
        (getCachedView(ViewIds.saveConfigButton) as Button).isEnabled = enabled
        (getCachedView(ViewIds.loadPageButton) as Button).isEnabled = enabled
    }

    private fun showServerError(error: String?) {
        showToastWithDuration(
            requireContext(), getString(StringIds.debug_server_error, error), Toast.LENGTH_LONG
        )
    }

    private fun onSaveConfigClicked(view: View) {
        // Fields are read at click time and trimmed, while the server URL comes from serverUrl
        // rather than from the custom URL field.
        viewModel.connect(
            context,
            getTrimmedText(getCachedView(ViewIds.config) as EditText),
            getTrimmedText(getCachedView(ViewIds.realm) as EditText),
            getTrimmedText(getCachedView(ViewIds.site) as EditText),
            viewModel.serverUrl.value.toString(),
            getTrimmedText(getCachedView(ViewIds.brandId) as TextInputEditText),
            getTrimmedText(getCachedView(ViewIds.appName) as TextInputEditText),
            getTrimmedText(getCachedView(ViewIds.homeTerritoryHint) as TextInputEditText)
        )
    }

    private fun onLoadPageClicked(view: View) {
        // The typed page path is trimmed before navigation, for example "  /home " becomes
        // "/home".
        viewModel.navigateToPage(getTrimmedText(getCachedView(ViewIds.pagePath) as EditText))
    }

    private fun onDownloadShowClicked(url: String, view: View) {
        viewModel.navigateToPage(url)
    }

    private fun getTrimmedText(text: EditText): String {
        return text.text.toString().trim()
    }

    private fun onPreprodVisibilityChanged(isVisible: Boolean) {
        // The sites and brands arrays are loaded before setupEnvSpinner, and the spinner's adapter
        // and listeners are set again on every true emission.
        if (isVisible) {
            (getCachedView(ViewIds.envSpinnerLayout) as TextInputLayout).visibility = View.VISIBLE
            viewModel.sites = resources.getStringArray(ArrayIds.preprod_env_proxy)
            viewModel.brands = resources.getStringArray(ArrayIds.preprod_env_site)
            setupEnvSpinner()
        } else {
            (getCachedView(ViewIds.envSpinnerLayout) as TextInputLayout).visibility = View.GONE
        }
    }

    /**
     * Only children 0 and 1 get labels from presets, and the remaining options keep their layout
     * text.
     */
    private fun bindBaseUrlOptions() {
        (getCachedView(ViewIds.baseUrlGroup) as RadioGroup).getChildAt(0).apply {
            (this as RadioButton).text = viewModel.presets[0]
        }
        (getCachedView(ViewIds.baseUrlGroup) as RadioGroup).getChildAt(1).apply {
            (this as RadioButton).text = viewModel.presets[1]
        }
        // Child 0 is labelled with presets[0] and serverUrl takes the same value while that option
        // is selected, so the URL and the label stay in step until the user picks another option.
        if ((viewModel.serverSelection.value ?: 0) == 0) {
            viewModel.serverUrl.value = viewModel.presets[0]
        }
    }

    private fun onBaseUrlChecked(group: RadioGroup, checked: Int) {
        val radioButton = group.findViewById<RadioButton>(checked)
        // The checked id is turned back into a child position so it can be compared with the
        // custom URL index.
        val selectedIndex = group.indexOfChild(radioButton)

        if (selectedIndex != 3) {
            // For presets, the button's label is sent as the URL. For example, checking child 1
            // calls setServer(1, presets[1]).
            viewModel.setServer(selectedIndex, radioButton.text as String)
        } else {
            // The custom option takes its URL from the trimmed custom field instead of the button
            // label.
            viewModel.setCustomServer(getTrimmedText(getCachedView(ViewIds.customUrl) as EditText))
        }
    }

    companion object

}
