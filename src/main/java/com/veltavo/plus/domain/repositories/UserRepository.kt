/*
 * Implements RepositoryMarker with an empty body and takes a UserFeature when constructed.
 */
package com.veltavo.plus.domain.repositories

import com.veltavo.luna.features.UserFeature

@Suppress("UNUSED_PARAMETER")
class UserRepository(
    userFeature: UserFeature
) : RepositoryMarker {

}
