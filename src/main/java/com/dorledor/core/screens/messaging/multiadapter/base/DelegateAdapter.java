/*
 * Contract for per-type delegates of a RecyclerView adapter: one method creates the view holder,
 * and the other binds a ViewItem of type VI to it.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.ItemViewHolder;

public interface DelegateAdapter<VI extends ViewItem>
{
	RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);
	void onBindViewHolder(ItemViewHolder<VI> holder, VI viewItem);
}
