/*
 * Passes each alias, in list order, to the alias storage, with its nullable identity wrapped as an
 * Option.
 */
package com.permutive.android.identify

import arrow.core.toOption
import com.permutive.android.Alias

class AliasImporter(private val aliasStorage: AliasStorage) {

    fun storeAliases(aliases: List<Alias>) {
        aliases.forEach { aliasStorage.updateIdentity(it.identity.toOption(), it.tag) }
    }
}
