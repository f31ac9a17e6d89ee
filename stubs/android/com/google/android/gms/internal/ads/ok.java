/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ok {
    private ok() {
    }

    public static void c(Parcel data) {
        if (data.dataAvail() > 0) {
            throw new IllegalStateException("Parcel data not fully consumed");
        }
    }

    public static boolean g(Parcel reply) {
        return reply.readInt() != 0;
    }

    public static void d(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
