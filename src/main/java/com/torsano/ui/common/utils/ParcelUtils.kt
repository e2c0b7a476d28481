package com.torsano.ui.common.utils

import android.os.Parcel

/**
 * A Parcel holding [bytes] (as written by Parcel.marshall), positioned at its start. The caller
 * recycles it.
 */
fun unmarshallParcel(bytes: ByteArray): Parcel =
    Parcel.obtain().apply {
        unmarshall(bytes, 0, bytes.size)
        setDataPosition(0)
    }
