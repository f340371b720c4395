/*
 * Builds a search keyword from on-screen letter buttons, fetches matching videos as XML and opens
 * the result page. Each letter button appends a display string to the PageMor field and a Latin
 * letter to searchArr, up to six keys. The search button joins searchArr, passes the URL from
 * CONNECT.getSearchVideo to the XMLLoader set up in onCreate, and shows a progress dialog. The
 * loader's delegate starts ResultVideoActivity with the results, or shows a toast when nothing was
 * found or loading failed, and dismisses the dialog in each case. Cancelling the dialog cancels
 * the loader.
 */
package com.ezen.cntv.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.ui.ToastBar;
import com.ezen.cntv.widget.PageMor;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *@Title: SearchVideoActivity.java
 *@Package com.ezen.cntv.video
 *@Description:  视频搜索页面
 */
public class SearchVideoActivity extends BaseActivity implements
		DialogInterface.OnCancelListener {
	private PageMor searchTxt;
	/**
	 * One Latin letter per accepted key press; the query is built from these, not from the text
	 * shown in searchTxt.
	 */
	private Vector<String> searchArr = new Vector<String>();
	private XMLLoader videosXMLLoader;
	private Dialog dialog;
	/**
	 * Reused across searches and handed to ResultVideoActivity as the "data" extra.
	 */
	private List<Map<String, String>> resultData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page);
		searchTxt = (PageMor) findViewById(R.id.searchText);
		resultData = new ArrayList<Map<String, String>>();
		videosXMLLoader = new XMLLoader(this);
		// Element names the loader reads from each record; they become the map keys used by
		// ResultVideoAdapter and ResultVideoActivity.MapToVideosBean.
		ArrayList<String> elements = new ArrayList<String>();
		elements.add("id");
		elements.add("newstitle");
		elements.add("newskeyword");
		elements.add("namephoto");
		elements.add("contenttype");
		elements.add("processstuts");
		elements.add("updatetime");
		elements.add("uuid");
		elements.add("editorname");
		elements.add("editotid");
		elements.add("videoId");
		elements.add("newsclassification");
		elements.add("guid");
		elements.add("playChannel");
		elements.add("updatedTime");
		elements.add("staticurl");
		videosXMLLoader.setElements(elements);
		videosXMLLoader.setTag("TBOXV");
		// The delegate must be set before any upLoad call, or results have nowhere to go.
		videosXMLLoader.setXmlLoaderDelegate(XMLLoaderDelegate);
		dialog = new ProgressDialog(this);
	}

	private IXMLLoader XMLLoaderDelegate = new IXMLLoader() {

		@Override
		public void loadComplate(ArrayList<Map<String, String>> response,
				Boolean isnext) {
			// Cleared first so results of an earlier search are not mixed in.
			resultData.clear();
			resultData.addAll(response);
			if (resultData.size() != 0) {
				Intent intent = new Intent(SearchVideoActivity.this,
						ResultVideoActivity.class);
				// The cast holds because resultData is an ArrayList.
				intent.putExtra("data", (Serializable) resultData);
				startActivity(intent);
			} else {
				// An empty response is not an error here; it gets its own "not found" message.
				View toastRoot = getLayoutInflater().inflate(
						R.layout.toast_bar, null);
				ToastBar toastBar = new ToastBar(SearchVideoActivity.this);
				toastBar.showToast(toastRoot,
						getResources().getString(R.string.find_erro));
				toastBar.setGravity(Gravity.TOP | Gravity.LEFT, 0, 150);
			}
			// Reached in both branches, so the progress dialog closes whether or not results
			// arrived.
			dialog.dismiss();
		}

		@Override
		public void loadErr() {
			// On a failed load the dialog is closed too, after a connection error message.
			View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar,
					null);
			ToastBar toastBar = new ToastBar(SearchVideoActivity.this);
			toastBar.showToast(toastRoot,
					getResources().getString(R.string.connect_err));
			toastBar.setGravity(Gravity.TOP | Gravity.LEFT, 0, 150);
			dialog.dismiss();
		}

	};

	/**
	 * Dispatches every button on the page by view id; letter keys, clear and search all pass
	 * through here.
	 */
	public void onClick(View v) throws MalformedURLException {
		switch (v.getId()) { // 获取当前view的id
		case R.id.Btn_a:
			// isLong caps the query at six keys; a press beyond that changes neither the field nor
			// searchArr.
			if (!isLong()) {
				searchTxt.append("\ue264 ");
				searchArr.addElement("a");
			}
			break;
		case R.id.Btn_e:
			if (!isLong()) {
				searchTxt.append("\ue270 ");
				searchArr.addElement("e");
			}
			break;
		case R.id.Btn_i:
			if (!isLong()) {
				searchTxt.append("\ue279 ");
				searchArr.addElement("i");
			}
			break;

		case R.id.Btn_c:
			if (!isLong()) {
				searchTxt.append("\ue283 ");
				searchArr.addElement("c");
			}
			break;
		case R.id.Btn_v:
			if (!isLong()) {
				searchTxt.append("\ue28b ");
				searchArr.addElement("v");
			}
			break;
		case R.id.Btn_o:
			if (!isLong()) {
				searchTxt.append("\ue293 ");
				searchArr.addElement("o");
			}
			break;
		case R.id.Btn_u:
			if (!isLong()) {
				searchTxt.append("\ue2a0 ");
				searchArr.addElement("u");
			}
			break;
		case R.id.Btn_n:
			if (!isLong()) {
				// Some keys show two characters but record a single letter, so searchArr counts
				// keys, not characters in the field.
				searchTxt.append("\ue2b1\ue268 ");
				searchArr.addElement("n");
			}
			break;
		case R.id.Btn_b:
			if (!isLong()) {
				searchTxt.append("\ue2c1\ue26b ");
				searchArr.addElement("b");
			}
			break;

		case R.id.Btn_p:
			if (!isLong()) {
				searchTxt.append("\ue2c8\ue26b ");
				searchArr.addElement("p");
			}
			break;
		case R.id.Btn_h:
			if (!isLong()) {
				searchTxt.append("\ue2ce\ue268 ");
				searchArr.addElement("h");
			}
			break;
		case R.id.Btn_g:
			if (!isLong()) {
				searchTxt.append("\ue2e1\ue268 ");
				searchArr.addElement("g");
			}
			break;
		case R.id.Btn_m:
			if (!isLong()) {
				searchTxt.append("\ue2f1\ue268 ");
				searchArr.addElement("m");
			}
			break;
		case R.id.Btn_l:
			if (!isLong()) {
				searchTxt.append("\ue2f7\ue268 ");
				searchArr.addElement("l");
			}
			break;
		case R.id.Btn_s:
			if (!isLong()) {
				searchTxt.append("\ue2fd\ue268 ");
				searchArr.addElement("s");
			}
			break;
		case R.id.Btn_x:
			if (!isLong()) {
				searchTxt.append("\ue303\ue268 ");
				searchArr.addElement("x");
			}
			break;

		case R.id.Btn_t:
			if (!isLong()) {
				searchTxt.append("\ue308\ue268 ");
				searchArr.addElement("t");
			}
			break;

		case R.id.Btn_d:
			if (!isLong()) {
				searchTxt.append("\ue310\ue268 ");
				searchArr.addElement("d");
			}
			break;

		case R.id.btn_clean:
			// Clearing both together keeps the shown text and the recorded letters in step.
			searchTxt.setText("");
			searchArr.clear();
			break;

		case R.id.Btn_q:
			if (!isLong()) {
				searchTxt.append("\ue315\ue268 ");
				searchArr.addElement("q");
			}
			break;

		case R.id.Btn_j:
			if (!isLong()) {
				searchTxt.append("\ue318\ue268 ");
				searchArr.addElement("j");
			}
			break;

		case R.id.Btn_y:
			if (!isLong()) {
				searchTxt.append("\ue31e\ue268 ");
				searchArr.addElement("y");
			}
			break;

		case R.id.Btn_r:
			if (!isLong()) {
				searchTxt.append("\ue322\ue268 ");
				searchArr.addElement("r");
			}
			break;
		case R.id.Btn_w:
			if (!isLong()) {
				searchTxt.append("\ue329\ue268 ");
				searchArr.addElement("w");
			}
			break;
		case R.id.Btn_f:
			if (!isLong()) {
				searchTxt.append("\ue32d\ue275 ");
				searchArr.addElement("f");
			}
			break;
		case R.id.Btn_k:
			if (!isLong()) {
				searchTxt.append("\ue333\ue275 ");
				searchArr.addElement("k");
			}
			break;
		case R.id.Btn_z:
			if (!isLong()) {
				searchTxt.append("\ue342\ue273 ");
				searchArr.addElement("z");
			}
			break;
		// This key also records "z", so it and Btn_z give the same query letter while displaying
		// differently.
		case R.id.Btn_ze:
			if (!isLong()) {
				searchTxt.append("\ue33f\ue268 ");
				searchArr.addElement("z");
			}
			break;
			
		// 搜索
		case R.id.btn_search:
			// Does nothing when no key was pressed; for example pressing a, then n, then search
			// sends "an".
			if (searchArr.size() != 0) {
				String _str = "";
				for (int i = 0; i < searchArr.size(); i++) {
					_str += searchArr.get(i);
				}
				System.out.println(_str);
				// Letters and text are cleared before the response arrives, so the next search
				// starts empty.
				searchArr.clear();
				videosXMLLoader.upLoad(CONNECT.getSearchVideo(_str));
				dialog.show();
				// Back-cancelling the dialog calls onCancel below.
				dialog.setOnCancelListener(this);
				searchTxt.setText("");
			}
			break;
		}
	}

	// 限定字数
	private Boolean isLong() {
		// True once six letters are held, so the seventh press is ignored.
		if (searchArr.size() >= 6) {
			return true;
		}
		return false;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// 对话框被取消时停止加载
		videosXMLLoader.cancel();
	}
}
