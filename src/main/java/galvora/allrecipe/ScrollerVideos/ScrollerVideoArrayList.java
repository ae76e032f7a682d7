/*
 * Carries one row's values between DBHandlerScrollerVideos, which fills it through setters from a
 * cursor or reads it when inserting and updating, and ScrollerVideoAdapter, which shows them.
 */
package galvora.allrecipe.ScrollerVideos;

/**
 * Plain data holder for one row.
 */
public class ScrollerVideoArrayList {

	private int id;
	private String name;
	private String image;
	private String youtubeLink;
	/**
	 * Filled from _parentcatID when read; updatevideotable writes this value into _ct.
	 */
	private String parent;
	/**
	 * Written to and read from the _videotime column.
	 */
	private String createtime;
	private String Catid;
	/**
	 * Set only by getAllCategoryWhere, from the joined category name; otherwise it stays null.
	 */
	private String catname;


	public ScrollerVideoArrayList() {

	}

	/**
	 * Neither constructor sets catId or the category name, so both stay null until their setters
	 * run; the five-argument constructor also leaves id at 0.
	 */
	public ScrollerVideoArrayList(int id, String name, String image, String youtubeLink, String parent,
								  String createtime) {
		this.id = id;
		this.name = name;
		this.image = image;
		this.youtubeLink = youtubeLink;
		this.parent = parent;
		this.createtime = createtime;
	}

	public ScrollerVideoArrayList(String name, String image, String youtubeLink, String parent, String createtime) {
		this.name = name;
		this.image = image;
		this.youtubeLink = youtubeLink;
		this.parent = parent;
		this.createtime = createtime;
	}

	public String getCatId() {
		return Catid;
	}

	public String getCatName() {
		return catname;
	}
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public String getcreatetime() {
		return createtime;
	}

	public String getYoutubeLink() {
		return youtubeLink;
	}

	public String getImage() {
		return image;
	}

	public void setCatId(String catid) {
		Catid = catid;
	}
	public void setCatName(String catname) {
		this.catname = catname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setcreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setYoutubeLink(String youtubeLink) {
		this.youtubeLink = youtubeLink;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
