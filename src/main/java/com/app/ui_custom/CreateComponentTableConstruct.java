/*
 * Builds the rows of form-like screens in code and appends each one to a TableLayout that the
 * caller supplies. Each row is either inflated from a layout or created directly, then filled in.
 * A caller usually starts with createStandardTable, nests rounded or collapsible sub-tables into
 * it with addStandardTable or addCollapseableSection, and then adds headers, input rows, buttons,
 * seek bars, lists and scale bars to whichever table each call returns. Most add methods return
 * the view the caller still needs, such as an EditText, Button or the RadioButtons, so listeners
 * and values can be attached afterwards. Widget pairs built by CreateComponents arrive as Object
 * arrays, and the casts here read the container from slot 0 and the widget from slot 1.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bajajallianz.iinspect.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Helper reached through one shared instance; its only field is that instance, and every method
 * takes the Context it needs, so nothing is carried between calls.
 */
public class CreateComponentTableConstruct {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static CreateComponentTableConstruct createComponentTableConstruct = new CreateComponentTableConstruct();

    /**
     * Private so that the static instance is the only one.
     */
    private CreateComponentTableConstruct() {
    }

    public static CreateComponentTableConstruct getInstance() {
        return createComponentTableConstruct;
    }

    //Inflate Tabel layout and return the table
    public TableLayout createStandardTable(Context appContext) {

        // Root table for a screen. Column 1 stretches and column 0 may shrink, so in two-column
        // rows the second column takes the spare width and the first narrows when its text is
        // long.
        TableLayout propTableLayout = new TableLayout(appContext);
        TableLayout.LayoutParams standardParams = new TableLayout.LayoutParams();
        standardParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        standardParams.height = TableLayout.LayoutParams.WRAP_CONTENT;
        standardParams.gravity = Gravity.CENTER_HORIZONTAL;
        standardParams.setMargins(0, 0, 0, 0);
        propTableLayout.setLayoutParams(standardParams);
        propTableLayout.setPadding(4, 8, 4, 8);
        propTableLayout.setColumnStretchable(1, true);
        propTableLayout.setColumnShrinkable(0, true);
        propTableLayout.setBackgroundResource(android.R.color.transparent);

        // A zero-sized, focusable layout is added as the first child and asks for focus. This way
        // it holds the initial focus instead of the first input row added later, and at 0 by 0 it
        // takes no space.
        LinearLayout bg = CreateComponents.getInstance().getStandardLinearLayout(appContext);
        bg.setFocusable(true);
        bg.setFocusableInTouchMode(true);
        bg.requestFocus();
        bg.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        propTableLayout.addView(bg);
        return propTableLayout;
    }

    /**
     * Convenience overload with zero padding on all sides.
     */
    public TableLayout addStandardTable(Context appContext, TableLayout propTableLayout) {
        int[] padding = {0, 0, 0, 0};
        return addStandardTable(appContext, propTableLayout, padding);
    }

    /**
     * padding must hold at least four values in left, top, right, bottom order; a shorter array
     * throws ArrayIndexOutOfBoundsException. The new table is attached to propTableLayout before
     * it is returned, so callers add rows to the returned child, not to the parent.
     */
    public TableLayout addStandardTable(Context appContext,  TableLayout propTableLayout, int padding[]) {

        TableLayout newChildTableLayout = new TableLayout(appContext);
        TableLayout.LayoutParams standardParams = new TableLayout.LayoutParams();
        standardParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        standardParams.height = TableLayout.LayoutParams.WRAP_CONTENT;
        standardParams.gravity = Gravity.CENTER_HORIZONTAL;
        newChildTableLayout.setLayoutParams(standardParams);

        newChildTableLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
        newChildTableLayout.setBackgroundResource(R.drawable.cell_shape_round_edges);
        propTableLayout.addView(newChildTableLayout);

        return newChildTableLayout;
    }

    /**
     * Default gap of 8 pixels.
     */
    public void addStandardSpacing(Context appContext, TableLayout tableLayout) {
        addStandardSpacing(appContext, tableLayout, 8);
    }

    /**
     * height is in raw pixels because layout params take pixels; the empty layout only takes
     * vertical space.
     */
    public void addStandardSpacing(Context appContext, TableLayout tableLayout, int height) {
        LinearLayout spacing = new LinearLayout(appContext);
        spacing.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        tableLayout.addView(spacing);
    }

