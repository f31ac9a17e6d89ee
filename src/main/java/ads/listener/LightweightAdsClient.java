/*
 * Ads client that accepts every configuration call and ignores it, answering queries with null,
 * false or an empty Bundle. Its only behaviour is around loading: O3 records a listener, and D4
 * refuses each request. D4 also logs that Google Play services is missing or out of date and posts
 * an AdFailedNotifier, which later reports the failure to whatever listener is registered by then.
 */
package ads.listener;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.gb0;
import com.google.android.gms.internal.ads.of0;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.um;
import com.google.android.gms.internal.ads.vf0;
import com.google.android.gms.internal.ads.w80;

public final class LightweightAdsClient extends w_2 {
    /**
     * Set only through O3 and read by AdFailedNotifier through getListener when it runs; while it
     * is null, failures are not reported to anyone.
     */
    private o_2 listener;

    /**
     * Static accessor so that AdFailedNotifier, which holds the client, can read the private
     * listener field.
     */
    static o_2 getListener(LightweightAdsClient client) {
        return client.listener;
    }

    /**
     * This and the other void overrides accept their arguments and keep nothing; the only state
     * this class holds is the listener from O3.
     */
    @Override // ads.listener.w_2
    public final void A() {
    }

    @Override // ads.listener.w_2
    public final String B() {
        return null;
    }

    @Override // ads.listener.w_2
    public final boolean B0() {
        return false;
    }

    @Override // ads.listener.w_2
    public final void E1(AppEventListener appEventListener) {
    }

    @Override // ads.listener.w_2
    public final void E3(ot value) {
    }

    @Override // ads.listener.w_2
    public final void H3(String value) {
    }

    @Override // ads.listener.w_2
    public final void N2(zzq parcel) {
    }

    @Override // ads.listener.w_2
    public final boolean O4() {
        return false;
    }

    @Override // ads.listener.w_2
    public final void P() {
    }

    @Override // ads.listener.w_2
    public final void Q0(zzfl parcel) {
    }

    @Override // ads.listener.w_2
    public final void Q4(w80 callback, String value) {
    }

    @Override // ads.listener.w_2
    public final void R1(s80 callback) {
    }

    @Override // ads.listener.w_2
    public final void W() {
    }

    @Override // ads.listener.w_2
    public final void W4(g0_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void X() {
    }

    @Override // ads.listener.w_2
    public final void c2(zzw parcel) {
    }

    @Override // ads.listener.w_2
    public final void d4(l_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void f1(String value) {
    }

    @Override // ads.listener.w_2
    public final void f3(f1_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void g4(n3.a_2 wrapper) {
    }

    @Override // ads.listener.w_2
    public final void j5(a0_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void l2(j0_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void m3(gb0 callback) {
    }

    @Override // ads.listener.w_2
    public final void n3(boolean enabled) {
    }

    @Override // ads.listener.w_2
    public final void n4(zzl request, r_2 listener) {
    }

    @Override // ads.listener.w_2
    public final void q5(boolean enabled) {
    }

    @Override // ads.listener.w_2
    public final void t5(um value) {
    }

    @Override // ads.listener.w_2
    public final void u0() {
    }

    @Override // ads.listener.w_2
    public final void x2(zzdu parcel) {
    }

    /**
     * The one setter that keeps its argument. A later call replaces the earlier listener, and
     * passing null turns failure notification off.
     */
    @Override // ads.listener.w_2
    public final void O3(o_2 listener) {
        this.listener = listener;
    }

    @Override // ads.listener.w_2
    public final Bundle f() {
        // A fresh empty Bundle on each call, never null.
        return new Bundle();
    }

    @Override // ads.listener.w_2
    public final n3.a_2 o() {
        return null;
    }

    @Override // ads.listener.w_2
    public final zzq h() {
        return null;
    }

    @Override // ads.listener.w_2
    public final o_2 g() {
        return null;
    }

    @Override // ads.listener.w_2
    public final String s() {
        return null;
    }

    @Override // ads.listener.w_2
    public final String u() {
        return null;
    }

    @Override // ads.listener.w_2
    public final AppEventListener k() {
        return null;
    }

    @Override // ads.listener.w_2
    public final i1_2 j() {
        return null;
    }

    @Override // ads.listener.w_2
    public final j1_2 l() {
        return null;
    }

    /**
     * Every load request is refused. The caller gets false at once, and the failure notice is
     * queued through of0.b instead of being delivered inside this call.
     */
    @Override // ads.listener.w_2
    public final boolean D4(zzl request) {
        vf0.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The notifier reads the listener when it runs, not when it is posted, so a listener set
        // between the two is the one notified.
        of0.b.post(new AdFailedNotifier(this));
        return false;
    }
}
