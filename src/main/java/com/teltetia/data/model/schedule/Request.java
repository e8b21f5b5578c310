/*
 * Holds one page of Demande results together with paging figures, as plain public fields with
 * getters and setters and no logic. Parceler's @Parcel marks it for Request$$Parcelable, which
 * reads and writes the fields directly and builds instances with the no-argument constructor.
 */
package com.teltetia.data.model.schedule;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Request {
    public float count;
    public ArrayList<Demande> data = null;
    /**
     * hasMore, limit and offset are boxed so they can be null; the parcel wrapper keeps null
     * distinct from false or 0.
     */
    public Boolean hasMore;
    public Integer limit;
    public Integer offset;
    public float page;
    public float pageSize;
    public float total;

    public float getCount() {
        return count;
    }

    public ArrayList<Demande> getData() {
        return data;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public float getPage() {
        return page;
    }

    public float getPageSize() {
        return pageSize;
    }

    public float getTotal() {
        return total;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setData(ArrayList<Demande> data) {
        this.data = data;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPage(float page) {
        this.page = page;
    }

    public void setPageSize(float pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
