/*
 * Binds a string array to navigation list rows, reusing each inflated row through a holder kept in
 * the view's tag. Row 0 always shows the fixed label "Latest" with its image strip visible, and
 * every other row shows its array entry with the strip hidden.
 */
package com.dalmelin.videomate.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmelin.videomate.R;

public class NavMenuAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] arrMenu;

    public NavMenuAdapter(Activity activity, int resource,
                          String[] arrMenu) {
        super(activity, resource, arrMenu);
        this.activity = activity;
        this.arrMenu = arrMenu;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Holder holder;

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // child views are looked up once; a recycled row reuses the holder from its tag and skips
        // findViewById.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.nav_menu_list_item, null, true);
            holder = new Holder();
            holder.txtMenuName = (TextView) view.findViewById(R.id.txtMenuName);
            holder.layoutimage= (LinearLayout) view.findViewById(R.id.layoutimage);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // The font is read from assets on every getView call, including calls for recycled rows.
        Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        holder.txtMenuName.setTypeface(fontType);

        // Row 0 never shows arrMenu[0]. The else branch must hide the strip because a recycled
        // view may last have been row 0.
        if (position == 0) {
            holder.layoutimage.setVisibility(View.VISIBLE);
            holder.txtMenuName.setText("Latest");
        } else {
            holder.layoutimage.setVisibility(View.GONE);
            holder.txtMenuName.setText(arrMenu[position]);
        }

        return view;
    }

    private class Holder {
        TextView txtMenuName;
        LinearLayout layoutimage;
    }
}
