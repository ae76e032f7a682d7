package galvora.allrecipe.DbHandler;

import galvora.allrecipe.ScrollerVideos.ScrollerVideoArrayList;

/**
 * Plain data holder for one video or top-category row: a scroller row with a shop item's buy URL
 * and price.
 */
public class Category extends ScrollerVideoArrayList {

	private String buyUrl;
	private String price;

	/**
	 * Reads the same value as the inherited getCatName; setcatname likewise writes through
	 * setCatName, so either pair of names can be used.
	 */
	public String getcatname() {
		return getCatName();
	}

	public String getPrice() {
		return price;
	}

	public String getbuyUrl() {
		return buyUrl;
	}

	public void setcatname(String catname) {
		setCatName(catname);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setbuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

}
