/*
 * Adds paging counters to the response envelope: page index, page size, page count, total records
 * and a more-records flag. They are only stored and read back through plain accessors, and nothing
 * here derives one counter from another, so whoever fills them must keep them consistent.
 */
package com.miletro.protect.mvp.model.remote.resp;

public class PageResp<T> extends BaseResp<T> {

    /** 当前页号 */
    protected int page_index;

    /** 每页记录数 */
    protected int page_size;

    /** 总页数 */
    protected int page_count;

    /** 总记录数 */
    protected int record_count;

    /** 是否有更多记录 */
    protected boolean has_more;

    public PageResp() {}

    /**
     * Delegates to BaseResp(String), which sets code 0, so the result reports isSuccess false.
     */
    public PageResp(String message) {
        super(message);
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getRecord_count() {
        return record_count;
    }

    /**
     * The flag is read through a method named after the field, not through an isHas_more-style
     * getter.
     */
    public boolean has_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }
}
