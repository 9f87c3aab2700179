/*
 * Sets, reads and clears the session user, read back as an arrow Option.
 */
package com.veltavo.luna.data.datasources;

import com.veltavo.plus.user.me.domain.models.domain.User;

public interface UserSessionSource {
    void setUser(User user);

    arrow.core.Option<User> getUser();

    void clearUser();
}
