/*
 * Hosts a navigation drawer of category names taken from resources, plus one content frame.
 * Picking a row stores the row index and its search word in GlobalApp's static fields, closes the
 * drawer and replaces the frame with a new FirstFragment. On a first start, row 0 is picked
 * automatically. When the activity is re-created with saved state, no pick is made, so the frame
 * keeps the fragment the system restored. The process-wide image loader is set up here before any
 * thumbnail is shown.
 */
package com.dalmelin.videomate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalmelin.videomate.adapter.NavMenuAdapter;
import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.util.GlobalApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The drawer lists the categories; each pick shows a new FirstFragment searching for it.
 */
public class MainActivity extends Activity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private String[] categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The check stops a second onCreate, for example after a rotation, from initialising the
        // shared loader again.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }

        categories = getResources().getStringArray(R.array.categories);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new NavMenuAdapter(this, R.layout.nav_menu_list_item, categories));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });

        if (savedInstanceState == null) {
            selectCategory(0);
        }
    }

    private void selectCategory(int position) {
        GlobalApp.sideMenuPosition = position;
        // Row 0, Latest, searches with no category word.
        GlobalApp.SearchName = position == 0 ? "" : categories[position];
        drawerLayout.closeDrawer(drawerList);
        // replace removes the previous fragment, so only one list is ever in the frame. commit is
        // asynchronous, so the new fragment starts on a later main-loop pass.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new FirstFragment()).commit();
    }
}
