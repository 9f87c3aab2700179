/*
 * Derives target and maximum batch sizes from a stream of sent batches and their response codes.
 * The sizes are held in a value type that compares and hashes by both fields.
 */
package com.veltavo.olof.dispatcher;

import com.veltavo.olof.api.LaaSResponseCode;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public interface BatchSizeProvider {
    final class BatchSize {
        public final int getTargetSize() {
            return targetSize;
        }

        public final int getMaxSize() {
            return maxSize;
        }

        public BatchSize(int targetSize, int maxSize) {
            this.targetSize = targetSize;
            this.maxSize = maxSize;
        }

        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once. Otherwise the other object must be a
            // BatchSize whose two sizes both match, and null or any other type gives false.
            if (this != other) {
                if (other instanceof BatchSize) {
                    BatchSize that = (BatchSize)other;
                    if (this.targetSize == that.targetSize) {
                        if (this.maxSize == that.maxSize) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines both fields so that equal objects hash alike; for example, a target of 10
            // and a max of 50 gives 10*31+50 = 360.
            return this.targetSize * 31 + this.maxSize;
        }

        @Override
        public String toString() {
            // For those values this prints BatchSize(targetSize=10, maxSize=50).
            return "BatchSize(targetSize=" + this.targetSize + ", maxSize=" + this.maxSize + ")";
        }

        public final int targetSize;
        public final int maxSize;
    }

    Observable<BatchSize> computeBatchSizes(Observable<Pair<List<Dispatch>, LaaSResponseCode>> upstream);
}
