/*
 * Converts the core stream type into the event model's stream type, mapping STARTOVER to LIVE,
 * SIMULCAST to CHANNEL and VOD to VOD.
 */
package com.veltavo.adtech.eventstream.module.helpers;

import com.veltavo.adtech.core.models.StreamType2;
import com.veltavo.adtech.eventstream.models.PlaybackEvent;

import kotlin.NoWhenBranchMatchedException;

public final class StreamTypeMapperKt {
   /**
    * Delegates straight to toStreamType, so both give the same result.
    */
   public static final PlaybackEvent.StreamType2 mapStreamType(StreamType2 streamType) {
      return StreamTypeMapperKt.toStreamType(streamType);
   }

   public static final PlaybackEvent.StreamType2 toStreamType(StreamType2 streamType) {
      PlaybackEvent.StreamType2 result;
      // Switching on a null argument throws NullPointerException, and a constant outside these
      // three cases throws kotlin's NoWhenBranchMatchedException.
      switch (streamType) {
      case STARTOVER:
         result = PlaybackEvent.StreamType2.LIVE;
         break;
      case SIMULCAST:
         result = PlaybackEvent.StreamType2.CHANNEL;
         break;
      case VOD:
         result = PlaybackEvent.StreamType2.VOD;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }
}
