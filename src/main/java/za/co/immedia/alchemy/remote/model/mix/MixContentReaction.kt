/*
 * Serialized as the body of a reaction request and parsed from the reply to a delete.
 */
package za.co.immedia.alchemy.remote.model.mix

/**
 * A reaction sent for a feed item (mixedFeedReactionId names the item), or the one deleted.
 */
class MixContentReaction {
    var reactionText: String? = null
    var mixedFeedReactionId: String? = null
}
