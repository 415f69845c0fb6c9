/*
 * Ties four text blocks of a registration number together as the user types, and later joins them
 * back into a single value. applyTextswitcher stores the blocks and adds a watcher to each one.
 * Each watcher reads the other blocks and applies rules that depend on block one, where DL, RJ and
 * AP get their own rules. It moves focus, clears or disables blocks and shows toasts.
 * validateRegstrationNo then checks each block with valRegPart1 to valRegPart4 and joins the valid
 * ones. The getRegistrationPart methods split a joined number back into blocks by its length.
 */
package com.app.util_custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class RegistrationNumberValidattion {
	/**
	 * Set only by applyTextswitcher, so that call must come before any watcher fires or any
	 * validation runs.
	 */
	Context cntx;
	EditText regNoPart1,regNoPart2,regNoPart3,regNoPart4;
    /**
     * When false, the gated checks in the block-three watcher are skipped, and
     * validateRegstrationNo neither shows toasts nor fails on a bad block.
     */
    private boolean applySwitcher=true;
	public RegistrationNumberValidattion(Context context)
	{
		cntx=context;
	}
	
	/**
	 * The watchers added here read the other blocks' current text, so how one block is checked
	 * depends on what is already in the others.
	 */
	public void applyTextswitcher(EditText firstBlock,EditText secondBlock,EditText thirdBlock,EditText fourthBlock)
	{
		this.regNoPart1=firstBlock;
		this.regNoPart2=secondBlock;
		this.regNoPart3=thirdBlock;
		this.regNoPart4=fourthBlock;
		
	 	this.regNoPart1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// A three-character block one goes with block four alone, so blocks two and three
				// are cleared, disabled and skipped. For example, "ABC" plus "1234" gives the
				// seven-character "ABC1234".
				if(s.length()==3)
				{
					regNoPart2.setText("");
					regNoPart3.setText("");
					regNoPart2.setEnabled(false);
					regNoPart3.setEnabled(false);
					regNoPart4.requestFocus();
				}
				else if(s.length()==2)
				{
					// Going back to two characters re-enables blocks two and three, which a
					// three-character entry had disabled.
					if(!regNoPart2.isEnabled())
					{
						regNoPart2.setEnabled(true);
						regNoPart3.setEnabled(true);
						
						
					}
					String part1=regNoPart1.getText().toString();
					// After DL or RJ, block two accepts capital letters as well as digits. After
					// other codes it is numeric only.
					if(part1.equalsIgnoreCase("DL") ||part1.equalsIgnoreCase("RJ"))
					{
						regNoPart2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
						regNoPart3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
					}else
					{
						regNoPart2.setInputType(InputType.TYPE_CLASS_NUMBER);
					  regNoPart3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	 	
	 	regNoPart2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// This guard also ignores the empty text that fires when setText("") below clears
				// this block, so clearing it does not loop back into these checks.
				if(s.length()>0)
				{
					if(!isEmtyData(regNoPart1.getText().toString()))
					{
					
						String part1=regNoPart1.getText().toString().trim();
						if(part1.length()>=2)
						{
									
								if(part1.equalsIgnoreCase("DL") ||part1.equalsIgnoreCase("RJ"))
								{
									int counttInte=0;
									int countChar=0;
									// For DL or RJ, at three characters the digits are counted.
									// "12A" gives counttInte 2 and moves focus to block three.
									// "1AB" or "123" shows the toast listing the allowed shapes
									// and keeps focus here.
									if(s.length()==3)
									{
										
										for(int i=0;i<3;i++)
										{
											if(isNumericVal((s.charAt(i))+""))
											{
												counttInte++;
											}else
											{
												countChar++;
											}
										}
										
											if(counttInte==2)
											{	    
												regNoPart3.requestFocus();
											}else if(countChar==1 && counttInte==2)
											{
												regNoPart3.requestFocus();
											}else
											{
												StringBuilder toastMsg=new StringBuilder();
												toastMsg.append("\n 1. Two numerals with one alphabet or ");
												toastMsg.append("\n 2.One numeral with one alphabet or ");
												toastMsg.append("\n 3. Two numerals.");
												displayToast(toastMsg.toString());
											}
									}
									
									
								}else
								{
									// For other codes, focus moves on as soon as block two holds
									// exactly two characters.
									if(s.length()==2)
									{
										regNoPart3.requestFocus();
									}
								}
							
							
						}else
						{
							// A one-character block one is rejected here: block two is cleared and
							// focus goes back to block one.
							regNoPart1.requestFocus();
							regNoPart2.setText("");
							displayToast("Single Character will not be allowed in part first");
							
						}
						
					}else
					{
						regNoPart1.requestFocus();
						regNoPart2.setText("");
						displayToast("Please Enter First Block");
					}
				}
			}
		});
	 	
	 	regNoPart3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if(s.length()>0)
				{
					if(!isEmtyData(regNoPart2.getText().toString()))
					{
						String part2=regNoPart2.getText().toString().trim();
						String part1=regNoPart1.getText().toString().trim();
						// For codes other than DL and RJ, block two must be exactly two characters
						// before block three keeps any input. Otherwise block three is cleared and
						// focus returns to block two.
						if(!(part1.equalsIgnoreCase("DL") ||part1.equalsIgnoreCase("RJ")))
						{
							if(part2.length()!=2)
							{
								regNoPart2.requestFocus();
								regNoPart3.setText("");
								displayToast("Only Two Digits Are Allowed In Registration No Part2");
							}
						}else
						{

							if(part1.equalsIgnoreCase("AP") && s.length()==3)
							{
							if(doApplySwitcher())
							{
								if(s.length()==3)
								{
									if(isNumericVal("" + s.charAt(0)) || isNumericVal("" + s.charAt(1)) || isNumericVal("" + s.charAt(2)))
									{
										displayToast("Please Enter Valid Registration No Part3");
									}
									regNoPart3.requestFocus();
									regNoPart3.setText("");
								}
								regNoPart4.requestFocus();
							}
							
						}
							// For RJ with the switcher on, a three-character block three that is
							// all digits ("123") or all letters ("ABC") shows a toast, but focus
							// still moves to block four.
							if(part1.equalsIgnoreCase("RJ") &&s.length()==3)
							{ 
								if(doApplySwitcher()){
								if(isNumericVal("" + s.charAt(0))  &&  isNumericVal("" + s.charAt(1)) && isNumericVal("" + s.charAt(2))   ){
										displayToast("Please Enter Valid Registration No Part3");
								}
								if( !isNumericVal("" + s.charAt(0)) &&  !isNumericVal("" + s.charAt(1)) && !isNumericVal("" + s.charAt(2))   )
								{
									displayToast("Please Enter Valid Registration No Part3");
								}
								regNoPart4.requestFocus();
								}
							}
							
							
						
							
						}
					}else
					{
						// Block three cannot be filled before block two.
						regNoPart2.requestFocus();
						regNoPart3.setText("");
						displayToast("Please Enter Second  Block ");
					}
					// Any three-character block three moves focus to block four, whichever branch
					// above ran.
					if(s.length()==3)
					{
						regNoPart4.requestFocus();
					}
					
					
				}
				
			}
		});
 
	 	
	 	regNoPart4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null && s.length()>0)
				{
					// Typing into block four with block one empty clears block four. That clear
					// re-enters this watcher with empty text, which the guard above ignores.
					if(isEmtyData(regNoPart1.getText().toString()))
					{
						if(!isEmtyData(regNoPart4.getText().toString()))
						{
							regNoPart4.setText("");
						}
					
						regNoPart1.requestFocus();
						displayToast("Please Enter first Block ");
					}else
					{
						String part1=regNoPart1.getText().toString().trim();
						if(part1.length()==2)
						{
							// For two-character codes other than RJ and AP, block three is
							// rechecked once block four gets input. For example, "12" in block
							// three fails, and blocks three and four are both cleared.
							if(!part1.equalsIgnoreCase("RJ") && !part1.equalsIgnoreCase("AP"))
							{
								String part3=regNoPart3.getText().toString();
								if(!valRegPart3(part3))
								{
									regNoPart3.requestFocus();
									regNoPart4.setText("");
									regNoPart3.setText("");
									displayToast("Please Enter Valid Registration No Part3");
								}
							}
						}
					}
				}
				
			}
		});
	}
	
	public boolean isEmtyData(String val)
	{
		// Null, blank after trimming, or exactly the text "null" all count as empty.
		if(val==null || "".equals(val.trim()) || "null".equals(val))
		{
			return true;
		}
		return false;
	}
	public boolean isNumericVal(String ch)
	{
		// Callers pass a single character, so this is true for "0" to "9" and false for letters
		// and symbols.
		String st="0123456789";
		if(st.contains(ch))
			return true;
		else 
			return false;
	}
