package za.co.immedia.helperkit.model;

/**
 * An answer chosen in a multi-selection survey; AppHelper keeps the chosen list.
 */
public class Chip {
}
