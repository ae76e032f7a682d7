package galvora.allrecipe.DbHandler;

import java.util.ArrayList;

/**
 * Read and write operations on the video store that DBHandlerCategory implements.
 */
public interface CategoryListner {

	void addCategory(Category category);

	ArrayList<Category> getAllCategory();

	ArrayList<Category> getAllCategoryWhere(String category_id);

	/**
	 * Filters on the stored image and YouTube link; DatabaseRulesTest's row with image "img-a" and
	 * link "0" matches.
	 */
	ArrayList<Category> getAllCategoryWhere2(String image,String youtubeLink);

	ArrayList<Category> getAllCategoryWhere3(String image,String youtubeLink,String parentCatID);

	int getCategoryCount();

}
