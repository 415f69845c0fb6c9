/*
 * Stores ten string slots that can be set either by per-slot setters or by 1-based position
 * through setParmaField. It also keeps two public name arrays that label the slots by zero-based
 * index, so array index i describes slot i+1. Nothing in the class reads those arrays.
 */
package com.app.generic;

public class StringObject10
{
	/**
	 * parmField[i] labels the value held in stringval(i+1). Its first four labels differ from the
	 * field names in paramStringval, so code that uses the labels must not assume they equal field
	 * names. Each instance gets its own copy of this array.
	 */
	public String parmField [] = {"checkedStatus", "keyName", "srNo", "keyValue", "stringval5", "stringval6", "stringval7", "stringval8", "stringval9", "stringval10" };

	private String stringval1;
	private String stringval2;
	private String stringval3;
	private String stringval4;
	private String stringval5;
	private String stringval6;
	private String stringval7;
	private String stringval8;
	private String stringval9;
	private String stringval10;
	

	/**
	 * Lists the field names in slot order, so paramStringval[0] names stringval1.
	 */
	public String[] paramStringval = {"stringval1", "stringval2", "stringval3", "stringval4", "stringval5", "stringval6", "stringval7", "stringval8", "stringval9", "stringval10" };
	
	/**
	 * Each getter returns its slot as stored, or null if nothing has been set.
	 */
	public String getStringval1()
	{
		return stringval1;
	}
	public void setStringval1(String param1)
	{
		this.stringval1 = param1;
	}
	public String getStringval2()
	{
		return stringval2;
	}
	public void setStringval2(String param2)
	{
		this.stringval2 = param2;
	}
	public String getStringval3()
	{
		return stringval3;
	}
	public void setStringval3(String param3)
	{
		this.stringval3 = param3;
	}
	public String getStringval4()
	{
		return stringval4;
	}
	public void setStringval4(String param4)
	{
		this.stringval4 = param4;
	}
	public String getStringval5()
	{
		return stringval5;
	}
	public void setStringval5(String param5)
	{
		this.stringval5 = param5;
	}
	public String getStringval6()
	{
		return stringval6;
	}
	public void setStringval6(String param6)
	{
		this.stringval6 = param6;
	}
	public String getStringval7()
	{
		return stringval7;
	}
	public void setStringval7(String param7)
	{
		this.stringval7 = param7;
	}
	public String getStringval8()
	{
		return stringval8;
	}
	public void setStringval8(String param8)
	{
		this.stringval8 = param8;
	}
	public String getStringval9()
	{
		return stringval9;
	}
	public void setStringval9(String param9)
	{
		this.stringval9 = param9;
	}
	public String getStringval10()
	{
		return stringval10;
	}
	public void setStringval10(String param10)
	{
		this.stringval10 = param10;
	}

	/**
	 * position is 1-based: 1 writes stringval1 and 10 writes stringval10. Any other value, including
	 * 0, is ignored without error.
	 */
	public void setParmaField(int position, String parmValue)
	{
		switch(position)
		{
			case 1:
			{
				this.stringval1 = parmValue;
				break;
			}
			case 2:
			{
				this.stringval2 = parmValue;
				break;
			}
			case 3:
			{
				this.stringval3 = parmValue;
				break;
			}
			case 4:
			{
				this.stringval4 = parmValue;
				break;
			}
			case 5:
			{
				this.stringval5 = parmValue;
				break;
			}
			case 6:
			{
				this.stringval6 = parmValue;
				break;
			}
			case 7:
			{
				this.stringval7 = parmValue;
				break;
			}
			case 8:
			{
				this.stringval8 = parmValue;
				break;
			}
			case 9:
			{
				this.stringval9 = parmValue;
				break;
			}
			case 10:
			{
				this.stringval10 = parmValue;
				break;
			}
		}
	}

}
