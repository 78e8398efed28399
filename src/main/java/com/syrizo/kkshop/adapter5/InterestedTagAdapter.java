/*
 * Shows a list of tags, each with an icon, a name and a checkbox that reflects the tag's follow
 * flag. Tapping the checkbox writes the new state back into the TagVo through TagCheckListener.
 * setTags copies tags into the adapter's own list. getTags returns that same list, so a caller can
 * read the follow choices after the user changes them.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class InterestedTagAdapter extends BaseAdapter {

  private List<TagVo> tags;
  private Context context;

  public InterestedTagAdapter(Context context) {

    this.context = context;
    tags = new ArrayList<>();
  }

  public void setTags(List<TagVo> t) {

    tags.clear();
    // A null argument throws here. The widget is not notified, so the caller must refresh it after
    // setting tags.
    tags.addAll(t);
  }

  @Override public int getCount() {

    return tags.size();
  }

  @Override public Object getItem(int position) {

    return tags.get(position);
  }

  @Override public long getItemId(int position) {

    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    TagViewHolder holder;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.activit_interested_tag_item, null);
      holder = new TagViewHolder();
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv);
      holder.name = (TextView) convertView.findViewById(R.id.tv_name);
      convertView.setTag(holder);
    } else {
      holder = (TagViewHolder) convertView.getTag();
    }
    TagVo tag = tags.get(position);
    // The checked state is set on every bind because a recycled row still carries the previous
    // tag's state.
    if (tag.isfollow()) {
      holder.checkBox.setChecked(true);
    } else {
      holder.checkBox.setChecked(false);
    }
    // A fresh listener on each bind ties the checkbox to the tag now shown rather than the tag the
    // recycled row held before.
    holder.checkBox.setOnClickListener(new TagCheckListener(this, tag));
    AppUtils2.displayImage2(tag.getImg(), holder.icon);
    holder.name.setText(tag.getName());
    return convertView;
  }

  static class TagViewHolder {

    private ImageView icon;
    private TextView name;
    private CheckBox checkBox;
  }

  public List<TagVo> getTags() {

    return tags;
  }
}
