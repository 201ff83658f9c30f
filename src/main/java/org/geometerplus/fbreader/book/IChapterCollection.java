package org.geometerplus.fbreader.book;

import com.dodola.rocoo.Hack;

import java.util.List;
import java.util.Map;

import sreader.sogou.mobile.network.ChapterCatalogBean;

public interface IChapterCollection<C extends AbstractBook> {
	/**
	 * mIsReady is true only for exist and success. start, loading and fail all report false.
	 */
	public enum Status {
		exist(true),start(false), loading(false), success(true), fail(false);
		public final Boolean mIsReady;
		Status(final boolean isReady){
			mIsReady = isReady;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
	
	/**
	 * Registered per book id in DownLoadCallBackManager, which keeps one such callback per book.
	 * It receives the id of the book whose chapter was loaded.
	 */
	public static interface ChapterLoadedCallback {
		public void onChapterLoaded(long bid);
	}
	
	/**
	 * @return book chapter status
	 */
	public Status status();
	
	/**
	 * @return total size of chapters
	 */
	public int getChapterSize();
	
	/**
	 * get all chapters info
	 * @return array of all chapters
	 */
	public C[] getChapters();
	
	/**
	 * get chapter by index
	 * @param order the chapter order number
	 * @return a chapter info
	 */
	public C getChapterByOrder(int order);
	
	/**
	 * get current chapter by order
	 * @return a chapter info
	 */
	public C getCurrChapter(int order);
	
	/**
	 * get previous chapter by order
	 * @return a chapter info
	 */
	public C getPrevChapter(int order);
	
	/**
	 * get next chapter by order
	 * @return a chapter info
	 */
	public C getNextChapter(int order);
	
	/**
	 * get a chapter by id
	 * @return a chapter info
	 */
	public C getChapterById(long bookId);
	
	/**
	 * get a chapter order by id
	 * @return a chapter order number
	 */
	public int  getChapterOrder(long bookId);
	
	public boolean saveLocalChapterData(long bookId, List<C> localChapterData);
	
	/**
	 * DownLoadInterface treats a false return as meaning there is nothing to download. In that
	 * case it sends noDataDown to its clients and does not queue the book.
	 */
	public boolean saveChapterData(long bookId, ChapterCatalogBean remoteChapterData);
	
	public C reloadChapter(final long bookId, final long chapterId);
	
	/**
	 * load a chapter by id
	 * 
	 * @param id
	 *            the id to load
	 * @param forceUpdate
	 *            force update
	 */
	public C loadChapter(long id, boolean forceUpdate);

	/**
	 * get book chapters by its id
	 */
	public List<C> loadAllChapter(long id);
	
	public void loadChapterData(final C chapter, final int chapterIndex);
	
	public void terminalAllLoading();
	
	public int reloadAllChapter(long bookId);
	
	public int reloadAllChapter(long bookId, boolean compensation);
	
	public List<C> reloadSomeChapter(long bookId, long startChapterId, int n);

	/**
	 * 目录是否同一个
	 * @param curr
	 * @param old
	 * @return
	 */
	public boolean sameChapter(C curr, C old);
	
	/**
	 * 得到用户的订阅信息
	 */
	public Map<Integer, BookSubInfo> getBookSubInfo();
	
	/**
	 * 清空所有需要订阅的章节数量
	 */
	public void clearNeedPayBooksCount();
	
	/**
	 * 减少一个需要订阅的数量
	 */
	public void decPayBooksCount(int order);
	
	public int getNeePayBooksCount();

    /**
     * Receives ChapterDownBean entries, the same type the downloader fills with path, access and
     * download status.
     */
    void updateCacheChapter(List<ChapterDownBean> updateChapterDB);
}
