package app.codec;

import java.io.IOException;

/**
 * Would turn the embedded key store literals back into bytes. Those stores hold the keys of the
 * original game server and are not decoded in this build, so decoding always fails; the stand-in
 * server is reached over plain HTTP and needs no key store.
 */
public final class DataDecoder {
    private DataDecoder() {
    }

    public static byte[] decode(String encoded) throws IOException {
        throw new IOException("The embedded key stores are not decoded in this build.");
    }
}
