/*
 * An unchecked wrapper that keeps the original failure as its cause.
 */
package za.co.immedia.alchemy.exceptions;

/**
 * The backend answered HTTP 403 to a call.
 */
public class ForbiddenException extends RuntimeException {
    public ForbiddenException(Throwable cause) {
        super(cause);
    }
}
