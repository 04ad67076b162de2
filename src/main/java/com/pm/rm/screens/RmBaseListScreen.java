package com.pm.rm.screens;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pm.rm.ui.QuickAction;

import java.util.ArrayList;

/**
 * Base of the list screens. Subclasses supply the list view, its adapter and its items; the items
 * are loaded in the background each time initializeMainFunctionality runs.
 */
public abstract class RmBaseListScreen extends RmBaseScreen {

	public abstract int getListViewId();

	public abstract ArrayAdapter<Object> getListAdapter();

	/**
	 * Runs off the UI thread. A null result leaves the list empty.
	 */
	public abstract ArrayList<Object> getListItems();

	public abstract String getWaitDialogMessage();

	public abstract void getItemObjectOnItemClick(Object item, View view, int position);

	@Override
	public boolean hideNativeNotificationBar() {
		return true;
	}

	@Override
	public void initializeMainFunctionality() {
		final ProgressDialog waitDialog = new ProgressDialog(this);
		new AsyncTask<Void, Void, ArrayList<Object>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				waitDialog.setMessage(getWaitDialogMessage());
				waitDialog.show();
			}

			@Override
			protected ArrayList<Object> doInBackground(Void... params) {
				return getListItems();
			}

			@Override
			protected void onPostExecute(ArrayList<Object> result) {
				super.onPostExecute(result);
				final ArrayAdapter<Object> adapter = getListAdapter();
				if (result != null) {
					adapter.addAll(result);
				}
				ListView listView = (ListView) findViewById(getListViewId());
				if (listView != null) {
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							getItemObjectOnItemClick(adapter.getItem(position), view, position);
						}
					});
				}
				waitDialog.dismiss();
				updateStatusOnPost();
			}
		}.execute();
	}

	/**
	 * Called once the list has been filled.
	 */
	protected void updateStatusOnPost() {
	}

	/**
	 * names, ids and drawables are parallel arrays, one entry per action item.
	 */
	public void showQuickActionDialog(String[] names, int[] ids, int[] drawables, View anchor,
			QuickAction.OnActionItemClickListener listener) {
		QuickAction quickAction = new QuickAction(this);
		for (int i = 0; i < ids.length; i++) {
			quickAction.addActionItem(ids[i], names[i], getResources().getDrawable(drawables[i]));
		}
		quickAction.setOnActionItemClickListener(listener);
		quickAction.show(anchor);
	}
}
