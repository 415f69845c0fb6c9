/*
 * Holds up to forty string values in numbered slots, strVal1 through strVal40, and each slot
 * starts as null. Values go in through the per-slot setters or through setStrVals, which picks the
 * slot from a 1-based position. They come out only through the per-slot getters. FieldList holds
 * forty matching names in slot order, so a caller walking it with index i would pass i + 1 to
 * setStrVals. The class is Serializable, and FieldList is an ordinary instance field, so the names
 * are written along with the slot values.
 */
package com.app.generic;

import java.io.Serializable;

public class StringObject40 implements Serializable
{
	
	/**
	 * Every slot stays null until a setter or setStrVals assigns it. Nothing here trims, checks or
	 * copies the values; the reference passed in is the one stored.
	 */
	private String strVal1, strVal2, strVal3, strVal4, strVal5, strVal6, strVal7, strVal8, strVal9, strVal10,strVal11, strVal12, strVal13, strVal14, strVal15;
	private String strVal16, strVal17, strVal18, strVal19, strVal20,strVal21, strVal22, strVal23, strVal24, strVal25;
	private String strVal26, strVal27, strVal28, strVal29, strVal30,strVal31, strVal32, strVal33, strVal34, strVal35;
	private String strVal36, strVal37, strVal38, strVal39, strVal40;
	
	 /**
	  * Public and not final, so any caller can replace the array or edit its entries. Its order is
	  * the slot order: index 0 holds stringval1 and index 39 holds stringval40, which keeps the
	  * list one behind the positions that setStrVals takes.
	  */
	 public String[] FieldList = new String[]{"stringval1",	"stringval2", 	"stringval3",	"stringval4",	"stringval5",	"stringval6",	"stringval7",	"stringval8",	"stringval9",	"stringval10",
			 								  "stringval11", "stringval12",	"stringval13", 	"stringval14", 	"stringval15",	"stringval16",	"stringval17",	"stringval18",	"stringval19",	"stringval20", 
			 								  "stringval21",	"stringval22", 	"stringval23",	"stringval24",	"stringval25",	"stringval26",	"stringval27",	"stringval28",	"stringval29",	"stringval30", 
			 								  "stringval31",	"stringval32", 	"stringval33",	"stringval34",	"stringval35",	"stringval36",	"stringval37",	"stringval38",	"stringval39",	"stringval40"													  									   	 
	 };

	/**
	 * Setters for slots 1 to 20 store the argument as given, null included, and overwrite any
	 * earlier value. setStrVals writes these same fields, so whichever call comes last wins.
	 */
	public void setStrVal1(String strVal1) { this.strVal1 = strVal1; }
	public void setStrVal2(String strVal2) { this.strVal2 = strVal2; }
	public void setStrVal3(String strVal3) { this.strVal3 = strVal3; }
	public void setStrVal4(String strVal4) { this.strVal4 = strVal4; }
	public void setStrVal5(String strVal5) { this.strVal5 = strVal5; }
	public void setStrVal6(String strVal6) { this.strVal6 = strVal6; }
	public void setStrVal7(String strVal7) { this.strVal7 = strVal7; }
	public void setStrVal8(String strVal8) { this.strVal8 = strVal8; }
	public void setStrVal9(String strVal9) { this.strVal9 = strVal9; }
	public void setStrVal10(String strVal10) { this.strVal10 = strVal10; }
	public void setStrVal11(String strVal11) { this.strVal11 = strVal11; }
	public void setStrVal12(String strVal12) { this.strVal12 = strVal12; }
	public void setStrVal13(String strVal13) { this.strVal13 = strVal13; }
	public void setStrVal14(String strVal14) { this.strVal14 = strVal14; }
	public void setStrVal15(String strVal15) { this.strVal15 = strVal15; }
	public void setStrVal16(String strVal16) { this.strVal16 = strVal16; }
	public void setStrVal17(String strVal17) { this.strVal17 = strVal17; }
	public void setStrVal18(String strVal18) { this.strVal18 = strVal18; }
	public void setStrVal19(String strVal19) { this.strVal19 = strVal19; }
	public void setStrVal20(String strVal20) { this.strVal20 = strVal20; }
	
	/**
	 * Each getter returns the stored reference, or null for a slot that was never set.
	 */
	public String getStrVal1() { return strVal1; }
	public String getStrVal2() { return strVal2; }
	public String getStrVal3() { return strVal3; }
	public String getStrVal4() { return strVal4; }
	public String getStrVal5() { return strVal5; }
	public String getStrVal6() { return strVal6; }
	public String getStrVal7() { return strVal7; }
	public String getStrVal8() { return strVal8; }
	public String getStrVal9() { return strVal9; }
	public String getStrVal10() { return strVal10; }
	public String getStrVal11() { return strVal11; }
	public String getStrVal12() { return strVal12; }
	public String getStrVal13() { return strVal13; }
	public String getStrVal14() { return strVal14; }
	public String getStrVal15() { return strVal15; }
	public String getStrVal16() { return strVal16; }
	public String getStrVal17() { return strVal17; }
	public String getStrVal18() { return strVal18; }
	public String getStrVal19() { return strVal19; }
	public String getStrVal20() { return strVal20; }
	
