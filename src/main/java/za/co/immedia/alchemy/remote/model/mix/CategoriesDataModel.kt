/*
 * A mix category: a nullable id and name.
 */
package za.co.immedia.alchemy.remote.model.mix

class CategoriesDataModel {
    var id: String? = null
    var name: String? = null
}
