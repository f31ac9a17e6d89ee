/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package com.google.android.gms.internal.ads;

public interface gb0 {
}
