/*
 * Shows one search result, with its title and high-resolution thumbnail. The result is chosen by
 * the "position" int extra, an index into FirstFragment's static videoItems list. The play control
 * copies that index into GlobalApp.itemPosition and starts VideoViewActivity with an intent that
 * carries no extras, so the player learns the video only from that shared field.
 */
package com.dalmelin.videomate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.model.ItemsModel;
import com.dalmelin.videomate.util.GlobalApp;
import com.dalmelin.videomate.util.VideoViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The tapped row's title and high thumbnail, with a control that plays it.
 */
public class VideoDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        // A missing extra gives 0, the first row. The index must lie inside the already loaded
        // videoItems, as get throws for one past its end.
        final int position = getIntent().getIntExtra("position", 0);
        ItemsModel item = FirstFragment.videoItems.get(position);
        ((TextView) findViewById(R.id.txtTitle)).setText(item.getSnippet().getTitle());
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getHigh().getUrl(),
                (ImageView) findViewById(R.id.imgThumbnail));

        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalApp.itemPosition = position;
                startActivity(new Intent(VideoDetailActivity.this, VideoViewActivity.class));
            }
        });
    }
}
