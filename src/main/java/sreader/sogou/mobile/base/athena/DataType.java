/*
 * Picks which AthenaDatasTable save call SyncTaskImpl uses for a downloaded config.
 */
package sreader.sogou.mobile.base.athena;

public enum DataType {
    LIST,           // 列表数据，请使用{@AthenaDatasTable#queryList()}获取数据
    BYTE,           // 无状态字节数据，请使用{@AthenaDatasTable#queryBytes()}获取数据
    BYTE_WITH_STATUS;   // 有状态字节数据
}
