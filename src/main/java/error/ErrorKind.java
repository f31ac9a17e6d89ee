package error;

/**
 * Why a request failed: the server answered with an error, or it was not reached.
 */
public enum ErrorKind {
    SERVER_ERROR_RESPONSE,
    NETWORK_ACCESS_DENIED,
    NO_NETWORK,
    OTHER
}
