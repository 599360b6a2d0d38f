/*
 * Sizes tool bar separators from the integers ToolBarSeparator.width and ToolBarSeparator.height,
 * which default to 10 and 15, and swaps them when the parent is a vertical tool bar. A size that
 * is not a UI resource is kept; otherwise the default is used. Minimum and maximum both return the
 * preferred size, so the separator never stretches.
 */
package com.welroro.slaf;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;

public class SlafToolBarSeparatorUI
       extends  SlafSeparatorUI
{
    public SlafToolBarSeparatorUI()
    {
	super();
    }

    public static ComponentUI createUI(JComponent c)
    {
	return new SlafToolBarSeparatorUI();
    }

    protected void installDefaults(JSeparator s)
    {
	JToolBar.Separator separator    = (JToolBar.Separator)s;
	Dimension          size         = separator.getSeparatorSize();

	// Only null or UIResource sizes are replaced, so a size set by application code survives a
	// look-and-feel change.
	if ( (size == null) || (size instanceof UIResource) )
	    separator.setSeparatorSize(getDefaultSize(separator));
    }

    public Dimension getPreferredSize(JComponent c)
    {
	JToolBar.Separator separator    = (JToolBar.Separator)c;
	Dimension          size         = separator.getSeparatorSize();

	// Recomputed on every call, since the parent and its orientation may differ from what they
	// were at install time.
	if ( (size == null) || (size instanceof DimensionUIResource) )
	    size = getDefaultSize(separator);

        return size;
    }    

    public static Dimension getDefaultSize(JToolBar.Separator separator)
    {
	int    tw      = SlafManager.getInteger("ToolBarSeparator.width",10);
	int    th      = SlafManager.getInteger("ToolBarSeparator.height",15);
	Dimension   s  = null;

	Container c = separator.getParent();
	if ( ( c instanceof JToolBar) && 
	     (((JToolBar)c).getOrientation() == JToolBar.VERTICAL) )
	{
	    // For a vertical bar, width and height are swapped; the defaults then give 15 by 10.
	    s = new DimensionUIResource(th,tw);
	} 
	else
	{
	    s = new DimensionUIResource(tw,th);
	}

	return s;
    }

    public Dimension getMinimumSize(JComponent c)
    {
	return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c)
    {
	return getPreferredSize(c);
    }
}
