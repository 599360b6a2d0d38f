/*
 * Draws a tool bar's border by delegating to a border looked up per orientation. Floatable bars
 * first try a floatable-specific key, fall back to the plain one, and add a grip icon centred on
 * the cross axis. Insets are fixed numbers chosen by floatability and orientation, with the wide
 * side at the leading edge: left for horizontal bars, top for vertical ones.
 */
package com.welroro.slaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class SlafToolBarBorder
  implements Border
{
  public void paintBorder(Component _c, Graphics _g, int _x, int _y, int _w, int _h)
  {
    JToolBar  bar=(JToolBar)_c;
    // Translating lets the delegated border and icon paint at 0,0; the translate at the end
    // restores the Graphics for the caller.
    _g.translate(_x,_y);
    if(bar.isFloatable())
    {
      if(bar.getOrientation()==JToolBar.HORIZONTAL)
      {
	Border border=SlafManager.getBorder
	  ("ToolBar.horizontalFloatableBorder",
	   SlafManager.getBorder("ToolBar.horizontalBorder",null));
	if(border!=null) border.paintBorder(_c,_g,0,0,_w,_h);
	Icon icon=UIManager.getIcon("ToolBar.horizontalIcon");
	// Centres the icon vertically using the bar's height, not _h. A height of 30 with a 16-pixel
	// icon gives y = 7.
	if(icon!=null) icon.paintIcon(_c,_g,0,(bar.getHeight()-icon.getIconHeight())/2);
      }
      else
      {
	Border border=SlafManager.getBorder
          ("ToolBar.verticalFloatableBorder",
	   SlafManager.getBorder("ToolBar.verticalBorder",null));
	if(border!=null) border.paintBorder(_c,_g,0,0,_w,_h);
	Icon icon=UIManager.getIcon("ToolBar.verticalIcon");
	if(icon!=null) icon.paintIcon(_c,_g,(bar.getWidth()-icon.getIconWidth())/2,0);
      }
    }
    else
    {
      if(bar.getOrientation()==JToolBar.HORIZONTAL)
      {
	Border border=SlafManager.getBorder
          ("ToolBar.horizontalBorder",null);
	if(border!=null) border.paintBorder(_c,_g,0,0,_w,_h);
      }
      else
      {
	Border border=SlafManager.getBorder
	  ("ToolBar.verticalBorder",null);
	if(border!=null) border.paintBorder(_c,_g,0,0,_w,_h);
      }
    }
    _g.translate(-_x,-_y);
  }

  public Insets getBorderInsets(Component _c)
  {
    // A fresh Insets is created on each call, so callers may modify the result.
    return getBorderInsets(_c,new Insets(0,0,0,0));
  }

  public Insets getBorderInsets(Component _c, Insets i)
  {
    int t,l,b,r;
    JToolBar bar=(JToolBar)_c;
    if(bar.isFloatable())
    {
      if(bar.getOrientation()==JToolBar.HORIZONTAL)
      {
	// Floatable bars get a right inset (bottom for vertical) of 1 instead of 3.
	t=3; l=18; b=3; r=1;
      }
      else
      {
	t=17; l=3; b=1; r=3;
      }
    }
    else
    {
      if(bar.getOrientation()==JToolBar.HORIZONTAL)
      {
	t=3; l=18; b=3; r=3;
      }
      else
      {
	t=17; l=3; b=3; r=3;
      }
    }
    i.top=t; i.left=l; i.bottom=b; i.right=r;
    return i;
  }

  public boolean isBorderOpaque()
  { return false; }
}
