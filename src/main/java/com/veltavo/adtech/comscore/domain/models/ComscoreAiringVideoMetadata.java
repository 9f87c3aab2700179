package com.veltavo.adtech.comscore.domain.models;

/**
 * Comscore video airing metadata.
 *
 * Contains [ComscoreAiringVideoMetadata.AiringDefaults].
 */
public interface ComscoreAiringVideoMetadata extends ComscoreVideoMetadata {

    AiringDate getAiringDate();

    AiringDate getBroadcastDate();

    AiringTime getAiringTime();

    /**
     * The time zone is expressed as an hour and minute offset.
     */
    AiringTime getTimeZone();

    String getAiringNetwork();

    boolean isRerun();

    String getSeasonName();

    String getEpisodeTitle();

    String getAiringChannel();

    String getAiringRegion();

    /**
     * Plain value type; no range checks are made on year, month or day.
     */
    final class AiringDate {

        public final int year;
        public final int month;
        public final int day;

        public AiringDate(int year, int month, int day) {

            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * @return year number
         */
        public final int getYear() {
            return this.year;
        }

        /**
         * @return month number
         */
        public final int getMonth() {
            return this.month;
        }

        /**
         * @return day number
         */
        public final int getDay() {
            return this.day;
        }

        /**
         * Equal only when year, month and day all match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AiringDate)) {
                return false;
            } else {
                AiringDate otherDate = (AiringDate)other;
                if (this.year != otherDate.year) {
                    return false;
                } else if (this.month != otherDate.month) {
                    return false;
                } else {
                    return this.day == otherDate.day;
                }
            }
        }

        /**
         * For example 2020-1-2 gives (2020 * 31 + 1) * 31 + 2 = 1941653.
         */
        public int hashCode() {
            return (this.year * 31 + this.month) * 31 + this.day;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AiringDate(year=");
            builder.append(this.year);
            builder.append(", month=");
            builder.append(this.month);
            builder.append(", day=");
            builder.append(this.day);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Value type for a time of day; hours and minutes are not range-checked.
     */
    final class AiringTime {
        public final int hours;
        public final int minutes;

        public AiringTime(int hours, int minutes) {
            this.hours = hours;
            this.minutes = minutes;
        }

        /**
         * @return hours number
         */
        public final int getHours() {
            return this.hours;
        }

        /**
         * @return minutes number
         */
        public final int getMinutes() {
            return this.minutes;
        }

        /**
         * Equal only when both hours and minutes match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AiringTime)) {
                return false;
            } else {
                AiringTime otherTime = (AiringTime)other;
                if (this.hours != otherTime.hours) {
                    return false;
                } else {
                    return this.minutes == otherTime.minutes;
                }
            }
        }

        public int hashCode() {
            // For example 20:30 hashes to 20 * 31 + 30 = 650.
            return this.hours * 31 + this.minutes;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AiringTime(hours=");
            builder.append(this.hours);
            builder.append(", minutes=");
            builder.append(this.minutes);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Default implementations for [ComscoreAiringVideoMetadata].
     */
    static final class AiringDefaults {

        /**
         * Reuses the base default, so airings also report TV_AND_ONLINE.
         */
        public static Availability getDefaultAvailability(ComscoreAiringVideoMetadata comscoreAiringVideoMetadata) {
            return ComscoreVideoMetadata.ComscoreVideoMetadataDefaults.getDefaultAvailability(comscoreAiringVideoMetadata);
        }
    }
}
