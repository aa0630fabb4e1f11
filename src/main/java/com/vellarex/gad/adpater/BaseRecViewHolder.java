/*
 * A minimal RecyclerView.ViewHolder that only passes the item view to its superclass.
 */
package com.vellarex.gad.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder{


	public BaseRecViewHolder(View itemView) {
		super(itemView);
	}

	
	
}
