/*
 * Holds a channel's logo and its programs in scroll order, and finds which program a horizontal
 * scroll distance has reached.
 */
package com.veltavo.plus.epg.presentation.models

data class EpgChannelModel(
    val channelLogoUrl: String = "",
    val programs: List<EpgProgram> = listOf()
) {
    fun visitProgramsUntil(scrollDistance: Int, results: (index: Int, offset: Int) -> Unit) {
        if (programs.isNotEmpty()) {
            programs.takeWhile {
                it.scrollX <= scrollDistance
            }.also { passedPrograms ->
                if (passedPrograms.isNotEmpty()) {
                    // With scrollX 0, 100 and 250 and a distance of 180, this reports index 1 and
                    // offset -80.
                    val offset = passedPrograms.last().scrollX.toInt() - scrollDistance
                    results(passedPrograms.size - 1, offset)
                }
            }
        }
    }
}
