// Stand-in for the streaming CDN that the playback info's DASH URLs ({base}/streams/<type>/<id>.mpd) point at:
// each video or channel is ten seconds of silent mono AAC (8 kHz), as a DASH manifest, an init segment and one media
// segment (fragmented MP4). Decoding it is the device's part: the host gives the player an AAC decoder.
package com.veltavo.stubs.sonic

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/**
 * Builds DASH responses in memory for each request. The last path segment picks a manifest, an
 * init segment or a media segment, and any other name gets a 404 with no body. Only the manifest
 * uses the id, so every id gets the same init and media bytes. box and full nest size-prefixed MP4
 * boxes. segment builds moof twice so that trun's data offset can count moof's own size plus the
 * mdat header.
 */
internal object StreamStandIn {
    private const val RATE = 8000
    private const val FRAMES = 78 // AAC frames of 1024 samples: ~10 s
    private const val FRAME_BYTES = 2048

    /** Answers GET /streams/<type>/<id>.mpd, <id>-init.mp4 and <id>-1.m4s. */
    fun serve(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val (type, body) = when {
            name.endsWith(".mpd") -> "application/dash+xml" to manifest(name.removeSuffix(".mpd")).toByteArray()
            name.endsWith("-init.mp4") -> "video/mp4" to init()
            name.endsWith("-1.m4s") -> "video/mp4" to segment()
            else -> "text/plain" to ByteArray(0)
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun manifest(id: String) = """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" profiles="urn:mpeg:dash:profile:isoff-live:2011" minBufferTime="PT1S" mediaPresentationDuration="PT${FRAMES * 1024.0 / RATE}S">
 <Period id="0" start="PT0S">
  <AdaptationSet contentType="audio" mimeType="audio/mp4" codecs="mp4a.40.2" lang="en">
   <Representation id="audio" bandwidth="128000" audioSamplingRate="$RATE">
    <SegmentList timescale="$RATE" duration="${FRAMES * 1024}"><Initialization sourceURL="$id-init.mp4"/><SegmentURL media="$id-1.m4s"/></SegmentList>
   </Representation>
  </AdaptationSet>
 </Period>
</MPD>"""

    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val content = parts.fold(ByteArray(0)) { all, p -> all + p }
        return bytes { writeInt(8 + content.size); writeBytes(type); write(content) }
    }

    private fun full(type: String, flags: Int, vararg parts: ByteArray) = box(type, bytes { writeInt(flags) }, *parts)

    private fun bytes(write: DataOutputStream.() -> Unit) = ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()

    private val matrix = bytes { intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).forEach { writeInt(it) } }

    /** ftyp and moov: one audio track (id 1) of AAC LC, 8 kHz mono, its samples in fragments. */
    private fun init(): ByteArray {
        val esds = full("esds", 0, byteArrayOf(3, 25, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0) + ByteArray(8) + byteArrayOf(5, 2, 0x15, 0x88.toByte(), 6, 1, 2))
        val mp4a = box("mp4a", bytes { write(ByteArray(6)); writeShort(1); write(ByteArray(8)); writeShort(1); writeShort(16); writeInt(0); writeInt(RATE shl 16) }, esds)
        val stbl = box("stbl", full("stsd", 0, bytes { writeInt(1) }, mp4a), full("stts", 0, ByteArray(4)),
            full("stsc", 0, ByteArray(4)), full("stsz", 0, ByteArray(8)), full("stco", 0, ByteArray(4)))
        val minf = box("minf", full("smhd", 0, ByteArray(4)), box("dinf", full("dref", 0, bytes { writeInt(1) }, full("url ", 1))), stbl)
        val mdia = box("mdia", full("mdhd", 0, bytes { writeInt(0); writeInt(0); writeInt(RATE); writeInt(0); writeShort(0x55c4); writeShort(0) }),
            full("hdlr", 0, bytes { writeInt(0); writeBytes("soun"); write(ByteArray(12)); writeBytes("Sound\u0000") }), minf)
        val tkhd = full("tkhd", 3, bytes { writeInt(0); writeInt(0); writeInt(1); write(ByteArray(16)); writeShort(0); writeShort(0); writeShort(0x100); writeShort(0); write(matrix); writeInt(0); writeInt(0) })
        val mvhd = full("mvhd", 0, bytes { writeInt(0); writeInt(0); writeInt(1000); writeInt(0); writeInt(0x10000); writeShort(0x100); write(ByteArray(10)); write(matrix); write(ByteArray(24)); writeInt(2) })
        return box("ftyp", bytes { writeBytes("iso6"); writeInt(0); writeBytes("iso6mp41") }) +
            box("moov", mvhd, box("trak", tkhd, mdia), box("mvex", full("trex", 0, bytes { writeInt(1); writeInt(1); writeInt(0); writeInt(0); writeInt(0) })))
    }

    /** moof and mdat: the track's frames (silence), each 1024 samples long. */
    private fun segment(): ByteArray {
        fun moof(offset: Int) = box("moof", full("mfhd", 0, bytes { writeInt(1) }), box("traf", full("tfhd", 0x20000, bytes { writeInt(1) }),
            full("tfdt", 0, bytes { writeInt(0) }), full("trun", 0x301, bytes { writeInt(FRAMES); writeInt(offset); repeat(FRAMES) { writeInt(1024); writeInt(FRAME_BYTES) } })))
        val offset = moof(0).size + 8
        return moof(offset) + box("mdat", ByteArray(FRAMES * FRAME_BYTES))
    }
}