public void displayToast(String msg)
{
	Toast.makeText(cntx,msg, Toast.LENGTH_LONG).show();
}
	
/**
 * Checks blocks one to four in order and appends the trimmed text of each valid block. With the
 * switcher on, the first bad block shows its toast, stops the later checks and the result is
 * "Error". For example, "MH", "12", "AB", "1234" gives "MH12AB1234".
 */
public String validateRegstrationNo()
{
	boolean isAnyProblem=false;
	String regNo="";
	if(valRegPart1(regNoPart1.getText().toString()))
	{
		regNo=regNoPart1.getText().toString().trim();
	}else
	{
		if(doApplySwitcher()) {
			displayToast("Please Enter Valid Registration No Part1");
			isAnyProblem = true;
		}
	}
	
	if(!isAnyProblem && valRegPart2(regNoPart2.getText().toString()))
	{
		regNo=regNo+regNoPart2.getText().toString().trim();
	}else
	{
		if(!isAnyProblem && doApplySwitcher())
		{ isAnyProblem=true;
		displayToast("Please Enter Valid Registration No Part2");
		}
	}
	if(!isAnyProblem && valRegPart3(regNoPart3.getText().toString()))
	{
		regNo=regNo+regNoPart3.getText().toString().trim();
	}else
	{
		if(!isAnyProblem && doApplySwitcher()) {
			isAnyProblem = true;
			displayToast("Please Enter Valid Registration No Part3");
		}
	}
	if(!isAnyProblem && valRegPart4(regNoPart4.getText().toString()))
	{
		regNo=regNo+regNoPart4.getText().toString().trim();
	}else
	{
		if(!isAnyProblem&& doApplySwitcher()) {
			isAnyProblem = true;
			displayToast("Please Enter Valid Registration No Part4");
		}
	}
	
	if(isAnyProblem)
		return "Error";
	
	return regNo;
}

	

