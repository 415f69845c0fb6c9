/*
 * Builds Android views in code with shared styling: text views, buttons, a toggle, edit text and
 * check box rows, radio groups, scroll views, an image view and tables. Compound helpers create a
 * LinearLayout row, add the widget and return both in an Object[] as {layout, widget}, so callers
 * cast by index. The table methods first build one TableRow per String[] of cell text, then pass
 * the rows to createTable. createTable picks each row's background from its position and a per-row
 * HIGHLIGHT marker, using CreateShapes, and wraps the table in a HorizontalScrollView. Nothing is
 * shared between calls except the constants and the single instance.
 */
package com.app.ui_custom;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.util_custom.Functionalities;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class CreateComponents {
	public static final int COLOR_TABLE_SELECTABLE_A = 1999595161;
	public static final int COLOR_TABLE_SELECTABLE_B = 2000985583;

	/**
	 * Marker value in a highlightedRows list; a row is highlighted only when the entry at its own
	 * index equals this string.
	 */
	public static final String HIGHLIGHT = "HIGHLIGHT";
	/**
	 * End colors of the gradient drawn behind highlighted rows.
	 */
	public static final int COLOR_TABLE_HEADER_A = -1724946791;
	public static final int COLOR_TABLE_HEADER_B = -1723556369;

	/**
	 * Outline color for every shape CreateShapes builds, drawn 1 pixel wide.
	 */
	public static final int COLOR_TABLE_STROKE = 858744473;

	/**
	 * Passed to setTextSize(float), which reads it in scaled pixels.
	 */
	public static final int TEXT_SIZE = 18;

	private static Object lock = new Object();

	/**
	 * Created once when the class loads; getInstance only reads it under lock, so every caller
	 * gets the same object.
	 */
	private static CreateComponents instance = new CreateComponents();

	private CreateComponents() {

	}

	public static CreateComponents getInstance() {
		synchronized (lock) {
			return instance;
		}
	}

	/**
	 * Base label for most helpers here: TEXT_SIZE text in the dark text color with 8 pixels of
	 * left and right padding. Table cells override this padding afterwards.
	 */
	public TextView getStandardTextView(String data, Context context) {
		TextView textView = new TextView(context);
		textView.setText(data);
		textView.setTextSize(TEXT_SIZE);
		textView.setTextColor(context.getResources().getColor(
				R.color.TextColorDark));

		textView.setPadding(8, 0, 8, 0);

		return textView;
	}

	/**
	 * Same as getStandardTextView but with larger text (20) in plain black.
	 */
	public TextView getStandardTextViewForNote(String data, Context context) {
		TextView textView = new TextView(context);
		textView.setText(data);
		textView.setTextSize(20);
		textView.setTextColor(context.getResources()
				.getColor(R.color.Black));

		textView.setPadding(8, 0, 8, 0);

		return textView;
	}

	/**
	 * Only the text is set; size, color and padding stay at the TextView defaults.
	 */
	public TextView getStandardTextViewNotMargin(String data, Context context) {
		TextView textView = new TextView(context);
		textView.setText(data);
		return textView;
	}

	/**
	 * Full-width, content-high vertical container with 4 pixels of top and bottom padding. Other
	 * helpers reuse it and change its orientation.
	 */
	public LinearLayout getStandardLinearLayout(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		linearLayout.setPadding(0, 4, 0, 4);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		return linearLayout;
	}

	/**
	 * Same as getStandardLinearLayout but lays its children out side by side.
	 */
	public LinearLayout getStandardLinearLayoutHorizontal(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		linearLayout.setPadding(0, 4, 0, 4);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		return linearLayout;
	}

	/**
	 * Returns the centered row at index 0 and the Button at index 1. The row comes back vertical
	 * from getStandardLinearLayout and is switched to horizontal here.
	 */
	public Object[] getStandardButtonLinLyt(String buttonText,
			View.OnClickListener onClickListener, Context context) {

		LinearLayout buttonLayout = getStandardLinearLayout(context);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

		Button button = getStandardButton(buttonText, onClickListener, context);
		buttonLayout.addView(button);

		return new Object[] { buttonLayout, button };
	}

	/**
	 * Returns the centered row at index 0 and the ToggleButton at index 1.
	 */
	public Object[] getStandardToggleButtonLinLyt(Context context, String ON,
			String OFF, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		LinearLayout buttonLayout = getStandardLinearLayout(context);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

		ToggleButton toggleButton = getStandardToggleButton(context, ON, OFF, onCheckedChangeListener);
		buttonLayout.addView(toggleButton);

		return new Object[] { buttonLayout, toggleButton };
	}

	/**
	 * Starts checked, so the ON text shows first. The listener is attached after setChecked, so it
	 * is not called for that initial state.
	 */
	public ToggleButton getStandardToggleButton(Context context, String ON,
			String OFF, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		ToggleButton toggleButton = new ToggleButton(context);

		toggleButton.setTextOn(ON);
		toggleButton.setTextOff(OFF);
		toggleButton.setChecked(true);
		toggleButton.setBackgroundResource(R.drawable.toggle_selector);
		toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		toggleButton.setLayoutParams(layoutParams);

		return toggleButton;
	}

	/**
	 * Rounded-edge selector background with light TEXT_SIZE text, sized to its content.
	 */
	public Button getStandardButton(String buttonText,
			View.OnClickListener onClickListener, Context context) {

		Button button = new Button(context);
		button.setOnClickListener(onClickListener);

		button.setBackgroundResource(R.drawable.bg_dark_selector_round_edge);
		button.setText(buttonText);
		button.setTextSize(TEXT_SIZE);
		button.setTextColor(context.getResources().getColor(
				R.color.TextColorLight));

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		button.setLayoutParams(layoutParams);

		return button;
	}

	/**
	 * Row with hintText as a label on the left and an EditText on the right; returns {row,
	 * editText}.
	 */
	public Object[] getStandardEditTextLinLyt(String hintText,
			View.OnClickListener onClickListener, Context context) {

		LinearLayout editTextLayout = getStandardLinearLayout(context);
		editTextLayout.setOrientation(LinearLayout.HORIZONTAL);

		// With widths of 0, the weights split the row 3:5. For example, an 800-pixel row gives the
		// label 300 pixels and the field 500, before padding.
		int[] weights = { 3, 5 };

		LinearLayout.LayoutParams layoutParamsTextView = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTextView.weight = weights[0];
		layoutParamsTextView.gravity = Gravity.CENTER;

		TextView textView = getStandardTextView(hintText, context);
		editTextLayout.addView(textView, layoutParamsTextView);

		LinearLayout.LayoutParams layoutParamsEditText = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsEditText.weight = weights[1];
		layoutParamsEditText.gravity = Gravity.CENTER;

		// The field gets an empty hint; with a non-null listener, getStandardEditText replaces it
		// with "Select".
		EditText editText = getStandardEditText("", onClickListener, context);
		editTextLayout.addView(editText, layoutParamsEditText);

		return new Object[] { editTextLayout, editText };
	}

	public EditText getStandardEditText(String hintText,
			View.OnClickListener onClickListener, Context context) {

		EditText editText = new EditText(context);
		editText.setTextSize(TEXT_SIZE);
		editText.setHint(hintText);

		// With a click listener the field acts as a picker and is not typed into
		if (onClickListener != null) {
			editText.setOnClickListener(onClickListener);

			editText.setHint("Select");
			// Both focus flags are cleared, so a tap neither focuses the field nor opens the
			// keyboard and reaches only the click listener.
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);
		}

		return editText;
	}

	/**
	 * Replaces any filters already on the field with a single length cap, so input past length
	 * characters is cut off as it is entered.
	 */
	public void setEditTextMaxCharLength(EditText editText, int length) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) });
	}

	/**
	 * The check box spans the row's full width, and a null listener is simply not set. Returns
	 * {row, checkBox}.
	 */
	public Object[] getStandardCheckBoxLinLyt(String text,
			View.OnClickListener onClickListener, Context context) {
		LinearLayout checkboxLayout = getStandardLinearLayout(context);

		checkboxLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		CheckBox checkBox = new CheckBox(context);

		if (onClickListener != null) {
			checkBox.setOnClickListener(onClickListener);
		}

		checkBox.setText(text);
		checkBox.setTextSize(TEXT_SIZE);
		checkBox.setTextColor(context.getResources().getColor(
				R.color.TextColorDark));

		checkboxLayout.addView(checkBox, layoutParams);

		return new Object[] { checkboxLayout, checkBox };
	}

	/**
	 * Each row gets 8 pixels of top padding. The table builders pass null here and, for selectable
	 * tables, attach per-row listeners afterwards.
	 */
	public TableRow getStandardTableRow(View.OnClickListener onClickListener,
			Context context) {

		TableRow tableRow = new TableRow(context);
		tableRow.setOnClickListener(onClickListener);
		tableRow.setPadding(0, 8, 0, 0);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tableRow.setLayoutParams(layoutParams);

		return tableRow;
	}

	public View getStandardTable(ArrayList<String[]> rowData, Context context) {
		// Delegates with no weights, so cells keep their default widths.
		return getStandardTable(rowData, null, context);
	}

	/**
	 * The highlight list holds one HIGHLIGHT, so only row 0 is styled as a header. For example,
	 * three rows give one header row and two plain rows.
	 */
	public View getStandardTable(ArrayList<String[]> rowData, int[] weights,
			Context context) {
		ArrayList<String> highlightedRows = new ArrayList<String>();
		highlightedRows.add(HIGHLIGHT);

		return getStandardTable(rowData, weights, highlightedRows, context);
	}

	public View getStandardTable(ArrayList<String[]> rowData, int[] weights,
			ArrayList<String> highlightedRows, Context context) {
		ArrayList<TableRow> tableRows = new ArrayList<TableRow>();

		// rowData holds one String[] per row and one cell per element; rows may differ in cell
		// count.
		for (int i = 0; i < rowData.size(); ++i) {
			TableRow tableRow = getStandardTableRow(null, context);
			String[] cellsData = rowData.get(i);

			for (int j = 0; j < cellsData.length; ++j) {
				TextView textView = getStandardTextView(cellsData[j], context);
				textView.setPadding(8, 4, 8, 4);

				// Rows past the end of highlightedRows, or every row when the list is null, get
				// dark text. Highlighted rows get light text to match the gradient createTable
				// draws behind them.
				if (highlightedRows != null && i < highlightedRows.size()
						&& highlightedRows.get(i).equals(HIGHLIGHT)) {
					textView.setTextColor(context.getResources().getColor(
							R.color.TextColorLight));
				} else {
					textView.setTextColor(context.getResources().getColor(
							R.color.TextColorDark));
				}

				// With weights, each cell gets width 0 and a weight, so the row divides by ratio.
				// A missing or non-positive weight counts as 1; for example, weights {2,0} over
				// three cells give 2:1:1.
				if (weights != null) {
					TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					layoutParams.width = 0;
					if (j < weights.length && weights[j] > 0) {
						layoutParams.weight = weights[j];
					} else {
						layoutParams.weight = 1;
					}
					textView.setLayoutParams(layoutParams);
				}

				tableRow.addView(textView);
			}

			tableRows.add(tableRow);
		}

		// Not selectable, so createTable styles the rows from highlightedRows.
		return createTable(tableRows, highlightedRows, false, context);
	}

	/**
	 * Every row is marked HIGHLIGHT and gets light, 8-pixel padded text. Because selectable is
	 * set, though, createTable picks selector drawables by position and never reads those marks.
	 */
	public View getStandardTableSelectable(ArrayList<String[]> rowData,
			int[] weights, ArrayList<View.OnClickListener> onClickListeners,
			Context context) {
		ArrayList<TableRow> tableRows = new ArrayList<TableRow>();
		ArrayList<String> highlightedRows = new ArrayList<String>();

		for (int i = 0; i < rowData.size(); ++i) {
			highlightedRows.add(HIGHLIGHT);

			TableRow tableRow = getStandardTableRow(null, context);
			String[] cellsData = rowData.get(i);

			for (int j = 0; j < cellsData.length; ++j) {
				TextView textView = getStandardTextView(cellsData[j], context);
				textView.setPadding(8, 8, 8, 8);

				textView.setTextColor(context.getResources().getColor(
						R.color.TextColorLight));

				if (weights != null) {
					TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					layoutParams.width = 0;
					if (j < weights.length && weights[j] > 0) {
						layoutParams.weight = weights[j];
					} else {
						layoutParams.weight = 1;
					}
					textView.setLayoutParams(layoutParams);
				}

				tableRow.addView(textView);
			}

			// Listeners match rows by index. Rows beyond the listener list, or all rows when it is
			// null, get no click handler.
			if (onClickListeners != null && i < onClickListeners.size()) {
				tableRow.setOnClickListener(onClickListeners.get(i));
			}

			tableRows.add(tableRow);
		}

		return createTable(tableRows, highlightedRows, true, context);
	}

	// Rows marked HIGHLIGHT get the header gradient, other rows a transparent cell
	private View createTable(ArrayList<TableRow> tableRows,
			ArrayList<String> highlightedRows, boolean selectable,
			Context context) {

		TableLayout tableLayout = new TableLayout(context);

		try {
			for (int i = 0; i < tableRows.size(); ++i) {
				TableRow tableRow = tableRows.get(i);

				// Selectable rows use drawable resources chosen only by position. A lone row gets
				// the single shape; otherwise the first, last and middle rows get the top, bottom
				// and mid shapes.
				if (selectable) {
					if (tableRows.size() == 1) {
						tableRow.setBackgroundResource(R.drawable.bg_row_selectable_single);
					} else if (i == 0) {
						tableRow.setBackgroundResource(R.drawable.bg_row_selectable_top);
					} else if (i == (tableRows.size() - 1)) {
						tableRow.setBackgroundResource(R.drawable.bg_row_selectable_bottom);
					} else {
						tableRow.setBackgroundResource(R.drawable.bg_row_selectable_mid);
					}
				} else {
					if (highlightedRows != null
							&& i < highlightedRows.size()
							&& highlightedRows.get(i).equals(HIGHLIGHT)) {

						// The shape follows the row's position so that stacked rows read as one
						// rounded box: only the first row rounds its top corners and only the last
						// its bottom ones. For example, three highlighted rows get the top, rect
						// and bottom shapes.
						if (tableRows.size() == 1) {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance()
									.getRoundRectCellShapeSingle(
											COLOR_TABLE_HEADER_A,
											COLOR_TABLE_HEADER_B));
						} else if (i == 0) {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRoundRectCellShapeTop(
											COLOR_TABLE_HEADER_A,
											COLOR_TABLE_HEADER_B));
						} else if (i == (tableRows.size() - 1)) {
							// The colors are passed B then A, so the bottom row's gradient runs
							// back to A and mirrors the top row.
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRoundRectCellShapeBottom(
											COLOR_TABLE_HEADER_B,
											COLOR_TABLE_HEADER_A));
						} else {
							// Middle rows use B at both ends, a flat fill that continues the top
							// row's end color.
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRectCellShape(
											COLOR_TABLE_HEADER_B,
											COLOR_TABLE_HEADER_B));
						}
					} else {
						// Same corner pattern as the highlighted branch, so plain rows keep the
						// rounded outline from CreateShapes.
						if (tableRows.size() == 1) {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance()
									.getRoundRectCellShapeSingle(0, 0));
						} else if (i == 0) {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRoundRectCellShapeTop(0, 0));
						} else if (i == (tableRows.size() - 1)) {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRoundRectCellShapeBottom(0, 0));
						} else {
							tableRow.setBackgroundDrawable(CreateShapes
									.getInstance().getRectCellShape(0, 0));
						}
					}
				}

				tableLayout.addView(tableRow);
			}
		} catch (Exception e) {
			System.out.println("### Error in creating StandardTable");
		}

		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		tableLayout.setLayoutParams(layoutParams);

		// Callers receive this scroller, not the TableLayout. fillViewport lets a narrow table
		// stretch to the full width, while a wide one scrolls sideways.
		HorizontalScrollView scrollWrapper = new HorizontalScrollView(context);
		FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		scrollWrapper.setLayoutParams(wrapperParams);
		scrollWrapper.setFillViewport(true);
		scrollWrapper.addView(tableLayout);

		return scrollWrapper;
	}

	/**
	 * Builds one dark-text RadioButton per value, in order, and groups them. values must not be
	 * empty, because the group checks the first button.
	 */
	public Object[] getStandardRadioGroup(Context context, String[] values,
			int orientation) {
		ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();
		for (int i = 0; i < values.length; ++i) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setText(values[i]);
			radioButton.setTextColor(context.getResources().getColor(
					R.color.TextColorDark));
			radioButton.setTextSize(TEXT_SIZE);
			buttons.add(radioButton);
		}

		return getStandardRadioGroup(context, buttons, orientation);
	}

	/**
	 * Returns {radioGroup, buttons}. An empty list throws IndexOutOfBoundsException at get(0).
	 */
	public Object[] getStandardRadioGroup(Context context,
			ArrayList<RadioButton> buttons, int orientation) {
		RadioGroup radioGroup = new RadioGroup(context);
		radioGroup.setOrientation(orientation);

		for (int i = 0; i < buttons.size(); ++i) {
			radioGroup.addView(buttons.get(i));
		}

		// This must run after the buttons are added: RadioGroup gives each child without an id a
		// fresh id as it is added, and check needs that id.
		radioGroup.check(buttons.get(0).getId());

		return new Object[] { radioGroup, buttons };
	}

	/**
	 * Vertical scroller that fills the parent's width and wraps its content's height.
	 */
	public ScrollView getStandardScrollViewVertical(Context context) {

		ScrollView scrollView = new ScrollView(context);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(params);

		return scrollView;
	}

	/**
	 * Horizontal scroller centered in a FrameLayout parent; fillViewport stretches narrower
	 * content to its width.
	 */
	public HorizontalScrollView getStandardScrollViewHorizontal(Context context) {
		HorizontalScrollView scrollView = new HorizontalScrollView(context);

		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		scrollView.setLayoutParams(frameParams);
		scrollView.setFillViewport(true);

		return scrollView;
	}

	/**
	 * Fills the parent's height but has a fixed width of 2000 pixels, which overrides the
	 * FILL_PARENT width passed to the constructor.
	 */
	public ScrollView getStandardScrollView(Context context) {

		ScrollView scrollView = new ScrollView(context);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		params.width = 2000;
		scrollView.setLayoutParams(params);

		return scrollView;
	}

	/**
	 * The image is sized to the full device width and two thirds of the device height. For
	 * example, a height of 1920 gives 1280; the result of dividing by 1.5 is truncated to a whole
	 * number.
	 */
	public ImageView getStandardImageView(int imageID, Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(imageID);

		int deviceWidth = Functionalities.getInstance().getDeviceWidth(context);
		long deviceHeight = (long) (Functionalities.getInstance()
				.getDeviceHeight(context) / 1.5);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				deviceWidth, (int) deviceHeight);
		imageView.setLayoutParams(layoutParams);

		return imageView;
	}

}
