/*
 * Wraps a request's outcome in one immutable value whose status says what to read: success carries
 * data, which may be null; error carries only a message; loading carries neither.
 */
package za.co.immedia.smartbillboards.models;

/**
 * The state of a request: loading, done with its data, or failed with a message to show.
 */
public class Resource<T> {

    /**
     * A class of constants rather than an enum: callers switch on it with Kotlin `when` statements
     * that name only the states they handle.
     */
    public static final class Status {
        /**
         * Each state is a single shared instance behind a private constructor, so statuses can be
         * compared by identity.
         */
        public static final Status SUCCESS = new Status("SUCCESS");
        public static final Status ERROR = new Status("ERROR");
        public static final Status LOADING = new Status("LOADING");

        private final String name;

        private Status(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * The message is always null here, and for Resource<Void> the data is null too, so callers
     * check status rather than data.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }
}
