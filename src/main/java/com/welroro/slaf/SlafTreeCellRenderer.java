package com.welroro.slaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renders cells in a tree node.
 */
public
    class SlafTreeCellRenderer
    extends JLabel
    implements TreeCellRenderer
{
    /** Whether the node is enabled. */
    protected boolean enabled;
    /** Whether the node is selected. */
    protected boolean selected;
    /** Whether the node has the focus. */
    protected boolean focused;
    //
    /** The openIcon Icon. */
    protected transient Icon openIcon;
    /** The closeIcon Icon. */
    protected transient Icon closedIcon;
    /** The leafIcon Icon. */
    protected transient Icon leafIcon;
    
    /**
     * Constructs a cell renderer for a tree node.
     */
    public SlafTreeCellRenderer() {
	// Icons are read once at construction, so later UIManager changes do not reach an existing
	// renderer.
	super();
	setLeafIcon(UIManager.getIcon("Tree.leafIcon"));
	setClosedIcon(UIManager.getIcon("Tree.closedIcon"));
	setOpenIcon(UIManager.getIcon("Tree.openIcon"));
    }
    
    /**
     * Returns the "open" Icon used in the UI.
     * @return an Icon used when displaying an open node.
     */
    public Icon getDefaultOpenIcon() { return openIcon; }
    
    /**
     * Returns the "closed" Icon used in the UI.
     * @return an Icon used when displaying a closed node.
     */
    public Icon getDefaultClosedIcon() { return closedIcon; }
    
    /**
     * Returns the "leaf" Icon used in the UI.
     * @return an Icon used when displaying a leaf node.
     */
    public Icon getDefaultLeafIcon() { return leafIcon; }

    /**
     * Sets the open icon. Use null for no icon.
     * @param newIcon Icon for open nodes.
     */
    public void setOpenIcon(Icon newIcon) { openIcon = newIcon; }
    
    /**
     * Gets the open icon.
     * @return Icon for open nodes.
     */
    public Icon getOpenIcon() { return openIcon; }

    /**
     * Sets the closed icon. Use null for no icon.
     * @param newIcon Icon for closed nodes.
     */
    public void setClosedIcon(Icon newIcon) { closedIcon = newIcon; }

    /**
     * Gets the closed icon.
     * @return Icon for closed nodes.
     */
    public Icon getClosedIcon() { return closedIcon; }

    /**
     * Sets the leaf icon. Use null for no icon.
     * @param newIcon Icon for leaf nodes.
     */
    public void setLeafIcon(Icon newIcon) { leafIcon = newIcon; }

    /**
     * Gets the leaf icon.
     * @return Icon for leaf nodes.
     */
    public Icon getLeafIcon() { return leafIcon; }

    /**
     * Returns the color the text is drawn with when rendering a non-selected
     * node.
     */
    protected Color getNonSelectionForeground() {
        return UIManager.getColor("Tree.foreground");
    }

    /**
     * Returns the color to use for the background if node is not selected.
     */
    protected Color getNonSelectionBackground() {
        return UIManager.getColor("Tree.background");
    }

    /**
     * Returns the color the text is drawn with when rendering a selected node.
     */
    protected Color getSelectionForeground() {
        return UIManager.getColor("Tree.selectionForeground");
    }

    /**
     * Returns the color to use for the background if node is selected.
     */
    protected Color getSelectionBackground() {
        return UIManager.getColor("Tree.selectionBackground");
    }

    /**
     * Returns the border to use for non-selected nodes.
     */
    protected Border getCellBorder()
    {
	// SlafManager's own key comes first. The standard Tree border is the fallback, and null means
	// no border.
	return SlafManager.getBorder
	    ("TreeCell.border",UIManager.getBorder("Tree.cellBorder"));
    }

    /**
     * Returns the border to use for selected nodes.
     */
    protected Border getSelectedCellBorder()
    {
	return SlafManager.getBorder
	    ("TreeCell.selectedBorder",UIManager.getBorder("Tree.selectedCellBorder"));
    }

    /**
     * Returns the border to use for focused nodes.
     */
    protected Border getFocusCellBorder()
    {
	return SlafManager.getBorder
	    ("TreeCell.focusBorder",UIManager.getBorder("Tree.focusCellHighlightBorder"));
    }

    //----------------------------------------------------------------------
    /**
     * Configures this component for <code>value</code>.
     * Called to configure this <code>JLabel</code> prior to showing any
     * <code>TreeNode</code> in <code>JTree</code>
     */
    public Component getTreeCellRendererComponent
	(JTree tree, Object value,
	 boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
	Icon   icon=null;
	String text=tree.convertValueToText
	    (value,sel,expanded,leaf,row,hasFocus);
		  
	// These fields must be set before setOpaque and the colour calls, because isOpaque reads
	// selected.
	this.selected = sel;
	this.enabled  = tree.isEnabled();
	this.focused  = hasFocus;

	setEnabled(enabled);
	setFont(tree.getFont());
	// setOpaque is overridden to ignore its argument, so this only reapplies the opacity that
	// isOpaque computes.
	setOpaque(true);

	if (selected) {
	    setBackground(getSelectionBackground());
	    setForeground(getSelectionForeground());
	    setBorder(getSelectedCellBorder());
	}
	else {
	    setBackground(getNonSelectionBackground());
	    setForeground(getNonSelectionForeground());
	    setBorder(getCellBorder());
	}

	// A focused cell overrides the colours and border set above, each only when configured.
	// Selected cells read "Tree.focusCellSelectionBackground", others "Tree.focusCellBackground".
	if(hasFocus)
	{
	    Color color;
	    color=SlafManager.getColor
		("Tree.focusCell"+(selected?"Selection":"")+"Background",null);
	    if(color!=null) setBackground(color);
	    color=SlafManager.getColor
		("Tree.focusCell"+(selected?"Selection":"")+"Foreground",null);
	    if(color!=null) setForeground(color);
	    Border border=getFocusCellBorder();
	    if(border!=null) setBorder(border);
	 }

	// Leaf comes before expanded, so an expanded leaf still gets the leaf icon.
	if(leaf) icon=getLeafIcon();
	else if(expanded) icon=getOpenIcon();
	else icon=getClosedIcon();

	// KLUDGE : to force a height for tree elements which don't have an icon
	if((icon==null)&&("".equals(text))) text=" ";

	setIcon(icon);
	setText(text);
	return this;
    }

    //----------------------------------------------------------------------
    public void setOpaque(boolean value)
    {
	// The argument is ignored. Opacity always follows the selection state and the TreeCell keys,
	// whatever callers request.
	super.setOpaque(isOpaque());
    }

    public boolean isOpaque()
    {
	// By default, selected cells are opaque and unselected cells are transparent.
	boolean r=true;
	if(selected)
	    r=SlafManager.getBoolean("TreeCell.selectionOpaque",true);
	else
	    r=SlafManager.getBoolean("TreeCell.opaque",false);
	return r;
    }

    protected void paintBackground(Graphics g)
    {
	Rectangle bounds=SlafUtils.getFullRect(this);
	Color     bg    =SlafUtils.getBackground(this);
	int       status=0;
	
	// Selected cells pass 3 to the background painter, others pass 0.
	if(selected) status=3;

	SlafUtils.paintBackground(g,bounds,this,bg,status,"TreeCell");
    }

    protected void paintFocus(Graphics g)
    {
	if(getFocusCellBorder()==null) {
	    final Rectangle inner = SlafUtils.getViewRect(this);
	    g.setColor(SlafManager.getColor("Tree.focus",getForeground()));
	    g.drawLine
		(inner.x,inner.y+inner.height-1,
		 inner.x+inner.width-1,inner.y+inner.height-1);
	}
    }

    /**
     * The background goes under the label and the focus line goes over it, so this order must
     * hold.
     */
    public void paint(Graphics g)
    {
	paintBackground(g);
	super.paint(g);
	if(focused) paintFocus(g);
    }
}
