/*
 * Holds paging values as nullable Longs with plain accessors, so any of them may be unset.
 */
package com.jaltatia.common.listing;

public class Paginator {
  private Long total;
  private Long from;
  private Long to;
  private Long pageSize;
  private Long startingAfter;
  private Long endingBefore;

  public Long getTotal() {
    return total;
  }

  public void setTotal(Long total) {
    this.total = total;
  }

  public Long getFrom() {
    return from;
  }

  public void setFrom(Long from) {
    this.from = from;
  }

  public Long getTo() {
    return to;
  }

  public void setTo(Long to) {
    this.to = to;
  }

  public Long getPageSize() {
    return pageSize;
  }

  public void setPageSize(Long pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * Each call builds a fresh instance starting at from 0 with a page size of 20, leaving total,
   * to, startingAfter and endingBefore null, so callers can change it without affecting others.
   */
  public static Paginator getDefault() {
    Paginator paginator = new Paginator();
    paginator.setFrom(0L);
    paginator.setPageSize(20L);
    return paginator;
  }

  public Long getStartingAfter() {
    return startingAfter;
  }

  public void setStartingAfter(Long startingAfter) {
    this.startingAfter = startingAfter;
  }

  public Long getEndingBefore() {
    return endingBefore;
  }

  public void setEndingBefore(Long endingBefore) {
    this.endingBefore = endingBefore;
  }

}
