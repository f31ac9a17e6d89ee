package auth;

/**
 * A signed-in user with the token the server issued for it.
 */
public class AuthResult<T> {
    public final T user;
    public final String token;

    public AuthResult(T user, String token) {
        this.user = user;
        this.token = token;
    }
}
