/*
 * Reply of both mix content calls; any part may be null, so a page can lack trending items, tags
 * or a category.
 */
package za.co.immedia.alchemy.remote.model.mix

/**
 * One page of a mixed feed: the feed's category id, its tags, trending items, the category shown
 * and the page's items.
 */
class MixContentModelResult {
    var feed: Feed? = null
    var tags: List<String>? = null
    var trending: List<MixContentModel>? = null
    var category: CategoriesDataModel? = null
    var contentFeed: List<MixContentModel>? = null

    class Feed {
        var mixedFeedCategoryId: String? = null
    }
}
