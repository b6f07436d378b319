/*
 * Holds a mutable row and column pair for a board cell; toString joins them with a dash, so row 2,
 * column 5 prints "2-5".
 */
package com.evlanix.pkc.Entity;

public class BoxPosition {
	private int miRowIndex, miColIndex;

	public BoxPosition(int iRow, int iCol) {
		this.miRowIndex = iRow;
		this.miColIndex = iCol;
	}

	public int getRowIndex() {
		return miRowIndex;
	}

	public void setRowIndex(int iRowIndex) {
		this.miRowIndex = iRowIndex;
	}

	public int getColIndex() {
		return miColIndex;
	}

	public void setColIndex(int iColIndex) {
		this.miColIndex = iColIndex;
	}

	@Override
	public String toString() {
		return miRowIndex + "-" + miColIndex;
	}

}
