package galvora.allrecipe.recyclerview;

/**
 * One feed entry as MyRecyclerAdapter shows it: a title and a thumbnail URL.
 */
public class FeedItem {

  /**
   * Without setters or a constructor, a new FeedItem returns null from both getters.
   */
  private String title;
  private String thumbnail;

  public String getTitle() {

    return title;
  }

  public String getThumbnail() {

    return thumbnail;
  }
}
