/*
 * Extends the Basic look and feel and changes two of its tables. initClassDefaults points four UI
 * class IDs at Slaf delegates, and initComponentDefaults sets the tool bar border. Every other key
 * keeps Basic's value.
 */
package com.welroro.slaf;

import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * Registers the Slaf delegates and the tool bar border with Swing. Every other component keeps its
 * Basic delegate.
 */
public class SlafLookAndFeel
    extends BasicLookAndFeel
{
    public String getName()
    { return "Slaf"; }

    public String getID()
    { return "Slaf"; }

    public String getDescription()
    { return "Slaf, a Swing look and feel"; }

    public boolean isNativeLookAndFeel()
    { return false; }

    public boolean isSupportedLookAndFeel()
    { return true; }

    protected void initClassDefaults(UIDefaults _table)
    {
	// Basic's entries are filled in first, so the Slaf entries put afterwards override the same
	// keys.
	super.initClassDefaults(_table);
	// UIDefaults loads delegates by class name, so this prefix has to match the package of the
	// Slaf classes.
	String pkg="com.welroro.slaf.";
	_table.putDefaults(new Object[]
	{
	    "ToggleButtonUI",      pkg+"SlafToggleButtonUI",
	    "ToolBarUI",           pkg+"SlafToolBarUI",
	    "ToolBarSeparatorUI",  pkg+"SlafToolBarSeparatorUI",
	    "ToolTipUI",           pkg+"SlafToolTipUI",
	});
    }

    protected void initComponentDefaults(UIDefaults _table)
    {
	super.initComponentDefaults(_table);
	// Wrapped as a UIResource so that installing a look and feel later replaces it, while a border
	// set by a program is kept.
	_table.put("ToolBar.border",new BorderUIResource(new SlafToolBarBorder()));
    }
}
