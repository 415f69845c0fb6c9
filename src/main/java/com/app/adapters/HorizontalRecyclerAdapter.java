/*
 * Shows the images of one row as a horizontal strip of thumbnails. The constructor picks a single
 * row out of the row list and keeps only that row's image list, so each instance serves one row.
 * Binding puts each image's stored thumbnail bitmap into the item and, on a tap, passes that image
 * back through the ViewImages callback so the owner can show it.
 */
package com.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.util_custom.ImageData;
import com.app.util_custom.ImageRowModel;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.MyViewHolder> {

    //Reference Variable
    private ArrayList<ImageData> horizontalList;
    private Context context;
    private ImageDatabase imageDatabase;
    private String claimNumber;
    ViewImages viewImages;

    public HorizontalRecyclerAdapter(Context context, ArrayList<ImageRowModel> horizontalList, int pos, ViewImages viewImages, String claimNumber) {
        this.context = context;
        // pos must be a valid index into the row list, or get throws IndexOutOfBoundsException.
        this.horizontalList = horizontalList.get(pos).getImageDataArrayList();
        this.viewImages = viewImages;
        this.claimNumber = claimNumber;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage, imageview_delete;

        public MyViewHolder(View view) {
            super(view);
            thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
            imageview_delete = view.findViewById(R.id.imageview_delete);
        }

    }

    //Interface
    public interface ViewImages {
        /**
         * Called from the thumbnail click listener with the image that was tapped.
         */
        void showImageDialog(ImageData showImage);

        void imageDetetionEnabled(final ArrayList<ImageData> imageDataArrayList, String selectedLetter, ArrayList<Integer> indexOfImageSelected, int adapterPosition, boolean isEnabled);
    }

    private void removeImageAtPosition(ImageData imageData) {
        try {
            if (imageDatabase == null) {
                imageDatabase = new ImageDatabase(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.galleryitem_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Looks the item up by the holder's adapter position; the listener below captures this
        // ImageData, so a tap reports the image bound at that time.
        final ImageData imageData = horizontalList.get(holder.getAdapterPosition());
        // The strip shows the ready-made thumbnail bitmap, not the full image; a null thumbnail
        // leaves the view empty.
        Bitmap bitmap = imageData.getBitmapThumbnil();
        holder.thumbImage.setImageBitmap(bitmap);
        holder.thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewImages.showImageDialog(imageData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per image in the chosen row.
        return horizontalList.size();
    }

}
