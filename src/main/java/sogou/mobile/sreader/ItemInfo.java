package sogou.mobile.sreader;

/**
 * Mutable holder. The constructor and setters take any value unchecked, including null strings and
 * negative numbers. Without equals or hashCode, instances compare by identity.
 */
public class ItemInfo {

	public ItemInfo(String name, int version, String url, int size) {
	
		this.name = name;
		this.version = version;
		this.url = url;
		this.size = size;
	}
	private String name;
	
	private int version;
	
	private String url;

	private int size;
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}

}
