/*
 * Models a duration in one of two shapes, hours plus minutes or minutes alone, as immutable value
 * classes under a sealed interface. Each class compares, hashes and prints by its own fields only.
 * The shapes are never converted into each other, so HoursMinutes(1, 30) and Minutes(90) are not
 * equal.
 */
package com.veltavo.plus.downloads.downloader.domain.models;

public sealed interface Duration {

    public static final class HoursMinutes implements Duration {
        public final long hours;
        public final long minutes;

        /**
         * Neither field is range-checked, so minutes above 59 or negative values are stored as
         * given.
         */
        public HoursMinutes(long hours, long minutes) {
            this.hours = hours;
            this.minutes = minutes;
        }

        public final long getHours() {
            return this.hours;
        }

        public final long getMinutes() {
            return this.minutes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HoursMinutes)) {
                return false;
            }
            HoursMinutes hoursMinutes = (HoursMinutes) obj;
            if (this.hours != hoursMinutes.hours) {
                return false;
            }
            return this.minutes == hoursMinutes.minutes;
        }

        @Override
        public int hashCode() {
            // Combines both fields with the usual 31 multiplier, which keeps it consistent with
            // equals. For hours 1 and minutes 30 this gives 1 * 31 + 30 = 61.
            return (Long.hashCode(this.hours) * 31) + Long.hashCode(this.minutes);
        }

        @Override
        public String toString() {
            return "HoursMinutes(hours=" + this.hours + ", minutes=" + this.minutes + ')';
        }
    }

    public static final class Minutes implements Duration {
        public final long minutes;

        public Minutes(long minutes) {
            this.minutes = minutes;
        }

        public final long getMinutes() {
            return this.minutes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Minutes)) {
                return false;
            }
            return this.minutes == ((Minutes) obj).minutes;
        }

        @Override
        public int hashCode() {
            // Hashes the same way as the long itself, so Minutes(90) hashes to 90.
            return Long.hashCode(this.minutes);
        }

        @Override
        public String toString() {
            return "Minutes(minutes=" + this.minutes + ')';
        }
    }
}
