/*
 * Binds one category's cheat maps to RecyclerView rows, each with a title, a description and a
 * code area. The code area shows either the code text, when the adapter was built with isPc true,
 * or the comma-separated code turned into a grid of drawable images. Map values are read through
 * getData, which gives null for a bad position or a missing entry.
 */
package com.BelleTec.GTACheats1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder to create the code
     * views, so a holder must be created before any binding.
     */
    private Context context;
    private Boolean isPc = false;
    private ArrayList<Map<String, Object>> cheatArrList;

    ListingAdapter(ArrayList<Map<String, Object>> cheatArrList, Boolean isPc) {
        this.cheatArrList = cheatArrList;
        this.isPc = isPc;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        GridLayout codeView;

        MyViewHolder(View view) {
            super(view);
            title       = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            codeView    = (GridLayout)view.findViewById(R.id.code_view);
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.code_item, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(getData(position, PlistParser.Keys.NAME));
        holder.description.setText(getData(position, PlistParser.Keys.DESCRIPTION));
        // Holders are recycled, so the code views from the row bound before must be removed, or
        // images would pile up across rows.
        holder.codeView.removeAllViewsInLayout();

        if (!isPc) {
            try {
                // Each comma-separated token is taken as a drawable name in this package. When
                // getData returns null, split throws, and the catch below leaves the code area
                // empty.
                String pureCode[] = getData(position, PlistParser.Keys.CODE).split(",");
                DisplayMetrics displayMetrics = holder.codeView.getResources().getDisplayMetrics();

                // One column per 40dp of screen width
                holder.codeView.setColumnCount((int) Math.abs(displayMetrics.widthPixels / displayMetrics.density / 40.0F));
                for (String aPureCode : pureCode) {
                    ImageView img = new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    img.setImageResource(context.getResources().getIdentifier(aPureCode, "drawable", context.getPackageName()));
                    holder.codeView.addView(img);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // In text mode the whole code string is shown as one bold italic line, with no
            // splitting.
            TextView txtV = new TextView(context);
            txtV.setText(getData(position, PlistParser.Keys.CODE));
            txtV.setTextSize(18);
            txtV.setPadding(5, 15, 5, 15);
            txtV.setTypeface(null, Typeface.BOLD_ITALIC);
            txtV.setTextColor(Color.DKGRAY);

            holder.codeView.setPadding(5, 15, 5, 15);
            holder.codeView.addView(txtV);
        }
    }

    // Return the size of the RecyclerView
    @Override
    public int getItemCount() {
        return cheatArrList.size();
    }

    private String getData(int position, PlistParser.Keys key) {
        String result = null;
        try {
            // key.str_ is the map key for the field. A missing key makes get return null and
            // toString throw, and both that and a bad position are caught, returning null.
            result = cheatArrList.get(position).get(key.str_).toString();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return result;
    }
}
