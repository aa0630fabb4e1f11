/*
 * Bridges RecyclerView's create and bind callbacks to two simpler hooks. onCreateViewHolder
 * records the parent and its context and delegates to onCreateHolder. onBindViewHolder looks up
 * the item by position and hands it to onHolder. viewType is ignored, so every position uses the
 * same holder type.
 */
package com.vellarex.gad.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns. Subclasses make their holder in onCreateHolder
 * (inflating with getViewByRes) and bind each item in onHolder. context is the RecyclerView's
 * context, set before onCreateHolder runs.
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {

	protected List<T> list;
	protected Context context;
	/**
	 * Only the latest parent is kept, and getViewByRes inflates against it.
	 */
	private ViewGroup parent;

	public BaseRecAdapter(List<T> list) {
		this.list = list;
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		this.context = parent.getContext();
		this.parent = parent;
		return onCreateHolder();
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		onHolder(holder, list.get(position), position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public abstract void onHolder(VH holder, T bean, int position);

	public abstract VH onCreateHolder();

	protected View getViewByRes(int res) {
		// attachToRoot false gives the row the parent's layout params while leaving RecyclerView
		// to add the row itself.
		return LayoutInflater.from(context).inflate(res, parent, false);
	}

}
