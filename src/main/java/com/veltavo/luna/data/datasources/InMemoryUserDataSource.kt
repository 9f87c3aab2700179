/*
 * Holds the signed-in user in memory as an Option: None until setUser, replaced by each later
 * setUser, and reset to None by clearUser.
 */
package com.veltavo.luna.data.datasources

import arrow.core.None
import arrow.core.Option
import arrow.core.some
import com.veltavo.plus.user.me.domain.models.domain.User

class InMemoryUserDataSource : UserSessionSource {
    private var currentUser: Option<User> = None
    override fun setUser(user: User) {
        currentUser = user.some()
    }

    override fun getUser(): Option<User> {
        return currentUser
    }

    override fun clearUser() {
        currentUser = None
    }
}
