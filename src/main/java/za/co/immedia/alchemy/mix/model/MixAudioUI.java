/*
 * Chosen once per feed adapter; only audio rows read it.
 */
package za.co.immedia.alchemy.mix.model;

/**
 * How a feed shows its audio items: the full row, or the compact rewind row.
 */
public enum MixAudioUI {
    DEFAULT,
    REWIND
}