/**
 * Any non-empty block one passes. A single character also moves focus to block one but is still
 * accepted.
 */
public boolean valRegPart1(String part1)
{
	boolean isValid=false;
	if(isEmtyData(part1))
	{
		isValid=false;
	}else
	{
		if(part1.length()<2)
		{
			regNoPart1.requestFocus();
		}
		
			
		isValid=true;
	}
	
	return isValid;
}
/**
 * Returns true when block two is acceptable. For DL and RJ it takes three characters with exactly
 * two digits, or two characters with at least one digit; other two-character codes need exactly
 * two characters. When block one is not two characters, any non-empty block two passes.
 */
public boolean valRegPart2(String part2)
{
	boolean isError=false;
	 if(!isEmtyData(part2))
	{
		String regPart1=regNoPart1.getText().toString().trim();
		if(regPart1.length()==2)
		{
					// For example, "12A", "1A" and "12" pass, while "1AB", "123", "AB" and any
					// one- or four-character text fail.
					if(regPart1.equalsIgnoreCase("DL") || regPart1.equalsIgnoreCase("RJ"))
					{
						if(part2.length()==3)
						{
							int counttInte=0;
							int countChar=0;
							for(int i=0;i<3;i++)
							{
								if(isNumericVal((part2.charAt(i))+""))
								{
									counttInte++;
								}else
								{
									countChar++;
								}
							}
							
							if(counttInte==0 && countChar==3 )
								isError=true;
							else if(counttInte==1 && countChar==2)
								isError=true;
							else if(counttInte==2 && countChar==1)
								isError=false;
							else if(counttInte==3 && countChar==0)
								isError=true;
							else
								isError=false;
						}else if(part2.length()==2)
						{
							int counttInte=0;
							int countChar=0;
							for(int i=0;i<2;i++)
							{
								if(isNumericVal((part2.charAt(i))+""))
								{
									counttInte++;
								}else
								{
									countChar++;
								}
							}
							
							if(counttInte==0 && countChar==2 )
								isError=true;
							else if(counttInte==1 && countChar==1)
								isError=false;
							else if(counttInte==2 && countChar==0)
								isError=false;
							else
								isError=false;
						}else
						{
							isError=true;
						}
					}
					else
					{
						if(part2.length()>2)
							isError=true;
						else if(part2.length()==2)
						{
							isError=false;
							
						}
						else
							isError=true;
					}
		}else
		{
			isError=false;
		}
		
	}else
	{ String regPart1=regNoPart1.getText().toString().trim();
	// An empty block two is valid only when block one has three characters, the form in which
	// blocks two and three are disabled.
	isError=(regPart1.length()==3)?false:true;;
	}
	
	return (!isError);
}


