/*
 * Checks that eligibility results, with the requirements they list, survive Java serialization:
 * each test writes a value through an ObjectOutputStream into memory, reads it back, and checks
 * that the copy's single requirement keeps its type.
 */
package com.veltavo.luna.core.models.data

import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** An eligibility with its unmet requirements goes into a Bundle or Intent as a Serializable and comes back. */
class EligibilitySerializationTest {
    private fun roundTrip(value: Any): Any {
        // The stream is closed by use before toByteArray is read, so any buffered object data has
        // been flushed into the bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    @Test
    fun videoDownloadsNotEligibleKeepsItsRequirement() {
        val back = roundTrip(VideoDownloadsEligibility.NotEligible(listOf(VideoDownloadsRequirement.SignIn)))
        assertTrue((back as VideoDownloadsEligibility.NotEligible).requirements.single() is VideoDownloadsRequirement.SignIn)
    }

    @Test
    fun notEligibleKeepsItsRequirement() {
        val back = roundTrip(Eligibility.NotEligible(listOf(Requirement.Empty)))
        assertTrue((back as Eligibility.NotEligible).requirements.single() is Requirement.Empty)
    }
}
