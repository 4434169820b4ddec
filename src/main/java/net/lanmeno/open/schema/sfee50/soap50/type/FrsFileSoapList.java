package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * The files of a file release, one row each.
 */
public class FrsFileSoapList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private FrsFileSoapRow[] dataRows;

	public FrsFileSoapRow[] getDataRows() {
		return dataRows;
	}

	public void setDataRows(FrsFileSoapRow[] dataRows) {
		this.dataRows = dataRows;
	}
}
