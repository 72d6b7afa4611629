/*
 * One-method callback that hands back a result of type T.
 */
package za.co.immedia.alchemy.utils;

public interface Callback<T> {
    void onComplete(T result);
}
