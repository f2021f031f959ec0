/*
 * Builds the page's content as a vertical list of the other pages: the entries of
 * getActivityClasses minus the page itself, each shown by its manifest label and opened with
 * openPage on a tap.
 */
package com.ixlerel.dev637521.app866536;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page whose content lists the app's other pages by their labels; a tap opens one.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    @Override
    protected void inflateContentLayout() {
        setContentView(R.layout.dashboard_main);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        final List<String> pages = new ArrayList<String>();
        // Entries are compared as full class names, package plus entry, so the current page never
        // lists itself.
        String self = getClass().getName();
        for (String page : getActivityClasses()) {
            if (!self.equals(getPackageName() + "." + page)) {
                pages.add(page);
            }
        }
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // A bare holder is enough because the row is the TextView itself, cast back in
                // onBindViewHolder.
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(getPageLabel(pages.get(position)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than captured at bind, so the
                        // row opens the page it shows now even if rows have shifted since.
                        openPage(pages.get(holder.getAdapterPosition()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
    }
}
