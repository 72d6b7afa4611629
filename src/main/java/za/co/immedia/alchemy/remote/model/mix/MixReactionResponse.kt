/*
 * Reply to a posted reaction: the reaction's id, the item's id and the text.
 */
package za.co.immedia.alchemy.remote.model.mix

class MixReactionResponse {
    var id: String? = null
    var mixedFeedItemId: String? = null
    var reactionText: String? = null
}
