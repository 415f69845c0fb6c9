/*
 * Lists image rows vertically, each with its title and, when it already holds images, a nested
 * horizontal strip of thumbnails. Binding a row creates a fresh HorizontalRecyclerAdapter, handing
 * it the shared row list, the row's position, the ViewImages callback and the claim number, so
 * thumbnail taps reach the callback the caller supplied. Tapping a title reports the row to
 * RecyclerItemClickListener with type "M" and count 1. Rows with no images get their nested list
 * cleared.
 */
package com.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.util_custom.ImageRowModel;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class MandatoryImagesAdapter extends RecyclerView.Adapter<MandatoryImagesAdapter.CaptureImageViewHolder> {

    private Context mcontext;
    private ArrayList<ImageRowModel> imageRowModelList;
    private HorizontalRecyclerAdapter.ViewImages viewImages;
    private final RecyclerItemClickListener recyclerItemClickListener;
    private String claimNumber;

    public MandatoryImagesAdapter(Context mcontext, ArrayList<ImageRowModel> imageRowModelList,
                                  RecyclerItemClickListener recyclerItemClickListener, HorizontalRecyclerAdapter.ViewImages viewImages,
                                  String claimNumber) {
        this.mcontext = mcontext;
        this.imageRowModelList = imageRowModelList;
        this.viewImages = viewImages;
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.claimNumber = claimNumber;
    }

    @Override
    public CaptureImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_images_item, parent, false);
        return new CaptureImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CaptureImageViewHolder holder, int position) {
        // With a null or empty list nothing is bound, so the row's views keep whatever they showed
        // before.
        if (imageRowModelList != null && imageRowModelList.size() > 0) {
            final ImageRowModel imageRowModel = imageRowModelList.get(holder.getAdapterPosition());
            holder.textview_image_name.setText(imageRowModel.getImageTitle());
            holder.textview_image_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the adapter position at tap time, so the reported pos follows the
                    // row even after items above it move; imageRowModel itself was captured at
                    // bind time.
                    recyclerItemClickListener.onMandatoryItemClick("M", imageRowModel, 1, holder.getAdapterPosition());
                }
            });

            if (imageRowModelList.get(position).getImageDataArrayList().size() > 0) {
                // mcontext must be an Activity here or the cast throws ClassCastException.
                LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager((Activity) mcontext, LinearLayoutManager.HORIZONTAL, false);
                holder.horizonatal_recyclerview.setLayoutManager(horizontalLayoutManagaer);
                // A new adapter on each bind picks the row's images by holder position, so the
                // strip matches the row being shown.
                HorizontalRecyclerAdapter horizontalAdapter = new HorizontalRecyclerAdapter(mcontext, imageRowModelList, holder.getAdapterPosition(), viewImages, claimNumber);
                holder.horizonatal_recyclerview.setAdapter(horizontalAdapter);
            } else {
                // A recycled row must not keep the thumbnails of the row it showed before.
                holder.horizonatal_recyclerview.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null here: size is read without the check used in onBindViewHolder.
        return imageRowModelList.size();
    }

    public class CaptureImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageview_thumbnill;
        private TextView textview_image_name;
        private RecyclerView horizonatal_recyclerview;
        private Button btn_view_images, btn_add_images;
        private ImageView imageview_delete_thumbnils;

        private CaptureImageViewHolder(View itemView) {
            super(itemView);
            imageview_thumbnill = itemView.findViewById(R.id.imageview_thumbnill);
            textview_image_name = itemView.findViewById(R.id.textview_image_name);
            imageview_delete_thumbnils = itemView.findViewById(R.id.imageview_delete_thumbnils);

            // Nested list that onBindViewHolder fills with a HorizontalRecyclerAdapter or clears.
            horizonatal_recyclerview = itemView.findViewById(R.id.horizonatal_recyclerview);
        }
    }

    public interface RecyclerItemClickListener {
        /**
         * imageType is "M" and imageCount is 1 for every call made from this adapter; pos is the
         * row's adapter position at tap time.
         */
        void onMandatoryItemClick(String imageType, ImageRowModel imageRowModel, int imageCount, int pos);
    }
}
