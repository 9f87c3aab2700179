/*
 * Holds Arkose challenge state for the fragment and exposes the page URL, tokens and errors as
 * LiveData. Tokens and errors go to the callback when one is set, and otherwise to LiveData. The
 * URL is chosen from a flag in the config store.
 */
package com.veltavo.luna.presentation.arkose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.data.LunaConfigDataStore

class ArkoseViewModel(
    private val lunaConfigurationDataStore: LunaConfigDataStore
) : ViewModel() {

    private val _errorLiveData = MutableLiveData<String>()
    val errorLiveData: LiveData<String>
        get() = _errorLiveData

    private val _urlLiveData = MutableLiveData<String>()
    val urlLiveData: LiveData<String>
        get() = _urlLiveData

    private val _tokenLiveData = MutableLiveData<String>()
    val tokenLiveData: LiveData<String>
        get() = _tokenLiveData

    var callback: LunaArkoseFragment.ArkoseCallback? = null

    var sessionToken: String? = null
    var baseUrl: String = ""

    /**
     * A null message is dropped. When callback is null, the message is posted to errorLiveData,
     * and postValue lets this run off the main thread.
     */
    fun postError(value: String?) {
        value?.let {
            callback?.onError(it) ?: _errorLiveData.postValue(it)
        }
    }

    /**
     * This works the same as postError: a null token is dropped, and without a callback the token
     * goes to tokenLiveData.
     */
    fun postToken(value: String?) {
        value?.let {
            callback?.onToken(it) ?: _tokenLiveData.postValue(it)
        }
    }

    /**
     * This assigns value directly, so it must be called on the main thread. The flag is read at
     * call time, so a change to forceArkoseChallenge takes effect only on the next call.
     */
    fun loadArkoseUrl() {
        _urlLiveData.value =
            if (lunaConfigurationDataStore.forceArkoseChallenge) {
                ARKOSE_ALWAYS_SHOW_URL
            } else {
                ARKOSE_URL
            }
    }

    companion object {
        private const val ARKOSE_URL = "file:///android_asset/arkose.html"
        private const val ARKOSE_ALWAYS_SHOW_URL = "file:///android_asset/arkose-always-show.html"
    }
}
