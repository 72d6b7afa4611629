/*
 * The weights TypefaceUtil accepts; REGULAR is the only one.
 */
package za.co.immedia.alchemy.utils.ui;

public enum FontType {
    REGULAR
}
