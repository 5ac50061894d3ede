/*
 * Paging base with a page index and a page size. Both are nullable and unchecked, so a null leaves
 * that value unset. Both constructors run BaseReq's constructor, which reads the session user id.
 */
package com.miletro.protect.mvp.model.remote.req;

public class PageReq extends BaseReq {
    /**
     * Protected, so subclasses can read and set the paging values directly.
     */
    protected Integer page_index;
    protected Integer page_size;

    public PageReq() {
    }

    public PageReq(Integer page_index, Integer page_size) {
        this.page_index = page_index;
        this.page_size = page_size;
    }

    public Integer getPage_index() {
        return page_index;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_index(Integer page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    /**
     * The printed label is "BaseQueryReq", and userId is not included.
     */
    @Override
    public String toString() {
        return "BaseQueryReq{" +
                "page_index=" + page_index +
                ", page_size=" + page_size +
                '}';
    }
}
