/*
 * Serializable error payload that pairs an ExceptionTypeDto with optional data held as a String;
 * long data is turned into text at construction and parsed back on read.
 */
package words2.common.dto;

import java.io.Serializable;

public class ExceptionDto implements Serializable {

	public	ExceptionTypeDto	type;
	public	String				data;

	public ExceptionDto() {
		super();
	}
	public ExceptionDto(ExceptionTypeDto type) {
		this(type, null);
	}
	public ExceptionDto(ExceptionTypeDto type, long data) {
		this(type, String.valueOf(data));
	}
	public ExceptionDto(ExceptionTypeDto type, String data) {
		super();
		this.type	= type;
		this.data	= data;
	}
	/**
	 * Supports only String and Long: getData(Long.class) with data "42" returns 42L, and any other
	 * class throws IllegalArgumentException.
	 */
	public	<T> T			getData(Class<T> dataClass) {
		if (dataClass == String.class)
			return (T) getData();
		else if (dataClass == Long.class)
			return (T) getDataAsLong();
		else
			throw new IllegalArgumentException(dataClass + " is not supported.");
	}
	public	Long			getDataAsLong() {
		// Null data gives null; text that is not a number makes Long.valueOf throw
		// NumberFormatException.
		if (data == null)
			return null;
		else
			return Long.valueOf(data);
	}
	public	String			getData() {
		return data;
	}

}
