/* Compile-only shell of an obfuscated Google Mobile Ads SDK type that ads/listener builds on (no ads SDK here). */
package ads.listener;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.gb0;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.um;
import com.google.android.gms.internal.ads.w80;

/**
 * Passes the IAdManager interface descriptor to its superclass and leaves each of its operations
 * abstract.
 */
public abstract class w_2 extends nk {
    protected w_2() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }

    public abstract void A();
    public abstract String B();
    public abstract boolean B0();
    public abstract void E1(AppEventListener appEventListener);
    public abstract void E3(ot value);
    public abstract void H3(String value);
    public abstract void N2(zzq parcel);
    public abstract boolean O4();
    public abstract void P();
    public abstract void Q0(zzfl parcel);
    public abstract void Q4(w80 callback, String value);
    public abstract void R1(s80 callback);
    public abstract void W();
    public abstract void W4(g0_2 listener);
    public abstract void X();
    public abstract void c2(zzw parcel);
    public abstract void d4(l_2 listener);
    public abstract void f1(String value);
    public abstract void f3(f1_2 listener);
    public abstract void g4(n3.a_2 wrapper);
    public abstract void j5(a0_2 listener);
    public abstract void l2(j0_2 listener);
    public abstract void m3(gb0 callback);
    public abstract void n3(boolean enabled);
    public abstract void n4(zzl request, r_2 listener);
    public abstract void q5(boolean enabled);
    public abstract void t5(um value);
    public abstract void u0();
    public abstract void x2(zzdu parcel);
    public abstract void O3(o_2 listener);
    public abstract Bundle f();
    public abstract n3.a_2 o();
    public abstract zzq h();
    public abstract o_2 g();
    public abstract String s();
    public abstract String u();
    public abstract AppEventListener k();
    public abstract i1_2 j();
    public abstract j1_2 l();
    public abstract boolean D4(zzl request);
}
