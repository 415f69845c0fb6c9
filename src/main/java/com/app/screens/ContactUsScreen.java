/*
 * Builds the contact screen in code rather than from a layout. A standard table gets two
 * sub-tables, one headed Life Insurance and one General Insurance, each with a bold office name
 * followed by address, email and phone rows and spacing after it. The whole table then goes into a
 * vertical scroll view, and the title is the fixed text Contact Us.
 */
package com.app.screens;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.generic.GeneralScreen;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.bajajallianz.iinspect.R;

public class ContactUsScreen extends GeneralScreen
{
	/**
	 * These hold the rows most recently added; createInputTableSecond runs after createInputTable
	 * and reassigns them, so after subOnCreate they refer to the General Insurance rows.
	 */
	TextView headOffice= null;
	TextView addressline1 = null, addresssline2 = null, email = null, call = null;
	
	/**
	 * Order matters: each sub-table is added to tableLayout before its spacing, so the sections
	 * appear top to bottom in call order.
	 */
	@Override
	protected View subOnCreate() 
	{
		// Creating the basic infrastructure !
		TableLayout tableLayout = CreateComponentTableConstruct.getInstance().createStandardTable(this);

		// Filling the Table with required components !
		createInputTable(CreateComponentTableConstruct.getInstance().addStandardTable(this, tableLayout, new int[]{0,0,0,10}));
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout, 10);

		createInputTableSecond(CreateComponentTableConstruct.getInstance().addStandardTable(this, tableLayout, new int[]{0,0,0,10}));
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);
		
		// creating the scroller !
		ScrollView scrollView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scrollView.addView(tableLayout);
		
		return scrollView;
	}

	private void createInputTable(TableLayout tableLayout)
	{
		CreateComponentTableConstruct.getInstance().addStandardHeader(this, tableLayout, "Life Insurance", true);
		headOffice = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Example Assurance Corp. A");
		headOffice.setTextColor(getResources().getColor(R.color.Black));
		headOffice.setTypeface(Typeface.DEFAULT_BOLD);
		// setTextSize(float) takes scaled pixels, so the 20 for the name and 18 for the rows
		// follow the user's font scale.
		headOffice.setTextSize(20);

		addressline1 = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "12 Example Street,");
		addressline1.setTextSize(18);
		addresssline2 = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Sample City 000 000.");
		addresssline2.setTextSize(18);
		email = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "@ Email : life@company.example");
		email.setTextSize(18);
		call = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Call  : 000-000-0000");
		call.setTextSize(18);

	}

	// General Insurance
	private void createInputTableSecond(TableLayout tableLayout)
	{
		// Same row structure as createInputTable, differing only in header, office name and email.
		CreateComponentTableConstruct.getInstance().addStandardHeader(this, tableLayout, "General Insurance", true);
		headOffice = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Example Assurance Corp. B");
		headOffice.setTextColor(getResources().getColor(R.color.Black));
		headOffice.setTypeface(Typeface.DEFAULT_BOLD);
		headOffice.setTextSize(20);

		addressline1 = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "12 Example Street,");
		addressline1.setTextSize(18);
		addresssline2 = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Sample City 000 000.");
		addresssline2.setTextSize(18);
		email = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "@ Email : info@company.example");
		email.setTextSize(18);
		call = CreateComponentTableConstruct.getInstance().addStandardTextView(this, tableLayout, "Call  : 000-000-0000");
		call.setTextSize(18);
	}
	
	private void getEditTextData()
	{
		
	}
	
	
	@Override
	protected String screenTitle() 
	{	
		return "Contact Us";
	}

}
