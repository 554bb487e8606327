package com.example.appsbit.appsbit;

/**
 * One row of the chapter list: the chapter number and its title.
 */
public class Word {
	private String mNumber;
	private String mTitle;

	public Word(String number, String title) {
		mNumber = number;
		mTitle = title;
	}

	public String getNumber() {
		return mNumber;
	}

	public String getTitle() {
		return mTitle;
	}
}
