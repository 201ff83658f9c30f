package org.geometerplus.fbreader.book;

parcelable ChapterDownBean;