    /**
     * The header gets the HeaderColor background only when TableCollapseable is false. When it is
     * true, the header keeps whatever background the inflated layout defines.
     */
    public TextView addStandardHeader(Context appContext, TableLayout tableLayout, String Header, boolean TableCollapseable) {

        TextView header = (TextView) LayoutInflater.from(appContext).inflate(R.layout.table_row_header, null);
        if (!TableCollapseable) {
            header.setBackgroundColor(appContext.getResources().getColor(R.color.HeaderColor));
        }
        header.setText(Header);
        tableLayout.addView(header);
        return header;
    }

    /**
     * Inflates a labeled search row, adds it to the table and returns only its EditText, so the
     * caller attaches its own text watcher or listener.
     */
    public EditText addSearchableView(Context appContext, TableLayout tableLayout, String hint) {

        LinearLayout searchView = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.table_row_searchable, null);

        TextView searchViewhint = searchView.findViewById(R.id.id_searchable_tv);
        searchViewhint.setText(hint);

        EditText searchBar = searchView.findViewById(R.id.id_searchable_et);
        tableLayout.addView(searchView);
        return searchBar;
    }

    /**
     * Unlike the header, the footer always gets the HeaderColor background.
     */
    public void addStandardFotter(Context appContext, TableLayout tableLayout, String footer) {
        TextView footertv = (TextView) LayoutInflater.from(appContext).inflate(R.layout.table_row_fotter, null);
        footertv.setBackgroundColor(appContext.getResources().getColor(R.color.HeaderColor));
        footertv.setText(footer);
        tableLayout.addView(footertv);
    }

    /**
     * Shows only the message; the value field is added but hidden.
     */
    public EditText addStandardInfo(final Context appContext, final TableLayout tbl, String msg) {
        return addStandardInfo(appContext, tbl, msg, "", false);
    }

    /**
     * Shows the message with value beside it; a null value is shown as an empty field.
     */
    public EditText addStandardInfo(final Context appContext, final TableLayout tbl, String msg, String value) {
        return addStandardInfo(appContext, tbl, msg, value, true);
    }

    /**
     * Shared body of the two info overloads; showValue decides whether the EditText is visible.
     * The EditText is added even when hidden, so callers can later set its text or make it
     * visible.
     */
    private EditText addStandardInfo(final Context appContext, final TableLayout tbl, String msg, String value, boolean showValue) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.table_row_info_lin_lyt, null);

        TextView textInfo = tableRowLinLyt.findViewById(R.id.tableRow_txtView);
        textInfo.setText(msg);
        addRowStandardBackground(appContext, tableRowLinLyt);

        // The field is display-only. setFocusable(false) runs after setFocusableInTouchMode(true),
        // and on Android it also clears touch-mode focusability, so the user cannot focus the
        // field to type. Reordering these calls would change that. The gray text marks it as a
        // value rather than an input.
        EditText et = tableRowLinLyt.findViewById(R.id.tableRow_EditText);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setFocusableInTouchMode(true);
        et.setBackgroundResource(R.drawable.bg_textview_selector);
        et.setFocusable(false);
        et.setMaxLines(0);
        et.setSingleLine(false);
        et.setTextColor(Color.GRAY);


        if (showValue == false) {
            et.setVisibility(View.GONE);
        } else {
            et.setVisibility(View.VISIBLE);
            if (value == null) {
                et.setText("");
            } else {
                et.setText(value);
            }
        }
        tbl.addView(tableRowLinLyt);
        return et;
    }

    /**
     * Overload with no custom leading icon; 0 means none.
     */
    public EditText addStandardEditText(final Context appContext, final TableLayout tbl, String msg, View.OnClickListener listener) {
        return addStandardEditText(appContext, tbl, msg, listener, 0);
    }

    /**
     * Builds a row with a label and a text input. An empty msg hides the label, and msg must not
     * be null because equals is called on it. A drawableStartId of 0 or -1 leaves the icon that
     * the inflated layout already shows.
     */
    public EditText addStandardEditText(final Context appContext, final TableLayout tbl, String msg, View.OnClickListener listener, int drawableStartId) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.table_row_edit_txt_lin_lyt, null);

        TextView textMsg = tableRowLinLyt.findViewById(R.id.tableRow_textMsg);
        textMsg.setText(msg);
        if (msg.equals("")) {
            textMsg.setVisibility(View.GONE);
        }
        addRowStandardBackground(appContext, tableRowLinLyt);

        EditText et = tableRowLinLyt.findViewById(R.id.tableRow_EditText);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setFocusableInTouchMode(true);
        et.setFocusable(true);
        if (drawableStartId != 0 && drawableStartId != -1) {
            ImageView drawImg = tableRowLinLyt.findViewById(R.id.tableRow_editTextImage);
            drawImg.setImageResource(drawableStartId);
        }
        // A non-null listener turns the row into a picker. The field cannot take focus, so taps go
        // to the click listener instead of opening the keyboard, and the hint reads "Select". The
        // search icon is set after any drawableStartId, so passing both an icon id and a listener
        // shows the search icon.
        if (listener != null) {
            et.setOnClickListener(listener);
            et.setHint("Select");
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
            ImageView search = tableRowLinLyt.findViewById(R.id.tableRow_editTextImage);
            search.setImageResource(android.R.drawable.ic_menu_search);
        }
        tbl.addView(tableRowLinLyt);
        return et;
    }

    public LinearLayout addStandardEditTextLL(final Context appContext, final TableLayout tbl, String msg, View.OnClickListener listener) {
        return addStandardEditTextLL(appContext, tbl, msg, listener, 0);
    }

    /**
     * Same row as addStandardEditText, but it returns the whole row, so callers find the EditText
     * through R.id.tableRow_EditText. Here only 0 means no custom icon, and the field also gets
     * the selector background.
     */
    public LinearLayout addStandardEditTextLL(final Context appContext, final TableLayout tbl, String msg, View.OnClickListener listener, int drawStartId) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.table_row_edit_txt_lin_lyt, null);

        TextView textMsg = tableRowLinLyt.findViewById(R.id.tableRow_textMsg);
        textMsg.setText(msg);
        if (msg.equals("")) {
            textMsg.setVisibility(View.GONE);
        }
        addRowStandardBackground(appContext, tableRowLinLyt);

        EditText et = tableRowLinLyt.findViewById(R.id.tableRow_EditText);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setFocusableInTouchMode(true);
        et.setFocusable(true);
        et.setBackgroundResource(R.drawable.bg_textview_selector);

        if (drawStartId != 0) {
            ImageView drawImg = tableRowLinLyt.findViewById(R.id.tableRow_editTextImage);
            drawImg.setImageResource(drawStartId);
        }
        if (listener != null) {
            et.setOnClickListener(listener);
            et.setHint("Select");
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
            ImageView search = tableRowLinLyt.findViewById(R.id.tableRow_editTextImage);
            search.setImageResource(android.R.drawable.ic_menu_search);
        }
        tbl.addView(tableRowLinLyt);
        return tableRowLinLyt;
    }


    public ToggleButton addStandardToggleButton(Context context, TableLayout tbl, String onTxt, String offTxt, CompoundButton.OnCheckedChangeListener listener) {

        // The casts expect CreateComponents to return the container layout at index 0 and the
        // ToggleButton at index 1; only the container is added to the table.
        Object[] data = CreateComponents.getInstance().getStandardToggleButtonLinLyt(context, onTxt, offTxt, listener);
        tbl.addView((LinearLayout) data[0]);
        return (ToggleButton) data[1];
    }

    public Button addStandardButton(Context context, TableLayout tbl, String btnTxt, View.OnClickListener listener) {

        // Same slot order as the toggle row, container first and Button second;
        // getStandardButtonLinLyt takes the context as its last argument.
        Object[] data = CreateComponents.getInstance().getStandardButtonLinLyt(btnTxt, listener, context);
        tbl.addView((LinearLayout) data[0]);
        return (Button) data[1];
    }


    /**
     * A divider one pixel high in HeaderColor that spans the table width. The params are passed to
     * addView, so they act as the child's table params.
     */
    public View addStandardLine(Context appContext, TableLayout tableLayout) {

        TableLayout.LayoutParams param = new TableLayout.LayoutParams();
        param.width = TableLayout.LayoutParams.MATCH_PARENT;
        param.height = 1;

        View iv = new View(appContext);
        iv.setBackgroundColor(appContext.getResources().getColor(R.color.HeaderColor));
        tableLayout.addView(iv, param);
        return iv;
    }

    /**
     * Wraps any view in a layout padded by 5 pixels on each side before adding it. v must not
     * already have a parent, or addView throws IllegalStateException.
     */
    public void addViewStandardBackground(Context context, TableLayout tbl, View v) {
        LinearLayout lin = CreateComponents.getInstance().getStandardLinearLayout(context);
        lin.setPadding(5, 5, 5, 5);
        lin.addView(v);
        addRowStandardBackground(context, lin);
        tbl.addView(lin);
    }

    /**
     * Builds a labeled row that holds a radio group and returns the group's buttons, so callers
     * can read or set the selection.
     */
    public ArrayList<RadioButton> addRadioButton(Context context, TableLayout tableLayout, String header, String[] options) {

        TableRow tableRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.table_row_header_container, null);

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = TableRow.LayoutParams.MATCH_PARENT;
        layoutParams.height = TableRow.LayoutParams.WRAP_CONTENT;

        TextView label = (TextView) tableRow.findViewById(R.id.tableRow_textMsg);
        label.setText(header);
        addRowStandardBackground(context, tableRow);

        Object data[];

        RelativeLayout pointerRelLyt = (RelativeLayout) tableRow.findViewById(R.id.tableRowContainer);
        ArrayList<RadioButton> radioButtonArrayList;

        // More than two options stack vertically, otherwise they sit side by side. For example,
        // three options give a vertical group and two give a horizontal one.
        if (options.length > 2) {
            data = CreateComponents.getInstance().getStandardRadioGroup(context, options, RadioGroup.VERTICAL);
        } else {
            data = CreateComponents.getInstance().getStandardRadioGroup(context, options, RadioGroup.HORIZONTAL);
        }
        // The unchecked cast expects CreateComponents to return the RadioGroup at index 0 and the
        // button list at index 1.
        radioButtonArrayList = (ArrayList<RadioButton>) data[1];
        pointerRelLyt.addView((RadioGroup) data[0]);

        tableLayout.addView(tableRow, layoutParams);
        return radioButtonArrayList;
    }


    /**
     * Overload that gives the header a flat HeaderColor background instead of a rounded top edge.
     */
    public TableLayout addCollapseableSection(Context context, String Header, TableLayout tableLayout, boolean startsAsCollapsed) {
        return addCollapseableSection(context, Header, tableLayout, startsAsCollapsed, false);
    }


    /**
     * Returns the inner table, not the wrapper, so content added to it is what the header shows
     * and hides. The wrapper, holding both the header strip and the inner table, is attached to
     * tableLayout at the end.
     */
    public TableLayout addCollapseableSection(Context context, String Header, TableLayout tableLayout, boolean startsAsCollapsed, boolean startsAsTopEdgeRounded) {

        LinearLayout mainLayout = CreateComponents.getInstance().getStandardLinearLayout(context);

        // Adding Heading
        CollapseableActionLinearLayout tlh = new CollapseableActionLinearLayout(context);
        tlh.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tlh.setPadding(0, 8, 0, 8);
        tlh.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(tlh);

        //Adding Collapseable Table
        TableLayout childLayout = new TableLayout(context);
        TableLayout.LayoutParams standardParams = new TableLayout.LayoutParams();
        standardParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        standardParams.height = TableLayout.LayoutParams.WRAP_CONTENT;
        standardParams.gravity = Gravity.CENTER_HORIZONTAL;
        childLayout.setLayoutParams(standardParams);
        childLayout.setPadding(0, 4, 0, 0);
        mainLayout.addView(childLayout);

        // Starting collapsed only sets the inner table to GONE, so the first tap on the header
        // runs the show path.
        if (startsAsCollapsed) {
            childLayout.setVisibility(View.GONE);
        }
        if (startsAsTopEdgeRounded) {
            tlh.setBackgroundResource(R.drawable.cell_shape_top);
        } else {
            tlh.setBackgroundColor(context.getResources().getColor(R.color.HeaderColor));
        }

        // Adding collapse icon and heading text view
        LinearLayout iconLL = new LinearLayout(context);
        // Fixed slot of 22 by 22 pixels for the collapse icon.
        iconLL.setLayoutParams(new LinearLayout.LayoutParams(22, 22));
        iconLL.setGravity(Gravity.CENTER_VERTICAL);
        tlh.addView(iconLL);
        ImageView decoratorImage = new ImageView(context);
        decoratorImage.setImageResource(R.mipmap.collapse);
        decoratorImage.setPadding(4, 4, 4, 4);
        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the 1.0f weight still
        // applies inside the horizontal header.
        decoratorImage.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        iconLL.addView(decoratorImage);

        // Header Unit
        TextView headingTextTv = new TextView(context);
        headingTextTv.setText(Header);
        headingTextTv.setTextSize(18.0f);
        headingTextTv.setTypeface(null, Typeface.BOLD);
        headingTextTv.setTextColor(context.getResources().getColor(R.color.TextColorLight));
        headingTextTv.setGravity(Gravity.LEFT);
        headingTextTv.setPadding(4, 0, 0, 0);
        // The heading and the extra text each get weight 1, so when the extra text is visible they
        // split the spare width.
        headingTextTv.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        tlh.addView(headingTextTv);

        // Extra Unit
        TextView extraTextTv = new TextView(context);
        extraTextTv.setTextSize(18.0f);
        extraTextTv.setTypeface(null, Typeface.BOLD);
        extraTextTv.setGravity(Gravity.RIGHT);
        extraTextTv.setTextColor(context.getResources().getColor(R.color.TextColorLight));
        extraTextTv.setText("Extra Text");
        extraTextTv.setPadding(4, 0, 4, 0);
        extraTextTv.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        extraTextTv.setVisibility(View.GONE);
        tlh.addView(extraTextTv);

        // Setting Collapseable layout with the heading since this is dependent relation
        tlh.setCollapsableLayout(childLayout);
        tableLayout.addView(mainLayout);
        return childLayout;
    }


    /**
     * Header strip that shows and hides its linked view with animations. It is an inner class, so
     * each instance keeps a reference to the enclosing helper. Both animations report to this same
     * listener, and hideViewAterAmimation tells onAnimationEnd which way the latest toggle went.
     */
    private class CollapseableActionLinearLayout extends LinearLayout implements Animation.AnimationListener {

        private Animation showView, hideView;
        private boolean hideViewAterAmimation = false;
        private View v;

        public CollapseableActionLinearLayout(Context context) {
            super(context);
            // Both animations are loaded once per header and reused for every toggle.
            showView = AnimationUtils.loadAnimation(context, R.anim.show_top_bottom);
            showView.setAnimationListener(this);
            hideView = AnimationUtils.loadAnimation(context, R.anim.hide_bottom_top);
            hideView.setAnimationListener(this);
            // The whole strip is the tap target, not just the icon or the text.
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickListenerCollapse();
                }
            });
        }

        /**
         * Clears the finished animation, then sets the final visibility: GONE after a hide and
         * VISIBLE after a show. Turning clicks back on here ends the lock taken in
         * OnClickListenerCollapse.
         */
        @Override
        public void onAnimationEnd(Animation anim) {
            v.setAnimation(null);
            if (hideViewAterAmimation) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            this.setClickable(true);
        }

        /**
         * Links the view this header controls; without a link a tap changes no visibility.
         */
        public void setCollapsableLayout(View layout) {
            this.v = layout;
        }
        /**
         * Clicking is turned off first, so a second tap cannot start another animation before the
         * current one ends. To show, the view is made VISIBLE before the animation starts so the
         * animation is drawn. To hide, the view stays visible while the animation runs and is set
         * to GONE only in onAnimationEnd.
         */
        private final void OnClickListenerCollapse() {
            this.setClickable(false);
            if (this.v != null) {
                if (v.getVisibility() == View.GONE) {
                    hideViewAterAmimation = false;
                    v.setVisibility(View.VISIBLE);
                    v.startAnimation(showView);
                } else {
                    hideViewAterAmimation = true;
                    v.startAnimation(hideView);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation anim) {
        }

        @Override
        public void onAnimationStart(Animation anim) {
        }
    }

    /**
     * Builds a seek bar row whose displayed value is progress times multiplicationFactor. The
     * range label is computed once; maxProgress 100 with factor 1000 reads "0 - 100000". The
     * product uses int arithmetic, so maxProgress times multiplicationFactor must fit in an int.
     * Returns the SeekBar at index 0 and the value EditText at index 1.
     */
    public Object[] addSeekBar(Context context, TableLayout tableLayout, String tag, int maxProgress, int multiplicationFactor) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_row_seekbar, null);
        addRowStandardBackground(context, tableRowLinLyt);

        TextView seekTag = tableRowLinLyt.findViewById(R.id.seekbar_title);
        seekTag.setText(tag);
        // A null or empty tag hides the title.
        if (tag == null || tag.equals("")) {
            seekTag.setVisibility(View.GONE);
        }


        SeekBar seekBar = tableRowLinLyt.findViewById(R.id.seekbar_id);
        seekBar.setMax(maxProgress);

        TextView seekRange = tableRowLinLyt.findViewById(R.id.seekbar_range);
        seekRange.setText("0 - " + (maxProgress * multiplicationFactor));


        final EditText valueTxt = tableRowLinLyt.findViewById(R.id.seekbar_value);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Runs for both user drags and programmatic changes. With factor 1000 and progress 25
            // the field shows 25000 with grouping, for example "25,000" where the default locale
            // groups with commas. Until the first change, the field keeps whatever text the layout
            // gives it.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                int progressChanged = 0;

                progressChanged = progress * multiplicationFactor;
                DecimalFormat d = new DecimalFormat("###,###,###,###");
                String formattedNumber = d.format(progressChanged);
                valueTxt.setText("" + formattedNumber);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tableLayout.addView(tableRowLinLyt);

        return new Object[]{seekBar, valueTxt};
    }


    /**
     * Inflates the list layout and sets a CustomList adapter built from the names and images. The
     * row is added to tableLayout only when tableLayout is not null; otherwise the caller must
     * place the returned ListView's parent itself.
     */
    public ListView getListView(TableLayout tableLayout, Activity context, String[] prgmNameList, Integer[] prgmImages) {

        LinearLayout tableRow =(LinearLayout) LayoutInflater.from(context).inflate(R.layout.list_view, null);
        ListView listView = (ListView) tableRow.findViewById(R.id.list_view);


        CustomList adapter = new CustomList(context, prgmNameList, prgmImages);
        listView.setAdapter(adapter);

        addRowStandardBackground(context, tableRow);

        if (tableLayout != null) {
            tableLayout.addView(tableRow);
        }

        return listView;
    }

    /**
     * Same list layout but with no adapter, which the caller sets. A null tableLayout leaves the
     * row unattached.
     */
    public ListView getListViewInstance(TableLayout tableLayout, Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tableRow =(LinearLayout) mInflater.inflate(R.layout.list_view, null);
        ListView listView = (ListView) tableRow.findViewById(R.id.list_view);

        if (tableLayout != null) {
            tableLayout.addView(tableRow);
        }
        return listView;
    }

    /**
     * Draws a horizontal scale labeled from 0 to maxVal, with unit widths derived from the screen
     * width. ticks must not be 0, because maxVal / ticks would throw ArithmeticException.
     */
    @SuppressLint("NewApi")
    public void addScalebar(Context context, TableLayout tableLayout, int maxVal, int ticks) {

        RelativeLayout leftBar = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.scalebar_left, null);
        TextView leftBarText = (TextView) leftBar.findViewById(R.id.scalebar_left_text);
        View leftBarLeft = leftBar.findViewById(R.id.scalebar_horizontal_left_id);


        RelativeLayout rightmostBar = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.scalebar_right, null);
        TextView rightmostLeftBarText = (TextView) rightmostBar.findViewById(R.id.scalebar_rightmost_left_text);
        TextView rightmostBarText = (TextView) rightmostBar.findViewById(R.id.scalebar_rightmost_text);
        View rightmostBarLeft = rightmostBar.findViewById(R.id.scalebar_vertical_rightmost_left_id);
        View rightmostBarMiddle = rightmostBar.findViewById(R.id.scalebar_vertical_rightmost_right_id);
        View rightmostBarRight = rightmostBar.findViewById(R.id.scalebar_horizontal_rightmost_id);


        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidthDpi = config.screenWidthDp;
        // Converts the screen width from dp to pixels; for example, 360 dp at density 2 gives 720
        // pixels.
        int screenWidth = (int) (screenWidthDpi * metrics.density);

        int leftBarTextWidth = ((RelativeLayout.LayoutParams) leftBarLeft.getLayoutParams()).leftMargin;
        int rightBarTextWdith = ((RelativeLayout.LayoutParams) rightmostBarRight.getLayoutParams()).rightMargin;

        // The screen is split into ticks + 1 equal units, and integer division drops any
        // remainder. For example, 720 pixels and 5 ticks give 120 pixels each.
        int widthOfEachUnit = screenWidth / (ticks + 1);


        // Setting width
        ((RelativeLayout.LayoutParams) leftBarLeft.getLayoutParams()).width = widthOfEachUnit;
        ((RelativeLayout.LayoutParams) rightmostBarRight.getLayoutParams()).width = widthOfEachUnit;

        LinearLayout scaleBarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);

        scaleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        scaleBarLayout.setLayoutParams(layoutParams);
        scaleBarLayout.addView(leftBar);

        int centerTotal = 0;

        // Step between labels, by integer division. maxVal 100 and ticks 5 give 20, while maxVal
        // 10 and ticks 3 give 3, so middle labels do not always divide maxVal evenly.
        int val = maxVal / ticks;

        int centerPos = 0;
        // Trace for ticks 5 and maxVal 100, where centerTotal grows by one unit at the start of
        // every pass. i = 0 labels the left bar "0". i = 1, 2 and 5 each add a middle bar, labeled
        // 20, 40 and 60. i = 3 labels the rightmost bar's left text 80 and sets its left marker
        // margin to centerTotal, which is 480 pixels by then. i = 4 labels the far right 100.
        for (int i = 0; i < ticks + 1; i++) {

            centerTotal += widthOfEachUnit;

            if (i == 0) {
                leftBarText.setText("0");
            } else if (i == ticks - 2) {
                rightmostLeftBarText.setText("" + (maxVal - val));
                ((RelativeLayout.LayoutParams) rightmostBarLeft.getLayoutParams()).leftMargin = centerTotal;
            } else if (i == ticks - 1) {
                rightmostBarText.setText("" + maxVal);
                ((RelativeLayout.LayoutParams) rightmostBarText.getLayoutParams()).leftMargin = widthOfEachUnit;
                ((RelativeLayout.LayoutParams) rightmostBarMiddle.getLayoutParams()).leftMargin = widthOfEachUnit;
            } else {
                centerPos += val;
                RelativeLayout centerBar = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.scalebar_middle, null);
                TextView centerBarText = (TextView) centerBar.findViewById(R.id.scalebar_middle_text);
                centerBarText.setText("" + centerPos);
                View centreBarLeft = centerBar.findViewById(R.id.scalebar_horizontal_middle_id);
                ((RelativeLayout.LayoutParams) centreBarLeft.getLayoutParams()).width = widthOfEachUnit;

                scaleBarLayout.addView(centerBar);
            }
        }
        // The rightmost bar is added after the loop, so it ends the row after every middle bar.
        scaleBarLayout.addView(rightmostBar);
        tableLayout.addView(scaleBarLayout);

    }

    /**
     * An empty msg hides the text, and msg must not be null because equals is called on it. The
     * returned TextView lets callers update the text later.
     */
    public TextView addStandardTextView(final Context appContext, final TableLayout tbl, String msg) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.textview, null);
        TextView textMsg = tableRowLinLyt.findViewById(R.id.textMsg);
        textMsg.setText(msg);

        if (msg.equals("")) {
            textMsg.setVisibility(View.GONE);
        }

        addRowStandardBackground(appContext, tableRowLinLyt);
        tbl.addView(tableRowLinLyt);
        return textMsg;
    }

    /**
     * Uses the link-styled layout; unlike addStandardTextView, an empty msg is not hidden here.
     */
    public TextView addStandardTextViewAsLink(final Context appContext, final TableLayout tbl, String msg) {

        LinearLayout tableRowLinLyt = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.textview_link, null);
        TextView textMsg = tableRowLinLyt.findViewById(R.id.textMsgforlink);
        textMsg.setText(msg);
        addRowStandardBackground(appContext, tableRowLinLyt);
        tbl.addView(tableRowLinLyt);
        return textMsg;
    }

    // Rows keep their own background; nothing is applied here.
     private void addRowStandardBackground(Context appContext, View v)
    {
    }



}
