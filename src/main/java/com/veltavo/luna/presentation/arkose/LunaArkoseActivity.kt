/*
 * Hosts the Arkose fragment declared in its layout. It copies the public key and the optional
 * client id from the intent that newIntent builds onto that fragment. Creation fails when the key
 * extra is missing.
 */
package com.veltavo.luna.presentation.arkose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.StringIds
import com.veltavo.luna.presentation.LunaBaseActivity
import timber.log.Timber

class LunaArkoseActivity : LunaBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_luna_arkose)
        initArkoseFragment()
    }

    private fun initArkoseFragment() {
        // A missing public key ends creation with an IllegalArgumentException, after the debug
        // line in the block is logged.
        val key = intent?.getStringExtra(EXTRA_PUBLIC_KEY) ?: throw IllegalArgumentException(
            Unit.apply {
                Timber.d("Arkose key is null. Please use LunaArkoseActivity.newIntent to create the Arkose intent.")
            }.toString()
        )
        (supportFragmentManager.findFragmentByTag(getString(StringIds.luna_arkose_fragment_tag)) as LunaArkoseFragment).apply {
            publicKey = key
            clientId = intent?.getStringExtra(EXTRA_CLIENT_ID)
        }
    }

    companion object {
        private const val EXTRA_PUBLIC_KEY = "extra_public_key"
        private const val EXTRA_CLIENT_ID = "extra_client_id"

        fun newIntent(context: Context, key: String, clientId: String?): Intent {
            val intent = Intent(context, LunaArkoseActivity::class.java)
            intent.putExtra(EXTRA_PUBLIC_KEY, key)
            // clientId may be null; the fragment then reports an empty string to the page.
            intent.putExtra(EXTRA_CLIENT_ID, clientId)
            return intent
        }
    }
}
