/*
 * Plain getters and setters for one offline trick's id, title, description, image URL, video and
 * category id; DatabaseRulesTest stores one through AddOfflineTricks and expects each text field
 * back unchanged from getAllOfflineTricks.
 */
package galvora.allrecipe.DbHandler;

/**
 * Plain data holder for one offline trick.
 */
public class clsOfflineTricks {

	private int id;
	private String title;
	private String description;
	private String imageurl;
	private String video;
	/**
	 * The category id is held as a String, as DatabaseRulesTest sets it to "1", not as a number.
	 */
	private String Catid;

	public String getCatId() {
		return Catid;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getTitle() {
		return title;
	}

	public String getVideo() {
		return video;
	}

	public void setCatId(String catid) {
		Catid = catid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo(String video) {
		this.video = video;
	}

}
