/*
 * A serializable snapshot of a plain text model's paragraph tables and book identifiers. It is
 * built in one constructor call, and all its fields are public.
 */
package org.geometerplus.zlibrary.text.model;

import java.io.Serializable;

public class ZLTextPlainModelBackup implements Serializable {
	
	public String myId;
	public String myLanguage;

	/**
	 * The constructor stores the caller's arrays by reference, so later changes to those arrays
	 * show up in this backup.
	 */
	public int[] myStartEntryIndices;
	public int[] myStartEntryOffsets;
	public int[] myParagraphLengths;
	public int[] myTextSizes;
	public byte[] myParagraphKinds;
	public int myParagraphsNumber;
	public String directoryName;
	public String fileExtension;
	public int blocksNumber;
	public int bookType;
	public String bookCid;
	
	/**
	 * Each argument maps onto the same-named field, in declaration order.
	 */
	public ZLTextPlainModelBackup(String myId, String myLanguage,
			int[] myStartEntryIndices, int[] myStartEntryOffsets,
			int[] myParagraphLengths, int[] myTextSizes, byte[] myParagraphKinds,
			int myParagraphsNumber, String directoryName, String fileExtension,
			int blocksNumber, int bookType, String bookCid) {
		super();
		this.myId = myId;
		this.myLanguage = myLanguage;
		
		this.myStartEntryIndices = myStartEntryIndices;
		this.myStartEntryOffsets = myStartEntryOffsets;
		this.myParagraphLengths = myParagraphLengths;
		this.myTextSizes = myTextSizes;
		this.myParagraphKinds = myParagraphKinds;
		this.myParagraphsNumber = myParagraphsNumber;
		this.directoryName = directoryName;
		this.fileExtension = fileExtension;
		this.blocksNumber = blocksNumber;
		this.bookType = bookType;
		this.bookCid = bookCid;
		
	}
	
}
