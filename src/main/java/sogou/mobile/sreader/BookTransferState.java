/*
 * Ordered steps of moving browser books into the reader, each carrying an int code that
 * BookTransferManager persists and compares.
 */
package sogou.mobile.sreader;

/**
 * 浏览器的书籍迁移到阅读器时的状态
 */

public enum BookTransferState {
    // 浏览器的书籍信息还没有被获取
    BROWSER_GET_BOOK_INFO_NOT_COMPLETED(0),

    // 浏览器已经获得"未盗版"和"盗版"的书籍信息
    BROWSER_GET_LOCAL_AND_PIREATED_BOOK_COMPLETED(1),

    // 正版书登上书架
    LEGAL_BOOK_ADDED_TO_SREADER_SHELF(2),

    // 未登录用户直接迁移正版书籍完成
    UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED(3),

    // 钱兑换的请求已完成, 有剩余东西需要补偿时记录此状态
    MONEY_REQUEST_DONE_WITH_MONEY_CONPENSATION(4),

    // 钱赠送完成
    MONEY_TRANSFER_DONE(5);

    BookTransferState(int code) {
        this.code = code;
    }

    int code;

    @Override
    public String toString() {
        return Integer.toString(code);
    }

    public int getCode() {
        return code;
    }

    /**
     * Indexes values() by code, so each code must equal its declaration position; for example 2
     * gives LEGAL_BOOK_ADDED_TO_SREADER_SHELF, while -1 or 6 fall back to
     * BROWSER_GET_BOOK_INFO_NOT_COMPLETED.
     */
    public static BookTransferState fromCode(int code) {
        return code < 0 || code >= values().length
                ? BROWSER_GET_BOOK_INFO_NOT_COMPLETED
                : values()[code];
    }
}
