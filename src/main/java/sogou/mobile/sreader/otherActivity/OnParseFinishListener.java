/*
 * Callback that receives the parsed chapter list together with the parser's final state.
 */
package sogou.mobile.sreader.otherActivity;

import java.util.List;

import org.geometerplus.fbreader.book.ChapterBook;

public interface OnParseFinishListener {
    void onParseFinish(List<ChapterBook> list, ChapterParser.ParseState parseState);
}
