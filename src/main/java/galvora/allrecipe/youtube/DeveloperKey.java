package galvora.allrecipe.youtube;

/**
 * Holds the key passed to the YouTube player when it initializes.
 */
public class DeveloperKey {

  // Static final constant
  public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
