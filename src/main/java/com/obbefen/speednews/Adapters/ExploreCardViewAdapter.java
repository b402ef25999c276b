/*
 * Binds a list of ExploreModule entries to a RecyclerView. onCreateViewHolder inflates an
 * explore_card_view row, and RecyclerViewHolder looks up its quotation and author text views once.
 * onBindViewHolder copies the entry at a position into those views whenever a row is shown or
 * reused. getItemCount reads the list size live, so the adapter must be notified when the list
 * changes.
 */
package com.obbefen.speednews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.speednews.Modules.ExploreModule;
import com.obbefen.speednews.R;

import java.util.ArrayList;

public class ExploreCardViewAdapter extends RecyclerView.Adapter<ExploreCardViewAdapter.RecyclerViewHolder> {

    Context context;
    ArrayList<ExploreModule> quotationArray;

    public LayoutInflater layoutInflater;

    public ExploreCardViewAdapter(Context context, ArrayList<ExploreModule> quotationArray) {
        this.context = context;
        this.quotationArray = quotationArray;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_card_view,parent,false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // The position always falls within 0 to getItemCount() - 1, so get cannot go past the
        // list.
        ExploreModule quotationModule = quotationArray.get(position);
        holder.quotationText.setText(quotationModule.getQuotationText());
        holder.authorText.setText(quotationModule.getAuthorText());
    }

    @Override
    public int getItemCount() {
        return quotationArray.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView quotationText, authorText;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so the repeated binds while scrolling reuse these
            // references instead of searching the view tree again.
            quotationText = itemView.findViewById(R.id.quotation_text);
            authorText = itemView.findViewById(R.id.author_text);
        }
    }
}
