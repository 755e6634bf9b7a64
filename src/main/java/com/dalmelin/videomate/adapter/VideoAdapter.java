/*
 * Shows video results in a RecyclerView, one row per ItemsModel with its title, formatted publish
 * date, thumbnail and play icon. Tapping a row opens VideoDetailActivity with the row's position
 * as an extra. The last bound row shows a progress bar while the static FirstFragment.totalItems
 * count is larger than the number of rows. FirstFragment builds the adapter over its own list, so
 * rows it appends to that list appear after notifyDataSetChanged.
 */
package com.dalmelin.videomate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmelin.videomate.R;
import com.dalmelin.videomate.VideoDetailActivity;
import com.dalmelin.videomate.fragment.FirstFragment;
import com.dalmelin.videomate.model.ItemsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {


    /**
     * Parse pattern for publishedAt strings; see the note in onBindViewHolder for what it accepts.
     */
    final static String ISO8601DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private Activity activity;
    private LayoutInflater inflater;
    private List<ItemsModel> data;
    private final DisplayImageOptions options;
    private String from;

    /**
     * The image options cache thumbnails on disk, honour EXIF orientation and decode with RGB_565,
     * which uses 2 bytes per pixel instead of 4.
     */
    public VideoAdapter(Activity activityMain, List<ItemsModel> data) {
        activity = activityMain;
        inflater = LayoutInflater.from(activityMain);
        this.data = data;
        this.from = from;
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Swaps in a new list and rebinds every row, since notifyDataSetChanged carries no range.
     */
    public void updateList(List<ItemsModel> data, String from) {
        this.data = data;
        this.from = from;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(convertView);
        return viewHolder;
    }

    /**
     * Runs for each row as it scrolls into view, so font loading, date parsing and the image
     * request repeat on every bind.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ItemsModel current = data.get(position);

        Typeface fontType = Typeface.createFromAsset(activity.getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        holder.txtVideoName.setTypeface(fontType);
        holder.txtVideoName.setText(current.getSnippet().getTitle());

        // The pattern has a literal 'Z', so the time is parsed in the default zone, not UTC, and
        // input must carry exactly three fractional digits. Example: "2016-05-01T10:30:00.000Z"
        // shows as "01 May 2016 10:30 AM"; other input is shown as it came.
        SimpleDateFormat dateformat = new SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault());
        Date date = null;
        try {
            date = dateformat.parse(current.getSnippet().getPublishedAt().trim());
            // No locale is given, so month names and AM/PM follow the device default.
            SimpleDateFormat timeFormatter = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            String displayValue = timeFormatter.format(date);
            holder.txtVideoDate.setText(displayValue);
            holder.txtVideoDate.setTypeface(fontType);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw, untrimmed publishedAt string is shown, and the date view
            // keeps whatever typeface it had.
            holder.txtVideoDate.setText(current.getSnippet().getPublishedAt());
        }


        holder.imgPlay.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The snippet, thumbnails and medium entries must all be non-null or binding throws; the
        // loader fetches asynchronously into imgOperator.
        imageLoader.displayImage(current.getSnippet().getThumbnails().getMedium().getUrl(),
                holder.imgOperator, options);

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                // The position is captured when the row is bound and sent as the "position" extra.
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });

        // totalItems is parsed on every bind, so it must already hold a number. Example:
        // totalItems "50" with 20 rows, binding position 19 gives 50 != 20 and 19 == 19, so the
        // bar shows; at position 49 of 50 rows, 50 == 50 hides it.
        if (Integer.parseInt(FirstFragment.totalItems) != position + 1) {
            if (position == getItemCount() - 1) {
                holder.prbar.setVisibility(View.VISIBLE);
            } else {
                holder.prbar.setVisibility(View.GONE);
            }
        } else {
            holder.prbar.setVisibility(View.GONE);
        }
    }

    /**
     * From API 21 the drawable comes through ContextCompat; older versions use the
     * Resources.getDrawable(int) overload.
     */
    public static final Drawable getDrawable(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up each child view once per inflated row so that binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgOperator;
        private final TextView txtVideoName, txtVideoDate;
        private final ProgressBar prbar;
        private final ImageView imgThumb, imgPlay;
        private final LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgOperator = (ImageView) itemView.findViewById(R.id.imgOperator);
            txtVideoName = (TextView) itemView.findViewById(R.id.txtVideoName);
            txtVideoDate= (TextView) itemView.findViewById(R.id.txtVideoDate);
            prbar = (ProgressBar) itemView.findViewById(R.id.prbar);
            imgThumb = (ImageView) itemView.findViewById(R.id.imgThumb);
            imgPlay = (ImageView) itemView.findViewById(R.id.imgPlay);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layoutItem);
        }
    }

    /**
     * Opens a chooser for sending the URL as plain text with a fixed subject.
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the started activity for clearing when the task is
     * reset.
     */
    private void shareTextUrl(Activity activity, String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "See this Video!!");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }


}
