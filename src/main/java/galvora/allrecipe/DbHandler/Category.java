package galvora.allrecipe.DbHandler;

/**
 * Plain data holder for one video or top-category row; field names follow the DB setters, so
 * parentOfGP holds the image and grandParent holds the link.
 */
public class Category {

	private int id;
	private String name;
	private String parentOfGP;
	private String grandParent;
	private String parent;
	private String createtime;
	private String Catid;
	private String catname;
	private String buyUrl;
	private String price;

	public String getCatId() {
		return Catid;
	}

	public String getcatname() {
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

	public String getPrice() {
		return price;
	}

	public String getbuyUrl() {
		return buyUrl;
	}

	public String getcreatetime() {
		return createtime;
	}

	public String getgrandParent() {
		return grandParent;
	}

	public String getparentOfGP() {
		return parentOfGP;
	}

	public void setCatId(String catid) {
		Catid = catid;
	}

	public void setcatname(String catname) {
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setbuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

	public void setcreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setgrandParent(String grandParent) {
		this.grandParent = grandParent;
	}

	public void setparentOfGP(String parentOfGP) {
		this.parentOfGP = parentOfGP;
	}

}
