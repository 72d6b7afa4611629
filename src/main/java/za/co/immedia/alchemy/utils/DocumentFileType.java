/*
 * Maps a MIME type string to one of four document families by exact match against the Constants
 * values, falling back to UNKNOWN for null or anything unmatched.
 */
package za.co.immedia.alchemy.utils;

import za.co.immedia.helperkit.constant.Constants;

/**
 * The kind of document a MIME type names, after the MIME families in {@link Constants}.
 */
public enum DocumentFileType {
    PDF,
    WORD,
    PPT,
    EXCEL,
    UNKNOWN;

    public static DocumentFileType getType(String mimeType) {
        // Checked before the switch, since switching on a null String throws NullPointerException.
        if (mimeType == null) return UNKNOWN;

        // Matching is exact and case-sensitive: a value that differs only in case, or carries
        // parameters such as a charset, gives UNKNOWN.
        switch (mimeType) {
            // Case labels need these Constants fields to be compile-time constants, and no two may
            // be equal, or the switch does not compile.
            case Constants.MIME_TYPE_PDF:
                return PDF;
            case Constants.MIME_TYPE_WORD:
            case Constants.MIME_TYPE_WORD1:
            case Constants.MIME_TYPE_WORD2:
            case Constants.MIME_TYPE_WORD3:
            case Constants.MIME_TYPE_WORD4:
                return WORD;
            case Constants.MIME_TYPE_PPT:
            case Constants.MIME_TYPE_PPT1:
            case Constants.MIME_TYPE_PPT2:
            case Constants.MIME_TYPE_PPT3:
            case Constants.MIME_TYPE_PPT4:
            case Constants.MIME_TYPE_PPT5:
            case Constants.MIME_TYPE_PPT6:
            case Constants.MIME_TYPE_PPT7:
                return PPT;
            case Constants.MIME_TYPE_EXCEL:
            case Constants.MIME_TYPE_EXCEL1:
            case Constants.MIME_TYPE_EXCEL2:
            case Constants.MIME_TYPE_EXCEL3:
                return EXCEL;
            default:
                return UNKNOWN;
        }
    }
}
