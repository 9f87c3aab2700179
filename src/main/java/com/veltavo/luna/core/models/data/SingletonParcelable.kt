/*
 * Defines a closed set of nine stateless singleton objects, SingletonA through SingletonI, that
 * can pass through Android Parcels. Each object writes one int in writeToParcel, and its CREATOR
 * reads that int back and returns the same object instance. Every object writes the same value, 1,
 * so the int does not tell them apart. Which CREATOR the unparcelling uses decides which object
 * comes back.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a when over this type can cover all nine objects without an else
 * branch.
 */
sealed class SingletonParcelable : Parcelable {

    object SingletonA : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes exactly one int, which createFromParcel must consume. If the two fall out of
         * step, later reads from the same parcel shift.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonA> = object : Parcelable.Creator<SingletonA> {

            override fun createFromParcel(source: Parcel): SingletonA {
                // Consumes and discards the int from writeToParcel. Skipping this read would leave
                // the parcel position off by one int for whatever follows.
                source.readInt()
                // Returns the existing object, not a new instance, so reference equality holds
                // after unparcelling.
                return SingletonA
            }

            override fun newArray(size: Int): Array<SingletonA?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Follows the same parcel contract as SingletonA: it writes one int and reads it back.
     */
    object SingletonB : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonB> = object : Parcelable.Creator<SingletonB> {

            override fun createFromParcel(source: Parcel): SingletonB {
                // Must read exactly the one int that writeToParcel above wrote.
                source.readInt()
                return SingletonB
            }

            override fun newArray(size: Int): Array<SingletonB?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Writes the same value, 1, as the other objects, so that int alone cannot identify
     * SingletonC.
     */
    object SingletonC : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonC> = object : Parcelable.Creator<SingletonC> {

            override fun createFromParcel(source: Parcel): SingletonC {
                source.readInt()
                // Returns the singleton itself, keeping reference equality after unparcelling.
                return SingletonC
            }

            override fun newArray(size: Int): Array<SingletonC?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the same one-int write and read pairing as SingletonA.
     */
    object SingletonD : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonD> = object : Parcelable.Creator<SingletonD> {

            override fun createFromParcel(source: Parcel): SingletonD {
                source.readInt()
                return SingletonD
            }

            override fun newArray(size: Int): Array<SingletonD?> {
                return arrayOfNulls(size)
            }
        }

    }

    object SingletonE : SingletonParcelable() {
        override fun describeContents(): Int {
            // Zero means no file descriptors are written, as for every object here.
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonE> = object : Parcelable.Creator<SingletonE> {

            override fun createFromParcel(source: Parcel): SingletonE {
                source.readInt()
                return SingletonE
            }

            override fun newArray(size: Int): Array<SingletonE?> {
                return arrayOfNulls(size)
            }
        }

    }

    object SingletonF : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonF> = object : Parcelable.Creator<SingletonF> {

            override fun createFromParcel(source: Parcel): SingletonF {
                source.readInt()
                return SingletonF
            }

            override fun newArray(size: Int): Array<SingletonF?> {
                return arrayOfNulls(size)
            }
        }

    }

    object SingletonG : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int goes out, matched by one readInt in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonG> = object : Parcelable.Creator<SingletonG> {

            override fun createFromParcel(source: Parcel): SingletonG {
                source.readInt()
                return SingletonG
            }

            override fun newArray(size: Int): Array<SingletonG?> {
                return arrayOfNulls(size)
            }
        }

    }

    object SingletonH : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonH> = object : Parcelable.Creator<SingletonH> {

            override fun createFromParcel(source: Parcel): SingletonH {
                source.readInt()
                return SingletonH
            }

            override fun newArray(size: Int): Array<SingletonH?> {
                // Creates a null-filled array of the requested size for array unparcelling.
                return arrayOfNulls(size)
            }
        }

    }

    object SingletonI : SingletonParcelable() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SingletonI> = object : Parcelable.Creator<SingletonI> {

            override fun createFromParcel(source: Parcel): SingletonI {
                // Discards the int, since the returned object is always the fixed SingletonI
                // instance.
                source.readInt()
                return SingletonI
            }

            override fun newArray(size: Int): Array<SingletonI?> {
                return arrayOfNulls(size)
            }
        }

    }
}
