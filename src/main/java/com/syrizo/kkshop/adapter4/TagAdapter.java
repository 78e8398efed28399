/*
 * Binds a list of strings to RecyclerView rows that each show one tag text, and reports the tapped
 * row's position to listener through TagItemClickListener. onCreateViewHolder and onBindViewHolder
 * forward to createTagHolder and bindTagHolder, which do the work.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyder.kkshop.R;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        // Keeps the caller's list itself, and getTags returns that same list, so edits made
        // through either are seen by the adapter.
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagHolder((TagViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout is built without the RecyclerView's
        // layout params.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_choicetage_item, null));
    }

    public void bindTagHolder(TagViewHolder holder, int pos) {
        holder.tagText.setText(this.tags.get(pos));
        // A new listener is built on each bind so that it carries the position this holder now
        // shows.
        holder.tagText.setOnClickListener(new TagItemClickListener(this, pos));
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Package-private so TagItemClickListener can reach it; it stays null until setListener is
     * called.
     */
    OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
