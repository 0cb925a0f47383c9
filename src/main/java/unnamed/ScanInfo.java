/*
 * Holds the user's description of a scanned structure as six final values. It travels as
 * ScanMetadata, and so is Serializable, and only stores and prints them.
 */
package unnamed;

/**
 * The scan page's description of a structure: name, creator, description, tags, link and genre.
 */
public class ScanInfo implements ScanMetadata {
  private final String name;
  private final String creator;
  private final String description;
  private final String tags;
  private final String link;
  /**
   * Genre is a plain int code, and this class checks no range for it.
   */
  private final int genre;

  public ScanInfo(String pName, String pCreator, String pDescription, String pTags, String pLink, int pGenre) {
    name = pName;
    creator = pCreator;
    description = pDescription;
    tags = pTags;
    link = pLink;
    genre = pGenre;
  }

  @Override
  public String toString() {
    return "ScanInfo{name='" + name + "', creator='" + creator + "', description='" + description + "', tags='" + tags + "', link='" + link + "', genre=" + genre + '}';
  }
}
