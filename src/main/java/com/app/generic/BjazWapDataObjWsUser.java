/*
 * Plain holder for four strings: key name, checked status, key value and serial number. It has
 * constructors that take none, two or all four of them, and a setter that picks the field from its
 * name.
 */
package com.app.generic;

public class BjazWapDataObjWsUser {
	/**
	 * The order is fixed: setValueOnFiledList maps index 0 to keyName, 1 to checkedStatus, 2 to
	 * keyValue and 3 to srNo, so reordering this array changes which field each name sets.
	 */
	public String[] filedList = {"keyName", "checkedStatus", "keyValue", "srNo"};
	private String keyName;
    private String checkedStatus;
    private String keyValue;
    private String srNo;

	/**
	 * checkedStatus and srNo stay null with this constructor.
	 */
	public BjazWapDataObjWsUser(String keyName,String keyValue){
		super();
		this.keyValue = keyValue;
		this.keyName = keyName;
	}

	public BjazWapDataObjWsUser(){ super();}
  
  public BjazWapDataObjWsUser(String srNo, String keyName, String keyValue, String checkedStatus) {
    super();
    this.srNo = srNo;
    this.keyName = keyName;
    this.keyValue = keyValue;
    this.checkedStatus = checkedStatus;
  }
  
  /**
   * The match is exact and case-sensitive, for example ("srNo", "5") sets srNo to "5". An unknown
   * name changes nothing, and a null fieldName throws NullPointerException.
   */
  public void setValueOnFiledList(String fieldName, String value) {
      if (fieldName.equals(filedList[0])) {
          setKeyName(value);
      }
      else if (fieldName.equals(filedList[1])) {
          setCheckedStatus(value);
      }
      else if (fieldName.equals(filedList[2])) {
          setKeyValue(value);
      }
      else if (fieldName.equals(filedList[3])) {
          setSrNo(value);
      }
      
  }
 
  public String getKeyName() {
    return keyName;
  }
  public void setKeyName(String keyName) {
    this.keyName = keyName;
  }
  public String getCheckedStatus() {
    return checkedStatus;
  }
  public void setCheckedStatus(String checkedStatus) {
    this.checkedStatus = checkedStatus;
  }
  public String getKeyValue() {
    return keyValue;
  }
  public void setKeyValue(String keyValue) {
    this.keyValue = keyValue;
  }
  public String getSrNo() {
    return srNo;
  }
  public void setSrNo(String srNo) {
    this.srNo = srNo;
  }

  
	   
}
