/*
 * Shows a bitmap in a zoomable TouchImageView inside a dialog window sized to five sixths of the
 * screen, closed by its close icon rather than by back presses or outside touches. newInstance
 * stores the title, bitmap and context through setters before the fragment is shown. onCreateView
 * puts the bitmap into the view and wires the close icon, and onCreateDialog removes the title bar
 * and turns off cancelling. onResume then sizes the window.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.app.util_custom.TouchImageView;
import com.bajajallianz.iinspect.R;

public class ImageViewerDialogFragment extends DialogFragment implements View.OnClickListener {

    private AppCompatImageView imageViewDisplay;
    TouchImageView imageview_viewed_image;
    private AppCompatImageView imageViewClose;
    private String title;

    private Bitmap bitmap = null;
    /**
     * Both stay zero until the first onResume, which runs after the first onCreateView. The max
     * width and height are therefore applied only to a view created again later on this same
     * instance.
     */
    int windowidth, windoHeight = 0;
    Context context;


    public static ImageViewerDialogFragment newInstance(Context context, String title, Bitmap bitmap) {
        ImageViewerDialogFragment dialog = new ImageViewerDialogFragment();
        dialog.setTitle(title);
        dialog.setCurrentImage(bitmap);
        dialog.setContext(context);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_view_image, container, false);


        imageview_viewed_image = (TouchImageView) view.findViewById(R.id.imageview_viewed_image);
        if (bitmap != null) {
            imageview_viewed_image.setImageBitmap(bitmap);

        }
        if (windowidth > 0)
            imageview_viewed_image.setMaxWidth(windowidth);
        if (windoHeight > 0)
            imageview_viewed_image.setMaxHeight(windoHeight);

        ImageView imageview_close = (ImageView) view.findViewById(R.id.imageview_close);
        imageview_close.setOnClickListener(this);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Set on the fragment, which applies its own flag to the dialog once the dialog is set up.
        setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // requestFeature must run before the window gets content, which the fragment adds
            // after this method returns; calling it later makes the platform throw.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        int screenWidth, screenHeight;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Integer math multiplies before dividing: a 1080×1920 screen gives a 900×1600 window.
        windowidth = screenWidth * 5 / 6;
        windoHeight = screenHeight * 5 / 6;
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(windowidth, windoHeight);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Recycles the bitmap held before, so no other code may still draw it. Passing null clears the
     * image, and onCreateView then sets none.
     */
    public void setCurrentImage(Bitmap bitmap) {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        getDialog().dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
