package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Marketing call-to-action codes represent the action that the CTA should take, when triggered.
 */
sealed class CtaCode {

    /**
     * At the end of a flow, the User has completed an action against a product plan and a subscription
     * is purchased/active in their account.
     */
    object Subscribe : CtaCode()

    /**
     * Restore any purchased subscriptions and entitlements.
     */
    object Restore : CtaCode()

    /**
     * The User would like to upgrade their active subscription to another product plan.
     */
    object Upgrade : CtaCode()

    /**
     * The User would like to cancel their active subscription.
     */
    object Cancel : CtaCode()

    /**
     *  The User would like to downgrade their active subscription.
     */
    object Downgrade : CtaCode()

    /**
     *  Continue - Acknowledgement/Simple continuation/leads to next step.
     */
    object Continue : CtaCode()

    /**
     * The User would like to retry their failed action against a product plan.
     */
    object Retry : CtaCode()

    /**
     * Dismiss any messages, remove via the “x”.
     */
    object Dismiss : CtaCode()

    /**
     * The user would like to learn more about a specific value proposition.
     */
    object Learn : CtaCode()

    /**
     *  Close - WebView only.
     */
    object Close : CtaCode()

    // The codes the server's subscription journey actions map to (SubscriptionActionMapper).
    object AccountCreation : CtaCode()
    object ChoosePlanBilling : CtaCode()
    object ChangePlanSummary : CtaCode()
    object AllPlansInformation : CtaCode()
    object RedeemCode : CtaCode()
    object ChoosePlanSummary : CtaCode()
    object SignInWithPartner : CtaCode()
    object SinglePlanInformation : CtaCode()
}
