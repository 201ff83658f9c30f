/*
 * Names the three reader page positions by the lowercase labels exchanged with the page. parse
 * maps labels back, and null or any unrecognized label falls back to Current.
 */
package sogou.mobile.translator.view;

public enum PageType {
	Current("current"), Next("next"), Previous("previous");
	String label;

	PageType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public static PageType parse(String label) {
		if (label == null) {
			return PageType.Current;
		}
		if (label.equals("previous")) {
			return PageType.Previous;
		}
		if (label.equals("next")) {
			return PageType.Next;
		}
		return PageType.Current;
	}

	public static String labelOf(PageType type) {
		return type.getLabel();
	}
}
