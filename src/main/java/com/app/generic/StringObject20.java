/*
 * Stores twenty independent string slots, each reached only through its own setter and getter.
 * Unlike StringObject10, it has no position-based setter, so callers choose the slot by method
 * name. Values are kept exactly as given, null included, and unset slots read back as null.
 */
package com.app.generic;

public class StringObject20
{
	/**
	 * None of the twenty fields is related to any other; setting one leaves the rest unchanged.
	 */
	private String strVal1;
	private String strVal2;
	private String strVal3;
	private String strVal4;
	private String strVal5;
	private String strVal6;
	private String strVal7;
	private String strVal8;
	private String strVal9;
	private String strVal10;
	private String strVal11;
	private String strVal12;
	private String strVal13;
	private String strVal14;
	private String strVal15;
	private String strVal16;
	private String strVal17;
	private String strVal18;
	private String strVal19;
	private String strVal20;
	
	/**
	 * Each setter replaces the previous value of its slot with no checks, so passing null clears
	 * the slot.
	 */
	public void setStrVal1(String val1)
	{
		this.strVal1 = val1;
	}
	public void setStrVal2(String val2)
	{
		this.strVal2 = val2;
	}
	public void setStrVal3(String val3)
	{
		this.strVal3 = val3;
	}
	public void setStrVal4(String val4)
	{
		this.strVal4 = val4;
	}
	public void setStrVal5(String val5)
	{
		this.strVal5 = val5;
	}
	public void setStrVal6(String val6)
	{
		this.strVal6 = val6;
	}
	public void setStrVal7(String val7)
	{
		this.strVal7 = val7;
	}
	public void setStrVal8(String val8)
	{
		this.strVal8 = val8;
	}
	public void setStrVal9(String val9)
	{
		this.strVal9 = val9;
	}
	public void setStrVal10(String val10)
	{
		this.strVal10 = val10;
	}
	public void setStrVal11(String val11)
	{
		this.strVal11 = val11;
	}
	public void setStrVal12(String val12)
	{
		this.strVal12 = val12;
	}
	public void setStrVal13(String val13)
	{
		this.strVal13 = val13;
	}
	public void setStrVal14(String val14)
	{
		this.strVal14 = val14;
	}
	public void setStrVal15(String val15)
	{
		this.strVal15 = val15;
	}
	public void setStrVal16(String val16)
	{
		this.strVal16 = val16;
	}
	public void setStrVal17(String val17)
	{
		this.strVal17 = val17;
	}
	public void setStrVal18(String val18)
	{
		this.strVal18 = val18;
	}
	public void setStrVal19(String val19)
	{
		this.strVal19 = val19;
	}
	public void setStrVal20(String val20)
	{
		this.strVal20 = val20;
	}
	
	/**
	 * Each getter returns the last value stored in its slot, or null if that slot was never set.
	 */
	public String getStrVal1()
	{
		return this.strVal1;
	}
	public String getStrVal2()
	{
		return this.strVal2;
	}
	public String getStrVal3()
	{
		return this.strVal3;
	}
	public String getStrVal4()
	{
		return this.strVal4;
	}
	public String getStrVal5()
	{
		return this.strVal5;
	}
	public String getStrVal6()
	{
		return this.strVal6;
	}
	public String getStrVal7()
	{
		return this.strVal7;
	}
	public String getStrVal8()
	{
		return this.strVal8;
	}
	public String getStrVal9()
	{
		return this.strVal9;
	}
	public String getStrVal10()
	{
		return this.strVal10;
	}
	public String getStrVal11()
	{
		return this.strVal11;
	}
	public String getStrVal12()
	{
		return this.strVal12;
	}
	public String getStrVal13()
	{
		return this.strVal13;
	}
	public String getStrVal14()
	{
		return this.strVal14;
	}
	public String getStrVal15()
	{
		return this.strVal15;
	}
	public String getStrVal16()
	{
		return this.strVal16;
	}
	public String getStrVal17()
	{
		return this.strVal17;
	}
	public String getStrVal18()
	{
		return this.strVal18;
	}
	public String getStrVal19()
	{
		return this.strVal19;
	}
	public String getStrVal20()
	{
		return this.strVal20;
	}
	
}
