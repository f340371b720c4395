/*
 * Shows the video category grid. On the first resume it fetches the category list through
 * XMLLoader, and the delegate's callbacks switch between the progress bar and the retry image.
 * Loaded categories land in videosBean, and update rebuilds userBean, the list the VideoAdapter
 * actually shows, from the newest loaded entries plus the types saved in VideoDataManager. Tapping
 * a cell opens FatherActivity for the trailing "add" cell or VideoPlayActivity for a category, and
 * the search button opens SearchVideoActivity.
 */
package com.ezen.cntv.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ezen.cntv.R;
import com.ezen.cntv.base.BaseActivity;
import com.ezen.cntv.base.CONNECT;
import com.ezen.cntv.base.IXMLLoader;
import com.ezen.cntv.base.XMLLoader;
import com.ezen.cntv.database.VideoDataManager;
import com.ezen.cntv.player.VideoPlayActivity;
import com.ezen.cntv.ui.ToastBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoActivity extends BaseActivity {

    private ProgressBar bar;
    private ImageView erroRefresh;
    private GridView listView;
    private VideoAdapter videoAdapter;

    /**
     * Raw category list from the last successful load; FatherActivity receives it whole.
     */
    private List<Map<String, String>> videosBean;
    /**
     * What the grid shows. The adapter holds this same list object, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<Map<String, String>> userBean;

    private XMLLoader videosXMLLoader;

    private IXMLLoader XMLLoaderDelegate = new IXMLLoader() {

        @Override
        public void loadErr() {
            // 8 is View.GONE and 0 is View.VISIBLE, so the spinner hides and the retry image
            // appears.
            VideoActivity.this.bar.setVisibility(8);
            VideoActivity.this.erroRefresh.setVisibility(0);
        }

        public void loadComplate(ArrayList<Map<String, String>> loadItem, Boolean isNextPage) {
            VideoActivity.this.bar.setVisibility(8);
            VideoActivity.this.erroRefresh.setVisibility(8);
            // The contents are replaced rather than appended, so a retried load does not duplicate
            // categories.
            VideoActivity.this.videosBean.clear();
            VideoActivity.this.videosBean.addAll(loadItem);
            VideoActivity.this.update();
        }
    };
    private ImageButton searchBtn;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Static flag that other code can set; onResume consumes it and rebuilds the grid once.
     */
    public static Boolean isupdate = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_video);
        // The loader is given the XML element names to collect into each item map, and these are
        // the keys the adapter and the click handler read.
        this.videosXMLLoader = new XMLLoader(this);
        ArrayList<String> s = new ArrayList<String>();
        s.add("id");
        s.add("classificationphoto");
        s.add("level");
        s.add("fatherid");
        s.add("classificationname");
        s.add("classificationurl");
        this.videosXMLLoader.setElements(s);
        this.videosXMLLoader.setTag("CNCF");
        this.videosXMLLoader.setXmlLoaderDelegate(XMLLoaderDelegate);
        this.listView = (GridView) findViewById(R.id.gridview);
        this.videosBean = new ArrayList<Map<String, String>>();
        this.userBean = new ArrayList<Map<String, String>>();
        this.videoAdapter = new VideoAdapter(this, this.userBean, this.listView, this);
        this.listView.setAdapter(this.videoAdapter);
        this.erroRefresh = (ImageView) findViewById(R.id.video_erro_refresh);
        this.bar = (ProgressBar) findViewById(R.id.tab_video_progress);
        this.searchBtn = (ImageButton) findViewById(R.id.search_btn);
        this.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VideoActivity.this.getApplicationContext(), SearchVideoActivity.class);
                VideoActivity.this.startActivity(i);
            }
        });
        this.erroRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoActivity.this.erroRefresh.setVisibility(8);
                VideoActivity.this.startLoad();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i;
                // VideoAdapter sets these tags: "add" on the trailing cell and the category id
                // string on every other cell.
                if (((String) view.getTag()).equalsIgnoreCase("add")) {
                    i = new Intent(VideoActivity.this.getApplicationContext(), FatherActivity.class);
                    // videosBean is an ArrayList, which is Serializable, so the full loaded list
                    // can travel as an extra.
                    i.putExtra("SETBEAN", (Serializable) VideoActivity.this.videosBean);
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    VideoActivity.this.startActivity(i);
                    return;
                }
                i = new Intent(VideoActivity.this.getApplicationContext(), VideoPlayActivity.class);
                // position indexes userBean because the adapter's data cells follow that list in
                // order; the add cell sits past its end and is handled above.
                i.putExtra("VideoListURL", CONNECT.getVideoListXML((String) ((Map) VideoActivity.this.userBean.get(position))
                        .get("id")));
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                VideoActivity.this.startActivity(i);
            }
        });
    }

    /**
     * Shows the spinner and hides the retry image, then cancels the loader's current request
     * before asking again for the category type list.
     */
    private void startLoad() {
        this.bar.setVisibility(0);
        this.erroRefresh.setVisibility(8);
        this.videosXMLLoader.cancel();
        this.videosXMLLoader.upLoad(CONNECT.getVideoTypeList());
    }

    protected void onResume() {
        super.onResume();
        // The grid has no child views before its first layout, so the first resume starts the
        // load. Later resumes rebuild the list only when isupdate is set.
        if (this.listView.getChildCount() == 0) {
            startLoad();
        } else if (isupdate) {
            isupdate = false;
            update();
        }
    }

    // The last two loaded categories come first, followed by the user's saved ones
    private void update() {
        this.userBean.clear();
        // With fewer than two loaded categories, only those loaded come first.
        if (this.videosBean.size() > 0) {
            // Example: loaded [A, B, C] gives userBean [C, B], followed by the saved types.
            this.userBean.add(this.videosBean.get(this.videosBean.size() - 1));
        }
        if (this.videosBean.size() > 1) {
            this.userBean.add(this.videosBean.get(this.videosBean.size() - 2));
        }
        this.userBean.addAll(VideoDataManager.getManager().selectVideoType(this));
        // The grid then picks up the refilled userBean plus the add cell that the adapter appends.
        this.videoAdapter.notifyDataSetChanged();
    }

    public void onBackPressed() {
        // Example: a first press at time t shows the toast and stores t. A second press at t+1500
        // ms exits, while one at t+2500 ms shows the toast again.
        if (System.currentTimeMillis() - this.exitTime > 2000) {
            View exitView = getLayoutInflater().inflate(R.layout.toast_bar, null);
            new ToastBar(this).showToast(exitView, getResources().getString(R.string.exit_app));
            this.exitTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
        // ExitApp runs after the default back handling has finished this activity.
        BaseActivity.ExitApp();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.videosBean.clear();
        this.userBean.clear();

    }

}
