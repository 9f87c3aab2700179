/*
 * Checks two My List mapping rules in plain JUnit with no Android runtime: when a card may be
 * removed, and which toast kind three flags select. Each test builds one mapper and asserts its
 * output for several inputs.
 */
package com.veltavo.plus.mylist

import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapperParam
import com.veltavo.plus.mylist.presentation.mappers.ToastType
import com.veltavo.plus.mylist.presentation.mappers.ToastTypeMapperParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MyListRulesTest {
    @Test
    fun anItemIsRemovableOnlyInTheMyListRowAndOnlyForAConfiguredType() {
        // Only "show" is configured. The third case shows the type match is case-sensitive: "Show"
        // is refused even in the My List row.
        val mapper = IsRemovableMapper(listOf("show"))
        assertTrue(mapper.map(IsRemovableMapperParam("show", isMyListRow = true)))
        assertFalse(mapper.map(IsRemovableMapperParam("show", isMyListRow = false)))
        assertFalse(mapper.map(IsRemovableMapperParam("Show", isMyListRow = true)))
    }

    @Test
    fun confirmationWinsOverErrorAndErrorOverTheSavedState() {
        val mapper = DialogTypeMapper()
        // The mapper answers with the enum constant's name, a String, so each expected value is
        // taken through name.
        assertEquals(ToastType.Confirmation.name, mapper.map(ToastTypeMapperParams(true, true, true)))
        assertEquals(ToastType.Error.name, mapper.map(ToastTypeMapperParams(true, false, true)))
        assertEquals(ToastType.Remove.name, mapper.map(ToastTypeMapperParams(true, false, false)))
        assertEquals(ToastType.Save.name, mapper.map(ToastTypeMapperParams(false, false, false)))
    }
}
