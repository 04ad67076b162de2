package com.pm.rm.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysania.roadmaster.R;

/**
 * A popup list of action items, each an icon and a title, shown below an anchor view. Tapping an
 * item reports it to the OnActionItemClickListener and closes the popup.
 */
public class QuickAction {

	/**
	 * pos is the item's position in the order the items were added; actionId the id it was added
	 * with.
	 */
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private LayoutInflater mInflater;
	private PopupWindow mWindow;
	private ViewGroup mTrack;
	private OnActionItemClickListener mItemClickListener;
	private int mChildPos = 0;

	public QuickAction(Context context) {
		mInflater = LayoutInflater.from(context);
		View rootView = mInflater.inflate(R.layout.popup_vertical, null);
		mTrack = (ViewGroup) rootView.findViewById(R.id.tracks);
		mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mWindow.setOutsideTouchable(true);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void addActionItem(final int actionId, String title, Drawable icon) {
		View container = mInflater.inflate(R.layout.action_item_vertical, mTrack, false);
		((ImageView) container.findViewById(R.id.iv_icon)).setImageDrawable(icon);
		((TextView) container.findViewById(R.id.tv_title)).setText(title);

		final int pos = mChildPos;
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction.this, pos, actionId);
				}
				dismiss();
			}
		});
		mTrack.addView(container);
		mChildPos++;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		mWindow.dismiss();
	}
}
