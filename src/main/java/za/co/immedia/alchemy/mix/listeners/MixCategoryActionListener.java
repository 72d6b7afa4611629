/*
 * Hears from the category sheet: the fetched list, a pick of the default feed, or a category's
 * name and id.
 */
package za.co.immedia.alchemy.mix.listeners;

import java.util.List;

import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel;

public interface MixCategoryActionListener {
    void onCategoriesRetrieved(List<CategoriesDataModel> categories);

    void onDefaultCategorySelected();

    void onCategorySelected(String categoryName, String categoryId);
}
