/*
 * Two singleton outcomes, confirm or cancel, for a language-change choice.
 */
package com.veltavo.plus.presentation.fragments.profiles

sealed class ChangeLanguageResult {
    object ResultConfirm : ChangeLanguageResult()
    object ResultCancel : ChangeLanguageResult()
}
