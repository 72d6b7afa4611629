/*
 * A feed item whose flags are nullable Booleans, so a missing flag is distinct from false.
 */
package za.co.immedia.alchemy.remote.model.mix

/**
 * One feed item. Two items are equal when their ids are; playing is the row's state, never sent.
 */
class MixContentModel {
    var id: String? = null
    var contentType: String? = null
    var meta: Meta? = null
    var premium: Boolean? = null
    var sponsored: Boolean? = null
    var liked: Boolean? = null
    var createdAt: String? = null

    @Transient
    var playing: Boolean = false

    /**
     * Items without an id are all equal to each other and all hash to 0.
     */
    override fun equals(other: Any?): Boolean = other is MixContentModel && other.id == id

    override fun hashCode(): Int = id?.hashCode() ?: 0
}
