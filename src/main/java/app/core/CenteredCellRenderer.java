package app.core;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class to set cell rendering options for a table.
 */

public final class CenteredCellRenderer extends DefaultTableCellRenderer {
	public CenteredCellRenderer(Launcher parent) {
		setOpaque(true);
	}
	
   /**
	* Overridden method to render a table cell with centered component.
	*/
	
	public final Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus,	int row, int column) {
		
		if(value == null)
			value = "";

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
			row, column);
		setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}
}
