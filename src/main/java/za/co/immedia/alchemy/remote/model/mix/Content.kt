/*
 * length is a Long that stays 0 when the reply omits it; the other fields stay null.
 */
package za.co.immedia.alchemy.remote.model.mix

/**
 * A feed item's media: a file or page at url, or audio at hlsUrl, with its length in seconds.
 */
class Content {
    var id: String? = null
    var title: String? = null
    var author: String? = null
    var length: Long = 0
    var url: String? = null
    var hlsUrl: String? = null
    var mimeType: String? = null
    var thumbnailUrl: String? = null
}
