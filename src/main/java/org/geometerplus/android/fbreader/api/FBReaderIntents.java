package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;

/** How a book travels to the reading screen in an intent. */
public final class FBReaderIntents {
    public static final String KEY_SBOOK = "sbook";

    private FBReaderIntents() {
    }

    public static void putSBookExtra(Intent intent, SReaderBook book) {
        intent.putExtra(KEY_SBOOK, book);
    }

    /**
     * The book put in the intent; one named by the extras bid, bookName, coverUrl, authorName
     * and authorizerName otherwise (a book not on the shelf).
     */
    public static SReaderBook getSBookExtra(Intent intent) {
        SReaderBook book = intent.getParcelableExtra(KEY_SBOOK);
        if (book == null) {
            book = new SReaderBook(intent.getStringExtra("bookName"), intent.getStringExtra("coverUrl"),
                    intent.getStringExtra("authorName"), intent.getStringExtra("authorizerName"));
            book.bid = intent.getLongExtra("bid", -1);
            // a book named by its backend id reads its chapters from the backend
            book.bookType = BookType.NET;
        }
        return book;
    }
}
