package com.veltavo.plus.analytics.domain.usecases.account;

import com.veltavo.android.events.payloads.AccountPayload;

public final class AccountPayloadFactory {
    public final AccountPayload createAccountPayload() {
        // Starts as a create action in the account category with all three strings empty.
        return new AccountPayload(AccountPayload.ActionType.CREATE, AccountPayload.CategoryType.ACCOUNT, "", "", "");
    }
}
