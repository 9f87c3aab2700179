/*
 * Translates a CTA action string into a CtaCode singleton, with Subscribe as the default for null
 * and for any action not listed.
 */
package com.veltavo.plus.monetization.subscription.data.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.monetization.subscription.domain.models.CtaCode;

public final class SubscriptionActionMapper implements Mapper<String, CtaCode> {

    @Override
    public CtaCode map(String action) {
        // A switch on a null String throws NullPointerException, so this guard lets null take the
        // Subscribe fallback.
        if (action != null) {
            // Keys are exact, case-sensitive strings, and a new action needs both a case here and
            // a matching CtaCode object. The two summary actions differ only in the middle
            // segment: choose-plan maps to ChoosePlanSummary and change-plan to ChangePlanSummary.
            switch (action) {
                case "continue.account-creation":
                    return CtaCode.AccountCreation.INSTANCE;
                case "continue.choose-plan.billing":
                    return CtaCode.ChoosePlanBilling.INSTANCE;
                case "cancel":
                    return CtaCode.Cancel.INSTANCE;
                case "continue.change-plan.summary":
                    return CtaCode.ChangePlanSummary.INSTANCE;
                case "plan.information.all.cards":
                    return CtaCode.AllPlansInformation.INSTANCE;
                case "redeem-code":
                    return CtaCode.RedeemCode.INSTANCE;
                case "continue.choose-plan.summary":
                    return CtaCode.ChoosePlanSummary.INSTANCE;
                case "sign-in-with-partner":
                    return CtaCode.SignInWithPartner.INSTANCE;
                case "plan.information.single.card":
                    return CtaCode.SinglePlanInformation.INSTANCE;
                default:
                    break;
            }
        }
        // Unknown actions such as "continue.other" end here and are treated as Subscribe rather
        // than raising an error.
        return CtaCode.Subscribe.INSTANCE;
    }
}
