/*
 * An unchecked wrapper; the original failure stays reachable through getCause.
 */
package za.co.immedia.alchemy.exceptions;

/**
 * The backend answered HTTP 401 to a call.
 */
public class UnauthorizedException extends RuntimeException {
    public UnauthorizedException(Throwable cause) {
        super(cause);
    }
}
