/*
 * Shows the user's watch history or favorites, loaded from VideoDataManager, in a horizontal list
 * with a title header, and plays the tapped video. The two tab buttons call setHistory or setLike,
 * which reset selections, refill the shared videoList and set isLike; onResume re-runs whichever
 * one isLike selects. A long press enters a multi-select action mode whose Delete item removes
 * checked rows from both the list and the database. Because the header occupies list position 0,
 * every list position is one higher than the matching videoList index. Back must be pressed twice
 * within two seconds to leave the app.
 */
package com.ezen.cntv.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.bean.VideosBean;
import com.ezen.cntv.database.VideoDataManager;
import com.ezen.cntv.player.VideoPlayActivity;
import com.ezen.cntv.ui.ToastBar;
import com.ezen.cntv.widget.PageHudas;

import it.sephiroth.android.library.util.v11.MultiChoiceModeListener;
import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingActivity extends BaseActivity {

	private PopupWindow popWindow;

	private HListView settingList;
	private SettingAdapter settingAdapter;
	/**
	 * Backing list shared with settingAdapter, which reads this same object; it is refilled in
	 * place rather than replaced so the adapter keeps seeing its contents.
	 */
	private List<VideosBean> videoList;
	/**
	 * Title text inside the header row, switched between the history and favorites names by
	 * setHistory and setLike.
	 */
	private PageHudas hudas;

	private ImageButton abourBtn;
	private ImageButton myhistory;
	private ImageButton myLike;

	private ImageView emptyView;

	/**
	 * True while favorites are shown, false for history; decides which list onResume reloads and
	 * which flag deleteSelectedItems passes to the database.
	 */
	private boolean isLike = false;

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_setting);

		videoList = new ArrayList<VideosBean>();

		settingList = (HListView) findViewById(R.id.setting_list);

		emptyView = (ImageView) findViewById(R.id.empty_img);

		myhistory = (ImageButton) findViewById(R.id.my_history);
		myLike = (ImageButton) findViewById(R.id.my_like);
		abourBtn = (ImageButton) findViewById(R.id.my_about);

		// INVISIBLE hides the about button but keeps its space in the layout, so the other buttons
		// do not shift.
		abourBtn.setVisibility(View.INVISIBLE);

		final View headView = getLayoutInflater().inflate(
				R.layout.item_setting_frist_line, null);

		// The false argument makes the header unselectable; it takes position 0, so positions
		// passed to the click and selection code are one above videoList indexes.
		settingList.addHeaderView(headView, "", false);

		hudas = (PageHudas) headView.findViewById(R.id.frist_line_txt);

		// The adapter is handed videoList itself, so later clear and addAll calls on that list
		// followed by notifyDataSetChanged redraw the rows.
		settingAdapter = new SettingAdapter(this, videoList, settingList, this);

		settingList.setDividerWidth(3);

		settingList.setAdapter(settingAdapter);

		emptyView.setVisibility(View.GONE);

		// Starts in history mode; onResume, which runs after onCreate, loads the history list a
		// second time.
		setHistory();

		settingList.setHeaderDividersEnabled(true);
		settingList.setFooterDividersEnabled(true);

		abourBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent aboutIntent = new Intent(SettingActivity.this,
						AboutPage.class);
				startActivity(aboutIntent);

			}
		});

		myLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setLike();

			}

		});

		myhistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setHistory();

			}
		});

		// MULTIPLE_MODAL starts the action mode below on a long press and lets several rows be
		// checked at once.
		settingList.setChoiceMode(AbsHListView.CHOICE_MODE_MULTIPLE_MODAL);

		settingList
				.setMultiChoiceModeListener(new MultiChoiceModeListener() {

					@Override
					public boolean onPrepareActionMode(ActionMode mode,
							Menu menu) {

						return true;
					}

					@Override
					public void onDestroyActionMode(ActionMode mode) {
					}

					@Override
					public boolean onCreateActionMode(ActionMode mode,
							Menu menu) {

						// 长按弹出删除模式
						menu.add(0, 0, 0, "Delete").setIcon(
								android.R.drawable.ic_menu_delete);

						return true;
					}

					@SuppressLint("NewApi")
					@Override
					public boolean onActionItemClicked(ActionMode mode,
							MenuItem item) {

						// Id 0 is the Delete item added in onCreateActionMode.
						switch (item.getItemId()) {
						case 0:
							deleteSelectedItems();
							break;
						default:
							break;
						}
						// Closes the action mode and its menu whichever item was clicked.
						mode.finish();
						return false;
					}

					@Override
					public void onItemCheckedStateChanged(ActionMode mode,
							int position, long id, boolean checked) {

					}
				});

		settingList
				.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(
							it.sephiroth.android.library.widget.AdapterView<?> parent,
							View view, int position, long id) {

						// position 0 is the header view
						VideosBean videosBean = videoList.get(position - 1);

						// The intent carries the video-list URL for the bean's classification plus
						// the bean itself for VideoPlayActivity to read.
						Intent intent = new Intent(getApplicationContext(),
								VideoPlayActivity.class);

						intent.putExtra("VideoListURL",
								CONNECT.getVideoListXML(videosBean
										.getNewsclassification()));

						intent.putExtra("VideoBean", videosBean);

						// REORDER_TO_FRONT brings an existing VideoPlayActivity in the task to the
						// front instead of stacking a new instance.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

						SettingActivity.this.startActivity(intent);

					}
				});
	}

	/**
	 * Deletes the checked items from the list and from the database.
	 */
	private void deleteSelectedItems() {

		// The returned map holds list positions with a checked flag and can contain entries whose
		// value is false, which is why only true values are collected.
		final SparseArrayCompat<Boolean> positions = settingList
				.getCheckedItemPositions();
		ArrayList<Integer> idx = new ArrayList<Integer>(positions.size());

		for (int i = 0; i < positions.size(); ++i) {
			// Item i is checked
			if (positions.valueAt(i).booleanValue())
				idx.add(Integer.valueOf(positions.keyAt(i)));
		}

		// Sorting ascending and removing from the highest index down keeps the remaining indexes
		// valid: with checked positions 2 and 4, videoList indexes 3 then 1 are removed; removing
		// 1 first would shift the item at 3 down to 2.
		Collections.sort(idx);
		for (int i = idx.size() - 1; i >= 0; i--) {
			int pos = idx.get(i).intValue();
			// Subtract one for the header at list position 0.
			pos = pos - 1;
			VideosBean itemT = videoList.remove(pos);

			// The third argument of delVideoClass is 1 in favorites mode and 0 in history mode,
			// matching the list currently shown.
			if (isLike) {

				VideoDataManager.getManager().delVideoClass(this,
						itemT.getId(), 1);

			} else {

				VideoDataManager.getManager().delVideoClass(this,
						itemT.getId(), 0);

			}
		}

		// Refreshes the rows once, after all removals.
		settingAdapter.notifyDataSetChanged();

		Log.i("LOG_TAG", "deleting: " + positions.size());
	}

	/**
	 * Acts only on the view with id del_btn, by dismissing popWindow; other ids do nothing.
	 */
	public void myClick(View v) throws MalformedURLException {
		switch (v.getId()) {
		case R.id.del_btn: {
			popWindow.dismiss();
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the current tab from the database each time the activity comes back, keeping the
		// tab last chosen.
		if (isLike) {
			setLike();
		} else {
			setHistory();
		}

	}

	@SuppressLint("InlinedApi")
	private void setHistory() {
		hudas.setText(R.string.history_name);

		// Switching to CHOICE_MODE_NONE and back with clearChoices in between drops checked
		// positions left from the previous list, so they cannot point at rows of the new one.
		settingList.setChoiceMode(AbsHListView.CHOICE_MODE_NONE);
		settingList.clearChoices();
		settingList.setChoiceMode(AbsHListView.CHOICE_MODE_MULTIPLE_MODAL);

		isLike = false;

		videoList.clear();

		myhistory.setBackgroundResource(R.drawable.record_tab_select);
		myLike.setBackgroundResource(R.drawable.save_tab_btn);

		// The list is refilled in place so settingAdapter, which holds this same list, sees the
		// new rows.
		videoList.addAll(VideoDataManager.getManager().getHistoryVideo(
				getApplicationContext()));

		settingAdapter.notifyDataSetChanged();

		// An empty list shows emptyView instead; the list goes INVISIBLE, keeping its layout
		// space, while the placeholder is GONE whenever there are rows.
		if (videoList.size() == 0) {

			emptyView.setVisibility(View.VISIBLE);
			settingList.setVisibility(View.INVISIBLE);

		} else {

			emptyView.setVisibility(View.GONE);
			settingList.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Mirror of setHistory for favorites: the same reset, refill and empty check, with isLike set
	 * to true and the tab backgrounds swapped.
	 */
	@SuppressLint("InlinedApi")
	private void setLike() {
		hudas.setText(R.string.fav_name);

		settingList.setChoiceMode(AbsHListView.CHOICE_MODE_NONE);
		settingList.clearChoices();
		settingList.setChoiceMode(AbsHListView.CHOICE_MODE_MULTIPLE_MODAL);

		isLike = true;

		videoList.clear();

		myLike.setBackgroundResource(R.drawable.save_tab_select);
		myhistory.setBackgroundResource(R.drawable.record_tab_btn);

		videoList.addAll(VideoDataManager.getManager().getFavoritesVideo(
				getApplicationContext()));

		settingAdapter.notifyDataSetChanged();

		if (videoList.size() == 0) {

			emptyView.setVisibility(View.VISIBLE);
			settingList.setVisibility(View.INVISIBLE);

		} else {

			emptyView.setVisibility(View.GONE);
			settingList.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onBackPressed() {
		// Example: a press at time t shows the toast and stores t; a second press at t + 1500 ms
		// gives 1500, not over 2000, so the activity finishes and ExitApp runs; a second press at
		// t + 2500 shows the toast again.
		if (System.currentTimeMillis() - exitTime > 2000) {

			View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);

			ToastBar toastbar = new ToastBar(this);

			toastbar.showToast(
					layout,
					getResources().getString(
							R.string.exit_app));

			exitTime = System.currentTimeMillis();
		} else {

			super.onBackPressed();
			ExitApp();

		}

	}

}
