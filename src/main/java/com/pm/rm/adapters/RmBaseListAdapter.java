/*
 * Base for the list adapters. getView inflates the subclass's layout only when no recycled row is
 * passed in, then hands the item at that position and the row to the subclass's customizeView.
 * Each adapter creates and keeps its own image loader for subclasses to use.
 */
package com.pm.rm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pm.rm.utils.ImageLoader;

public abstract class RmBaseListAdapter extends ArrayAdapter<Object>{

	Context mContext;
	ImageLoader mImageLoader;
	public RmBaseListAdapter(Context context)	{
		// The resource id is -1 because getView is overridden, so ArrayAdapter's own row inflation
		// is never used.
		super(context, -1);
		mContext       =       context;
		mImageLoader   =       new ImageLoader(mContext);

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater      	   	  = 		 LayoutInflater.from(mContext);

		if(convertView == null) 
		{

			convertView   =			inflater.inflate(getListItemLayoutId(), parent, false);

		}
		Object listItemObj						=					  getItem(position);
		customizeView(listItemObj, convertView,position);
		
		return  convertView;

	}

	public abstract int getListItemLayoutId();
	public abstract void customizeView(Object listItemObj, View view, int position);
}
