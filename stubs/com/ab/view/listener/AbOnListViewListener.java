package com.ab.view.listener;

/** Replacement for AndBase's list listener: pull to refresh and load more. */
public interface AbOnListViewListener {

	void onRefresh();

	void onLoadMore();
}
