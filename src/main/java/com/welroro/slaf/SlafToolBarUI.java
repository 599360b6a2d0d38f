/*
 * Tool bar UI that paints a themed background and lets the bar float only when the press lands in
 * a 14-pixel grip strip at its leading edge. The docking listener records the drag window offset
 * on each press and forwards drags only after a press in that strip. A property listener is added
 * in installUI and removed in uninstallUI; its handler takes no action, even on orientation
 * changes.
 */
package com.welroro.slaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

public class SlafToolBarUI extends BasicToolBarUI
{
    /**
     * The listener is kept so uninstallUI removes the same instance that installUI added.
     */
    private SlafPropertyListener listener;   

    //----------------------------------------------------------------------
    public static ComponentUI createUI(JComponent c)
    {
	return new SlafToolBarUI();
    }

    //----------------------------------------------------------------------
    public void installUI(JComponent c)
    {
	super.installUI(c);
	SlafUtils.setOpaque(c);

	listener = new SlafPropertyListener((JToolBar)c);
	c.addPropertyChangeListener(listener);
    }

    //----------------------------------------------------------------------
    public void uninstallUI(JComponent c)
    {
	super.uninstallUI(c);
     	c.removePropertyChangeListener(listener);
    }  

    //----------------------------------------------------------------------
    /**
     * Paints the background for <code>c</code>.
     */
    protected void paintBackground(Graphics g, JComponent c)
    {
	SlafUtils.paintBackground
	    (g,SlafUtils.getFullRect(c),c,SlafUtils.getBackground(c));
    }
  
    //----------------------------------------------------------------------
    public void update( Graphics g, JComponent c )
    {
	paintBackground(g,c);
	paint(g,c);
	paintOver(g,c);
    }

    //----------------------------------------------------------------------
    public void paintOver(Graphics g, JComponent c)
    {
    }

    //----------------------------------------------------------------------
    protected void setBorderToRollover( Component c )
    {
    }

    //----------------------------------------------------------------------
    protected void setBorderToNonRollover( Component c )
    {
    }

    //----------------------------------------------------------------------
    protected void setBorderToNormal( Component c )
    {
    }

    protected BasicToolBarUI.DockingListener createDockingListener()
    {
	// Replaces the basic listener so that floating can be limited to the grip strip.
	return new SlafDockingListener(this, toolBar);
    }

    protected void setDragOffset(Point point)
    {
	// The drag window is created on first use, so the offset can be set before any drag begins.
	if (dragWindow == null)
	    this.dragWindow = createDragWindow(toolBar);
	this.dragWindow.setOffset(point);
    }

    //----------------------------------------------------------------------
    protected static class SlafDockingListener extends BasicToolBarUI.DockingListener
    {
	protected boolean pressedInBumps;
        private final SlafToolBarUI ui;

	public SlafDockingListener(SlafToolBarUI ui, JToolBar t)
	{
	    // DockingListener is an inner class of BasicToolBarUI; the qualified super call supplies
	    // ui as its enclosing instance.
	    ui.super(t);
            this.ui=ui;
	    pressedInBumps = false;
	}      

	public void mousePressed(MouseEvent e)
	{
	    super.mousePressed(e);
	    // Records the press point as the drag window offset on every press, including presses
	    // outside the grip.
	    ui.setDragOffset(e.getPoint());
	    // Check if we need to begin dragging
	    pressedInBumps = false;
	    Rectangle  gripperRect = new Rectangle();

	    // The grip strip is 14 pixels wide along the left of a horizontal bar, or 14 pixels tall
	    // along the top of a vertical one.
	    if (toolBar.getOrientation() == JToolBar.HORIZONTAL)
		gripperRect.setBounds(0,0,14,toolBar.getSize().height);
	    else
		gripperRect.setBounds(0,0,toolBar.getSize().width,14);
	
	    if (gripperRect.contains(e.getPoint()))
		pressedInBumps = true;
	}

	/**
	 * Drags that began outside the strip are dropped, so pressing and moving over the bar's
	 * contents never detaches it.
	 */
	public void mouseDragged(MouseEvent e)
	{
	    // Only drag when pressed in the gripper area
	    if (pressedInBumps)
		super.mouseDragged(e);
	}
    }

    protected class SlafPropertyListener implements PropertyChangeListener
    {
	private JToolBar       toolbar_; // the tool bar being listened on

	public SlafPropertyListener(JToolBar toolbar)
	{
	    toolbar_ = toolbar;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
	    if(e.getPropertyName().equals("orientation"))
	    {
	    }
	}
    }
}
