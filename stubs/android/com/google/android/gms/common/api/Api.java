/* Stand-in for Google Play services sign-in (none on this machine): signing in returns the local test account, whose id token the stand-in game server accepts. */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
