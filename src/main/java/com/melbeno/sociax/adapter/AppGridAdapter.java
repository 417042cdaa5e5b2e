/*
 * Fills a grid of App cells, each showing the app's name and an icon. setItems must be called
 * before the grid asks for counts or views, because it stores the list and builds the
 * LayoutInflater that getView uses. When the App has an icon URL, the icon comes through
 * ImageLoader: a drawable returned at once is shown right away, and a later one lands through
 * AppImageCallback. Otherwise the icon is a resource id, taken from the App or picked by matching
 * its name against string resources.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.App;
import com.melbeno.sociax.model.ContactList;

public final class AppGridAdapter extends BaseAdapter {
    private Context  context;
    private ContactList items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = new ImageLoader();

    public AppGridAdapter(final Context hostContext) {
        context = hostContext;
    }

    /**
     * Setting a new list also fetches the inflater again, so both are replaced together.
     */
    public void setItems(final ContactList items_) {
        items = items_;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setItems has not been called yet.
        return items.size();
    }

    @Override
    public Object getItem(final int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so an id follows the slot rather than the App in it.
        return i;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup gridParent) {
        AppViewHolder holder = null;
        View view = convertView;
        // A recycled view already carries its holder in the tag, so inflation and findViewById run
        // only once per cell view.
        if (view == null) {
            view = inflater.inflate(R.layout.main_grid_item_text_image, null);

            holder = new AppViewHolder(this);
            holder.nameView = (TextView) view
                    .findViewById(R.id.text_app_name);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.img_app_image);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        App  item = (App) items.get(position);
        // A null row leaves the cell showing whatever it was last bound to.
        if (item != null) {

            holder.app = item;
            // Concatenating with an empty string makes a null name show as the text "null" instead
            // of throwing.
            holder.nameView.setText(item.getName() + "");

            if (item.getIconUrl() != null) {
                String url = item.getIconUrl();

                ImageView appIcon = holder.iconView;
                // The callback keeps this exact ImageView, so a drawable that arrives later is set
                // on it directly.
                Drawable loadedIcon = imageLoader.loadDrawable(url, new AppImageCallback(
                        this, appIcon));
                if (loadedIcon != null) {
                    appIcon.setImageDrawable(loadedIcon);
                }
            } else {
                // The news icon is the default, and it is also what any name without a match below
                // ends up with.
                int resId = R.drawable.weibo_news_normal;
                ImageView appIcon = holder.iconView;
                if (item.getIconResId() == 0) { // 按名称选择内置图标
                    // name.equals throws NullPointerException when the App has no name. For
                    // example, a name equal to the chat string gets my_chat_normal, and the xp
                    // apps title reuses the app center icon.
                    String name = item.getName();
                    if (name.equals(context.getString(R.string.friendnews))) {
                        resId = R.drawable.weibo_news_normal;
                    } else if (name.equals(context.getString(R.string.myinfo))) {
                        resId = R.drawable.my_info_normal;
                    }
                    else if (name.equals(context.getString(R.string.chat))) {
                        resId = R.drawable.my_chat_normal;
                    } else if (name.equals(context.getString(R.string.appcenter))) {
                        resId = R.drawable.app_center_normal;
                    } else if (name.equals(context.getString(R.string.find_firend))) {
                        resId = R.drawable.im_find_normal;
                    } else if (name.equals(context.getString(R.string.myfirend))) {
                        resId = R.drawable.im_myfirend_normal;
                    } else if (name.equals(context.getString(R.string.channel))) {
                        resId = R.drawable.im_channel;
                    } else if (name.equals(context.getString(R.string.weiba))) {
                        resId = R.drawable.im_weiba;
                    } else if (name.equals(context.getString(R.string.checkin))) {
                        resId = R.drawable.im_chenkin;
                    } else if (name.equals(context.getString(R.string.xp_apps_title))) {
                        resId = R.drawable.app_center_normal;
                    } else {
                        resId = R.drawable.weibo_news_normal;
                    }
                    appIcon.setImageResource(resId);
                } else {
                    // A nonzero resource id supplied by the App is used as is, with no name
                    // matching.
                    resId = item.getIconResId();
                    appIcon.setImageResource(resId);
                }

            }

        }
        return view;
    }
}
