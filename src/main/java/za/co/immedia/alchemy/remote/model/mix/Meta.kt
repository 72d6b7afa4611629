/*
 * Describes a feed item: text, tags and a list of media entries, each nullable.
 */
package za.co.immedia.alchemy.remote.model.mix

class Meta {
    var description: String? = null
    var tags: List<String>? = null
    var content: List<Content>? = null
}