/**
 * Returns true when block three fits the rules chosen by a two-character block one. When block one
 * has any other length, any non-empty block three passes.
 */
public boolean valRegPart3(String part3)
{
	boolean isError=false;
	if(!isEmtyData(part3))
	{
		String regPart1=regNoPart1.getText().toString().trim();
		if(regPart1.length()==2)
		{ 
			// For AP, a three-character block three containing any digit fails ("AB1"), while all
			// letters pass. Other lengths pass.
			if(regPart1.equalsIgnoreCase("AP") )
			{
				if(part3.length()==3) {
					if (isNumericVal("" + part3.charAt(0)) || isNumericVal("" + part3.charAt(1)) || isNumericVal("" + part3.charAt(2)))
						isError = true;
				}else
					isError=false;


			}else
			{
				
			
					// For RJ, three characters must mix digits and letters ("A1B" passes, "123"
					// and "ABC" fail). Two characters fail only when both are digits, and other
					// lengths pass.
					if(regPart1.equalsIgnoreCase("RJ"))
					{
						
						if(part3.length()==3)
						{
							int counttInte=0;
							int countChar=0;
							for(int i=0;i<3;i++)
							{
								if(isNumericVal((part3.charAt(i))+""))
								{
									counttInte++;
								}else
								{
									countChar++;
								}
							}
							
							if(counttInte==0 && countChar==3 )
								isError=true;
							else if(counttInte==3 && countChar==0)
								isError=true;
							else
								isError=false;
						}else if(part3.length()==2)
						{
							int counttInte=0;
							int countChar=0;
							for(int i=0;i<2;i++)
							{
								if(isNumericVal((part3.charAt(i))+""))
								{
									counttInte++;
								}else
								{
									countChar++;
								}
							}
							
							if(counttInte==2 && countChar==0)
								isError=true;
							else
								isError=false;
						}else
						{
							isError=false;
						}
					}
					else
					{
						// For other two-character codes, DL included, more than two characters
						// fail and two digits ("12") fail, while "AB", "A1" or "A" pass.
						if(part3.length()>2)
							isError=true;
						else if(part3.length()<=2)
						{
							
							if(part3.length()==2 && isNumericVal(""+part3.charAt(0)) &&  isNumericVal(""+part3.charAt(1)))
							{
										isError=true;
									
							}else
							{
								isError=false;
							}
						}
					}
			}
		}else
		{
			isError=false;
		}
		
	}else
	{
		String regPart1=regNoPart1.getText().toString().trim();
		
		// An empty block three passes when block one has three characters or is DL or RJ, which
		// makes block three optional for those codes.
		isError=(regPart1.length()==3)?false:(regPart1.equalsIgnoreCase("DL") || regPart1.equalsIgnoreCase("RJ")) ?false:true;
	}
	
	return (!isError);
}
 

