/*
 * Models a "subscription" resource pairing payment info with a pricePlan relationship; its private
 * Int id stays outside data-class equality.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("subscription")
data class SRegisterPurchase(val paymentInfo: SPaymentInfo,
                             @Relationship("pricePlan") val pricePlan: SPricePlan) {

    @Id private var id: Int? = null

}