	/**
	 * Slots 21 to 37 use the same get and set pattern, written out in full. The accessors for 38
	 * to 40 sit after setStrVals.
	 */
	public String getStrVal21() {
		return strVal21;
	}
	public void setStrVal21(String strVal21) {
		this.strVal21 = strVal21;
	}
	public String getStrVal22() {
		return strVal22;
	}
	public void setStrVal22(String strVal22) {
		this.strVal22 = strVal22;
	}
	public String getStrVal23() {
		return strVal23;
	}
	public void setStrVal23(String strVal23) {
		this.strVal23 = strVal23;
	}
	public String getStrVal24() {
		return strVal24;
	}
	public void setStrVal24(String strVal24) {
		this.strVal24 = strVal24;
	}
	public String getStrVal25() {
		return strVal25;
	}
	public void setStrVal25(String strVal25) {
		this.strVal25 = strVal25;
	}
	public String getStrVal26() {
		return strVal26;
	}
	public void setStrVal26(String strVal26) {
		this.strVal26 = strVal26;
	}
	public String getStrVal27() {
		return strVal27;
	}
	public void setStrVal27(String strVal27) {
		this.strVal27 = strVal27;
	}
	public String getStrVal28() {
		return strVal28;
	}
	public void setStrVal28(String strVal28) {
		this.strVal28 = strVal28;
	}
	public String getStrVal29() {
		return strVal29;
	}
	public void setStrVal29(String strVal29) {
		this.strVal29 = strVal29;
	}
	public String getStrVal30() {
		return strVal30;
	}
	public void setStrVal30(String strVal30) {
		this.strVal30 = strVal30;
	}
	public String getStrVal31() {
		return strVal31;
	}
	public void setStrVal31(String strVal31) {
		this.strVal31 = strVal31;
	}
	public String getStrVal32() {
		return strVal32;
	}
	public void setStrVal32(String strVal32) {
		this.strVal32 = strVal32;
	}
	public String getStrVal33() {
		return strVal33;
	}
	public void setStrVal33(String strVal33) {
		this.strVal33 = strVal33;
	}
	public String getStrVal34() {
		return strVal34;
	}
	public void setStrVal34(String strVal34) {
		this.strVal34 = strVal34;
	}
	public String getStrVal35() {
		return strVal35;
	}
	public void setStrVal35(String strVal35) {
		this.strVal35 = strVal35;
	}
	public String getStrVal36() {
		return strVal36;
	}
	public void setStrVal36(String strVal36) {
		this.strVal36 = strVal36;
	}
	public String getStrVal37() {
		return strVal37;
	}
	public void setStrVal37(String strVal37) {
		this.strVal37 = strVal37;
	}
	
	
	/**
	 * Sets one slot chosen by a 1-based position, so setStrVals(1, v) matches setStrVal1(v) and
	 * setStrVals(40, v) matches setStrVal40(v). To pair it with FieldList, add one to the list
	 * index: the name at index 9, stringval10, goes with position 10.
	 */
	public void setStrVals(int position, String value)
	{
		
		// There is no default branch, so a position of 0, a negative number or anything above 40
		// changes no field and raises no error. The value is dropped without notice.
		switch(position)
		{
		  case 1:
			  this.strVal1 = value;
			  break;
		  case 2:
			  this.strVal2 = value;
			  break; 
		  case 3:
			  this.strVal3 = value;
			  break;
		  case 4:
			  this.strVal4 = value;
			  break ;
		  case 5:
			  this.strVal5 = value;
			  break ;
			  
		case 6:
			this.strVal6 = value;
			break;
		case 7:
			this.strVal7 = value;
			break;
		case 8:
			this.strVal8 = value;
			break;
		case 9:
			this.strVal9 = value;
			break;
		case 10:
			this.strVal10 = value;
			break;
		case 11:
			this.strVal11 = value;
			break;
		case 12:
			this.strVal12 = value;
			break;
		case 13:
			this.strVal13 = value;
			break;
		case 14:
			this.strVal14 = value;
			break;
		case 15:
			this.strVal15 = value;
			break;
		case 16:
			this.strVal16 = value;
			break;
		case 17:
			this.strVal17 = value;
			break;
		case 18:
			this.strVal18 = value;
			break;
		case 19:
			this.strVal19 = value;
			break;
		case 20:
			this.strVal20 = value;
			break;
		case 21:
			this.strVal21 = value;
			break;
		case 22:
			this.strVal22 = value;
			break;
		case 23:
			this.strVal23 = value;
			break;
		case 24:
			this.strVal24 = value;
			break;
		case 25:
			this.strVal25 = value;
			break;
		case 26:
			this.strVal26 = value;
			break;
		case 27:
			this.strVal27 = value;
			break;	
		case 28:
			this.strVal28 = value;
			break;
		
		case 29:
			this.strVal29 = value;
			break;
		case 30:
			this.strVal30 = value;
			break;
		case 31:
			this.strVal31 = value;
			break;
		case 32:
			this.strVal32 = value;
			break;
		case 33:
			this.strVal33 = value;
			break;
		case 34:
			this.strVal34 = value;
			break;
		case 35:
			this.strVal35 = value;
			break;
		case 36:
			this.strVal36 = value;
			break;
		case 37:
			this.strVal37 = value;
			break;
		case 38:
			this.strVal38 = value;
			break;
		case 39:
			this.strVal39 = value;
			break;
		// Position 40 is the last case, which matches the forty entries in FieldList and the forty
		// declared fields.
		case 40:
			this.strVal40 = value;
			break;
	}
		
	
	}
	/**
	 * Slots 38 to 40 have their accessors here, after setStrVals, but they behave like those for
	 * the other slots.
	 */
	public String getStrVal38() {
		return strVal38;
	}
	public void setStrVal38(String strVal38) {
		this.strVal38 = strVal38;
	}
	public String getStrVal39() {
		return strVal39;
	}
	public void setStrVal39(String strVal39) {
		this.strVal39 = strVal39;
	}
	public String getStrVal40() {
		return strVal40;
	}
	public void setStrVal40(String strVal40) {
		this.strVal40 = strVal40;
	}
	
}
