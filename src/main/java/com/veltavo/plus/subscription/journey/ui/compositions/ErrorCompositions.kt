/*
 * Renders an error screen for the subscription journey from an ErrorModel, as one centred column.
 * ErrorContent asks five composable helpers for its parts. heading always returns text.
 * description, detail and the two actions return null when the model has nothing for that slot,
 * and a null just drops that row or button. For example, a PurchaseRetryErrorModel with a
 * ConnectionError gets the connection title, the connection message, no detail, a retry button and
 * a back button. A NoDataErrorModel gets three text rows from its own fields and no buttons.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.annotation.SuppressLint
import arrow.core.None
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.BodyText
import com.veltavo.plus.common.ui.components.text.TertiaryText as TitleText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.iap.legacy.R as legacyR
import com.veltavo.plus.subscription.journey.feature.main.R
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.ActionErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.GenericClosableErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.GenericRetryErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.NoDataErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.PurchaseBaseErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.PurchaseClosableErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.PurchaseRetryErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel.PurchaseSignOutErrorModel
import com.veltavo.plus.subscription.journey.presentation.models.errors.JourneyError
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionButton

/**
 * All five helpers run on each composition before any row is emitted. The rows then appear top to
 * bottom: heading, description, detail, a small spacer, the primary button, then the secondary
 * button. Each button's click handler is remembered with the action pair as its key, so it is
 * rebuilt only when the label or the callback changes. The handler ignores its None parameter and
 * only calls the pair's callback. Buttons get a fixed width of three small spacing units.
 */
@Composable
internal fun ErrorContent(
    model: ErrorModel,
) =
    Column(
        content = {
            val heading = heading(model)
            val description = description(model)
            val detail = detail(model)
            val primaryAction = primaryAction(model)
            val secondaryAction = secondaryAction(model)
            TitleText(
                text = heading,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            description?.let {
                // Shown only when description is non-null, with small start and end padding around
                // the centred text.
                BodyText(
                    text = description,
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.spacing.small,
                        end = AppTheme.dimensions.spacing.small,
                    ),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                )
            }
            detail?.let {
                // Styled the same as the description row; only a NoDataErrorModel yields a detail,
                // so every other model skips this row.
                BodyText(
                    text = detail,
                    modifier = Modifier.padding(
                        start = AppTheme.dimensions.spacing.small,
                        end = AppTheme.dimensions.spacing.small,
                    ),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(
                Modifier.height(AppTheme.dimensions.spacing.small),
            )
            primaryAction?.let { action ->
                SubscriptionButton(
                    text = action.first,
                    color = AppTheme.colors.secondary,
                    None,
                    onClick = remember(action) { { _: None -> action.second() } },
                    modifier = Modifier.width(AppTheme.dimensions.spacing.small * 3f),
                )
            }
            secondaryAction?.let { action ->
                SubscriptionButton(
                    text = action.first,
                    color = AppTheme.colors.secondary,
                    None,
                    onClick = remember(action) { { _: None -> action.second() } },
                    modifier = Modifier.width(AppTheme.dimensions.spacing.small * 3f),
                )
            }
        },
        modifier = Modifier.background(
            color = AppTheme.colors.background,
        ).fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    )

/**
 * Never returns null: action errors share one title, purchase errors choose between two titles,
 * and a NoDataErrorModel shows its subScript field as the heading. The when has no else, so it
 * compiles only while these three branches cover every ErrorModel subtype.
 */
@Composable
fun heading(model: ErrorModel): String =
    when (model) {
        is ActionErrorModel -> stringResource(R.string.sub_error_action)
        is PurchaseBaseErrorModel -> {
            // Only ConnectionError gets its own title. A TimeoutError, for example, falls to the
            // generic title here, even though description gives it a timeout-specific message.
            when (model.purchaseErrorMessageModel) {
                is JourneyError.ConnectionError -> stringResource(legacyR.string.purchase_error_connection_title)
                else -> stringResource(legacyR.string.purchase_error_generic_title)
            }
        }
        is NoDataErrorModel -> model.subScript
    }

/**
 * A NoDataErrorModel puts its title field in this second row, below the subScript heading. Action
 * errors have no description row.
 */
@Composable
fun description(model: ErrorModel): String? =
    when (model) {
        is ActionErrorModel -> null
        is PurchaseBaseErrorModel -> {
            // JourneyError is a Java interface, so a message model of no listed kind (or none) gives
            // no description row.
            when (model.purchaseErrorMessageModel) {
                is JourneyError.UnexpectedError -> stringResource(
                    id = legacyR.string.tv_purchase_error_message_model_unexpected_error,
                )
                is JourneyError.ServerError -> stringResource(
                    id = legacyR.string.tv_purchase_error_message_model_server_error,
                )
                is JourneyError.ConnectionError -> stringResource(
                    id = legacyR.string.tv_purchase_error_message_model_connection_error,
                )
                is JourneyError.TimeoutError -> stringResource(
                    id = legacyR.string.tv_purchase_error_message_model_timeout_error,
                )
                else -> null
            }
        }
        is NoDataErrorModel -> model.title
    }

/**
 * Only a NoDataErrorModel has a third text row, which is taken from its message field.
 */
@Composable
fun detail(model: ErrorModel): String? =
    when (model) {
        is NoDataErrorModel -> model.message
        else -> null
    }

/**
 * The pair's first element is the button label and the second is the callback that ErrorContent
 * runs on click; null means no primary button. PurchaseSignOutErrorModel uses the same retry label
 * resource as the two retry models but passes onSignOutClicked as its callback.
 */
@SuppressLint("ComposableNaming")
@Composable
fun primaryAction(model: ErrorModel): Pair<String, () -> Unit>? =
    when (model) {
        is GenericRetryErrorModel -> {
            val optionText = stringResource(R.string.tv_error_button_retry_text)
            // The model's callback is passed on as it is; ErrorContent does the remembering.
            Pair(optionText, model.onRetryClicked)
        }
        is PurchaseRetryErrorModel -> {
            val optionText = stringResource(R.string.tv_error_button_retry_text)
            Pair(optionText, model.onRetryClicked)
        }
        is PurchaseSignOutErrorModel -> {
            val optionText = stringResource(R.string.tv_error_button_retry_text)
            Pair(optionText, model.onSignOutClicked)
        }
        else -> null
    }

/**
 * The three purchase models listed all get the same back label and their own onCloseClicked. The
 * other three branches give no secondary button. With no else, a new ErrorModel subtype fails to
 * compile here until it gets a branch, unlike primaryAction, where it falls to null.
 */
@SuppressLint("ComposableNaming")
@Composable
fun secondaryAction(model: ErrorModel): Pair<String, () -> Unit>? =
    when (model) {
        is PurchaseClosableErrorModel -> {
            val optionText = stringResource(R.string.tv_purchase_error_button_back_to_text)
            // Closable purchase errors offer only this back button, because primaryAction returns
            // null for them.
            Pair(optionText, model.onCloseClicked)
        }
        is PurchaseRetryErrorModel -> {
            val optionText = stringResource(R.string.tv_purchase_error_button_back_to_text)
            Pair(optionText, model.onCloseClicked)
        }
        is PurchaseSignOutErrorModel -> {
            val optionText = stringResource(R.string.tv_purchase_error_button_back_to_text)
            Pair(optionText, model.onCloseClicked)
        }
        is GenericClosableErrorModel, is GenericRetryErrorModel, is NoDataErrorModel -> null
    }
