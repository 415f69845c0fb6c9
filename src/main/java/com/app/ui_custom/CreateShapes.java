/*
 * Creates the GradientDrawable row backgrounds that createTable uses. Each is a top-to-bottom
 * gradient between two colors with a 1-pixel COLOR_TABLE_STROKE outline, and the four shapes
 * differ only in which corners are rounded, so rows stacked in a table form one rounded box. Each
 * call returns a new drawable.
 */
package com.app.ui_custom;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CreateShapes {

	/**
	 * Corner radius for the top and bottom shapes; the single-row shape uses its own literal 10
	 * instead.
	 */
	public static float CORNER_RADIUS = 10f;

	private static CreateShapes instance = new CreateShapes();

	private CreateShapes() {
	}

	public static CreateShapes getInstance() {
		return instance;
	}

	public Drawable getRoundRectCellShapeSingle(int gradientTopColor,
			int gradientBottomColor) {

		int colors[] = { gradientTopColor, gradientBottomColor };

		GradientDrawable bgShape = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bgShape.setCornerRadius(10f);
		bgShape.setStroke(1,
				CreateComponents.COLOR_TABLE_STROKE);

		return bgShape;
	}

	public Drawable getRoundRectCellShapeTop(int gradientTopColor,
			int gradientBottomColor) {

		int colors[] = { gradientTopColor, gradientBottomColor };

		float cornerRadius = CORNER_RADIUS;
		// setCornerRadii takes x,y pairs for the top-left, top-right, bottom-right and bottom-left
		// corners, so only the top two corners are rounded here.
		float[] radii = new float[] { cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, 0f, 0f, 0f, 0f };

		GradientDrawable bgShape = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bgShape.setCornerRadii(radii);

		bgShape.setStroke(1,
				CreateComponents.COLOR_TABLE_STROKE);

		return bgShape;
	}

	public Drawable getRectCellShape(int gradientTopColor,
			int gradientBottomColor) {
		int colors[] = { gradientTopColor, gradientBottomColor };

		GradientDrawable bgShape = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bgShape.setStroke(1,
				CreateComponents.COLOR_TABLE_STROKE);

		return bgShape;
	}

	public Drawable getRoundRectCellShapeBottom(int gradientTopColor,
			int gradientBottomColor) {
		int colors[] = { gradientTopColor, gradientBottomColor };

		float cornerRadius = CORNER_RADIUS;
		// The zeros cover the top-left and top-right pairs, so only the bottom-right and
		// bottom-left corners are rounded.
		float[] radii = new float[] { 0f, 0f, 0f, 0f, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius };

		GradientDrawable bgShape = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bgShape.setCornerRadii(radii);

		bgShape.setStroke(1,
				CreateComponents.COLOR_TABLE_STROKE);

		return bgShape;
	}

}
