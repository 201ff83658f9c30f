package org.geometerplus.fbreader.book;

import java.math.BigDecimal;

/** The series a book belongs to and its number in it. */
public final class SeriesInfo {
    public static final class Series {
        private final String myTitle;

        Series(String title) {
            myTitle = title;
        }

        public String getTitle() {
            return myTitle;
        }
    }

    public final Series Series;
    public final BigDecimal Index;

    private SeriesInfo(String title, BigDecimal index) {
        Series = new Series(title);
        Index = index;
    }

    /** Null when there is no series name; an index that is no number is dropped. */
    public static SeriesInfo createSeriesInfo(String title, String index) {
        if (title == null) {
            return null;
        }
        BigDecimal number = null;
        if (index != null) {
            try {
                number = new BigDecimal(index);
            } catch (NumberFormatException e) {
                number = null;
            }
        }
        return new SeriesInfo(title, number);
    }
}