/**
 * Valid only when block four's trimmed text is exactly four characters; its characters are not
 * checked to be digits.
 */
public boolean valRegPart4(String part4)
{
	boolean isValid=false;
	if(!isEmtyData(part4))
	{
		if(regNoPart4.getText().toString().trim().length()==4)
		{
			isValid=true;
		} 
	}
	return isValid;
}
 
/**
 * Returns the result of validateRegstrationNo unchanged, including "Error".
 */
public String getRegistrationNo()
{
	String resultNo=validateRegstrationNo();
	if(!resultNo.equalsIgnoreCase("Error")){
	}
	return resultNo;
}

/**
 * Splits a joined number by its trimmed length: 10 gives 2+2+2+4, 11 gives 2+2+3+4, 9 gives
 * 2+2+1+4, and 7 gives 3+4 with blocks two and three empty. Any other length gives "" for every
 * block. For example, "MH12AB1234" splits into "MH", "12", "AB", "1234".
 */
public String getRegistrationPartOne(String regNo) {

	if (regNo.trim().length() == 10) {
		return regNo.trim().substring(0, 2);
	} else if (regNo.trim().length() == 11) {
		return regNo.trim().substring(0, 2);
	} else if (regNo.trim().length() == 7) {
		return regNo.trim().substring(0, 3);
	} else if (regNo.trim().length() == 9) {
		return regNo.trim().substring(0, 2);
	} else
		return "";
}

public String getRegistrationPartTwo(String regNo) {
	if (regNo.trim().length() == 10) {
		return regNo.trim().substring(2, 4);
	} else if (regNo.trim().length() == 11) {
		return regNo.trim().substring(2, 4);
	} else if (regNo.trim().length() == 7) {
		return "";
	} else if (regNo.trim().length() == 9) {
		return regNo.trim().substring(2, 4);
	} else

		return "";
}

public String getRegistrationPartThree(String regNo) {
	if (regNo.trim().length() == 10) {
		return regNo.trim().substring(4, 6);
	} else if (regNo.trim().length() == 11) {
		// With eleven characters, block three takes the three characters from index 4 up to 7.
		return regNo.trim().substring(4, 7);
	} else if (regNo.trim().length() == 7) {
		return "";
	} else if (regNo.trim().length() == 9) {
		return regNo.trim().substring(4, 5);
	} else

		return "";


}

public String getRegistrationPartFour(String regNo) {
	if (regNo.trim().length() == 10) {
		return regNo.trim().substring(6, 10);
	} else if (regNo.trim().length() == 11) {
		return regNo.trim().substring(7, 11);
	} else if (regNo.trim().length() == 7) {
		// A seven-character number holds only a three-character block one and a four-character
		// block four.
		return regNo.trim().substring(3, 7);
	} else if (regNo.trim().length() == 9) {
		return regNo.trim().substring(5, 9);
	} else

		return "";
}

private boolean doApplySwitcher(){
	return applySwitcher;
}

/**
 * Passing false switches off the gated watcher checks and the validation toasts, as described for
 * applySwitcher.
 */
public void setDoApplySwitcher(boolean doApplySwitcher) {
	this.applySwitcher = doApplySwitcher;
}


}
