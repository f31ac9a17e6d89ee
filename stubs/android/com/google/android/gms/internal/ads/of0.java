/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class of0 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private of0() {
    }
}
