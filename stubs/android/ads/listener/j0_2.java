/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

public interface j0_2 {
}
