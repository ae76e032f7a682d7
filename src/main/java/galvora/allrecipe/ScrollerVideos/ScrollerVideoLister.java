/*
 * Lets callers add video rows, run the four list queries and count rows without depending directly
 * on DBHandlerScrollerVideos, which implements it.
 */
package galvora.allrecipe.ScrollerVideos;

import java.util.ArrayList;

public interface ScrollerVideoLister {

	void addCategory(ScrollerVideoArrayList category);

	ArrayList<ScrollerVideoArrayList> getAllCategory();

	ArrayList<ScrollerVideoArrayList> getAllCategoryWhere(String catID);

	ArrayList<ScrollerVideoArrayList> getAllCategoryWhere2(String image,String youtubeLink);

	ArrayList<ScrollerVideoArrayList> getAllCategoryWhere3(String image,String youtubeLink,String parentId);

    int getCategoryCount();

}
